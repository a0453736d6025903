/*
 * Shows a home screen made of an image banner and a grid of items loaded from a server, with
 * pull-to-refresh. onCreateView wires the views, then setList fills the grid from the ACache copy
 * of the last good response, or asks the server through loadFromServer when no copy exists. A
 * successful response replaces the shared data list, rebuilds the grid adapter and stores the raw
 * body in the cache for later launches. Refresh deletes that cache entry and reloads. Tapping a
 * cell opens one of two detail activities, chosen by the Android version.
 */
package com.vellalia.tivs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.TaAdapter;
import com.vellalia.tivs.model.ACache;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.GlideImageLoader;
import com.vellalia.tivs.model.Ta;
import com.vellalia.tivs.model.TaResponse;
import com.vellalia.tivs.model.Td;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TopaFragment extends Fragment {

    /**
     * Backs the grid adapter and is swapped for a new list on every load; the click listener reads
     * it at click time, so positions always match the current adapter.
     */
    private List<Ta> data;
    private List<String> mlist = new ArrayList<>();
    private Banner banner;
    private GridView gridView1;
    private ACache mCache;
    private View mView;
    private ConfigUtil configUtil;
    private ViUtil viUtil;
    private Td detail;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.topa, container, false);
        // Must run first, because the later steps use mCache, gridView1 and mSwipeRefreshLayout,
        // which it assigns.
        setNs();
        setBanner();
        handleDownPullUpdate();
        setList();
        return mView;
    }

    // 实例化
    private void setNs() {
        mCache = ACache.get(getActivity());
        configUtil = ConfigUtil.getConfigUtil(getActivity());
        viUtil = ViUtil.getConfigUtil(getActivity());
        gridView1 = mView.findViewById(R.id.gridView1);
        mSwipeRefreshLayout = mView.findViewById(R.id.sc);
        viUtil = ViUtil.getConfigUtil(getActivity());
        data = new ArrayList<>();
    }

    // banner
    private void setBanner() {
        // The banner shows these two remote images, in this order.
        mlist = new ArrayList<>();
        mlist.add("http://www.appserver.example/ban/bana.png");
        mlist.add("http://www.appserver.example/ban/banb.png");
        banner = mView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mlist);
        // Each slide stays for 2500 ms before the Stack transition moves on.
        banner.setDelayTime(2500);
        banner.setBannerAnimation(Transformer.Stack);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.setIndicatorGravity(6);
        banner.start();
    }

    private void setList() {
        // This key string is the same one loadFromServer writes and the refresh removes, so all
        // three refer to one cache entry.
        String result = mCache.getAsString("http://www.appserver.example/ap/Taba.php");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // No code check is needed here, because loadFromServer caches a body only after its
            // code was 200.
            data = gson.fromJson(result, TaResponse.class).getData();
            TaAdapter taAdapter = new TaAdapter(data, getActivity());
            gridView1.setAdapter(taAdapter);
        } else loadFromServer();
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Ta ta = data.get(position);
                // On API 23 (M) and above, the item opens in KiActivity with an extra "rmb" field;
                // older devices get KsActivity and no "rmb".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(getActivity(), KiActivity.class);
                    intent.putExtra("na", ta.getNa());
                    intent.putExtra("ti", ta.getTi());
                    intent.putExtra("desc", ta.getDesc());
                    intent.putExtra("url", ta.getUrl());
                    intent.putExtra("ms", ta.getMs());
                    intent.putExtra("sk", ta.getSk());
                    intent.putExtra("rmb", ta.getRmb());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), KsActivity.class);
                    intent.putExtra("na", ta.getNa());
                    intent.putExtra("ti", ta.getTi());
                    intent.putExtra("desc", ta.getDesc());
                    intent.putExtra("url", ta.getUrl());
                    intent.putExtra("ms", ta.getMs());
                    intent.putExtra("sk", ta.getSk());
                    startActivity(intent);
                }
            }
        });
    }

    private void loadFromServer() {
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        // The request sends the "vi" value, the stored username and a fixed "yz" field as form
        // parameters.
        requestParams.put("vi", viUtil.getvi());
        requestParams.put("username", configUtil.getusername());
        requestParams.put("yz", "YZ_KEY_PLACEHOLDER");
        client.post(getActivity(), "https://www.appserver.example/ap/Taba.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply can arrive after the fragment has left its activity; getActivity() is
                // then null, so return before touching views or showing a toast.
                if (getActivity() == null) return;
                String result = new String(responseBody);
                TaResponse taResponse = new Gson().fromJson(
                        result, TaResponse.class);
                // Only code 200 replaces the grid; any other code keeps the old adapter and shows
                // an error toast.
                if (taResponse.getCode() == 200) {
                    data = taResponse.getData();
                    TaAdapter taAdapter = new TaAdapter(data, getActivity());
                    gridView1.setAdapter(taAdapter);
                    // cache for 48 hours (seconds)
                    mCache.put("http://www.appserver.example/ap/Taba.php", result, 60 * 60 * 48);
                    // Both outcomes stop the spinner, and so does onFailure; otherwise a refresh
                    // started by pulling down would keep spinning.
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    Toast.makeText(getActivity(), "错误", Toast.LENGTH_SHORT).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络链接失败", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void handleDownPullUpdate() {
        // Sets the spinner to cycle between the accent and primary colours.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Handler() is bound to the calling thread's looper, the main thread here, so
                // run() touches views safely after a 1000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        // The entry is removed before reloading, so if the request fails, the next
                        // setList finds no cache and goes to the network.
                        mCache.remove("http://www.appserver.example/ap/Taba.php");
                        loadFromServer();
                        // The toast appears as soon as the request is sent, before its result is
                        // known.
                        Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
            }
        });
    }
}
