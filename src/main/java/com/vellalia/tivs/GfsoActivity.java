/*
 * Searches Gf items by a typed keyword. The button posts the text to a search endpoint and shows
 * the returned list through a new GfAdapter. onCreate finds the views, sets the row tap handler,
 * then checks ConfigUtil.getid(). With a null or empty id it shows a toast and finishes, and the
 * search button never gets a listener. A tap on a result opens VipActivity with that row's url
 * when co.getvi() equals "21", and otherwise calls ShowD.
 */
package com.vellalia.tivs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.GfAdapter;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Gf;
import com.vellalia.tivs.model.GfResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GfsoActivity extends AppCompatActivity {
	private ListView listView1;
	private Button btn;
	private EditText searchInput;
	/**
	 * Replaced on each successful search. The row tap handler reads it by position, so it must be
	 * the list the current adapter was built from.
	 */
	private List<Gf> data;
	private ConfigUtil configUtil;
	private ViUtil co;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_so);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setHomeButtonEnabled(true); // 设置返回键可用
			ab.setDisplayHomeAsUpEnabled(true);
		}
		searchInput = findViewById(R.id.so);
		btn = findViewById(R.id.btn);
		listView1 = findViewById(R.id.listView1);
		data = new ArrayList<Gf>();
		co = ViUtil.getConfigUtil(this.getApplicationContext());
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Before any search the list has no adapter, so no row can be tapped while data is
				// still empty.
				Gf ofs = data.get(position);
				if(co.getvi().equals("21")){
					Intent intent = new Intent(GfsoActivity.this,VipActivity.class);
					intent.putExtra("url",ofs.getUrl());
					startActivity(intent);
				}else{
					ShowD();
				}
			}
		});
		configUtil = ConfigUtil.getConfigUtil(this.getApplicationContext());
		// One dialog is created here and reused for every search that returns code 400. setTitle,
		// setMessage and setButton overwrite the values from the previous use.
		final AlertDialog alertDialog = new AlertDialog.Builder(GfsoActivity.this).create();
		// null is checked first, so equals is never called on a null id. finish does not leave
		// onCreate, but skipping the else branch means no search listener is attached.
		if(configUtil.getid() == null || configUtil.getid().equals("")){
			Toast.makeText(getApplicationContext(), "未登录账号！", Toast.LENGTH_LONG).show();
			finish();
		}else{
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String sos = searchInput.getText().toString();
					// Only an exactly empty string is rejected, so a keyword made only of spaces
					// is still sent.
					if(sos == null || sos.equals("")){
						Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					params.put("yk","YOUR_SEARCH_KEY");
					params.put("sos",sos);
					client.post(getApplicationContext(), "http://www.server.example/ap/gfso.php",params,new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] body) {
							String results = new String(body);
							Gson gson = new Gson();
							GfResponse gfResponse = gson.fromJson(results, GfResponse.class);
							if(gfResponse.getCode() == 200){
								// data and a new adapter are swapped in together, so row positions
								// match data. Codes other than 200 and 400 change nothing.
								data = gfResponse.getData();
								GfAdapter adapter = new GfAdapter(data,getApplicationContext());
								listView1.setAdapter(adapter);
							}else if (gfResponse.getCode() == 400){
								alertDialog.setTitle("注意！");
								alertDialog.setMessage("查询无此数据！可以加Q 100000000 要求添加");
								alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										});
								alertDialog.show();
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
							// A network failure only shows a toast, and the previous results stay
							// on screen.
							Toast.makeText(getApplicationContext(), "网络连接异常失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		}
	}
	/**
	 * Builds the same prompt as the list screen, but with the androidx AlertDialog imported here.
	 * The positive button opens CzActivity and the negative button only dismisses.
	 */
	private void ShowD(){
		AlertDialog.Builder builder = new AlertDialog.Builder(GfsoActivity.this);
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
