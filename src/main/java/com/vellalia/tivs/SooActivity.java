/*
 * Searches the server and lists the results, but only for a logged-in user. onCreate first checks
 * the stored user id and closes the screen when none is saved. Otherwise the button posts the
 * typed text along with a fixed yk value. The JSON reply is parsed into XhResponse. Code 200 fills
 * the list with a new XhAdapter, and code 400 opens a "no data" dialog.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.XhAdapter;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.XhResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

//XhActivity的搜索
public class SooActivity extends BackActivity {
    /**
     * Read when the button is clicked, so the text comes from the moment of the click rather than
     * from onCreate.
     */
    private EditText searchInput;
    private ListView listView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so);
        searchInput = findViewById(R.id.so);
        listView1 = findViewById(R.id.listView1);
        Button btn = findViewById(R.id.btn);
        // ConfigUtil returns "" rather than null when no id has been saved, so an empty string
        // here means no login.
        if (ConfigUtil.getConfigUtil(getApplicationContext()).getid().equals("")) {//判断是否登录
            Toast.makeText(getApplicationContext(), "未登录账号！", Toast.LENGTH_LONG).show();
            // finish() alone would let onCreate go on and attach the click listener, so the return
            // that follows is also needed.
            finish();
            return;
        }
        btn.setOnClickListener(v -> {
            String sosIn = searchInput.getText().toString();
            // Only a zero-length query is refused; a query of spaces still passes and is sent.
            if (sosIn.equals("")) {
                Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestParams params = new RequestParams();
            params.put("yk", "想不到");
            params.put("sos", sosIn);
            // Each click starts a new independent request, so several quick clicks can send
            // several overlapping searches.
            new AsyncHttpClient().post(getApplicationContext(), "http://www.videosite.example/ap/xhso.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    XhResponse response = new Gson().fromJson(new String(responseBody), XhResponse.class);
                    // Each successful search replaces the adapter instead of updating it. Reply
                    // codes other than 200 and 400 leave the list as it was and show nothing.
                    if (response.getCode() == 200) {
                        listView1.setAdapter(new XhAdapter(response.getData(), getApplicationContext()));
                    } else if (response.getCode() == 400) {
                        // The dialog is built with the activity as its context, not the
                        // application context, because a dialog needs an activity window to attach
                        // to.
                        new AlertDialog.Builder(SooActivity.this).setTitle("注意！")
                                .setMessage("查询无此数据！可以加Q 123456789 要求添加").setPositiveButton("OK", null).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Covers both transport errors and non-2xx HTTP statuses, which the library
                    // reports through onFailure.
                    Toast.makeText(getApplicationContext(), "网络连接异常失败", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
