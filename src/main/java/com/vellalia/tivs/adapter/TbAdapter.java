/*
 * Lists Tb items, which are Items through Entry, in the grid layout.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Tb;

import java.util.List;

public class TbAdapter extends PicAdapter<Tb> {
    public TbAdapter(List<Tb> data, Context context) {
        super(data, context, R.layout.pic_grid_item);
    }
}
