/*
 * 90° single-cut bend keyed by height; one input, cut width 2×height.
 */
package com.vellalia.tivs;

public class PiActivity extends CalcActivity {
    public PiActivity() { super(R.drawable.pi, BEND, "高度", 90, 1); }
}
