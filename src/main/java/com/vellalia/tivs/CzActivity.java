/*
 * Shows the stored membership state and lets the user re-query it from the server. onCreate
 * renders the saved vi at once and sends users without a saved id to LoginActivity; refresh()
 * posts the saved username and id and, on code 200, stores the returned vi and renders again.
 */
package com.vellalia.tivs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vellalia.tivs.api.ApiConfig;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

//开通会员：在应用外付款，回到这里刷新会员状态
public class CzActivity extends BackActivity {
    private ConfigUtil configUtil;
    private ViUtil viUtil;
    private TextView zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cz);
        configUtil = ConfigUtil.getConfigUtil(getApplicationContext());
        viUtil = ViUtil.getConfigUtil(getApplicationContext());
        zt = findViewById(R.id.zt);
        show();
        findViewById(R.id.sx).setOnClickListener(v -> refresh());
        // Login opens on top; onCreate does not run again on return, so the status text changes
        // only after a refresh.
        if (configUtil.getid().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void show() {
        // Only the stored value "21" counts as permanent membership; any other value shows as not
        // opened.
        zt.setText(viUtil.getvi().equals("21") ? "已开通永久会员" : "未开通会员");
    }

    //向服务器查询会员状态
    private void refresh() {
        // Checked again because the user may have left the login screen without logging in.
        if (configUtil.getid().isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", configUtil.getusername());
        params.put("id", configUtil.getid());
        new AsyncHttpClient().post(getApplicationContext(), ApiConfig.Gx, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                JsonObject r = new Gson().fromJson(new String(bytes), JsonObject.class);
                // Any code other than 200 leaves the stored vi unchanged.
                if (r.get("code").getAsInt() == 200) {
                    viUtil.setvi(r.getAsJsonObject("data").get("vi").getAsString());
                    show();
                } else {
                    Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
