/*
 * 90° single-cut bend keyed by height; one input, cut width 2×height.
 */
package com.vellalia.tivs;

public class DdbActivity extends CalcActivity {
    public DdbActivity() { super(R.drawable.db, BEND, "高度", 90, 1); }
}
