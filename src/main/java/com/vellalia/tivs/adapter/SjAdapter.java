/*
 * Lists Sj items, which are plain Items, in the list-row layout.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Sj;

import java.util.List;

public class SjAdapter extends PicAdapter<Sj> {
    public SjAdapter(List<Sj> data, Context context) {
        super(data, context, R.layout.pic_list_item);
    }
}
