/*
 * Loads reviews for the item named by the host intent's na extra and lists them. The layout's root
 * view is the ListView itself; the request is sent on every view creation without caching, and the
 * adapter is attached only once a code 200 answer has filled it.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.WxAdapter;
import com.vellalia.tivs.model.PybResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

//评价
public class PjFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView1 = (ListView) inflater.inflate(R.layout.fragment_pj, container, false);
        WxAdapter adapter = new WxAdapter(getActivity());
        RequestParams params = new RequestParams();
        params.put("na", getActivity().getIntent().getStringExtra("na"));
        new AsyncHttpClient().post(getActivity(), "http://www.appserver.example/ap/pjs.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Skips all work if the fragment was detached before the answer arrived.
                if (getActivity() == null) return;
                PybResponse result = new Gson().fromJson(new String(bytes), PybResponse.class);
                if (result.getCode() == 200) {
                    adapter.setDatas(result.getData());
                    // Until this runs the list shows nothing, so a failed or non-200 answer leaves
                    // it empty.
                    listView1.setAdapter(adapter);
                } else {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
        return listView1;
    }
}
