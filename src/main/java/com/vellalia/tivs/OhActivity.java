/*
 * Bridge-over calculator keyed by width: obstacle height, width and angle.
 */
package com.vellalia.tivs;

public class OhActivity extends CalcActivity {
    public OhActivity() { super(R.drawable.oh, BRIDGE, "宽度"); }
}
