/*
 * Logs the user in against the server and keeps the session locally. login() rejects empty fields,
 * posts both to ApiConfig.LOGIN and, on code 200, stores the returned id and username in
 * ConfigUtil and vi in ViUtil, which CzActivity and MuFragment read, then closes the screen.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.widget.EditText;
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

public class LoginActivity extends BackActivity {
    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> login());
    }

    //登录
    private void login() {
        // Fields are not trimmed, so a single space counts as input.
        String name = username.getText().toString(), pw = password.getText().toString();
        if (name.isEmpty() || pw.isEmpty()) {
            Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", name);
        params.put("password", pw);
        new AsyncHttpClient().post(getApplicationContext(), ApiConfig.LOGIN, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                JsonObject r = new Gson().fromJson(new String(bytes), JsonObject.class);
                if (r.get("code").getAsInt() == 200) {
                    // The password is sent but never stored; only the server's id, username and vi
                    // are kept.
                    JsonObject d = r.getAsJsonObject("data");
                    ConfigUtil c = ConfigUtil.getConfigUtil(getApplicationContext());
                    c.setid(d.get("id").getAsString());
                    c.setusername(d.get("username").getAsString());
                    ViUtil.getConfigUtil(getApplicationContext()).setvi(d.get("vi").getAsString());
                    Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    // finish() returns to whichever screen opened login.
                    finish();
                } else {
                    // Every non-200 code is reported as wrong credentials.
                    Toast.makeText(getApplicationContext(), "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable e) {
                // Transport failures leave any stored session untouched.
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
