/*
 * Shows a grid of 41 icon-and-label tiles and gates every tile behind a value read from ViUtil.
 * onCreateView inflates the layout, and setView wires the grid to MyAdapter and to a click
 * listener. The listener calls configUtil.getvi() on every click: when it matches the required
 * string, the tile's activity opens; otherwise showDialog offers to open CzActivity. MyAdapter's
 * two arrays and the listener's switch are matched by position, so all three must keep the same
 * order and length. My3Adapter and ViewHolder share the same row-binding pattern, with a two-entry
 * list and a different row layout.
 */
package com.vellalia.tivs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vellalia.tivs.model.ViUtil;

public class QjFragment extends Fragment {
    /**
     * Assigned in setView from the inflated layout, so it is only valid between onCreateView and
     * the destruction of that view.
     */
    private GridView gridView1;
    /**
     * Root view from the most recent onCreateView; setView looks up its children here, so it must
     * be set before setView runs.
     */
    private View mView;
    /**
     * Assigned in setView after the adapter is set but before any click can arrive, so the
     * listener never reads it before assignment.
     */
    private ViUtil configUtil;

    /**
     * Takes no arguments and sets no Bundle, so every instance starts identical and all state is
     * built in onCreateView.
     */
    public static QjFragment newInstance() {
        return new QjFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself; attaching here as well would add it twice.
        mView = inflater.inflate(R.layout.qj_fragment, container, false);

        // Must run after mView is assigned, because setView finds the GridView through mView.
        setView();
        return mView;
    }
    /**
     * Builds the grid's contents and click handling; it is called again with each new view, so the
     * adapter, listener and configUtil are recreated each time.
     */
    private void setView() {
        gridView1 = mView.findViewById(R.id.gridView1);
        // A fresh MyAdapter each time, so the grid always shows the 41 entries in the fixed array
        // order.
        gridView1.setAdapter(new MyAdapter());
        // The listener below reads this field only when a tile is tapped, so its value is always
        // present by the time the switch runs.
        configUtil  = ViUtil.getConfigUtil(getActivity());
        // Position here is the index into MyAdapter's arrays, so case n must launch the screen
        // that belongs to names[n] and imgResId[n].
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases 0 through 40 cover every index of MyAdapter's 41 entries, so no tap falls
                // through without an action; a new grid entry needs a new case at the same index.
                switch (position) {
                    case 0:
                        // Position 0 is the only case with two accepted values: "1" or "21" both
                        // open OaActivity, while any other value shows the dialog. For example,
                        // with getvi() returning "1", tapping position 0 opens OaActivity, but
                        // tapping position 1 shows the dialog.
                        if (configUtil.getvi().equals("1")) {
                            Intent intent = new Intent(getActivity(), OaActivity.class);
                            startActivity(intent);
                        } else if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 1:
                        // From position 1 onward, each case accepts only "21", and getvi() is
                        // called again on every branch instead of being cached.
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OaaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 2:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), DbdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 3:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), DbdaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 4:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), DdbActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 5:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), DcpActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 6:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OcActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 7:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OcaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;

                    // Positions 8 through 40 follow the same pattern: "21" opens the listed
                    // activity, and anything else falls to showDialog.
                    case 8:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OdActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 9:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OdaActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 10:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OeActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 11:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OfActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 12:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OgActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 13:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OhActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 14:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OiActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                        break;
                    case 15:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OjActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 16:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OkActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 17:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OlActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 18:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OmActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 19:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), OnActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 20:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PaActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 21:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PbActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 22:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PcActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 23:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PdActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 24:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PeActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 25:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PfActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 26:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PgActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 27:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PhActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    // Positions 28 and 29 open PjActivity and then PiActivity, which matches the
                    // pj-then-pi order in imgResId, so both lists must keep this order.
                    case 28:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PjActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 29:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PiActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 30:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PiaActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 31:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PkActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 32:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PkaActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 33:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PlActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 34:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PmActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 35:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PnActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 36:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PoActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 37:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PpActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 38:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PqActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    case 39:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PrActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                    // Last case, index 40, which matches names.length minus one, that is 41
                    // entries minus one.
                    case 40:
                        if (configUtil.getvi().equals("21")) {
                            Intent intent = new Intent(getActivity(), PsActivity.class);
                            startActivity(intent);
                        } else{
                            showDialog();
                        }
                        break;
                }
            }
        });
    }
    /**
     * Every tap that fails the getvi() check ends here. It builds a fresh AlertDialog for each
     * call, so repeated taps can stack several dialogs.
     */
    private void showDialog() {
        AlertDialog.Builder builder;
        // Uses the fragment's activity as the context; the dialog belongs to that activity's
        // window.
        builder=new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.ic_launcher);//设置图标，图片id即可
        builder.setTitle("温馨提示");//设置标题
        builder.setMessage("成为永久会员才可以使用！！");//设置内容
//一般是确定与取消两个按钮
//设置确定按钮，args1设置按钮显示的内容，args2设置点击按钮要做的操作
        builder.setPositiveButton("去购买", new DialogInterface.OnClickListener() {

            // Positive button: it closes the dialog first, then shows a short toast, then starts
            // CzActivity from this fragment.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//销毁对话框
                // The toast appears before startActivity is called, so it shows even if the new
                // activity takes time to appear.
                Toast.makeText(getActivity(),"跳转成功！",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), CzActivity.class);
                startActivity(intent);
            }
        });
//设置取消按钮
        builder.setNegativeButton("放弃机会", new DialogInterface.OnClickListener() {
            // Negative button only closes the dialog; the user stays on the grid and nothing is
            // launched.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//销毁对话框
            }
        });
//使用builder创建出对话框对象
        AlertDialog dialog = builder.create();
//显示对话框
        dialog.show();

    }

    //自定义适配器
    class MyAdapter extends BaseAdapter {
        /**
         * Drawable for each grid entry, read by the same index as names. It must hold at least
         * names.length entries, because getCount uses names.length and getView indexes this array
         * with every position up to that count.
         */
        private int[] imgResId = {R.drawable.da, R.drawable.daa, R.drawable.oa, R.drawable.dbda,
                R.drawable.db, R.drawable.ob, R.drawable.oc, R.drawable.oca, R.drawable.od, R.drawable.oda,
                R.drawable.oe, R.drawable.of, R.drawable.og, R.drawable.oh, R.drawable.oi, R.drawable.oj,
                R.drawable.ok, R.drawable.ol, R.drawable.om, R.drawable.pll,
                R.drawable.pa, R.drawable.pb, R.drawable.pc, R.drawable.pd, R.drawable.pe, R.drawable.pf,
                R.drawable.pg, R.drawable.ph, R.drawable.pj, R.drawable.pi, R.drawable.pia, R.drawable.pk,
                R.drawable.pka, R.drawable.pl, R.drawable.pm, R.drawable.pn, R.drawable.po,
                R.drawable.pp, R.drawable.pq, R.drawable.pr, R.drawable.ps};
        /**
         * Labels shown under each tile; this array's length sets the grid's item count, and index
         * n must match imgResId[n] and case n in the click listener.
         */
        private String[] names = {"左爬高现场计算3D", "右爬高现场计算3D", "左水平计算3D", "右水平计算3D", "90度弯头计算3D",
                "90度弯头计算3D", "45度组成90度下翻弯3D", "外45度组成90度下翻3D", "内45度组成90度上翻弯3D",
                "外45度组成90度上翻弯3D", "S型弯头制作与计算3D", "过桥弯头制作与计算3D",
                "抱梁弯头制作与计算3D", "水平弯头过桥弯头制作3D", "45度水平组90精确计算外角3D", "45度水平组90精确计算内角3D",
                "45度组成90度下翻弯头3D", "3个30组90度精确计算3D", "90度垂直弯头计算3D", "大漏斗弯头计算3D",
                "90度变经弯头3D", "水平三通弯头3D", "垂直三通弯头3D",
                "漏斗弯头3D", "大小头一边缩进3D", "大小头两边缩进3D ", "边高变经弯头3D ", "异经弯头3D",
                "堵头3D ", "垂直右上弯通3D", "垂直左上弯通3D ", "垂直左下弯通3D ", "垂直右下弯通3D ",
                "下垂直三通弯通3D", "右上下垂直漏斗弯头3D",
                "左上下垂直漏斗弯头3D ", "等径大漏斗3D", "90度上坡死角弯3D", "90度水平死角弯3D", "90度下坡死角弯3D",
                "90度上垂直弯头3D"};

        /**
         * The count comes from the labels alone, so adding a label without a matching image would
         * make getView throw ArrayIndexOutOfBoundsException for the last position.
         */
        @Override
        public int getCount() {
            return names.length;
        }

        /**
         * Returns the position itself, boxed as an Integer, and not a data object; callers get the
         * index back.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * The id equals the position, so the id passed to onItemClick is the same number as
         * position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the view's tag, so findViewById
         * runs only once for each inflated row and not on every scroll.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means the grid has no recycled row to offer, so a new one is
            // inflated and its child views are cached.
            if (convertView == null) {
                // The parent is passed as null, so the row is not attached here; the GridView adds
                // the returned view itself.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.oen_item, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.img1);
                holder.text1 = convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                // A recycled row always carries the ViewHolder set when it was first inflated,
                // since both adapters set the tag on creation.
                holder = (ViewHolder) convertView.getTag();
            }
            ImageView imageView = holder.image;
            TextView textView = holder.text1;
            // Glide loads the drawable id into the reused ImageView; with a recycled row, Glide
            // replaces the request still tied to that ImageView, so an old image does not
            // overwrite the new one.
            Glide.with(getActivity())
                    .load(imgResId[position])
                    .into(imageView);
            // The text is set on every call, not just on inflation, because a recycled row still
            // shows the label from its previous position.
            textView.setText(names[position]);
            return convertView;
        }
    }
    /**
     * Same binding pattern as MyAdapter, but with two entries and the da_item row layout; getCount
     * is again taken from names, so the two arrays must stay the same length.
     */
    class My3Adapter extends BaseAdapter {
        /**
         * Two drawables, matching names by index: position 0 uses pu and position 1 uses pv.
         */
        private int[] imgResId = {R.drawable.pu,R.drawable.pv};
        private String[] names = {"桥架上下弯头盖板", "桥架水平弯头盖板"};

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // The row uses da_item rather than oen_item; it must still contain views with ids
                // img1 and text1, or the holder fields would be null.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.da_item, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.img1);
                holder.text1 = convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageView imageView = holder.image;
            TextView textView = holder.text1;
            Glide.with(getActivity())
                    .load(imgResId[position])
                    .into(imageView);
            textView.setText(names[position]);
            return convertView;
        }
    }

    /**
     * Shared by both adapters, so both row layouts must provide an ImageView with id img1 and a
     * TextView with id text1.
     */
    class ViewHolder {
        ImageView image;
        TextView text1;
    }

}
