/*
 * Shows a paged list of Vp items with pull-to-refresh and load-more, and opens the tapped item's
 * getWy() value in WbActivity under the extra "lj". The list in data is both what the adapter
 * shows and what item clicks index into, and page holds the page number of the next request. The
 * first screen comes from a cached copy of the whole loaded list if there is one. loadData then
 * fetches a page and either replaces data (refresh) or appends to it (load more). It writes the
 * merged list back to the cache and refreshes the adapter.
 */
package com.vellalia.tivs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vellalia.tivs.R;
import com.vellalia.tivs.WbActivity;
import com.vellalia.tivs.adapter.VpAdapter;
import com.vellalia.tivs.api.ApiConfig;
import com.vellalia.tivs.model.ACache;
import com.vellalia.tivs.model.ViUtil;
import com.vellalia.tivs.model.Vp;
import com.vellalia.tivs.model.VpResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VpFragment extends Fragment {
    public static VpFragment newInstance(){
        return new VpFragment();
    }
    private View mView;
    private ListView listView1;
    private VpAdapter adapter;
    private List<Vp> data;
    private ViUtil viUtil;
    private ACache mCache;
    private SmartRefreshLayout srl_control;
    /**
     * Page number sent with each request. Refresh resets it to 1, load more raises it by one, and
     * a failed load more lowers it again.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_vp, container, false);
        setNs();
        setList();
        return mView;
    }

    //控件
    private void setNs() {
        mCache = ACache.get(getActivity());
        listView1 = mView.findViewById(R.id.listView1);
        srl_control = mView.findViewById(R.id.srl_control);
        viUtil = ViUtil.getConfigUtil(getActivity());
        data = new ArrayList<>();
        adapter = new VpAdapter(getActivity());
        listView1.setAdapter(adapter);
    }
    private void setList() {
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into data safely because the adapter is always handed this
                // same list after each change.
                Vp vp = data.get(position);
                Intent intent = new Intent(getActivity(), WbActivity.class);
                intent.putExtra("lj", vp.getWy());
                startActivity(intent);
            }
        });

        //第一次进来的时候从缓存中获取数据
        String shuju = mCache.getAsString("http://www.media-app.example/ap/dvpsa.php");
        // With no cached text the list starts empty and page 1 is requested.
        if (!TextUtils.isEmpty(shuju)){
            VpResponse vpResponse = new Gson().fromJson(shuju, VpResponse.class);
            List<Vp> vp = vpResponse.getData();
            if (vp != null && vp.size() > 0) {
                data.addAll(vp);
                adapter.setDatas(data);
                adapter.notifyDataSetChanged();
            }
        }else{
            page = 1;
            //请求网络
            loadData(true);
        }

        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cache is dropped before reloading. If the refresh brings back nothing, the
                // next start fetches anew instead of showing the old list.
                mCache.remove("http://www.media-app.example/ap/dvpsa.php");
                page = 1;
                loadData(true);
            }
        });

        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, page becomes 3 and page 3 is
                // requested.
                page++;
                loadData(false);
            }
        });
        // Runs whether or not the cached list was shown. A non-empty refresh reply then replaces
        // that list.
        loadData(true);
    }
    private void loadData(boolean isRefresh) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("yk", "sampleuser");
        requestParams.put("page", page);
        requestParams.put("pagesize", ApiConfig.pagesize);
        asyncHttpClient.post(getActivity(), "http://www.media-app.example/ap/dvpsa.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // If the fragment is no longer attached, the reply is ignored and no toast or view
                // update is attempted.
                if (getActivity() == null) return;
                // Stops the spinner of whichever gesture started this request, before the reply
                // code is examined.
                if (isRefresh) {
                    srl_control.finishRefresh(true);
                } else {
                    srl_control.finishLoadMore(true);
                }
                String shuju = new String(bytes);
                VpResponse vpResponse = new Gson().fromJson(shuju, VpResponse.class);
                if (vpResponse.getCode() == 200) {
                    List<Vp> data1 = vpResponse.getData();
                    if (data1 != null && data1.size() > 0) {
                        if (isRefresh) {
                            // Refresh replaces the list with page 1, dropping rows from earlier
                            // pages. Load more appends to what is there.
                            data = data1;
                        } else {
                            data.addAll(data1);
                        }
                        // The whole accumulated list is cached, not only this page, wrapped with
                        // code 200 so it parses like a server reply. For example, after two pages
                        // of 10 items, 20 items are stored. The lifetime passed is 60*60*24 =
                        // 86400.
                        VpResponse vpResponse1 = new VpResponse();
                        vpResponse1.setCode(200);
                        vpResponse1.setMessage("成功了");
                        vpResponse1.setData(data);
                        String shuju1 = new Gson().toJson(vpResponse1);
                        mCache.put("http://www.media-app.example/ap/dvpsa.php", shuju1, 60 * 60 * 24);
                        adapter.setDatas(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page leaves data and the cache unchanged and only shows a
                        // toast.
                        if (isRefresh) {
                            Toast.makeText(getActivity(), "暂时没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (vpResponse.getCode() == 300) {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    if (isRefresh) {
                        srl_control.finishRefresh(true);
                    } else {
                        srl_control.finishLoadMore(true);
                    }
                } else if (vpResponse.getCode() == 400) {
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
                    // Undoes the increment from onLoadMore so the next load more asks for the same
                    // page again. For example, a failed request for page 3 puts page back to 2.
                    page--;
                }
            }
        });
    }
}
