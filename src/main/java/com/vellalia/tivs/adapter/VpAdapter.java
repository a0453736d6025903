/*
 * Fills list rows from a list of Vp items. getView inflates R.layout.vp_item for each position,
 * loads the picture with Glide, and fills the title, the description and a price label built from
 * getRmb(). The click handler on textView3 reads the ViUtil fetched in the constructor, then
 * either opens VipActivity with the item's getXz() value or shows a toast.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vellalia.tivs.R;
import com.vellalia.tivs.VipActivity;
import com.vellalia.tivs.model.ViUtil;
import com.vellalia.tivs.model.Vp;

import java.util.List;

public class VpAdapter extends BaseAdapter {
    private Context context;
    private ViUtil viUtil;
    private List<Vp> data;
    private LayoutInflater inflater;
    
    public VpAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        viUtil = ViUtil.getConfigUtil(inflater.getContext());
    }
    
    
    
    /**
     * Takes the list up front. As in the other constructor, the inflater is built first because
     * ViUtil is fetched through the inflater's context.
     */
    public VpAdapter(List<Vp> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        viUtil = ViUtil.getConfigUtil(inflater.getContext());
    }
    /**
     * Only swaps the reference, so the caller has to call notifyDataSetChanged() for the list to
     * redraw.
     */
    public void setDatas(List<Vp> datas) {
        this.data = datas;
    }
    
    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so nothing is shown until data is
        // set.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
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
        // The passed-in view is replaced, so every call builds a fresh row.
        view = inflater.inflate(R.layout.vp_item, null);
        final Vp news = (Vp) getItem(position);
        ImageView icon_img1 = view.findViewById(R.id.imageView1);
        TextView title_data = view.findViewById(R.id.textView1);
        TextView text_data = view.findViewById(R.id.textView2);
        TextView xz = view.findViewById(R.id.textView3);
        TextView gh = view.findViewById(R.id.textView4);
         TextView rmb = view.findViewById(R.id.textView5);
        
        //当加载为空时显示空图片
        icon_img1.setImageResource(R.mipmap.ic_launcher);
        // The launcher icon set just above stays visible until Glide finishes, and error() puts
        // the same icon back if loading fails.
        String imgurl = news.getPic();
        Glide.with(view)
                .load(imgurl)
                .error(R.mipmap.ic_launcher)
                .into(icon_img1);
        
        
        
        title_data.setText(news.getTitle());
        rmb.setText(  "单买" +news.getRmb() );
        text_data.setText(news.getDesc());
        
        
        xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a getvi() value equal to "21" starts VipActivity, with getXz() sent as the
                // "url" extra. FLAG_ACTIVITY_NEW_TASK is set because the inflater's context need
                // not be an activity.
                if (viUtil.getvi().equals("21")) {
                    //下载数据
                    Intent intent = new Intent(inflater.getContext(), VipActivity.class);
                    intent.putExtra("url", news.getXz());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    inflater.getContext().startActivity(intent);
                } else {
                    Toast.makeText(inflater.getContext(), "永久Vip才可以下载", Toast.LENGTH_LONG).show();
                    
                }
            }
            
            
        });
        
        return view;
    }
}
