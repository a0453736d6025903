/*
 * Lists Ke items, which are Items through Entry, using the default title and picture lookup.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Ke;

import java.util.List;

public class KeAdapter extends PicAdapter<Ke> {
    public KeAdapter(List<Ke> data, Context context) {
        super(data, context, R.layout.pic_list_item);
    }
}
