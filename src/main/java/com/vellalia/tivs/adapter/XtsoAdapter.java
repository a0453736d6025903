/*
 * Search-result adapter that behaves exactly like XtAdapter, adding nothing.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;

import com.vellalia.tivs.model.Tf;

import java.util.List;

//搜索结果与图纸列表同样显示
public class XtsoAdapter extends XtAdapter {
    public XtsoAdapter(List<Tf> data, Context context) {
        super(data, context);
    }
}
