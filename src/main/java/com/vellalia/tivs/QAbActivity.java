/*
 * Supplies CalcActivity's constructor with drawable qj2, mode ANGLE, label 偏移 and no numeric
 * arguments.
 */
package com.vellalia.tivs;

public class QAbActivity extends CalcActivity {
    public QAbActivity() { super(R.drawable.qj2, ANGLE, "偏移"); }
}
