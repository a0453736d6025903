/*
 * Runs each calculator activity through its screen. The test types space-separated values into
 * calc_e1 to calc_e4, clicks calc_btn and reads calc_result, with its lines joined by spaces.
 * Results are compared as exact strings rounded to one decimal. For malformed, empty or
 * non-numeric input, the expected result is empty and a toast is expected instead.
 */
package com.vellalia.tivs.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.vellalia.tivs.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each calculator family through one of its real classes: typed input, 计算, the results on screen. */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {
    /**
     * At most four inputs are supported; a fifth token would run past this array.
     */
    private static final int[] IN = {R.id.calc_e1, R.id.calc_e2, R.id.calc_e3, R.id.calc_e4};

    /** Types the space-separated inputs (one per field), clicks 计算 and returns the results, lines joined by spaces. */
    private static String run(Class<? extends Activity> c, String input) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        // Splitting drops trailing empty strings, so " " yields no tokens and no field is typed,
        // and "100" fills only calc_e1 and leaves the rest empty.
        String[] v = input.split(" ");
        for (int i = 0; i < v.length; i++) ((EditText) a.findViewById(IN[i])).setText(v[i]);
        a.findViewById(R.id.calc_btn).performClick();
        // trim removes the trailing line break before the remaining newlines become spaces.
        return ((TextView) a.findViewById(R.id.calc_result)).getText().toString().trim().replace('\n', ' ');
    }

    @Test public void offset() {
        assertEquals("斜边长度：400.0 直边长度：346.4 切口宽度：53.6", run(OaActivity.class, "100 200 30"));
        assertEquals("斜边长度：212.1 直边长度：150.0 切口宽度：41.4", run(OaActivity.class, "50 150 45"));
    }

    @Test public void bridge() {
        assertEquals("斜边长度：346.4 切口宽度(4刀)：115.5 总长度：1092.8", run(OfActivity.class, "100 300 400 60"));
        assertEquals("斜边长度：169.7 切口宽度(4刀)：66.3 总长度：589.4", run(OfActivity.class, "80 120 250 45"));
    }

    @Test public void bend() {
        assertEquals("每刀角度：30.0° 切口宽度：53.6 切口间距：107.2", run(AgActivity.class, "100 3 200"));
        assertEquals("每刀角度：45.0° 切口宽度：49.7 切口间距：124.3", run(AgActivity.class, "60 2 150"));
        assertEquals("每刀角度：90.0° 切口宽度：200.0", run(DdbActivity.class, "100"));
        assertEquals("每刀角度：60.0° 切口宽度：115.5", run(RyActivity.class, "100 60"));
    }

    @Test public void reduce() {
        assertEquals("缩进量：100.0 斜边长度：316.2 斜角：18.4°", run(PfActivity.class, "400 200 300"));
        assertEquals("缩进量：75.0 斜边长度：261.0 斜角：16.7°", run(PfActivity.class, "300 150 250"));
        assertEquals("缩进量：150.0 斜边长度：291.5 斜角：31.0°", run(PeActivity.class, "300 150 250"));
    }

    @Test public void tee() {
        assertEquals("开口宽度：200.0 开口深度：100.0 支线斜切宽度：200.0", run(PbActivity.class, "400 200 100"));
        assertEquals("开口宽度：150.0 开口深度：75.5 支线斜切宽度：151.0", run(PbActivity.class, "300 150 75.5"));
    }

    @Test public void cap() {
        assertEquals("展开宽度：400.0 展开长度：500.0 面积：200000.0", run(XActivity.class, "200 100 500"));
        assertEquals("展开宽度：251.0 展开长度：1000.0 面积：251000.0", run(XActivity.class, "150 50.5 1000"));
        assertEquals("展开宽度：400.0 展开长度：100.0", run(PjActivity.class, "200 100"));
    }

    @Test public void angle() {
        // Example: atan(100/200) = 26.57°, shown as 26.6°, and sqrt(100² + 200²) = 223.6; with 300
        // 300 the values are 45.0° and 424.3.
        assertEquals("角度：26.6° 斜边长度：223.6", run(AbActivity.class, "100 200"));
        assertEquals("角度：45.0° 斜边长度：424.3", run(AbActivity.class, "300 300"));
    }

    @Test public void layers() {
        // The expected shifts match (layer − 1) × first value × tan(angle / 2): with 90° that is
        // 0, 150 and 300, and with 200 60 the second layer is 200 × tan 30° = 115.5.
        assertEquals("第1层弯点后移：0.0 第2层弯点后移：150.0 第3层弯点后移：300.0", run(DcActivity.class, "150 90 3"));
        assertEquals("第1层弯点后移：0.0 第2层弯点后移：115.5", run(DcActivity.class, "200 60 2"));
    }

    @Test public void pipe() {
        // Example: 141.4 is 100 × √2, and 141.4 − 20 − 30 gives the cut length 91.4. PsdActivity's
        // 250 − 35 − 35 = 180.0.
        assertEquals("中心长度：141.4 下料长度：91.4", run(PsaActivity.class, "100 20 30"));
        assertEquals("中心长度：353.6 下料长度：283.6", run(PsaActivity.class, "250 35 35"));
        assertEquals("中心长度：250.0 下料长度：180.0", run(PsdActivity.class, "250 35 35"));
    }

    @Test public void formula() {
        // Unicode ×, − and ÷ are accepted as well as ASCII. Here 1 + 2 × 2 ÷ 4 = 2.0, 12 / 7 =
        // 1.714 rounds to 1.7, and 14 − 2.5 = 11.5.
        assertEquals("结果：2.0", run(JxActivity.class, "1+2×(3−1)÷4"));
        assertEquals("结果：1.7", run(JxActivity.class, "(1.5+2.5)*3/7"));
        assertEquals("结果：11.5", run(JxActivity.class, "2*(3+4)-10/4"));
    }

    @Test public void formulaMalformed() {
        for (String s : new String[]{"1+*2", "(1+2", "3)", "1.2.3"}) {
            // The toast is reset for each input, so the assertion belongs to this input and not
            // the one before it.
            ShadowToast.reset();
            assertEquals("", run(JxActivity.class, s));
            assertEquals("算式错误", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test public void emptyOrNonNumeric() {
        // This guards against a toast left over from before, which would let the first check below
        // pass by mistake.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", run(OaActivity.class, "100"));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The "." is not a number and is expected to give the same toast as an empty field.
        assertEquals("", run(OfActivity.class, "100 . 400 60"));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("", run(JxActivity.class, " "));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }
}
