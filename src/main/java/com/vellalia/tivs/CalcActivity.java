/*
 * Builds a calculator screen from the subclass's family and fixed numbers: labels() decides how
 * many of the four input rows show, onCreate hides the rest and wires the button, and a click
 * either evaluates the FORMULA text through Expr or parses every visible field and hands the array
 * to calc(). calc() reads v[] by the positions labels() assigned, so the two switches must change
 * together.
 */
package com.vellalia.tivs;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


/**
 * Shared calculator screen (see calculators.md). A subclass gives its picture, family, the word for
 * its notched wall or first input (dim) and the family's fixed numbers (fix):
 * BEND: total angle, cut count (0 = typed); REDUCE: sides k; PIPE: fitting angle; CAP: 1 = with length.
 */
public abstract class CalcActivity extends BackActivity {
    /**
     * Each code picks both the label set and the formula branch; PIPE has no case of its own and
     * takes both default branches.
     */
    static final int OFFSET = 0, BRIDGE = 1, BEND = 2, REDUCE = 3, TEE = 4, CAP = 5, ANGLE = 6,
            LAYERS = 7, FORMULA = 8, PIPE = 9;
    private final int pic, family;
    private final String dim;
    private final double[] fix;
    private final EditText[] in = new EditText[4];
    private int count;

    protected CalcActivity(int pic, int family, String dim, double... fix) {
        this.pic = pic;
        this.family = family;
        this.dim = dim;
        this.fix = fix;
    }

    private String[] labels() {
        String h = "桥架" + dim;
        switch (family) {
            case OFFSET: return new String[]{h, "偏移距离", "角度"};
            case BRIDGE: return new String[]{h, "障碍高度", "障碍宽度", "角度"};
            case BEND:
                // Example: fix {90, 2} keeps the wall and radius rows, {90, 1} only the wall row,
                // {90, 0} adds a typed cut count before the radius.
                String s = h + (fix[0] == 0 ? ",总角度" : "") + (fix[1] == 0 ? ",刀数" : "") + (fix[1] != 1 ? ",弯曲半径" : "");
                return s.split(",");
            case REDUCE: return new String[]{"大端" + dim, "小端" + dim, "长度"};
            case TEE: return new String[]{"主线宽度", "支线宽度", "桥架高度"};
            // Any fixed number turns on the length row; its value is never read.
            case CAP: return fix.length > 0 ? new String[]{"宽度", "高度", "长度"} : new String[]{"宽度", "高度"};
            case ANGLE: return new String[]{dim, "水平距离"};
            case LAYERS: return new String[]{"层间距", "角度", "层数"};
            case FORMULA: return new String[]{"算式"};
            default: return new String[]{"偏移量", "配件1让量", "配件2让量"};
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        ((ImageView) findViewById(R.id.calc_pic)).setImageResource(pic);
        int[] ls = {R.id.calc_l1, R.id.calc_l2, R.id.calc_l3, R.id.calc_l4};
        int[] es = {R.id.calc_e1, R.id.calc_e2, R.id.calc_e3, R.id.calc_e4};
        String[] labels = labels();
        count = labels.length;
        for (int i = 0; i < 4; i++) {
            TextView l = findViewById(ls[i]);
            in[i] = findViewById(es[i]);
            if (i < count) {
                l.setText(labels[i]);
            } else {
                l.setVisibility(View.GONE);
                in[i].setVisibility(View.GONE);
            }
        }
        if (family == FORMULA) in[0].setInputType(InputType.TYPE_CLASS_TEXT);
        final TextView result = findViewById(R.id.calc_result);
        findViewById(R.id.calc_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (family == FORMULA) {
                    String s = in[0].getText().toString().trim();
                    // NumberFormatException is a subclass of IllegalArgumentException, so a
                    // missing or malformed number inside the expression, e.g. "1+" or "1..2", also
                    // lands in this catch.
                    try {
                        if (s.isEmpty()) toast("不能为空");
                        else result.setText(line("结果", new Expr(s).parse()));
                    } catch (IllegalArgumentException e) {
                        toast("算式错误");
                    }
                    return;
                }
                double[] x = new double[count];
                try {
                    // One blank or non-numeric field aborts the whole calculation with the
                    // empty-input message.
                    for (int i = 0; i < count; i++) x[i] = Double.parseDouble(in[i].getText().toString().trim());
                } catch (NumberFormatException e) {
                    toast("不能为空");
                    return;
                }
                result.setText(calc(x));
            }
        });
    }

    private String calc(double[] v) {
        switch (family) {
            case OFFSET:
                // v = wall, offset, angle. Example: offset 100 at 30° gives slope 200.0 and run
                // 173.2; wall 50 gives cut width 2·50·tan 15° = 26.8.
                return line("斜边长度", v[1] / sin(v[2])) + line("直边长度", v[1] / tan(v[2]))
                        + line("切口宽度", 2 * v[0] * tan(v[2] / 2));
            case BRIDGE:
                return line("斜边长度", v[1] / sin(v[3])) + line("切口宽度(4刀)", 2 * v[0] * tan(v[3] / 2))
                        + line("总长度", 2 * v[1] / sin(v[3]) + v[2]);
            case BEND: {
                int i = 1;
                // i steps past each typed value, so the radius is v[1] for fix {90, 2} and v[2]
                // for fix {90, 0}.
                double t = fix[0] != 0 ? fix[0] : v[i++];
                double n = fix[1] != 0 ? fix[1] : v[i++];
                String s = angle("每刀角度", t / n) + line("切口宽度", 2 * v[0] * tan(t / (2 * n)));
                // Spacing is printed only for more than one cut, which also leaves v[i] unread
                // when fix[1] is 1 and no radius row exists.
                return n > 1 ? s + line("切口间距", 2 * v[i] * tan(t / (2 * n))) : s;
            }
            case REDUCE: {
                // fix[0] is the number of sides sharing the narrowing. Example: 300 to 200 over
                // length 100 with k = 2 gives indent 50, slope 111.8 and angle 26.6°.
                double c = (v[0] - v[1]) / fix[0];
                return line("缩进量", c) + line("斜边长度", Math.sqrt(v[2] * v[2] + c * c))
                        + angle("斜角", Math.toDegrees(Math.atan(c / v[2])));
            }
            case TEE:
                // tan 45° is 1 up to rounding, so the mitre width prints as twice the tray height.
                return line("开口宽度", v[1]) + line("开口深度", v[2]) + line("支线斜切宽度", 2 * v[2] * tan(45));
            case CAP:
                // Without a length row the printed unfolded length is the height v[1]; with it,
                // area is unfolded width times length.
                return line("展开宽度", v[0] + 2 * v[1]) + (fix.length == 0 ? line("展开长度", v[1])
                        : line("展开长度", v[2]) + line("面积", (v[0] + 2 * v[1]) * v[2]));
            case ANGLE:
                return angle("角度", Math.toDegrees(Math.atan(v[0] / v[1])))
                        + line("斜边长度", Math.sqrt(v[0] * v[0] + v[1] * v[1]));
            case LAYERS: {
                StringBuilder b = new StringBuilder();
                // The bound compares with the typed double, so 3 or 3.5 both give three rows.
                // Example: spacing 100, 90°, 3 layers gives 0.0, 100.0, 200.0.
                for (int i = 1; i <= v[2]; i++) b.append(line("第" + i + "层弯点后移", (i - 1) * v[0] * tan(v[1] / 2)));
                return b.toString();
            }
            default: {
                // fix[0] is the fitting angle; cut length is centre length less both fittings'
                // allowances.
                double c = v[0] / sin(fix[0]);
                return line("中心长度", c) + line("下料长度", c - v[1] - v[2]);
            }
        }
    }

    private void toast(String text) { Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show(); }

    private static double sin(double deg) { return Math.sin(Math.toRadians(deg)); }

    private static double tan(double deg) { return Math.tan(Math.toRadians(deg)); }

    /**
     * Rounds for display only; the newline ending lets results be concatenated.
     */
    private static String line(String label, double v) { return label + "：" + String.format("%.1f", v) + "\n"; }

    private static String angle(String label, double v) { return label + "：" + String.format("%.1f", v) + "°\n"; }

    /** Recursive-descent parser for FORMULA: + − × ÷ (also * /), brackets, decimals. Throws when malformed. */
    static final class Expr {
        private final String s;
        private int p;

        /**
         * Maps the display symbols to ASCII operators and drops ASCII spaces before parsing, so p
         * indexes the cleaned string.
         */
        Expr(String s) { this.s = s.replace('×', '*').replace('÷', '/').replace('−', '-').replace(" ", ""); }

        double parse() {
            double v = sum();
            // Rejects text the grammar left unconsumed, e.g. "2)".
            if (p != s.length()) throw new IllegalArgumentException();
            return v;
        }

        private boolean eat(char c) {
            if (p < s.length() && s.charAt(p) == c) { p++; return true; }
            return false;
        }

        /**
         * Loops instead of recursing right, so subtraction is left-associative: 8-3-2 gives 3.
         */
        private double sum() {
            double v = term();
            while (true) {
                if (eat('+')) v += term();
                else if (eat('-')) v -= term();
                else return v;
            }
        }

        /**
         * Binds tighter than sum(): 2+3×4 gives 14. Division by zero yields an infinite or NaN
         * double, not an exception.
         */
        private double term() {
            double v = factor();
            while (true) {
                if (eat('*')) v *= factor();
                else if (eat('/')) v /= factor();
                else return v;
            }
        }

        private double factor() {
            if (eat('-')) return -factor();
            if (eat('(')) {
                double v = sum();
                if (!eat(')')) throw new IllegalArgumentException();
                return v;
            }
            // An empty or multi-dot run makes parseDouble throw NumberFormatException.
            int start = p;
            while (p < s.length() && (Character.isDigit(s.charAt(p)) || s.charAt(p) == '.')) p++;
            return Double.parseDouble(s.substring(start, p));
        }
    }
}
