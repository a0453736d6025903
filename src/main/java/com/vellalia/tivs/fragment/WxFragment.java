/*
 * Shows a paged list of Pyb items with pull-to-refresh and load-more, backed by a cached copy of
 * the whole loaded list. It opens the search screen only when a ViUtil value allows it.
 * onCreateView calls Mulv first to set up the cache, list, adapter, ViUtil and refresh listeners,
 * then setupSearch, whose click handler reads the viUtil that Mulv set. loadData resets page to 1
 * on refresh, raises it for load more and lowers it again if that request fails. Each non-empty
 * reply is merged into data, written back to the cache and pushed to the adapter.
 */
package com.vellalia.tivs.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vellalia.tivs.CzActivity;
import com.vellalia.tivs.R;
import com.vellalia.tivs.SowxActivity;
import com.vellalia.tivs.adapter.WxAdapter;
import com.vellalia.tivs.api.ApiConfig;
import com.vellalia.tivs.model.ACache;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Int;
import com.vellalia.tivs.model.Pyb;
import com.vellalia.tivs.model.PybResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class WxFragment extends Fragment {
    public static WxFragment newInstance() {
        return new WxFragment();
    }
    private ListView listView;
    private WxAdapter adapter;
    /**
     * Holds what the adapter shows. A refresh swaps it for the newly returned list, and load more
     * appends to it.
     */
    private List<Pyb> data;
    private ConfigUtil configUtil;
    private ViUtil viUtil;
    /**
     * Page number of the next request. It is kept in step with the refresh and load-more gestures
     * and rolled back on a failed load more.
     */
    private int page = 1;
    private TextView searchView;
    private AlertDialog alertDialog;
    private SmartRefreshLayout srl_control;
    private List<String> pic;
    private ACache mCache;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wx, container, false);
        Mulv();
        setupSearch();
        return rootView;
    }

    //搜索
    private void setupSearch() {
        searchView = rootView.findViewById(R.id.so);
        searchView.setClickable(true);
        alertDialog = new AlertDialog.Builder(getActivity()).create();

        searchView.setOnClickListener(view -> {
            // Only a getvi() result of exactly "10" opens SowxActivity. Any other value shows the
            // purchase dialog. viUtil is assigned in Mulv, which onCreateView runs before this
            // method.
            if (viUtil.getvi().equals("10")) {
                Intent intent = new Intent(getActivity(), SowxActivity.class);
                startActivity(intent);
            } else {
                showDialog();
            }
        });

    }
    /**
     * Must run before setupSearch and before any loadData call, since it assigns mCache, data,
     * viUtil, srl_control and adapter, which both rely on.
     */
    private void Mulv() {
        mCache = ACache.get(getActivity());
        data = new ArrayList<>();
        listView = rootView.findViewById(R.id.lv_main);
        viUtil = ViUtil.getConfigUtil(getActivity());
        configUtil = ConfigUtil.getConfigUtil(getActivity());
        srl_control = rootView.findViewById(R.id.srl_control);
        adapter = new WxAdapter(getActivity());
        listView.setAdapter(adapter);


        // Chooses between the online path and the offline path by the result of
        // Int.isNetworkAvailable.
        if (Int.isNetworkAvailable(getActivity())) {
            //第一次进来的时候从缓存中获取数据
            String shuju = mCache.getAsString("http://www.media-app.example/updapter/pyb.php");
            if (!TextUtils.isEmpty(shuju)) {
                PybResponse pybResponse = new Gson().fromJson(shuju, PybResponse.class);
                // loadData always writes the cache with code 200, so a copy it saved passes this
                // check.
                if (pybResponse.getCode() == 200) {
                    List<Pyb> pyb = pybResponse.getData();
                    if (pyb != null && pyb.size() > 0) {
                        data.addAll(pyb);
                        adapter.setDatas(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no cached text, page 1 is requested straight away.
                page = 1;
                //请求网络
                loadData(true);
            }
        } else {
            // Offline, any cached list is shown without checking its stored code, and a long toast
            // says no network is available.
            String shuju = mCache.getAsString("http://www.media-app.example/updapter/pyb.php");
            if (!TextUtils.isEmpty(shuju)) {
                PybResponse pybResponse = new Gson().fromJson(shuju, PybResponse.class);
                List<Pyb> pyb = pybResponse.getData();
                if (pyb != null && pyb.size() > 0) {
                    data.addAll(pyb);
                    adapter.setDatas(data);
                    adapter.notifyDataSetChanged();
                }
            }
            Toast.makeText(getActivity(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
        }

        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cache first means an empty refresh reply leaves nothing stale to
                // show on the next start.
                mCache.remove("http://www.media-app.example/updapter/pyb.php");
                page = 1;
                loadData(true);
            }
        });

        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request and lowered again in onFailure, so page always names
                // the last page asked for.
                page++;
                loadData(false);
            }
        });
        // Runs on every view creation, online or not and cached or not. A non-empty reply replaces
        // whatever the cache supplied.
        loadData(true);
    }
    private void loadData(boolean isRefresh) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("yk", "sampleuser");
        requestParams.put("page", page);
        requestParams.put("pagesize", ApiConfig.pagesize);
        asyncHttpClient.post(getActivity(), "http://www.media-app.example/updapter/pyb.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Replies that arrive after the fragment has left its activity are dropped before
                // any view or toast is touched.
                if (getActivity() == null) return;
                // The spinner matching the gesture is stopped first, so it stops for any reply
                // code that gets this far.
                if (isRefresh) {
                    srl_control.finishRefresh(true);
                } else {
                    srl_control.finishLoadMore(true);
                }
                String shuju = new String(bytes);
                PybResponse pybResponse = new Gson().fromJson(shuju, PybResponse.class);
                if (pybResponse.getCode() == 200) {
                    List<Pyb> data1 = pybResponse.getData();
                    if (data1 != null && data1.size() > 0) {
                        if (isRefresh) {
                            // Refresh keeps only the new page. For example, 30 items from three
                            // pages become just the 10 of page 1 when pagesize is 10.
                            data = data1;
                        } else {
                            data.addAll(data1);
                        }
                        // The merged list is stored as a reply with code 200, so the startup path
                        // can parse it like a server reply. The lifetime passed is 86400.
                        PybResponse pybResponse1 = new PybResponse();
                        pybResponse1.setCode(200);
                        pybResponse1.setMessage("成功了");
                        pybResponse1.setData(data);
                        String shuju1 = new Gson().toJson(pybResponse1);
                        mCache.put("http://www.media-app.example/updapter/pyb.php", shuju1, 60 * 60 * 24);
                        adapter.setDatas(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Nothing is added when the page is empty. Only the toast text differs
                        // between refresh and load more.
                        if (isRefresh) {
                            Toast.makeText(getActivity(), "暂时没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (pybResponse.getCode() == 300) {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    if (isRefresh) {
                        srl_control.finishRefresh(true);
                    } else {
                        srl_control.finishLoadMore(true);
                    }
                } else if (pybResponse.getCode() == 400) {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                    if (isRefresh) {
                        srl_control.finishRefresh(true);
                    } else {
                        srl_control.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                if (isRefresh) {
                    srl_control.finishRefresh(true);
                } else {
                    srl_control.finishLoadMore(true);
                    // Rolls back the increment from onLoadMore. If page 4 fails, page returns to 3
                    // and the next pull asks for 4 again.
                    page--;
                }
            }
        });
    }
    /**
     * Builds a new dialog on each call, so repeated taps each open a fresh one.
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("购买会员才可以继续使用哦！！如有问题联系客服");
        builder.setPositiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before CzActivity starts, so it does not stay open
                // behind the new screen.
                dialog.dismiss();
                Toast.makeText(getActivity(), "跳转成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), CzActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("放弃机会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog, and the search screen stays locked.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


}
