/*
 * Supplies CalcActivity's constructor with drawable psa, mode PIPE, a null label and argument 45.
 */
package com.vellalia.tivs;

public class PsaActivity extends CalcActivity {
    public PsaActivity() { super(R.drawable.psa, PIPE, null, 45); }
}
