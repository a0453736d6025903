/*
 * Search screen that first checks for a logged-in id, then posts the typed text to a search
 * endpoint and lists the matching Tf items. A reply with code 200 puts a new adapter on the list,
 * and code 400 shows a "no such data" dialog. That dialog is created once in onCreate and reused
 * for every search. Without a login id the screen shows a toast and closes before the button gets
 * a listener.
 */
package com.vellalia.tivs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.XtsoAdapter;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Tf;
import com.vellalia.tivs.model.TfResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class XtsoActivity extends Activity {
    private EditText searchInput;
    private Button btn;
    /**
     * Replaced on each successful search; the list view always shows the latest result set.
     */
    private List<Tf> data;
    private ListView listView1;
    private  ConfigUtil configUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_so);
        searchInput=findViewById(R.id.so);
        btn=findViewById( R.id.btn );
        listView1=findViewById( R.id.listView1 );
        data=new ArrayList<Tf>();//初始化
        configUtil=ConfigUtil.getConfigUtil( getApplicationContext() );//获取user实例
        // Created once and captured by the click listener, so each code-400 reply reuses and
        // refills the same dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(XtsoActivity.this).create();
        // An empty id counts as not logged in.
        if (configUtil.getid().equals( "" ) || configUtil.getid()==null) {//判断是否登录
            Toast.makeText(getApplicationContext(),"未登录账号！", Toast.LENGTH_LONG).show();
            // finish does not return from onCreate; only the else branch leaves the button without
            // a listener.
            finish();

        }else {
            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sosIn=searchInput.getText().toString();
                    // Empty input stops before any request is sent; whitespace-only text such as "
                    // " is still sent.
                    if (sosIn==null || sosIn.equals( "" )){ //判断输入框是否为空
                        Toast.makeText( getApplicationContext(),"不能为空",Toast.LENGTH_SHORT ).show();
                    }else {
                        //请求网络接口，并判断搜索过程
                        AsyncHttpClient client=new AsyncHttpClient();
                        RequestParams params=new RequestParams();
                        // The query text goes under "sos", next to a fixed parameter.
                        params.put( "yk","想不到" );
                        params.put( "sos",sosIn );
                        client.post( getApplicationContext(), "http://www.videosite.example/ap/xtso.php", params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                /*搜索成功*/
                                String s=new String( responseBody );
                                TfResponse newsListResponse=new Gson().fromJson( s, TfResponse.class );
                                // A successful search swaps in a new adapter, so earlier results
                                // are dropped.
                                if (newsListResponse.getCode()==200){
                                    data=newsListResponse.getData();
                                    XtsoAdapter adapter=new XtsoAdapter( data,getApplicationContext() );
                                    listView1.setAdapter( adapter );
                                }else if (newsListResponse.getCode()==400){
                                    alertDialog.setTitle("注意！");
                                    alertDialog.setMessage("查询无此数据！可以加Q 123456789 要求添加");
                                    // The OK listener is empty, so the button only dismisses the
                                    // dialog.
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }

                                            }
                                    );
                                    // Showing a dialog for an activity that is finishing can fail,
                                    // so the show is skipped if the user has already left.
                                    if (!isFinishing()) alertDialog.show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // On a transport failure only a toast appears, and the list keeps
                                // its previous results.
                                Toast.makeText( getApplicationContext(),"网络连接异常失败",Toast.LENGTH_SHORT ).show();

                            }
                        } );
                    }

                }
            } );
        }
    }

}
