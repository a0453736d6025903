/*
 * Offset calculator keyed by tray width; cut width is 2·width·tan(angle/2).
 */
package com.vellalia.tivs;

public class DbdActivity extends CalcActivity {
    public DbdActivity() { super(R.drawable.oa, OFFSET, "宽度"); }
}
