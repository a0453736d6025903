/*
 * Width reducer with k = 2: the narrowing is split over both sides.
 */
package com.vellalia.tivs;

public class PhActivity extends CalcActivity {
    public PhActivity() { super(R.drawable.ph, REDUCE, "宽度", 2); }
}
