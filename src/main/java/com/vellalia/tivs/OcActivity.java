/*
 * 90° bend in two 45° cuts; inputs are height and radius.
 */
package com.vellalia.tivs;

public class OcActivity extends CalcActivity {
    public OcActivity() { super(R.drawable.oc, BEND, "高度", 90, 2); }
}
