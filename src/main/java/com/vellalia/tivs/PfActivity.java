/*
 * Width reducer with k = 2: the narrowing is split over both sides.
 */
package com.vellalia.tivs;

public class PfActivity extends CalcActivity {
    public PfActivity() { super(R.drawable.pf, REDUCE, "宽度", 2); }
}
