/*
 * 90° bend in two 45° cuts; inputs are height and radius.
 */
package com.vellalia.tivs;

public class OdaActivity extends CalcActivity {
    public OdaActivity() { super(R.drawable.oda, BEND, "高度", 90, 2); }
}
