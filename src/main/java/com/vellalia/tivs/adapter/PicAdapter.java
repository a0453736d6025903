/*
 * Base ListView adapter that shows one title and one picture per row. The subclasses choose the
 * row layout. title() and pic() read Item fields by default, so T must be an Item subclass unless
 * both are overridden, as TaAdapter does. getView reuses rows and has Glide load each picture,
 * with the launcher icon shown while loading and on error.
 */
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
import com.vellalia.tivs.model.Item;

import java.util.List;

//图片加标题的列表，默认显示Item的标题和图片
public class PicAdapter<T> extends BaseAdapter {
    /**
     * May be null, and setDatas can replace it at any time; getCount treats null as an empty list.
     */
    private List<T> data;
    private final LayoutInflater inflater;
    private final int layout;

    /**
     * This constructor is package-private, so only adapters in this package can create one with a
     * chosen layout.
     */
    PicAdapter(List<T> data, Context context, int layout) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    /**
     * Only the reference is swapped here. The caller must call notifyDataSetChanged for the list
     * to redraw.
     */
    public void setDatas(List<T> datas) {
        this.data = datas;
    }

    String title(T item) {
        // Casts to Item. For an item type that does not extend Item, such as Ta, this would throw
        // ClassCastException unless a subclass overrides it.
        return ((Item) item).getTitle();
    }

    String pic(T item) {
        return ((Item) item).getPic();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView and getItem are never called before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is. Only a new row is inflated, and the layout must
        // contain img1 and text1.
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
        }
        T item = data.get(position);
        ImageView img1 = view.findViewById(R.id.img1);
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(title(item));
        //当加载为空时显示空图片
        Glide.with(view).load(pic(item))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(img1);
        return view;
    }
}
