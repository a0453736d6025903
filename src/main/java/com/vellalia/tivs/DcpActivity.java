/*
 * 90° single-cut bend keyed by width; one input, cut width 2×width.
 */
package com.vellalia.tivs;

public class DcpActivity extends CalcActivity {
    public DcpActivity() { super(R.drawable.ob, BEND, "宽度", 90, 1); }
}
