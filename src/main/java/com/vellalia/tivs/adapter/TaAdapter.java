/*
 * Shows Ta items in the grid layout. Ta does not extend Item, so both lookups are overridden to
 * read its na and pic fields instead of casting to Item.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Ta;

import java.util.List;

public class TaAdapter extends PicAdapter<Ta> {
    public TaAdapter(List<Ta> data, Context context) {
        super(data, context, R.layout.pic_grid_item);
    }

    @Override
    String title(Ta item) {
        return item.getNa();
    }

    @Override
    String pic(Ta item) {
        return item.getPic();
    }
}
