/*
 * Supplies CalcActivity's constructor with drawable psdd, mode PIPE, a null label and argument 90.
 */
package com.vellalia.tivs;

public class PsdActivity extends CalcActivity {
    public PsdActivity() { super(R.drawable.psdd, PIPE, null, 90); }
}
