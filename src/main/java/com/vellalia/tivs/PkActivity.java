/*
 * Supplies CalcActivity's constructor with drawable pk, mode BEND, label 高度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PkActivity extends CalcActivity {
    public PkActivity() { super(R.drawable.pk, BEND, "高度", 90, 1); }
}
