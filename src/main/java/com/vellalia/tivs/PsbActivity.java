/*
 * Supplies CalcActivity's constructor with drawable psb, mode PIPE, a null label and argument 45.
 */
package com.vellalia.tivs;

public class PsbActivity extends CalcActivity {
    public PsbActivity() { super(R.drawable.psb, PIPE, null, 45); }
}
