// Stand-in for the Banner library's Banner, written for this app: the images as pages of a ViewPager, each filled
// through the ImageLoader; start() turns the page every delay, looping; a tap calls the listener with the position.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private ImageLoader loader;
    private List<?> images = new ArrayList<>();
    private int delay = 2000;
    private OnBannerListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int n = images.size();
            // From the last page this scrolls back to page 0 across every page, where the library
            // loops on through extra pages at both ends; a touch doesn't pause the turning here,
            // as it does in the library.
            if (n > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % n);
            postDelayed(this, delay);
        }
    };

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) { loader = imageLoader; }

    public void setImages(List<?> imageUrls) { images = imageUrls; }

    public void setDelayTime(int delayTime) { delay = delayTime; }

    public void setOnBannerListener(OnBannerListener l) { listener = l; }

    public void setIndicatorGravity(int gravity) {} // this stand-in draws no indicator

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return images.size(); }

            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (loader != null) loader.displayImage(getContext(), images.get(position), iv);
                iv.setOnClickListener(v -> { if (listener != null) listener.OnBannerClick(position); });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
        });
        removeCallbacks(turn);
        postDelayed(turn, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null) { removeCallbacks(turn); postDelayed(turn, delay); }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
