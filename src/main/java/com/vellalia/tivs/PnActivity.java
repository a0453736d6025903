/*
 * Supplies CalcActivity's constructor with drawable pn, mode REDUCE, label 宽度 and argument 2.
 */
package com.vellalia.tivs;

public class PnActivity extends CalcActivity {
    public PnActivity() { super(R.drawable.pn, REDUCE, "宽度", 2); }
}
