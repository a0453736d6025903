/*
 * Lists Tf items with their Item title and picture in the list-row layout.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Tf;

import java.util.List;

public class XtAdapter extends PicAdapter<Tf> {
    public XtAdapter(List<Tf> data, Context context) {
        super(data, context, R.layout.pic_list_item);
    }
}
