/*
 * Width reducer with k = 2: the narrowing is split over both sides.
 */
package com.vellalia.tivs;

public class OnActivity extends CalcActivity {
    public OnActivity() { super(R.drawable.pll, REDUCE, "宽度", 2); }
}
