/*
 * Shows a list of Pyb posts. getView inflates R.layout.wx_list per row, fills the title, username
 * and a formatted time, draws the same round avatar on every row, and hands the post's picture
 * URLs to a NineGridlayout. handlerOneImage gives that grid a new inner Adapter, plus a click
 * listener that opens ViewPicActivity with the URL list and the tapped index. The inner Adapter
 * turns each URL into a center-cropped ImageView that Picasso loads.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;
import com.vellalia.tivs.R;
import com.vellalia.tivs.ViewPicActivity;
import com.vellalia.tivs.model.CircleCornerForm;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Pyb;
import com.w4lle.library.NineGridAdapter;
import com.w4lle.library.NineGridlayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WxAdapter extends BaseAdapter {
    private Context context;
    private AlertDialog alertDialog;
    private ConfigUtil configUtil;
    private List<Pyb> data;
    private LayoutInflater inflater;
    private NineGridAdapter adapter;
    
    public WxAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        configUtil = ConfigUtil.getConfigUtil(context);
        alertDialog   =new AlertDialog.Builder(context).create();
    }
    
    
    
    /**
     * Unlike the one-argument constructor, this one sets only data, context and inflater.
     */
    public WxAdapter(List<Pyb> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Swaps the reference only, so the list redraws only after notifyDataSetChanged().
     */
    public void setDatas(List<Pyb> datas) {
        this.data = datas;
    }
    
    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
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
        
        view = inflater.inflate(R.layout.wx_list, null);
        
        
//根据position获得数据对象
        Pyb pyb = data.get(position);
        // The holder only groups this row's views during one call and is not stored on the view.
        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.title);
         holder.grid = view.findViewById(R.id.iv_ngrid_layout);
        holder.img1 = view.findViewById(R.id.img1);
         holder.username = view.findViewById(R.id.username);
        holder.time = view.findViewById(R.id.time);
//显示头像
        
        
        Picasso.get().load(R.drawable.icoimg)
                  .transform(new CircleCornerForm())
                  .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")))
                .into(holder.img1);
        
        
        // An empty picture list hides the grid with GONE so it takes no space. Otherwise the grid
        // is made visible again and filled.
        if (pyb.getPic().isEmpty()){
            holder.grid.setVisibility(View.GONE);
        } else {
            holder.grid.setVisibility(View.VISIBLE);
            handlerOneImage(holder,pyb.getPic());
        }
        
        
        // 时间戳转换为时间
        String time = pyb.getTime();
        // 将 s 的时间转换为 MS
        long times = Long.parseLong(time + "000");
        // getTime() holds seconds, so appending "000" turns it into milliseconds: for example, "5"
        // becomes 5000. A non-numeric value makes parseLong throw NumberFormatException. The
        // pattern shows month-day and 24-hour time in the device's default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        String date = sdr.format(new Date(times));
        
        
        holder.time.setText(date);
        holder.title.setText(pyb.getTitle());
        holder.username.setText(pyb.getUsername());
        
        return view;
    }
    
    
    /**
     * Each call builds a new grid adapter and overwrites the shared adapter field, so the field
     * refers only to the most recently bound row's adapter.
     */
    private void handlerOneImage(ViewHolder holder ,List<String> pic) {
         adapter = new Adapter(context, pic);
        holder.grid.setAdapter(adapter);
        
        holder.grid.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View v, int pos) {
                // The URLs are copied into an ArrayList because putExtra needs a Serializable
                // value, not a plain List. The tapped index goes in "position" and the copy goes
                // in "pic".
                ArrayList<String> photos = new ArrayList<>();
                photos.addAll(pic);
                Intent intent = new Intent(context, ViewPicActivity.class);
                //传递点击的position
                intent.putExtra("position", pos);
                //传递图片路径集合
                intent.putExtra("pic", photos);
            
                // NEW_TASK is set because context may not be an activity, and starting an activity
                // from a non-activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                
            }
        });
        
    }
    
    
    
    class ViewHolder {
        
        public TextView title;
        public TextView username;
        public TextView time;
        public NineGridlayout grid;
        public ImageView img1;
       
    }
    
     /**
      * Grid adapter over the inherited list of URLs. getCount and getItem treat a null list as
      * empty.
      */
     class Adapter extends NineGridAdapter {
        public Adapter(Context mContext, List<?> dataList) {
            super(mContext, dataList);
        }
        
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }
        
        @Override
        public String getUrl(int position) {
            // Items are cast to String, so the list has to hold only strings.
            return getItem(position) == null ? null : (String) getItem(position);
        }
        
        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView) {
            ImageView imageView = null;
            // A recycled view is reused only when it is already an ImageView; anything else gets a
            // new one.
            if (convertView == null|| !(convertView instanceof ImageView)) {
                imageView = new ImageView(context);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置背景颜色
            imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    
            String url = getUrl(position);
    
            Picasso.get().load(getUrl(position))
                    .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")))
                    .into(imageView);
            // The tag is set only for a non-empty URL, so a reused view given an empty entry keeps
            // its earlier tag.
            if (!TextUtils.isEmpty(url)) {
                imageView.setTag(url);
            }
            return imageView;
        }
    }
    
}
