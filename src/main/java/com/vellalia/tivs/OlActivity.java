/*
 * 90° bend in three 30° cuts; spacing is 2·radius·tan 15°.
 */
package com.vellalia.tivs;

public class OlActivity extends CalcActivity {
    public OlActivity() { super(R.drawable.ol, BEND, "高度", 90, 3); }
}
