// Stand-in for the NineGridView library's NineGridlayout, written for this app: up to nine of the adapter's views in
// a grid of three columns; a tap on one calls OnItemClickListerner.onItemClick(view, position).
package com.w4lle.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NineGridlayout extends ViewGroup {
    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private final int gap = (int) (4 * getResources().getDisplayMetrics().density);
    private OnItemClickListerner listener;

    public NineGridlayout(Context context) { super(context); }

    public NineGridlayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnItemClickListerner(OnItemClickListerner l) { listener = l; }

    public void setAdapter(NineGridAdapter adapter) {
        removeAllViews();
        int n = Math.min(9, adapter.getCount());
        for (int i = 0; i < n; i++) {
            final int pos = i;
            View v = adapter.getView(i, null);
            v.setOnClickListener(c -> { if (listener != null) listener.onItemClick(c, pos); });
            addView(v);
        }
    }

    private int cell(int width) { return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), cell = cell(width), n = getChildCount();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        int rows = (n + 2) / 3;
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * gap));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % 3) * (cell + gap), y = getPaddingTop() + (i / 3) * (cell + gap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
