/*
 * Supplies CalcActivity's constructor with drawable pka, mode BEND, label 高度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PkaActivity extends CalcActivity {
    public PkaActivity() { super(R.drawable.pka, BEND, "高度", 90, 1); }
}
