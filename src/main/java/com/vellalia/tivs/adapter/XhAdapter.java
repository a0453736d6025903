/*
 * Binds a list of Xh items to rows of R.layout.ke_item. Each row shows a title and a picture
 * loaded by Picasso from getPic().
 */
package com.vellalia.tivs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Xh;

import java.util.List;

public class XhAdapter extends BaseAdapter {
    private List<Xh> data;
    private LayoutInflater inflater;
    
    public XhAdapter(List<Xh> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        
        // data must not be null, because the constructor stores it exactly as given.
        return data.size();
    }
    
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        
        // A new row is inflated on each call, and the passed view is not reused.
        view = inflater.inflate(R.layout.ke_item, null);
        final Xh news = (Xh) getItem(position);
        
        ImageView icon_img1 = view.findViewById(R.id.img1);
        TextView title_data = view.findViewById(R.id.text1);
        
        //当加载为空时显示空图片
        icon_img1.setImageResource(R.mipmap.ic_launcher);
        title_data.setText(news.getTitle());
        String url = news.getPic();
        // The URL is kept as the image's tag. The launcher icon serves as the placeholder while
        // loading and as the fallback on error.
        icon_img1.setTag(url);
        
        Picasso.get().load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(icon_img1);
        
        return view;
    }
}
