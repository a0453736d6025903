/*
 * Hosts three tab pages in one container and swaps them by tab position. titles doubles as
 * fragment tags and must stay index-aligned with fragments; show() adds a page on its first visit
 * and afterwards only shows or hides it, so each page keeps its state.
 */
package com.vellalia.tivs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.vellalia.tivs.fragment.HomeFragment;
import com.vellalia.tivs.fragment.WxFragment;

//主界面：底部三个标签，首页、拍一拍、资源
public class MainActivity extends AppCompatActivity {
    private final String[] titles = {"首页", "拍一拍", "资源"};
    /**
     * All three pages are built when the activity is constructed, even ones never opened.
     */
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
        // The first tab is selected while being added, before the listener exists, so the first
        // page is shown explicitly.
        show(0);
    }

    //每个标签的界面只加入一次，切换时显示它并隐藏其他的，界面不会重建
    private void show(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            // After recreation the framework restores fragments under these tags, so a restored
            // one is reused instead of adding the array's new instance.
            Fragment fragment = manager.findFragmentByTag(titles[i]);
            if (i == position && fragment == null) {
                transaction.add(R.id.main_content, fragments[i], titles[i]);
            } else if (i == position) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies at once, so the next findFragmentByTag already sees the added page.
        transaction.commitNow();
    }
}
