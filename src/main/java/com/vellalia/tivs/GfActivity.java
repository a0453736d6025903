/*
 * Shows a paged list of Gf items fetched by POST from a remote endpoint, and keeps a copy in
 * ACache so rows can appear before or without network. setNs runs first and creates mCache, data
 * and adapter and finds the views that setList then uses. setList wires the search view and row
 * taps, fills the list from the cache, attaches pull-to-refresh and load-more, and ends with
 * loadList(true). loadList posts the current page, then replaces or extends data. It caches the
 * whole list for one day and refreshes the adapter. The search view and row taps both check
 * co.getvi() for "21" and otherwise call ShowD.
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

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vellalia.tivs.adapter.GfAdapter;
import com.vellalia.tivs.api.ApiConfig;
import com.vellalia.tivs.model.ACache;
import com.vellalia.tivs.model.Gf;
import com.vellalia.tivs.model.GfResponse;
import com.vellalia.tivs.model.Int;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GfActivity extends AppCompatActivity {
	private ListView listView1;
	private ACache mCache;
	private ViUtil co;
	private List<Gf> data;
	private GfAdapter adapter;
	private SmartRefreshLayout srl_control;
	private TextView searchView;
	/**
	 * Page number sent to the server, starting at 1. Refresh resets it to 1 and load-more
	 * increments it before the request. A failed load-more decrements it again, so the same page
	 * is requested next time.
	 */
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gf);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setHomeButtonEnabled(true); // 设置返回键可用
			ab.setDisplayHomeAsUpEnabled(true);
		}
		// setNs initialises every field that setList reads, so these two calls must stay in this
		// order.
		setNs();
		setList();
	}
	//设置搜索
	private void setList() {
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(co.getvi().equals("21")){
					Intent intent = new Intent(GfActivity.this, GfsoActivity.class);
					startActivity(intent);
				}else{
					ShowD();
				}
			}
		});
		//点击列表事件
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes data directly, so data must hold the list the adapter shows.
				// Every path that changes data hands it to the adapter at the same time.
				Gf ofs = data.get(position);
				if(co.getvi().equals("21")){
					Intent intent = new Intent(GfActivity.this,VipActivity.class);
					intent.putExtra("url",ofs.getUrl());
					startActivity(intent);
				}else{
					ShowD();
				}

			}
		});
		//判断是否有网络
		if(Int.isNetworkAvailable(this)){
			String results = mCache.getAsString("http://www.server.example/ap/gfs.php");
			if(TextUtils.isEmpty(results)) {
				page = 1;
				loadList(true);
			}else{
				Gson gson = new Gson();
				GfResponse response = gson.fromJson(results, GfResponse.class);
				// A cached entry is used only when its code is 200, and loadList always writes 200
				// into what it caches.
				if (response.getCode() == 200) {
					List<Gf> data2 = response.getData();
					if (data2 != null && data2.size() > 0) {
						// addAll appends to data, so these cached rows are on screen before the
						// final loadList(true) returns.
						data.addAll(data2);
						adapter.setDatas(data);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}else{
			String results = mCache.getAsString("http://www.server.example/ap/gfs.php");
			if(!TextUtils.isEmpty(results)){
				Gson gson = new Gson();
				GfResponse response = gson.fromJson(results, GfResponse.class);
				List<Gf> data2 = response.getData();
				if (data2 != null && data2.size() > 0) {
					data.addAll(data2);
					adapter.setDatas(data);
					adapter.notifyDataSetChanged();
				}
			}
			Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
		//下拉刷新
		srl_control.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// The cache entry is removed before reloading, and the cache is written only when
				// rows arrive. A refresh that returns no rows therefore leaves nothing cached.
				mCache.remove("http://www.server.example/ap/gfs.php");
				page = 1;
				loadList(true);
			}
		});
		//上拉加载更多
		srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// page is advanced before the request, and onFailure undoes this if the request
				// fails.
				page++;
				loadList(false);
			}
		});
		// Runs after both cache branches, so page 1 is requested once setup ends, and a success
		// replaces the cached rows shown earlier.
		loadList(true);
	}
	//初始化
	private void setNs() {
		mCache = ACache.get(getApplicationContext());
		listView1 = findViewById(R.id.listView1);
		srl_control = findViewById(R.id.srl_control);
		searchView = findViewById(R.id.so);
		co = ViUtil.getConfigUtil(this.getApplicationContext());
		data = new ArrayList<Gf>();
		adapter = new GfAdapter(this.getApplicationContext());
		listView1.setAdapter(adapter);
	}
	//加载列表
	private void loadList(final boolean isRefresh) {
		// isRefresh decides which srl_control indicator is closed and whether returned rows
		// replace data or are appended. For example, with 10 rows per page, a refresh gives 10
		// rows and a load-more of page 2 makes data 20 rows, and all 20 are cached.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("yk","YOUR_APP_KEY");
		params.put("page",page);
		params.put("pagesize",ApiConfig.pagesize);
		client.post(getApplicationContext(),"http://www.server.example/ap/gfs.php",params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statuCode, Header[] headers, byte[] datas) {
				// The indicator is closed before parsing, so it stops whatever code comes back.
				// The 300 and 400 branches close it again.
				if (isRefresh){
					srl_control.finishRefresh(true);
				}else{
					srl_control.finishLoadMore(true);
				}
				String results = new String(datas);
				Gson gson = new Gson();
				GfResponse response  = gson.fromJson(results, GfResponse.class);
				if(response.getCode() == 200){

					List<Gf> data2 = response.getData();
					if(data2 != null && data2.size() >0){
						if (isRefresh){
							// A refresh replaces data with the list parsed from the response, and
							// the adapter then receives that same list.
							data = data2;
						}else {
							data.addAll(data2);
						}
						// Caches the whole accumulated list, not just this page, wrapped in a new
						// response with code 200. It expires after 24*60*60 = 86400 seconds, one
						// day.
						GfResponse cache = new GfResponse();
						cache.setCode(200);
						cache.setMessage("成功了");
						cache.setData(data);
						results = gson.toJson(cache);
						mCache.put("http://www.server.example/ap/gfs.php", results,24*60*60);
						adapter.setDatas(data);
						adapter.notifyDataSetChanged();
					}else {
						// A null or empty page only shows a toast and leaves data, the cache and
						// page unchanged.
						if(isRefresh) {
							Toast.makeText(getApplicationContext(), "暂时没有更多数据", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
						}
					}
				}else if(response.getCode() == 300){
					Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
					if (isRefresh){
						srl_control.finishRefresh(true);
					}else{
						srl_control.finishLoadMore(true);
					}
				}else if(response.getCode() == 400){
					Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
					if (isRefresh){
						srl_control.finishRefresh(true);
					}else{
						srl_control.finishLoadMore(true);
					}
				}
			}
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable e) {
				Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				// Only a failed load-more rolls page back. A failed refresh leaves page at the
				// value set before the call.
				if (isRefresh){
					srl_control.finishRefresh(true);
				}else{
					srl_control.finishLoadMore(true);
					page--;
				}
			}
		});
	}
	//提示框
	private void ShowD(){
		// Uses the platform android.app.AlertDialog. The positive button opens CzActivity without
		// finishing this screen, and the negative button only dismisses.
		AlertDialog.Builder builder = new AlertDialog.Builder(GfActivity.this);
		builder.setTitle("温馨提示")
				.setIcon(R.mipmap.ic_launcher)
				.setMessage("成为永久会员才可以下载图集！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getApplicationContext(), "跳转成功！", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getApplicationContext(),CzActivity.class);
						startActivity(intent);
					}
				}).setNegativeButton("放弃机会", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate closes this screen, and other items go to the
		// superclass.
		switch (item.getItemId()) {
			case android.R.id.home: // 处理返回逻辑
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
