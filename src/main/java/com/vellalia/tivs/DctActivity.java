/*
 * Layer calculator: each layer's bend point shifts by spacing·tan(angle/2).
 */
package com.vellalia.tivs;

public class DctActivity extends CalcActivity {
    public DctActivity() { super(R.drawable.dcc, LAYERS, null); }
}
