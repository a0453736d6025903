/*
 * Supplies CalcActivity's constructor with drawable pse, mode PIPE, a null label and argument 90.
 */
package com.vellalia.tivs;

public class PseActivity extends CalcActivity {
    public PseActivity() { super(R.drawable.pse, PIPE, null, 90); }
}
