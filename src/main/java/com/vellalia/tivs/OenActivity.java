/*
 * Shows a grid of 41 labelled 3D calculator tiles and sends each tap to its own screen, gated by
 * the value that ViUtil.getvi() returns. onCreate inflates the layout and calls setdata, which
 * attaches MyAdapter to the grid and installs a click listener. The adapter draws tile N from
 * names[N] and imgResId[N], and the listener maps the same index N to a target activity. Tile 0
 * opens when getvi() is "1" or "21", and every other tile opens only on "21". Any other value
 * makes showDialog offer a button that leads to LoginActivity, and the action bar's up button
 * closes the screen.
 */
package com.vellalia.tivs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.vellalia.tivs.model.ViUtil;

/**
 * Hosts the grid, its adapter and the gate dialog, so the grid index, the adapter arrays and the
 * switch cases in setdata must all agree.
 */
public class OenActivity extends AppCompatActivity {
    /**
     * Set in setdata from the application context and read on every tap, so each click checks
     * whatever getvi() returns at that moment rather than a value cached at startup.
     */
    private ViUtil configUtil;
    private View mView;
    private AlertDialog alertDialog;
    /**
     * Caches the two child views of one grid cell, so a recycled cell can be refilled without
     * calling findViewById again; getView stores it as the cell's tag.
     */
    class ViewHolder {
        ImageView image;
        TextView text1;

    }
    /**
     * The order matters: setContentView must run before setdata, because setdata looks up
     * gridView1 by id in this layout and would get null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oen);
        // getSupportActionBar can return null when the theme has no action bar, so the up arrow is
        // only turned on when one exists; onOptionsItemSelected handles its press.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setdata();
    }
    /**
     * Wires the grid. The adapter supplies the cells and the listener decides what a tap does,
     * with both using the same zero-based position.
     */
    private void setdata()

    {
        // gridView1 is declared further down in the class; it is assigned here and not before, so
        // it is only usable after onCreate has called this method.
        gridView1 = findViewById(R.id.gridView1);
        gridView1.setAdapter(new MyAdapter());
        // Fetched once per setdata call and kept in the configUtil field, which the click listener
        // reads on every tap.
        configUtil = ViUtil.getConfigUtil(getApplicationContext());
        alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        // The listener only acts on positions 0 to 40, one case per grid tile, and falls to the
        // default case for anything else. Each case runs the same check: open the mapped activity
        // if allowed, otherwise show the gate dialog.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: a tap on position 3 shows the tile "右水平计算3D" with R.drawable.dbda, and
                // it starts DbdaActivity when getvi() returns "21". With any other value,
                // including "1", it opens the dialog instead.
                switch (position)
                {
                    // Position 0 is the only tile that accepts two values: it opens OaActivity
                    // when getvi() returns either "1" or "21". Every later case accepts "21"
                    // alone.
                    case 0:
                        // equals is called on the result of getvi(), so a null return would throw
                        // a NullPointerException here and in every case below, instead of showing
                        // the dialog.
                        if (configUtil.getvi().equals("1")) {
                            // The intent is built from the application context but started through
                            // this activity's startActivity, so the new screen is pushed onto this
                            // task's back stack and Back returns to the grid.
                            Intent intent = new Intent(getApplicationContext(), OaActivity.class);
                            startActivity(intent);
                        }
                        else if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OaActivity.class);
                            startActivity(intent);
                        }
                        else {
                            // Reached for any value other than "1" or "21", including an empty
                            // string; the user stays on this screen unless they press the dialog's
                            // positive button.
                            showDialog();
                        }
                        break;
                    // From here on, each case follows one pattern: the value "21" starts the
                    // activity paired with this position, and anything else calls showDialog.
                    // Adding a tile means adding a name, an image and a matching case at the same
                    // index.
                    case 1:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OaaActivity.class);
                            startActivity(intent);
                        }
                        else {
                            showDialog();
                        }
                        break;
                    case 2:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),DbdActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 3:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),DbdaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 4:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),DdbActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 5:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),DcpActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 6:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OcActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }

                        break;
                    case 7:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OcaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 8:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OdActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 9:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OdaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 10:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OeActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 11:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OfActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    // Position 12 is the "抱梁弯头制作与计算3D" tile with image og, and it leads to
                    // OgActivity under the same "21" rule.
                    case 12:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OgActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 13:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OhActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 14:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(), OiActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 15:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OjActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 16:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OkActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 17:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OlActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 18:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OmActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 19:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),OnActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    // Position 20 is the first tile whose image comes from the p-series drawables
                    // (pa), and it is paired with PaActivity.
                    case 20:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 21:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PbActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 22:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PcActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 23:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PdActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 24:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PeActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 25:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PfActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 26:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PgActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 27:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PhActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    // Positions 28 and 29 pair PjActivity before PiActivity, matching the imgResId
                    // order pj then pi; the switch follows the array order, not alphabetical
                    // order.
                    case 28:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PjActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 29:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PiActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 30:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PiaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 31:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PkActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 32:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PkaActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 33:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PlActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 34:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PmActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 35:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PnActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 36:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PoActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 37:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PpActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 38:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PqActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    case 39:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PrActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;
                    // Position 40 is the last index, because both arrays hold 41 entries; a new
                    // last tile needs case 41 here as well.
                    case 40:
                        if (configUtil.getvi().equals("21"))
                        {
                            Intent intent = new Intent(getApplicationContext(),PsActivity.class);
                            startActivity(intent);
                        }
                        else  {
                            showDialog();
                        }
                        break;

                    // Positions outside 0 to 40 cannot come from this adapter, whose getCount is
                    // 41, so the default case does nothing.
                    default:break;
                }
            }
        });
    }
     /**
      * Serves one cell per entry of names. imgResId must have at least as many entries, in the
      * same order, or getView throws ArrayIndexOutOfBoundsException for the extra positions.
      */
     class MyAdapter extends BaseAdapter {
        /**
         * Drawable ids indexed by grid position, in the same order as names and as the cases in
         * the click switch.
         */
        private int[] imgResId = {
                R.drawable.da, R.drawable.daa, R.drawable.oa, R.drawable.dbda, R.drawable.db, R.drawable.ob, R.drawable.oc, R.drawable.oca, R.drawable.od, R.drawable.oda, R.drawable.oe, R.drawable.of, R.drawable.og, R.drawable.oh, R.drawable.oi, R.drawable.oj, R.drawable.ok, R.drawable.ol, R.drawable.om, R.drawable.pll, R.drawable.pa, R.drawable.pb, R.drawable.pc, R.drawable.pd, R.drawable.pe, R.drawable.pf, R.drawable.pg, R.drawable.ph, R.drawable.pj, R.drawable.pi, R.drawable.pia, R.drawable.pk, R.drawable.pka, R.drawable.pl, R.drawable.pm, R.drawable.pn, R.drawable.po, R.drawable.pp, R.drawable.pq, R.drawable.pr, R.drawable.ps
        };
        /**
         * Tile captions indexed by grid position. Entries 4 and 5 hold the same text but are
         * separate tiles with different images and targets, and some captions end with a trailing
         * space that is shown as is.
         */
        private String[] names = new String[]{"左爬高现场计算3D", "右爬高现场计算3D", "左水平计算3D", "右水平计算3D", "90度弯头计算3D", "90度弯头计算3D", "45度组成90度下翻弯3D", "外45度组成90度下翻3D", "内45度组成90度上翻弯3D", "外45度组成90度上翻弯3D", "S型弯头制作与计算3D", "过桥弯头制作与计算3D", "抱梁弯头制作与计算3D", "水平弯头过桥弯头制作3D", "45度水平组90精确计算外角3D", "45度水平组90精确计算内角3D", "45度组成90度下翻弯头3D", "3个30组90度精确计算3D", "90度垂直弯头计算3D", "大漏斗弯头计算3D", "90度变经弯头3D", "水平三通弯头3D", "垂直三通弯头3D", "漏斗弯头3D", "大小头一边缩进3D", "大小头两边缩进3D ", "边高变经弯头3D ", "异经弯头3D", "堵头3D ", "垂直右上弯通3D", "垂直左上弯通3D ", "垂直左下弯通3D ", "垂直右下弯通3D ", "下垂直三通弯通3D", "右上下垂直漏斗弯头3D", "左上下垂直漏斗弯头3D ", "等径大漏斗3D", "90度上坡死角弯3D", "90度水平死角弯3D", "90度下坡死角弯3D", "90度上垂直弯头3D"};

        /**
         * The grid size comes from names alone, 41 here, which fixes the valid positions as 0 to
         * 40.
         */
        @Override
        public int getCount() {
            return names.length;
        }

        /**
         * Returns the position itself, boxed as an Integer, rather than a data object; nothing in
         * this class reads it back.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the grid hands one back and only inflates oen_item for a fresh
         * cell. Either way, the image and text are set again, because a recycled cell still shows
         * its previous tile.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {

                // Inflated with a null parent, so the item's root layout parameters from XML are
                // not applied against the grid; the GridView sizes the cell itself.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.oen_item, null);
                holder = new ViewHolder();

                holder.image = convertView.findViewById(R.id.img1);
                holder.text1 = convertView.findViewById(R.id.text1);
                // The holder is stored as the tag so the else branch can get both child views back
                // from a recycled cell.
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }
            ImageView image = holder.image;
            TextView title = holder.text1;
            // Glide loads the drawable id into the ImageView. Reusing the same ImageView for a new
            // position replaces the earlier request on that view, so a recycled cell does not end
            // up with the old tile's image.
            Glide.with(getApplicationContext()).load(imgResId[position]).into(image);
            title.setText(names[position]);

            return convertView;

        }
    }private void showDialog(){
        // Builds a fresh dialog on each call from the activity context (OenActivity.this), which a
        // dialog window needs. It is shown right away and then left to Android, and nothing keeps
        // a reference to it.
        AlertDialog.Builder builder=new AlertDialog.Builder(OenActivity.this);
        // Title "温馨提示" and message saying only permanent members may use the 3D calculator. The
        // positive button "去购买" moves on, and the negative "放弃机会" just closes.
        builder.setTitle("温馨提示").setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久会员才可以使用3D计算器").setPositiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows a short toast, opens LoginActivity, then finishes this activity, so Back
                // from the login screen does not return to this grid.
                Toast.makeText(getApplicationContext(),"跳转成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("放弃机会",null);
        AlertDialog alertDialog=builder.create();
        // Shows the local dialog; the alertDialog field of the same name is separate and is not
        // touched here.
        alertDialog.show();//显示弹窗
    }private GridView gridView1;

    /**
     * Handles the action bar up arrow enabled in onCreate by finishing this activity, which
     * returns to the previous screen on the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the framework gives the up arrow; other menu ids go to the
        // superclass and keep its default result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
