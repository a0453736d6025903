/*
 * Layer calculator: each layer's bend point shifts by spacing·tan(angle/2).
 */
package com.vellalia.tivs;

public class DcActivity extends CalcActivity {
    public DcActivity() { super(R.drawable.dc, LAYERS, null); }
}
