/*
 * Sends a search to ApiConfig.SO and shows the matching posts. It uses the same layout as
 * SooActivity but does not check for a login. A single WxAdapter is attached at start-up and fed
 * each new result. The reply is parsed as PybResponse. Any code other than 200 shows a "no data"
 * toast.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.vellalia.tivs.adapter.WxAdapter;
import com.vellalia.tivs.api.ApiConfig;
import com.vellalia.tivs.model.PybResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

//WxFragment的搜索
public class SowxActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so);
        EditText searchInput = findViewById(R.id.so);
        ListView listView1 = findViewById(R.id.listView1);
        // Created once and kept for the life of the screen. Later searches swap its data instead
        // of building a new adapter.
        WxAdapter adapter = new WxAdapter(this);
        listView1.setAdapter(adapter);
        findViewById(R.id.btn).setOnClickListener(v -> {
            String sosIn = searchInput.getText().toString();
            // Only an empty string is refused; whitespace-only input is still sent as the sos
            // parameter.
            if (sosIn.equals("")) {
                Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestParams params = new RequestParams();
            params.put("sos", sosIn);
            new AsyncHttpClient().post(getApplicationContext(), ApiConfig.SO, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    PybResponse response = new Gson().fromJson(new String(responseBody), PybResponse.class);
                    if (response.getCode() == 200) {
                        // The data is replaced, and notifyDataSetChanged is then called so the
                        // ListView asks the adapter again and shows the new rows.
                        adapter.setDatas(response.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "查询无此数据", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
