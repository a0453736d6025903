/*
 * Supplies CalcActivity's constructor with drawable po, mode REDUCE, label 宽度 and argument 2.
 */
package com.vellalia.tivs;

public class PoActivity extends CalcActivity {
    public PoActivity() { super(R.drawable.po, REDUCE, "宽度", 2); }
}
