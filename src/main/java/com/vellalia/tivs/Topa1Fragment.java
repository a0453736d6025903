/*
 * Builds one screen from a text line, an image banner, a fixed seven-entry grid and a two-column
 * list of Ta items. onCreateView inflates the layout, then runs setList, setBanner, setGv and
 * setRy in that order. setList must come first because it fills viUtil and configUtil, which
 * loadFromServer reads. setList posts a request and writes the returned Ts text into the ts view.
 * setRy shows the list from a cached JSON response when one exists, and otherwise fetches it and
 * caches the body on success; this file never refreshes a copy once it is stored.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.RyAdapter;
import com.vellalia.tivs.model.CacheUtils;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.GlideImageLoader;
import com.vellalia.tivs.model.Ta;
import com.vellalia.tivs.model.TaResponse;
import com.vellalia.tivs.model.Ts;
import com.vellalia.tivs.model.TsResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class Topa1Fragment extends Fragment {
    private List<String> mlist = new ArrayList<>();
    private Banner banner;
    /**
     * Root view from onCreateView. Every set* method finds its views through it, so it must be
     * assigned before they run.
     */
    private View mView;
    private GridView gridView1;
    private MyAdapter adapter;

    private RecyclerView rv1;
    private RyAdapter adapters;

    private TextView ts;
    /**
     * Payload of the last code-200 reply to the request in setList.
     */
    private Ts datas;

    private ViUtil viUtil;
    private ConfigUtil configUtil;

    /**
     * Items shown in rv1. Each cached or fetched response replaces the whole list rather than
     * adding to it.
     */
    private List<Ta> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.topaa, container, false);
        // setList has to run before setRy, since loadFromServer sends values from the helpers that
        // setList creates.
        setList();
        setBanner();
        setGv();
        setRy();
        return mView;
    }
    //rv
    private void setRy() {
        rv1 = mView.findViewById(R.id.rv1);
        //使用网格布局，一行显示两列
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rv1.setLayoutManager(layoutManager);

        // Starts empty, so data is not null before any response has been parsed.
        data = new ArrayList<>();
        //优化防重复加载
        final String result = CacheUtils.getString(getActivity(), "http://www.service.example/ap/Tab.php");

        // A missing or empty cached value counts as a miss and leads to loadFromServer. Any other
        // stored text is shown without contacting the server.
        if (!TextUtils.isEmpty(result)){

            Gson gson = new Gson();
            // The cached text is the raw body that loadFromServer stored after a code-200 reply,
            // so it parses into the same TaResponse shape; its code is not checked again here.
            TaResponse taResponse = gson.fromJson(result,TaResponse.class);
            data = taResponse.getData();
            adapters = new RyAdapter(getActivity(),data);
            rv1.setAdapter(adapters);

        }else {

            loadFromServer();

        }
    }
    //setBanner
    private void setBanner() {
        mlist = new ArrayList<>();

        mlist.add("https://www.service.example/ueditor/php/upload/image/20200312/1584020360390648.png");
        mlist.add("https://www.service.example/ueditor/php/upload/image/20200312/1584020368305646.png");

        banner = mView.findViewById(R.id.banner);
        //设置加载图片
        banner.setImageLoader(new GlideImageLoader());
        //填充图片
        banner.setImages(mlist);
        //时间
        banner.setDelayTime(2500);
        //效果
        banner.setBannerAnimation(Transformer.Stack);
        //位置
        banner.setIndicatorGravity(6);
        // Called last, after the image loader, the image list, the 2500 ms delay and the animation
        // have been set, so the banner starts with them.
        banner.start();
    }
    //setGv
    private void setGv() {
        gridView1 = mView.findViewById(R.id.gridView1);
        // No click listener is attached to this grid, so tapping its cells does nothing in this
        // fragment.
        adapter = new MyAdapter();
        gridView1.setAdapter(adapter);
    }
    //ts
    private void setList() {
        ts = mView.findViewById(R.id.ts);

        // Created here rather than in loadFromServer, which reads them, so this method has to run
        // before setRy.
        viUtil = ViUtil.getConfigUtil(getActivity());
        configUtil = ConfigUtil.getConfigUtil(getActivity());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("yk" ,"想不到");

        // The request runs asynchronously; onCreateView returns before the reply, and ts keeps its
        // layout text until onSuccess sets it.
        client.post(getActivity(), "http://www.service.example/ap/at.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Gson gson = new Gson();
                TsResponse tsResponse = gson.fromJson(result, TsResponse.class);
                // Only a code-200 reply changes the text; any other code leaves ts as it is.
                if (tsResponse.getCode() == 200){

                    datas = tsResponse.getData();
                    ts.setText(datas.getTs());

                }else if (tsResponse.getCode() == 400){

                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
    //http
    private void loadFromServer() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Sends the value from ViUtil and the stored username, both read from the helpers that
        // setList created.
        params.put("vi",viUtil.getvi());
        params.put("username",configUtil.getusername());
        params.put("yz" ,"无法无天");

        client.post(getActivity(), "https://www.service.example/ap/Tab.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply can arrive after the fragment has left its activity. getActivity() is
                // then null, and returning avoids building an adapter or a toast without a
                // context.
                if (getActivity() == null) return;
                String result = new String(responseBody);
                Gson gson = new Gson();

                TaResponse taResponse = gson.fromJson(result,TaResponse.class);

                // Only a 200 reply is shown and cached. The raw body is stored rather than the
                // parsed object, so setRy can parse it the same way next time.
                if (taResponse.getCode() == 200){

                    data = taResponse.getData();

                    adapters = new RyAdapter(getActivity(),data);
                    rv1.setAdapter(adapters);

                    CacheUtils.putString(getActivity(),"http://www.service.example/ap/Tab.php",result);

                }else if (taResponse.getCode() == 400){
                    // A 400 reply shows a short toast; other codes change nothing.
                    Toast.makeText(getActivity(), "链接失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Same detached-fragment guard as in onSuccess.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络链接失败", Toast.LENGTH_SHORT ).show();
            }
        });
    }
    //GridView
    class MyAdapter extends BaseAdapter {
        /**
         * Parallel arrays read by position. names drives getCount(), so both must keep the same
         * length, seven each now, or getView indexes past the end of imgResId.
         */
        private  int[] imgResId = new int[] { R.drawable.ia, R.drawable.ib,
                R.drawable.ic, R.drawable.id,R.drawable.ie, R.drawable.ig,
                R.drawable.ih, };
        private String[] names = new String[] { "施工节点图", "vip资源下载",
                "线型号大全", "图纸符号", "系统图解析",
                "水管配件", "图纸图例" };

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh1 = null;
            //判断防止缓存重复加载
            if (convertView == null) {
                // Inflates grid_item only for a new cell, then keeps its views in the tag so
                // recycled cells skip the lookups.
                convertView = LayoutInflater.from(getActivity()).inflate( R.layout.grid_item, null);
                vh1 = new ViewHolder();

                vh1.image = convertView.findViewById(R.id.img1);
                vh1.text1 = convertView.findViewById(R.id.text1);

                convertView.setTag(vh1);

            } else {
                vh1 = (ViewHolder) convertView.getTag();
            }

            ImageView image = vh1.image;
            TextView text1 = vh1.text1;

            // Both views are set on every call, because a recycled cell keeps the content of its
            // previous position.
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);

            return convertView;
        }
    }
    //优化gv
    class ViewHolder{
        /**
         * Holds the two child views of one grid cell, saved as the cell's tag.
         */
        ImageView image;
        TextView text1;
    }
}
