/*
 * Loads a picture set and shows it as a list. The server address and the set id both arrive as
 * Intent extras. They are posted, and the SjResponse reply becomes both the adapter data and the
 * data field. Tapping a row gathers every picture address in list order and opens ViewPicActivity
 * at the tapped index.
 */
package com.vellalia.tivs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.vellalia.tivs.adapter.SjAdapter;
import com.vellalia.tivs.model.Sj;
import com.vellalia.tivs.model.SjResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//图集：点击看大图
public class TiTuActivity extends BackActivity {
    private ListView listView1;
    /**
     * Starts empty and is replaced as a whole on success. The click handler reads this field, so a
     * tap always uses the most recently loaded list.
     */
    private List<Sj> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titu);
        listView1 = findViewById(R.id.listView1);
        // Before the request succeeds no adapter is set and there are no rows, so this handler
        // cannot fire on an empty list.
        listView1.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> pic = new ArrayList<>();
            // The picture list is built in the same order as the rows, so the row position passed
            // below points at the same picture in the viewer. For example, tapping the third row
            // sends position 2.
            for (Sj sj : data) pic.add(sj.getPic());
            Intent intent = new Intent(getApplicationContext(), ViewPicActivity.class);
            // The ArrayList is passed through the Serializable overload of putExtra under the key
            // "pic".
            intent.putExtra("pic", pic);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        // Both the endpoint and the id come from the launching Intent, so one screen serves any
        // picture-set source that returns SjResponse JSON.
        new AsyncHttpClient().post(getApplicationContext(), getIntent().getStringExtra("url"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                SjResponse result = new Gson().fromJson(new String(bytes), SjResponse.class);
                if (result.getCode() == 200) {
                    // The field is updated before the adapter is built, so later clicks index the
                    // same list the adapter shows.
                    data = result.getData();
                    listView1.setAdapter(new SjAdapter(data, getApplicationContext()));
                } else {
                    Toast.makeText(getApplicationContext(), "错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "网络链接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
