/*
 * Offset calculator keyed by tray height, using the same picture as OdActivity.
 */
package com.vellalia.tivs;

public class AgsActivity extends CalcActivity {
    public AgsActivity() { super(R.drawable.od, OFFSET, "高度"); }
}
