/*
 * Offset calculator keyed by tray width; cut width is 2·width·tan(angle/2).
 */
package com.vellalia.tivs;

public class DbdaActivity extends CalcActivity {
    public DbdaActivity() { super(R.drawable.dbda, OFFSET, "宽度"); }
}
