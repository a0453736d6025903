/*
 * Offset calculator keyed by tray width; cut width is 2·width·tan(angle/2).
 */
package com.vellalia.tivs;

public class OeActivity extends CalcActivity {
    public OeActivity() { super(R.drawable.oe, OFFSET, "宽度"); }
}
