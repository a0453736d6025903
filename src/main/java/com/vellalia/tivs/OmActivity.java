/*
 * 90° single-cut bend keyed by height; one input, cut width 2×height.
 */
package com.vellalia.tivs;

public class OmActivity extends CalcActivity {
    public OmActivity() { super(R.drawable.om, BEND, "高度", 90, 1); }
}
