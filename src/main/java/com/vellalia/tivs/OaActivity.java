/*
 * Offset calculator keyed by tray height; cut width is 2·height·tan(angle/2).
 */
package com.vellalia.tivs;

public class OaActivity extends CalcActivity {
    public OaActivity() { super(R.drawable.da, OFFSET, "高度"); }
}
