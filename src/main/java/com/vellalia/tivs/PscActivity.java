/*
 * Supplies CalcActivity's constructor with drawable psc, mode PIPE, a null label and argument 45.
 */
package com.vellalia.tivs;

public class PscActivity extends CalcActivity {
    public PscActivity() { super(R.drawable.psc, PIPE, null, 45); }
}
