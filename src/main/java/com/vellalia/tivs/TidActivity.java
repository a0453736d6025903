/*
 * Shows a grid of fifteen entries, each a picture and a title, and opens a matching screen when
 * one is tapped, but only when ViUtil.getvi() returns the string "21". Any other value shows a
 * dialog whose positive button opens CzActivity instead. MyAdapter supplies the cells from two
 * parallel arrays and reuses inflated cells through ViewHolder tags. Grid position, array index
 * and switch case share one numbering, so cell n shows imgResId[n] and names[n] and starts the
 * activity of case n. The up arrow in the action bar closes the screen.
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

import com.vellalia.tivs.model.ViUtil;

public class TidActivity extends AppCompatActivity {

    /**
     * Holds the fifteen entries; the index of a cell in this grid is the position that reaches the
     * click listener.
     */
    private GridView gridView2;
    /**
     * Looked up once in onCreate but asked for getvi() again on every tap, so the gate uses the
     * value returned at tap time.
     */
    private  ViUtil viUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tid);
        //返回键
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar, and the up-arrow
        // setup is then skipped instead of throwing.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            // The up arrow's taps arrive in onOptionsItemSelected as android.R.id.home, where they
            // finish this activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //gv
        gridView2 = findViewById(R.id.gridView2);
        // The adapter takes no outside data; its content is fixed in the arrays inside MyAdapter.
        MyAdapter adapter = new MyAdapter();
        gridView2.setAdapter(adapter);
        //控制判断
        viUtil = ViUtil.getConfigUtil(getApplicationContext());
        //监听
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs from 0 to 14 because getCount() returns names.length, which is 15.
                // Each case applies the same gate: if getvi() equals "21" the matching screen
                // starts, otherwise showDialog() runs. Example: tapping the fourth cell gives
                // position 3, which opens OcActivity only when getvi() is "21".
                switch (position) {
                    case 0:
                        if (viUtil.getvi().equals("21")) {
                            // Built on the application context; only the target class changes from
                            // case to case.
                            Intent intent = new Intent(getApplicationContext(), OaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        // Each break stops fall-through into the next case, which would otherwise
                        // start a second activity or show a second dialog for one tap.
                        break;
                    case 1:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), DbdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 2:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), DcpActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 3:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OcActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 4:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 5:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OeActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 6:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OfActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 7:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OgActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 8:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OhActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 9:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OiActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 10:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OjActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 11:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OkActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 12:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OlActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 13:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OmActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 14:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), OnActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Unreachable with the current 15 cells. A cell added to MyAdapter without a
                    // new case here would do nothing when tapped.
                    default:
                        break;
                }
            }
        });
    }
    //VIP提示对话框
    private void showDialog() {
        // Uses this activity as context, since a dialog window needs an activity and not the
        // application context; a new builder is made on each call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久VIP才可以继续使用！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A short toast is shown first, then CzActivity opens; the dialog closes
                        // by itself after the click.
                        Toast.makeText(getApplicationContext(), "跳转成功！", Toast.LENGTH_SHORT ).show();
                        Intent intent = new Intent(getApplicationContext(), CzActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("放弃机会", null);
        // The negative button has a null listener, so pressing it only dismisses the dialog.
        builder.create().show();
    }
    //返回键编辑
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. Finishing returns to the previous screen, and any
        // other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Serves the grid from two parallel arrays indexed by position. getCount() follows names, so
     * imgResId must hold at least as many entries, or getView throws
     * ArrayIndexOutOfBoundsException. Both hold 15 now, and their order must match the switch
     * cases in onCreate.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Drawable for each cell, in the same order as names and as the cases in onCreate.
         */
        private  int[] imgResId = new int[] { R.drawable.da, R.drawable.oa,
                R.drawable.ob, R.drawable.oc,R.drawable.od, R.drawable.oe,
                R.drawable.of, R.drawable.og, R.drawable.oh,R.drawable.oi,
                R.drawable.oj, R.drawable.ok, R.drawable.ol,R.drawable.om,R.drawable.on};
        private String[] names = new String[] { "桥架爬高现场计算3D", "桥架水平现场计算3D",
                "桥架90度弯头计算3D", "45度组成90度下翻弯3D", "45度组成90度上翻弯3D",
                "S型弯头制作与计算3D", "过桥弯头制作与计算3D", "抱梁弯头制作与计算3D",
                "水平弯头过桥弯头制作3D","45度水平组90精确计算外角3D",
                "45度水平组90精确计算内角3D","45度组成90度下翻弯头3D",
                "3个30组90度精确计算3D","90度垂直弯头计算3D","漏斗弯头计算3D" };

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, boxed as an Integer; the click listener works from
            // position and does not call this.
            return i;
        }

        @Override
        public long getItemId(int i) {
            // The id equals the position, so the id passed to onItemClick matches position.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh1 = null;
            //判断防止缓存重复加载
            if (convertView == null) {
                // A null convertView means the grid has no recycled cell to offer. da_item is then
                // inflated without a parent, and its two views are found once and kept in a
                // ViewHolder tag.
                convertView = LayoutInflater.from(getApplicationContext()).inflate( R.layout.da_item, null);
                vh1 = new ViewHolder();

                vh1.image = convertView.findViewById(R.id.img1);
                vh1.text1 = convertView.findViewById(R.id.text1);

                convertView.setTag(vh1);

            } else {
                // A recycled cell already carries its holder, so the findViewById lookups are
                // skipped.
                vh1 = (ViewHolder) convertView.getTag();
            }

            ImageView image = vh1.image;
            TextView text1 = vh1.text1;

            // Both image and title are set on every call, because a recycled cell still shows the
            // content of the position it last held.
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);

            return convertView;
        }
    }
    //优化gv
    class ViewHolder{
        /**
         * Caches the two child views of one cell, so getView reaches them without a lookup on each
         * bind.
         */
        ImageView image;
        TextView text1;
    }
}
