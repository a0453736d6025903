/*
 * 90° bend in two 45° cuts; inputs are height and radius.
 */
package com.vellalia.tivs;

public class OcaActivity extends CalcActivity {
    public OcaActivity() { super(R.drawable.oca, BEND, "高度", 90, 2); }
}
