/*
 * Formula screen: one text field evaluated by the Expr parser.
 */
package com.vellalia.tivs;

public class JxActivity extends CalcActivity {
    public JxActivity() { super(R.drawable.gs, FORMULA, null); }
}
