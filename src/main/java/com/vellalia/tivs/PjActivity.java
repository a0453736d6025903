/*
 * End-cap calculator without length: width and height give unfolded sizes.
 */
package com.vellalia.tivs;

public class PjActivity extends CalcActivity {
    public PjActivity() { super(R.drawable.pj, CAP, null); }
}
