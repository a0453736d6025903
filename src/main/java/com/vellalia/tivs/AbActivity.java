/*
 * Angle calculator: rise and horizontal distance give slope angle and hypotenuse.
 */
package com.vellalia.tivs;

public class AbActivity extends CalcActivity {
    public AbActivity() { super(R.drawable.zj2, ANGLE, "高差"); }
}
