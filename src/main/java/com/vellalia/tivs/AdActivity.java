/*
 * Offset calculator keyed by tray height; cut width is 2·height·tan(angle/2).
 */
package com.vellalia.tivs;

public class AdActivity extends CalcActivity {
    public AdActivity() { super(R.drawable.zj, OFFSET, "高度"); }
}
