/*
 * Width reducer with k = 2: the narrowing is split over both sides.
 */
package com.vellalia.tivs;

public class PdActivity extends CalcActivity {
    public PdActivity() { super(R.drawable.pd, REDUCE, "宽度", 2); }
}
