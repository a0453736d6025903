/*
 * Supplies CalcActivity's constructor with drawable pq, mode BEND, label 宽度 and arguments 90 and
 * 1.
 */
package com.vellalia.tivs;

public class PqActivity extends CalcActivity {
    public PqActivity() { super(R.drawable.pq, BEND, "宽度", 90, 1); }
}
