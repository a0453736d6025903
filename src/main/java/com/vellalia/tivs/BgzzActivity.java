/*
 * 90° single-cut bend keyed by height; one input, cut width 2×height.
 */
package com.vellalia.tivs;

public class BgzzActivity extends CalcActivity {
    public BgzzActivity() { super(R.drawable.bgzzt, BEND, "高度", 90, 1); }
}
