/*
 * 90° single-cut bend keyed by height; one input, cut width 2×height.
 */
package com.vellalia.tivs;

public class PiaActivity extends CalcActivity {
    public PiaActivity() { super(R.drawable.pia, BEND, "高度", 90, 1); }
}
