/*
 * Supplies CalcActivity's constructor with drawable pp, mode BEND, label 高度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PpActivity extends CalcActivity {
    public PpActivity() { super(R.drawable.pp, BEND, "高度", 90, 1); }
}
