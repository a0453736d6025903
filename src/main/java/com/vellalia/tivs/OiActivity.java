/*
 * 90° bend in two 45° cuts; inputs are width and radius.
 */
package com.vellalia.tivs;

public class OiActivity extends CalcActivity {
    public OiActivity() { super(R.drawable.oi, BEND, "宽度", 90, 2); }
}
