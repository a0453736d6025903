/*
 * Shows a pull-to-refresh list of Sj items loaded from a fixed endpoint, and opens a picture
 * viewer for the tapped item. On start it reads a JSON response cached under the endpoint URL, and
 * it posts a request only when that cache entry is empty. A 200 response replaces the list and is
 * written back to the cache. Pulling to refresh blanks the cache entry and posts again, so if that
 * request fails the next launch also goes to the network. The data field is shared by the click
 * listener and both load paths, and each load swaps it whole rather than editing it.
 */
package com.vellalia.tivs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.SjAdapter;
import com.vellalia.tivs.model.CacheaUtils;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Sj;
import com.vellalia.tivs.model.SjResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class JzsdActivity extends AppCompatActivity {
    private ConfigUtil configUtil;
    private ViUtil viUtil;
    private ListView listView1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<Sj> data;
    /**
     * Serves as both the request target and the cache key, so cached and fetched responses stay
     * paired with this endpoint.
     */
    protected String url = "https://www.videoschool.example/ap/gja.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays such as
        // screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_jzsa);
        //返回键
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        listView1 = findViewById(R.id.listView1);
        viUtil = ViUtil.getConfigUtil(this.getApplicationContext());
        configUtil = ConfigUtil.getConfigUtil(this.getApplicationContext());

        // Placeholder until a load assigns the parsed list; every load replaces this reference
        // rather than adding to it.
        data = new ArrayList<>();
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to this list, so the row position indexes data directly.
                Sj sj = data.get(position);
                Intent intent = new Intent(getApplicationContext(), PicassoSampleActivity.class);
                intent.putExtra("pic",sj.getPic());
                startActivity(intent);
            }
        });

        // The refresh listener is wired before loading, so a pull works whether the list came from
        // the cache or the network.
        handleDownPullUpdate();
        String jsonStr = CacheaUtils.getString(getApplicationContext(), url);
        // A missing or empty cache entry, including the blank string a refresh writes, falls
        // through to a network request.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            SjResponse result = gson.fromJson(jsonStr, SjResponse.class);
            data = result.getData();
            //设置适配器
            SjAdapter adapter = new SjAdapter(data, getApplicationContext());
            listView1.setAdapter(adapter);
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        //1.创建异步请求
        AsyncHttpClient client = new AsyncHttpClient();
        //2.请求数据
        RequestParams params = new RequestParams();
        // Sends a fixed yz value plus the stored vi value and username, read at the moment of the
        // call.
        params.put("yz", "无法查看");
        params.put("vi", viUtil.getvi());
        params.put("username", configUtil.getusername());

        client.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                //数据是字节数组的形式
                //需要把字节数组转化成字符串
                String json = new String(bytes);
                //把json字符串解析到listview数据集合中
                Gson gson = new Gson();
                SjResponse result = gson.fromJson(json, SjResponse.class);
                // Only a 200 response is cached, stored as the raw JSON string so the next
                // onCreate can parse it the same way.
                if (result.getCode() == 200) {
                    data = result.getData();
                    //设置适配器
                    SjAdapter adapter = new SjAdapter(data, getApplicationContext());
                    listView1.setAdapter(adapter);
                    CacheaUtils.putString(getApplicationContext(), url, json);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (result.getCode() == 400) {
                    Toast.makeText(getApplicationContext(),"错误",Toast.LENGTH_SHORT).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getApplicationContext(),"网络链接失败",Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

    }
    private void handleDownPullUpdate() {

        mSwipeRefreshLayout.setEnabled(true);
        // 设置下拉刷新进度条的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置下拉刷新的监听 // 一旦下拉刷新，调用此方法
                CacheaUtils.putString(getApplicationContext(), url, "");
                fetchData();
                // This toast appears as soon as the request is sent, before any response arrives.
                Toast.makeText(getApplication(),"刷新成功",Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
