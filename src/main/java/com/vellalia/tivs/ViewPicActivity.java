/*
 * Shows a swipeable pager over a list of picture addresses passed in the starting intent. It opens
 * at the tapped picture and keeps a "current/total" counter in step with each swipe.
 * ViewPicAdapter builds the pages from the list. Back, the up arrow and onBack all just finish the
 * screen.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vellalia.tivs.adapter.ViewPicAdapter;

import java.util.List;

public class ViewPicActivity extends AppCompatActivity {
    private int position;//点击图片的位置
    private List<String> imgs;
    private ViewPager search_viewpager;
    private TextView ts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pic);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            //显示返回箭头
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Defaults to the first picture when no "position" extra is given. The "pic" list must be
        // present, as imgs.size() is read right away.
        position = getIntent().getIntExtra("position", 0);
        imgs = getIntent().getStringArrayListExtra("pic");

        ts = findViewById(R.id.ts);
        search_viewpager = findViewById(R.id.imgs_viewpager); // 定义ViewPager

        //设置viewpager最多能够加载几张图片&ViewPager左右滑动预加载（向左右两边都预加载2页）
        search_viewpager.setOffscreenPageLimit(2);

        ViewPicAdapter adapter = new ViewPicAdapter(this, imgs); // 定义适配器adapter
        search_viewpager.setAdapter(adapter); // 加载适配器
        search_viewpager.setCurrentItem(position); // 显示的是点击的哪一张图片
        // Set by hand because the listener below is added after setCurrentItem and is not called
        // for the starting page. position + 1 is added as numbers before concatenation, so index 2
        // of 5 pictures shows "3/5".
        ts.setText(position + 1 + "/" + imgs.size());

        //ViewPager滑动事件监听
        search_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This parameter hides the field, which keeps the starting index and is not
                // updated on swipes.
                ts.setText(position + 1 + "/" + imgs.size());
            }
        });
    }

    //返回
    public void onBack(View v) {
        finish();
    }


    //销毁Activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
