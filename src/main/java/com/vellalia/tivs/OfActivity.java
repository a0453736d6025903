/*
 * Bridge-over calculator keyed by height: obstacle height, width and angle.
 */
package com.vellalia.tivs;

public class OfActivity extends CalcActivity {
    public OfActivity() { super(R.drawable.of, BRIDGE, "高度"); }
}
