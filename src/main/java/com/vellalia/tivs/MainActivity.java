package com.vellalia.tivs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.vellalia.tivs.fragment.HomeFragment;
import com.vellalia.tivs.fragment.WxFragment;

//主界面：底部三个标签，首页、拍一拍、资源
public class MainActivity extends AppCompatActivity {
    private final String[] titles = {"首页", "拍一拍", "资源"};
    private final Fragment[] fragments = {HomeFragment.newInstance(), WxFragment.newInstance(), TopbFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.main_tabs);
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        show(0);
    }

    private void show(int position) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragments[position]).commit();
    }
}
