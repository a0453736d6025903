/*
 * Width reducer with k = 2: the narrowing is split over both sides.
 */
package com.vellalia.tivs;

public class PaActivity extends CalcActivity {
    public PaActivity() { super(R.drawable.pa, REDUCE, "宽度", 2); }
}
