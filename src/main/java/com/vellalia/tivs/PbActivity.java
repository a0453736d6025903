/*
 * Tee calculator: main width, branch width and tray height.
 */
package com.vellalia.tivs;

public class PbActivity extends CalcActivity {
    public PbActivity() { super(R.drawable.pb, TEE, null); }
}
