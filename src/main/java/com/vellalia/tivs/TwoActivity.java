/*
 * Shows a grid of seventeen labelled icon tiles and sends each tap to another screen. Tiles 0 to
 * 13 each open one calculator activity, but only when viUtil.getvi() returns "21", "22" or "23".
 * Any other value pops a dialog whose confirm button opens LoginActivity and closes this screen.
 * Tiles 14 to 16 skip that check and open WbActivity with a fixed web address in the "lj" extra.
 * The tile order comes from the two arrays in MyAdapter, and a tile's grid position is the switch
 * case in the click listener, so both must stay in the same order.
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

import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.ViUtil;

public class TwoActivity extends AppCompatActivity {

    private GridView gridView1;

    /**
     * Read afresh on each tap of tiles 0 to 13 and never cached, so a value changed elsewhere
     * while this screen is open takes effect on the next tap.
     */
    private ViUtil viUtil;

    private ConfigUtil configUtil;

    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain gridView1, which setView looks up, so setView has to run after
        // this call.
        setContentView(R.layout.activity_two);

        // Null when the theme has no action bar, in which case the up arrow is simply not shown.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            //显示返回箭头
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setView();
    }

    private void setView() {
        gridView1 = findViewById(R.id.gridView1);
        // The adapter is set before viUtil is assigned, but clicks are only delivered once
        // onCreate has returned, so viUtil is ready by the first tap.
        gridView1.setAdapter(new MyAdapter());
        // Must be assigned before the first tap, as every case from 0 to 13 dereferences it.
        viUtil = ViUtil.getConfigUtil(getApplicationContext());
        configUtil = ConfigUtil.getConfigUtil(getApplicationContext());
        //GridView对子项添加监听，点击后跳转到指定界面
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tile index from MyAdapter, 0 to 16; there is no default branch,
                // so any other index does nothing.
                switch (position) {
                    // Tile 0, labelled 公式计算器. All three accepted values start the same JxActivity.
                    // For example, a getvi() result of "22" fails the first equals, matches the
                    // second and starts JxActivity, while "24" falls through to showDialog.
                    case 0:
                        // getvi() is called again for each comparison, so one tap may call it up
                        // to three times.
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), JxActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), JxActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), JxActivity.class);
                            startActivity(intent);
                        } else {
                            // Any value other than the three, such as "20", ends up here and the
                            // calculator is not opened.
                            showDialog();
                        }
                        break;
                    // Tile 1, 计算桥架角度, opens AbActivity under the same three-value check as tile 0.
                    case 1:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), AbActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), AbActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), AbActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 2, 计算水平角度, opens QAbActivity under the same check.
                    case 2:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), QAbActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), QAbActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), QAbActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 3, 计算桥架爬高, opens AdActivity under the same check.
                    case 3:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 4, 计算桥架水平, opens QbdActivity under the same check.
                    case 4:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), QbdActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), QbdActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), QbdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 5, 计算桥架下料尺寸, opens XActivity under the same check.
                    case 5:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), XActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), XActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), XActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 6, 多层桥架计算1, opens DcActivity under the same check.
                    case 6:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), DcActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), DcActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), DcActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 7, 多层桥架计算, opens DctActivity under the same check.
                    case 7:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), DctActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), DctActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), DctActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 8, 水平多层桥架计算, opens DccActivity under the same check.
                    case 8:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), DccActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), DccActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), DccActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 9, 上下翻弯精确计算, opens AgsActivity under the same check.
                    case 9:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), AgsActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), AgsActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), AgsActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 10, 多个弯头组成90度精确计算, opens AgActivity under the same check.
                    case 10:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), AgActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), AgActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), AgActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 11, 不规则角度计算, opens BgzActivity under the same check.
                    case 11:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), BgzActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), BgzActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), BgzActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 12, 死角弯头计算, opens BgzzActivity under the same check.
                    case 12:
                        if (viUtil.getvi().equals("21")) {
                            //对应的Activity
                            Intent intent = new Intent(getApplicationContext(), BgzzActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), BgzzActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), BgzzActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tile 13, 任意角度计算, opens RyActivity and is the last tile gated by the value
                    // check.
                    case 13:
                        if (viUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getApplicationContext(), RyActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), RyActivity.class);
                            startActivity(intent);
                        } else if (viUtil.getvi().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), RyActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    // Tiles 14 to 16 (图书教程购买, 其它软件下载, 学员作品展示) open WbActivity with no getvi()
                    // check. Each passes its page address under the key "lj", the key a receiver
                    // has to use to read it.
                    case 14:
                        // The locals are named intent, intent1 and intent2 because these three
                        // cases share the switch block's scope, where declaring the same name
                        // twice would not compile.
                        Intent intent = new Intent(getApplicationContext(), WbActivity.class);
                        intent.putExtra("lj", "http://www.app-site.example/index.php/Home/Sho/index");
                        startActivity(intent);
                        break;
                    case 15:
                        Intent intent1 = new Intent(getApplicationContext(), WbActivity.class);
                        intent1.putExtra("lj", "http://www.app-site.example/index.php/Home/Rj/index");
                        startActivity(intent1);
                        break;
                    case 16:
                        Intent intent2 = new Intent(getApplicationContext(), WbActivity.class);
                        intent2.putExtra("lj", "http://www.app-site.example/index.php/Home/Xue/index");
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * Called from the else branch of tiles 0 to 13. It builds a new dialog on each call and shows
     * it over the grid, and this screen is only left if confirm is pressed.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示").setIcon(R.mipmap.ic_launcher)
                .setMessage("成为永久会员才可以使用3D计算器")
                .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转事件
                        Toast.makeText(getApplicationContext(), "跳转成功！", Toast.LENGTH_SHORT).show();
                        // Confirm shows a short toast, opens LoginActivity and then finishes this
                        // screen, so going back from the login screen does not return to the grid.
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("放弃机会", null);
        // The negative button has a null listener, so pressing it only dismisses the dialog, which
        // AlertDialog does for either button.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Caches a tile's two child views in the tile's tag so that getView skips findViewById when a
     * view is recycled.
     */
    class ViewHolder {
        ImageView image;
        TextView text1;
    }

    //创建一个BaseAdapter的长度、内容设置的适配器
    class MyAdapter extends BaseAdapter {

        //图标id
        private int[] imgResId = {R.drawable.gs, R.drawable.zj2, R.drawable.qj2, R.drawable.zj,
                R.drawable.zj1, R.drawable.ss1, R.drawable.dc, R.drawable.dcc, R.drawable.dccc,
                R.drawable.od, R.drawable.swjj, R.drawable.bgzt, R.drawable.bgzzt,
                R.drawable.yjs, R.drawable.spl, R.mipmap.homeb, R.mipmap.homec};
        //对应的文字
        private String[] names = {"公式计算器", "计算桥架角度", "计算水平角度", "计算桥架爬高", "计算桥架水平",
                "计算桥架下料尺寸", "多层桥架计算1", "多层桥架计算", "水平多层桥架计算", "上下翻弯精确计算",
                "多个弯头组成90度精确计算", "不规则角度计算", "死角弯头计算", "任意角度计算", "图书教程购买",
                "其它软件下载", "学员作品展示"};

        //获取图标的个数
        @Override
        public int getCount() {
            // Returns seventeen, the number of names. imgResId has the same count, and getView
            // indexes both arrays by position, so adding a tile means adding to both arrays and a
            // matching case in the click switch.
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, not the tile's name or icon.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, and it is the id value handed to onItemClick.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no view to reuse, so a new tile is inflated and
            // its children are looked up once.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated with no parent, so layout parameters on the root of grid_item are not
                // applied here.
                convertView = inflater.inflate(R.layout.grid_item, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.img1);
                holder.text1 = convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                // A recycled view already carries the holder that was set when it was first
                // inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            ImageView image = holder.image;
            TextView text1 = holder.text1;
            // Both views are set again on every call because a recycled tile still shows the icon
            // and text of the position it last held.
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);
            return convertView;
        }
    }

    //销毁Activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and just finishes,
        // returning to the screen that started this one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
