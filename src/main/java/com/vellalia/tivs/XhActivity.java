/*
 * Shows a grid of Xh items that come from a remote endpoint, and keeps the raw JSON reply in a
 * local string cache keyed by that endpoint's address so a later launch can draw the grid without
 * a request. onCreate finds the views and installs pull-to-refresh, then either parses the cached
 * text into a new XhAdapter or calls loadRemoteData. A reply with code 200 replaces data, rebuilds
 * the adapter and overwrites the cache entry. The search button is gated on the stored vip value
 * "21", and any other user gets the ShowD dialog, which leads to CzActivity.
 */
package com.vellalia.tivs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vellalia.tivs.adapter.XhAdapter;
import com.vellalia.tivs.model.CacheaUtils;
import com.vellalia.tivs.model.ViUtil;
import com.vellalia.tivs.model.Xh;
import com.vellalia.tivs.model.XhResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class XhActivity extends AppCompatActivity {
    /**
     * Backs the grid; each load assigns a new list and builds a fresh adapter around it, rather
     * than changing the old list in place.
     */
    private List<Xh> data;
    private GridView gridView1;
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    private TextView searchButton;
    private ViUtil viUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xh);
        ActionBar actionBar = getSupportActionBar();    //设置头
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);   //给头部添加返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        gridView1=findViewById( R.id.gridView1 );
        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        searchButton=findViewById(R.id.so);
        // The search listener reads viUtil on every click, so it must be set before any click can
        // arrive.
        viUtil=ViUtil.getConfigUtil(getApplicationContext());//初始化用户配置工具

        data=new ArrayList<Xh>();  //初始化
        // handleDownPullUpdate calls methods on mSwipeRefreshLayout, so it runs only after that
        // view has been found.
        handleDownPullUpdate();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "21" opens SooActivity; any other string, empty included, shows
                // the upgrade dialog instead.
                if (viUtil.getvi().equals("21")){//判断是否具有永久vip标识
                    Intent intent=new Intent(XhActivity.this,SooActivity.class);
                    startActivity(intent);
                }else {
                    ShowD();
                }

            }
        });
        // The endpoint address is also the cache key that loadRemoteData writes to, so a reply
        // cached by an earlier successful fetch is reused here in place of a request.
        String cacheNewsListData= CacheaUtils.getString(getApplicationContext(),"http://www.videosite.example/ap/xhs.php");
        if(!TextUtils.isEmpty(cacheNewsListData)) {
            XhResponse newsListResponse = new Gson().fromJson(cacheNewsListData, XhResponse.class);
            data=newsListResponse.getData();
            XhAdapter adapter=new XhAdapter(data,getApplicationContext());
            gridView1.setAdapter(adapter);
        }else {
            // With nothing cached, the grid stays empty until the network reply arrives.
            loadRemoteData();
        }

    }

    /**
     *  下拉刷新
     */
    private void  handleDownPullUpdate(){
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // data is reset before the request is sent, but the grid keeps its old adapter
                // until onSuccess installs a new one.
                data = new ArrayList<Xh>();
                loadRemoteData();
                // The toast appears as soon as the request is sent, before any result is known.
                Toast.makeText(getApplication(), "刷新成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts one fixed form parameter to the endpoint; both callbacks update views and must stop
     * the refresh spinner themselves.
     */
    private void  loadRemoteData() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("yk","盗链狗出门被撞死");
        client.post(getApplicationContext(), "http://www.videosite.example/ap/xhs.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                //这里获取成功
                String s = new String(responseBody);
                // A JsonSyntaxException is turned into null, so malformed text falls into the same
                // "数据异常" branch as a reply with a non-200 code.
                XhResponse newsListResponse;
                try {
                    newsListResponse = new Gson().fromJson(s, XhResponse.class);
                } catch (JsonSyntaxException e) {
                    newsListResponse = null;
                }
                // Only code 200 replaces the list and the cache; for example, a reply with code
                // 500 leaves the current grid and the cached text untouched.
                if (newsListResponse != null && newsListResponse.getCode() == 200) {
                    data = newsListResponse.getData();
                    XhAdapter adapter=new XhAdapter(data,getApplicationContext());
                    gridView1.setAdapter(adapter);
                    // The raw body is cached rather than the parsed object, so onCreate can parse
                    // it the same way on a later launch.
                    CacheaUtils.putString(getApplicationContext(), "http://www.videosite.example/ap/xhs.php", s);
                    // Every branch, the failure callback included, turns the spinner off; without
                    // this a pull-to-refresh would keep spinning.
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    /**
     *  提示大会员
     */
    private void ShowD(){
        // The positive button opens CzActivity, and the negative button has a null listener, so it
        // only dismisses the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(XhActivity.this);
        normalDialog.setTitle("温馨提示")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久VIP才可以继续使用此功能！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getApplicationContext(),"跳转成功！",Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(getApplicationContext(),CzActivity.class);
                                startActivity(intent);
                            }
                        });
        normalDialog.setNegativeButton("放弃机会",
                null);
        normalDialog.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this activity instead of navigating to a
            // parent screen.
            case android.R.id.home:     //给actionbar的按钮设置点击事件
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
