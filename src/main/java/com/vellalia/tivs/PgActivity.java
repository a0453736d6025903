/*
 * Height reducer with k = 1: the whole drop falls on one side.
 */
package com.vellalia.tivs;

public class PgActivity extends CalcActivity {
    public PgActivity() { super(R.drawable.pg, REDUCE, "高度", 1); }
}
