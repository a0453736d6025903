/*
 * Width reducer with k = 1: the whole narrowing falls on one side.
 */
package com.vellalia.tivs;

public class PeActivity extends CalcActivity {
    public PeActivity() { super(R.drawable.pe, REDUCE, "宽度", 1); }
}
