/*
 * Supplies CalcActivity's constructor with drawable zj1, mode OFFSET, label 宽度 and no numeric
 * arguments.
 */
package com.vellalia.tivs;

public class QbdActivity extends CalcActivity {
    public QbdActivity() { super(R.drawable.zj1, OFFSET, "宽度"); }
}
