/*
 * Supplies CalcActivity's constructor with drawable pl, mode TEE, a null label and no numeric
 * arguments.
 */
package com.vellalia.tivs;

public class PlActivity extends CalcActivity {
    public PlActivity() { super(R.drawable.pl, TEE, null); }
}
