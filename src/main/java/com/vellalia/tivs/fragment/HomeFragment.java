/*
 * Builds a home screen with a tab strip over a view pager holding three child pages, plus a notice
 * line filled in from a server reply. onCreateView inflates the layout, finds the pager and tab
 * strip, and starts the notice request. onViewCreated runs afterwards and fills the pager, so
 * initTab relies on viewPager and slidingTabLayout already being set. The notice request is
 * asynchronous and writes to tsText only when the reply's code is 200.
 */
package com.vellalia.tivs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.vellalia.tivs.QjFragment;
import com.vellalia.tivs.R;
import com.vellalia.tivs.TopaFragment;
import com.vellalia.tivs.adapter.HomeAdapter;
import com.vellalia.tivs.model.Ts;
import com.vellalia.tivs.model.TsResponse;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private View rootView;
    private TextView tsText;
    private ViewPager viewPager;
    private Ts datas;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Pages are passed to HomeAdapter together with mTitles. Both have three entries in the same
     * order, so a new tab needs an entry in each.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"独家原创视频", "视频资源下载", "3D桥架计算"};
    public static HomeFragment newInstance(){

        return new HomeFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = rootView.findViewById(R.id.fixedViewPager);
        slidingTabLayout = rootView.findViewById(R.id.slidingTabLayout);
        gaoshi();
        return rootView;
    }

    private void gaoshi(){

        // The notice view is looked up before the request starts, so the callback always finds it
        // set.
        tsText = rootView.findViewById(R.id.ts);
        //网络请求
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("yk", "想不到");
        asyncHttpClient.post(getActivity(), "http://www.media-app.example/ap/at.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset.
                String shuju = new String(bytes);
                TsResponse tsResponse = new Gson().fromJson(shuju, TsResponse.class);
                // Any other code leaves the notice text as it was.
                if (tsResponse.getCode() == 200) {
                    datas = tsResponse.getData();
                    tsText.setText(datas.getTs());
                }
            }

            // A failed request does nothing, so the notice keeps whatever text the layout gave it.
            @Override
            // 接口请求错误
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {



            }


        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTab();
    }

    private void initTab(){
        mFragments.add(new TopaFragment());
        mFragments.add(new VpFragment());
        mFragments.add(new QjFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new HomeAdapter(getChildFragmentManager(),mTitles, mFragments));
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        slidingTabLayout.setViewPager(viewPager);
    }
}
