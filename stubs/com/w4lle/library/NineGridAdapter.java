// Stand-in for the NineGridView library's NineGridAdapter, written for this app: supplies NineGridlayout's views.
package com.w4lle.library;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NineGridAdapter {
    protected Context context;
    protected List<?> list;

    public NineGridAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();
    public abstract String getUrl(int position);
    public abstract Object getItem(int position);
    public abstract long getItemId(int position);
    public abstract View getView(int position, View convertView);
}
