/*
 * Tee calculator: main width, branch width and tray height.
 */
package com.vellalia.tivs;

public class PcActivity extends CalcActivity {
    public PcActivity() { super(R.drawable.pc, TEE, null); }
}
