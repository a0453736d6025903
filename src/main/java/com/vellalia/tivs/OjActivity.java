/*
 * 90° bend in two 45° cuts; inputs are width and radius.
 */
package com.vellalia.tivs;

public class OjActivity extends CalcActivity {
    public OjActivity() { super(R.drawable.oj, BEND, "宽度", 90, 2); }
}
