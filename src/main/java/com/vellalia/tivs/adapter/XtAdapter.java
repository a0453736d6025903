package com.vellalia.tivs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Tf;

import java.util.List;

public class XtAdapter extends BaseAdapter {
    private List<Tf> data;
    private LayoutInflater inflater;

    public XtAdapter(List<Tf> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        if (view == null) {
            view = inflater.inflate(R.layout.pic_list_item, parent, false);
        }
        Tf item = data.get(position);
        ImageView img1 = view.findViewById(R.id.img1);
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(item.getTitle());
        //当加载为空时显示空图片
        Glide.with(view).load(item.getPic())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(img1);
        return view;
    }
}
