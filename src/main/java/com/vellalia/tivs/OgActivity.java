/*
 * Bridge-over calculator keyed by height: obstacle height, width and angle.
 */
package com.vellalia.tivs;

public class OgActivity extends CalcActivity {
    public OgActivity() { super(R.drawable.og, BRIDGE, "高度"); }
}
