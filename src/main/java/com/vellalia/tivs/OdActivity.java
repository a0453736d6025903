/*
 * 90° bend in two 45° cuts; inputs are height and radius.
 */
package com.vellalia.tivs;

public class OdActivity extends CalcActivity {
    public OdActivity() { super(R.drawable.od, BEND, "高度", 90, 2); }
}
