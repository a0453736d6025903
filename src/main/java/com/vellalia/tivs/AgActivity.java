/*
 * 90° bend with a typed cut count; inputs are height, cut count and radius.
 */
package com.vellalia.tivs;

public class AgActivity extends CalcActivity {
    public AgActivity() { super(R.drawable.swjj, BEND, "高度", 90, 0); }
}
