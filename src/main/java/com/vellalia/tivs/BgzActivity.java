/*
 * Angle calculator: rise and horizontal distance give slope angle and hypotenuse.
 */
package com.vellalia.tivs;

public class BgzActivity extends CalcActivity {
    public BgzActivity() { super(R.drawable.bgzt, ANGLE, "高差"); }
}
