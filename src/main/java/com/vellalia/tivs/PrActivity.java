/*
 * Supplies CalcActivity's constructor with drawable pr, mode BEND, label 高度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PrActivity extends CalcActivity {
    public PrActivity() { super(R.drawable.pr, BEND, "高度", 90, 1); }
}
