/*
 * Supplies CalcActivity's constructor with drawable pm, mode REDUCE, label 宽度 and argument 2.
 */
package com.vellalia.tivs;

public class PmActivity extends CalcActivity {
    public PmActivity() { super(R.drawable.pm, REDUCE, "宽度", 2); }
}
