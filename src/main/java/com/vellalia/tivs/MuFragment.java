/*
 * Lists one course's lessons and gates playback on membership. The host intent's url is both the
 * POST endpoint and the cache key: a cached answer is shown without a request; otherwise, or on
 * pull-to-refresh, fetchData() posts and, on code 200, shows the list and overwrites the cache.
 * data holds what the adapter shows, so click positions index into it.
 */
package com.vellalia.tivs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.KeAdapter;
import com.vellalia.tivs.model.CacheUtils;
import com.vellalia.tivs.model.Ke;
import com.vellalia.tivs.model.KeResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

//视频目录
public class MuFragment extends Fragment {
    private ListView listView1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set only by show(); no click can occur before, since the list has no adapter until then.
     */
    private List<Ke> data;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_mu, container, false);
        listView1 = mView.findViewById(R.id.listView1);
        mSwipeRefreshLayout = mView.findViewById(R.id.sc);
        url = getActivity().getIntent().getStringExtra("url");
        ViUtil viUtil = ViUtil.getConfigUtil(getActivity());
        listView1.setOnItemClickListener((parent, view, position, id) -> {
            Ke ke = data.get(position);
            // Checked at each click, so a vi saved after the page opened takes effect; only "21"
            // plays, anything else opens the purchase dialog.
            if (viUtil.getvi().equals("21")) {
                Intent intent = new Intent(getActivity(), VsaActivity.class);
                intent.putExtra("title", ke.getTitle());
                intent.putExtra("ID", ke.getId());
                startActivity(intent);
            } else {
                ShowD();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            fetchData();
            // This message appears as soon as the request is sent, before any answer.
            Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
        });
        String jsonStr = CacheUtils.getString(getActivity(), url);
        // With a cached answer no request is made until the user pulls to refresh.
        if (!TextUtils.isEmpty(jsonStr)) {
            show(new Gson().fromJson(jsonStr, KeResponse.class));
        } else {
            fetchData();
        }
        return mView;
    }

    private void show(KeResponse result) {
        data = result.getData();
        listView1.setAdapter(new KeAdapter(data, getActivity()));
    }

    private void fetchData() {
        RequestParams params = new RequestParams();
        params.put("yk", "盗链狗出门被撞死");
        new AsyncHttpClient().post(getActivity(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The fragment may be detached when the answer arrives; without an activity there
                // is nothing to show or cache into.
                if (getActivity() == null) return;
                String json = new String(bytes);
                KeResponse result = new Gson().fromJson(json, KeResponse.class);
                if (result.getCode() == 200) {
                    show(result);
                    // Only code 200 answers are cached, so a later start never shows a cached
                    // error.
                    CacheUtils.putString(getActivity(), url, json);
                } else {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
                // Also runs after the first fetch, when no spinner is active.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void ShowD() {
        // The positive button opens CzActivity; the negative one only dismisses.
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久VIP才可以播放视频！")
                .setPositiveButton("去购买", (dialog, which) -> startActivity(new Intent(getActivity(), CzActivity.class)))
                .setNegativeButton("放弃机会", null).create().show();
    }
}
