/*
 * Lists Tf items from the address in url inside a ListView, using the same cache-then-network
 * pattern, with the address itself as the cache key. Each request sends a fixed parameter plus the
 * username from ConfigUtil. Item taps and the search button both check for the vip value "21". A
 * qualifying tap opens XtaActivity with two fields of the tapped item, and a search opens
 * XtsoActivity. Pull-to-refresh empties the cache entry before fetching again, and a reply with
 * code 200 refills both the list and the cache.
 */
package com.vellalia.tivs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.XtAdapter;
import com.vellalia.tivs.model.CacheaUtils;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Tf;
import com.vellalia.tivs.model.TfResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class XtActivity extends AppCompatActivity {
    /**
     * Item clicks index this list by position, so it must be the same list given to the current
     * adapter; every place that sets an adapter assigns data first.
     */
    private List<Tf> data;
    private ListView listView1;
    private TextView searchButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    private ConfigUtil configUtil;
    private ViUtil viUtil;
    /**
     * Serves both as the request address and as the CacheaUtils key, so reads and writes always
     * hit the same entry.
     */
    protected String url = "https://www.videosite.example/ap/xts.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_tf );
        ActionBar actionBar = getSupportActionBar();    //设置头
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled( true );   //给头部添加返回按钮
            actionBar.setDisplayHomeAsUpEnabled( true );
        }
        listView1 = findViewById( R.id.listView1 );
       viUtil=ViUtil.getConfigUtil(getApplicationContext());//初始化用户配置工具
        // configUtil supplies the username that loadRemoteData posts with each request.
        configUtil= ConfigUtil.getConfigUtil( getApplicationContext() );//获取user实例
        searchButton = findViewById( R.id.so );
        mSwipeRefreshLayout = findViewById( R.id.refresh_layout );
        data = new ArrayList<Tf>();
        searchButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viUtil.getvi().equals("21")){//判断是否具有永久vip标识
                    Intent intent = new Intent( getApplication(), XtsoActivity.class );
                    startActivity( intent );
                }else {
                    ShowD();
                }

            }
        } );
        listView1.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position lines up with data because the adapter was built from this same list
                // reference.
                Tf tf= data.get( position );
                //跳转并携带数据
                if (viUtil.getvi().equals("21")){//判断是否具有永久vip标识
                    Intent intent = new Intent( getApplicationContext(),XtaActivity.class );
                    // The item's tuli and pc values travel as extras under the keys "tuli" and
                    // "pc".
                    intent.putExtra( "tuli",tf.getTuli() );
                    intent.putExtra( "pc",tf.getPc() );
                    startActivity( intent );
                } else {
                   ShowD();
                }
            }
        } );
        handleDownPullUpdate();
//        有缓存则加载本地数据，否则加载网络数据
        String cacheNewsListData = CacheaUtils.getString( getApplicationContext(), url );
        // On a cache hit no request is made this launch; fresh data arrives only after a
        // pull-to-refresh.
        if (!TextUtils.isEmpty( cacheNewsListData )) {
            //解析json文件
            TfResponse newsListResponse = new Gson().fromJson( cacheNewsListData, TfResponse.class );
            data = newsListResponse.getData();
            final XtAdapter adapter = new XtAdapter( data, getApplicationContext() );
            listView1.setAdapter( adapter );
        } else {
            loadRemoteData();
        }

    }

    /**
     * Each call creates a new client and posts the fixed parameter together with the current
     * username.
     */
    private void loadRemoteData() {
//加载网络数据的方法
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put( "yz","无法无天" );
        // The username is read at call time, so a change made after login is picked up on the next
        // load.
        params.put( "username",configUtil.getusername() );
        client.post( getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                //这里获取成功
                String s = new String( responseBody );
                TfResponse newsListResponse = new Gson().fromJson( s, TfResponse.class );
                // Only code 200 replaces the list and the cache; any other code shows "数据异常" and
                // keeps the current list.
                if (newsListResponse.getCode() == 200) {
                    data = newsListResponse.getData();
                    XtAdapter adapter = new XtAdapter( data, getApplicationContext() );
                    listView1.setAdapter( adapter );
//                缓存到本地
                    CacheaUtils.putString( getApplicationContext(), url, s );
                    // The spinner is stopped in every callback branch so a pull-to-refresh always
                    // ends.
                    mSwipeRefreshLayout.setRefreshing( false );
                } else {
                    Toast.makeText( getApplicationContext(), "数据异常", Toast.LENGTH_SHORT ).show();
                    mSwipeRefreshLayout.setRefreshing( false );
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText( getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT ).show();
                mSwipeRefreshLayout.setRefreshing( false );

            }
        } );

    }

    //下拉刷新
    private void handleDownPullUpdate() {
        mSwipeRefreshLayout.setEnabled( true );
        mSwipeRefreshLayout.setColorSchemeResources( R.color.colorAccent,
                R.color.colorPrimary );
        mSwipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the entry means that if this refresh fails, TextUtils.isEmpty("") is
                // true on the next onCreate, so it fetches from the network instead of showing the
                // old cached list.
                CacheaUtils.putString( getApplicationContext(), url, "" );
                loadRemoteData();
                // Shown right after the request is sent, whatever the result.
                Toast.makeText( getApplication(), "刷新成功", Toast.LENGTH_SHORT ).show();
            }
        } );
    }


    /**
     *  提示大会员
     */
    private void ShowD(){
        // Same gate dialog as in XhActivity: the positive button opens CzActivity and the negative
        // one only dismisses.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(XtActivity.this);
        normalDialog.setTitle("温馨提示")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久VIP才可以使用此功能！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(),"跳转成功！",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent( getApplicationContext(), CzActivity.class );
                        startActivity( intent );
                    }
                });
        normalDialog.setNegativeButton("放弃机会",
                null);
        // 显示
        normalDialog.create().show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button enabled in onCreate just finishes this activity.
            case android.R.id.home:     //给actionbar的按钮设置点击事件
                finish();
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }
}
