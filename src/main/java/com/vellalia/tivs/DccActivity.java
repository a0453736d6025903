/*
 * Layer calculator: each layer's bend point shifts by spacing·tan(angle/2).
 */
package com.vellalia.tivs;

public class DccActivity extends CalcActivity {
    public DccActivity() { super(R.drawable.dccc, LAYERS, null); }
}
