package com.vellalia.tivs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.vellalia.tivs.R;

import java.util.List;

public class ViewPicAdapter extends PagerAdapter {
    
    Context mContext;
    List<String> imgs;
    public ViewPicAdapter(Context mContext, List<String> imgs) {
        this.mContext = mContext;
        this.imgs = imgs;
    }
    
    @Override
    public int getCount() {
        return imgs.size();
    }
    public Object getItem(int i) {

        return imgs == null ? null : imgs.get(i);
    }
    // Methods like instantiateItem() and destroyItem() essentially handle holding your page state in the adapter.
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
    @NonNull Object object) {
        
        container.removeView((View) object);
    }
    
    
    // The instantiateItem() method should create the page for the given position.
    // It doesn't necessarily need to add the created View object to the container,
    // although it should do so at some point in this method.
    
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,
            int position) {
        
        String pic = imgs.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.a, null);
        PhotoView img = view.findViewById(R.id.img1);
      //加载大图
        
        img.setTag(pic);
        
        Picasso.get().load(pic)
                
                .into(img);
        container.addView(view);
        return view;
        
        
    }
    
    
    
    
    
    // Once the ViewPager has determined that the object returned from instantiateItem() is the view we're looking at
    // from the same position that was passed to instantiateItem(),
    //the ViewPager doesn't need to deal with views at all.
    
    @Override
    public boolean isViewFromObject(@NonNull View view,
                @NonNull Object o) {
        
        return view == o;
    }
    
}
