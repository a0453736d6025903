/*
 * Shows a course page: a header with a name, a description, a member count and a trial button,
 * above a pull-to-refresh list of Ke lessons. The lesson list comes from the URL passed in the
 * intent's url extra. It is read from a cache keyed by that URL when an entry is present and
 * posted for otherwise, and a 200 response replaces data and refreshes the cache. Tapping a lesson
 * opens a player only when the stored vi value equals "21"; otherwise a dialog offers the
 * CzActivity screen. Both the trial and the lessons choose their player class by API level, with
 * Android M as the split.
 */
package com.vellalia.tivs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

public class KsActivity extends Activity {
    private ViUtil viUtil;
    private ListView listView1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<Ke> data;
    private View vHead;
    private TextView nameView;
    private TextView textView2;
    private TextView textView3;
    private TextView titleView;
    private TextView joinButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks);
        //加载head view
        vHead = View.inflate(this,R.layout.ta,null);
        viUtil = ViUtil.getConfigUtil(this.getApplicationContext());
        //绑定
        listView1 = findViewById(R.id.listView1);
        mSwipeRefreshLayout = findViewById(R.id.sc);
        //添加head view
        listView1.addHeaderView(vHead,null,false);
        //初始化head view中的控件
        nameView = vHead.findViewById(R.id.nas);
        textView2 = vHead.findViewById(R.id.textView2);
        textView3 = vHead.findViewById(R.id.textView3);
        titleView = vHead.findViewById(R.id.ts);
        joinButton = vHead.findViewById(R.id.ts2);
        //初始化数据
        final String sk = getIntent().getStringExtra("sk");
        //播放试看视频
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // API 23 (M) or later opens VsaActivity, and older devices open DvsActivity, both
                // with the same extras.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    Intent intent = new Intent(getApplicationContext(), VsaActivity.class);
                    intent.putExtra("lj", sk);
                    intent.putExtra("title","Ti系列视频教程试看视频");
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(getApplicationContext(), DvsActivity.class);
                    intent.putExtra("lj", sk);
                    intent.putExtra("title","Ti系列视频教程试看视频");
                    startActivity(intent);
                }
            }
        });
        handleDownPullUpdate();
        //显示数据
        String name = getIntent().getStringExtra("na");
        String desc = getIntent().getStringExtra("desc");
        String sl = getIntent().getStringExtra("ti");
        String url = getIntent().getStringExtra("url");
        // Concatenating with an empty string turns a missing extra into the text "null".
        nameView.setText(name+"");
        textView3.setText(""+desc);
        // For example, a ti extra of "120" shows "120人加入收费会员学习".
        textView2.setText(sl+"人加入收费会员学习");
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the first lesson at position 1 maps to data index
                // 0.
                Ke ke = data.get(position-1);
                // getvi() must return non-null here, since equals is called on it.
                if(viUtil.getvi().equals("21")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        Intent intent = new Intent(KsActivity.this, VsaActivity.class);
                        intent.putExtra("title", ke.getTitle());
                        intent.putExtra("ID", ke.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(KsActivity.this, DvsaActivity.class);
                        intent.putExtra("title", ke.getTitle());
                        intent.putExtra("ID", ke.getId());
                        startActivity(intent);
                    }
                }else{
                    ShowD();
                }
            }
        });
        // The intent url is both the cache key and the request target, matching what fetchData
        // reads.
        String jsonStr = CacheUtils.getString(getApplicationContext(), url);
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            KeResponse result = gson.fromJson(jsonStr, KeResponse.class);
            data = result.getData();
            //设置适配器
            KeAdapter adapter = new KeAdapter(data, getApplicationContext());
            listView1.setAdapter(adapter);
        } else {
            fetchData();
        }
    }
    private void fetchData() {
        // Reads the url extra again rather than sharing onCreate's local, which keeps the fetch
        // and the cache check on the same key.
        String url = getIntent().getStringExtra("url");
        AsyncHttpClient client = new AsyncHttpClient();
        //创建params对象
        RequestParams params = new RequestParams();
        params.put("yk", "盗链狗出门被撞死");
        client.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                //数据是字节数组的形式
                //需要把字节数组转化成字符串
                String json = new String(bytes);
                //把json字符串解析到listview数据集合中
                Gson gson = new Gson();
                KeResponse result = gson.fromJson(json, KeResponse.class);
                if (result.getCode() == 200) {
                    data = result.getData();
                    //设置适配器
                    KeAdapter adapter = new KeAdapter(data, getApplicationContext());
                    listView1.setAdapter(adapter);
                    // Only a 200 response is cached, under the same url key that onCreate checks.
                    CacheUtils.putString(getApplicationContext(), url, json);
                    //隐藏下拉刷新的控件
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (result.getCode() == 400) {
                    Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    //隐藏下拉刷新的控件
                    mSwipeRefreshLayout.setRefreshing(false);

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Builds a dialog whose confirm button starts CzActivity; the negative button only dismisses
     * it.
     */
    private void ShowD(){
        AlertDialog.Builder builder = new AlertDialog.Builder(KsActivity.this);
        builder.setTitle("温馨提示").setIcon(R.mipmap.ic_launcher).setMessage("成为永久VIP才可以播放视频！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "跳转成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), CzActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("放弃机会",null);
        builder.create().show();
    }
    private void handleDownPullUpdate() {

        mSwipeRefreshLayout.setEnabled(true);
        // 设置下拉刷新进度条的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置下拉刷新的监听 // 一旦下拉刷新，调用此方法
                //重新执行网络请求
                //保证每次下拉刷新刷新数据的时候，不会重复追加列表数据
                data = new ArrayList<>();
                KeAdapter adapter = new KeAdapter(data, getApplicationContext());
                listView1.setAdapter(adapter);
                fetchData();
                // Shown when the request is sent, not when it finishes.
                Toast.makeText(getApplication(), "刷新成功", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
