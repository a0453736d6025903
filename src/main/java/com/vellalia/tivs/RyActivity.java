/*
 * Supplies CalcActivity's constructor with drawable yjs, mode BEND, label 高度 and arguments 0 and
 * 1.
 */
package com.vellalia.tivs;

public class RyActivity extends CalcActivity {
    public RyActivity() { super(R.drawable.yjs, BEND, "高度", 0, 1); }
}
