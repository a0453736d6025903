/*
 * Supplies CalcActivity's constructor with drawable ss1, mode CAP, a null label and argument 1.
 */
package com.vellalia.tivs;

public class XActivity extends CalcActivity {
    public XActivity() { super(R.drawable.ss1, CAP, null, 1); }
}
