/*
 * Lists Gf items using PicAdapter's default title and picture lookup through Item.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Gf;

import java.util.List;

public class GfAdapter extends PicAdapter<Gf> {
    public GfAdapter(List<Gf> data, Context context) {
        super(data, context, R.layout.pic_list_item);
    }

    public GfAdapter(Context context) {
        // Starts with null data, which PicAdapter counts as zero rows until setDatas is called.
        this(null, context);
    }
}
