/*
 * Hosts three fragments in a ViewPager whose tabs come from a TabLayout linked to it. The
 * fragments are built once in onCreate and held in list, which the inner adapter serves by
 * position. titles supplies each tab label by the same index, so the two must stay in the same
 * order, and titles must have at least as many entries as list.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class KiActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> list;
    private MyAdapter adapter;
    /**
     * Labels map by index to the fragments added in onCreate, the first to MuFragment and so on.
     */
    private String[] titles = {"视频目录", "描述", "评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ki);
        //返回键
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //绑定
        viewPager = findViewById(R.id.vp_view);
        tabLayout = findViewById(R.id.tabs);
        //准备Fragment
        list = new ArrayList<Fragment>();
        list.add(new MuFragment());
        list.add(new MsFragment());
        list.add(new PjFragment());

        //初始化适配器
        adapter = new MyAdapter(getSupportFragmentManager());
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //关联tablayout 和viewpager
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Inner class so it can read the activity's list and titles; getCount sets how many pages
     * exist and getPageTitle gives the tab text.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
