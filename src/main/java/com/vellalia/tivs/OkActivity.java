/*
 * 90° bend in two 45° cuts; inputs are height and radius.
 */
package com.vellalia.tivs;

public class OkActivity extends CalcActivity {
    public OkActivity() { super(R.drawable.ok, BEND, "高度", 90, 2); }
}
