/*
 * Supplies CalcActivity's constructor with drawable ps, mode BEND, label 高度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PsActivity extends CalcActivity {
    public PsActivity() { super(R.drawable.ps, BEND, "高度", 90, 1); }
}
