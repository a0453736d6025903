/*
 * Offset calculator keyed by tray height; cut width is 2·height·tan(angle/2).
 */
package com.vellalia.tivs;

public class OaaActivity extends CalcActivity {
    public OaaActivity() { super(R.drawable.daa, OFFSET, "高度"); }
}
