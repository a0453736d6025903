/*
 * Shows a grid of five calculator entries, each an image and a caption from MyAdapter, and opens
 * one of PsaActivity to PseActivity when a cell is tapped. onCreate sets the layout and the up
 * button, then setdata attaches the adapter, reads co from ViUtil.getConfigUtil and installs the
 * click listener. Each tap compares co.getvi() with "21", "22" and "23". Any of those opens the
 * screen for that position, and any other value calls showDialog. Grid positions, the adapter's
 * two arrays and the switch cases share one order, so position 0 is the first image, the first
 * caption and PsaActivity.
 */
package com.vellalia.tivs;

import android.app.AlertDialog;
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
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.vellalia.tivs.model.ViUtil;

public class FourActivity extends AppCompatActivity {
	private GridView gridView1;
	private View mView;
	private AlertDialog alertDialog;
	/**
	 * Assigned in setdata, and every grid tap reads getvi() from it.
	 */
	private ViUtil co;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_four);

		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setHomeButtonEnabled(true); // 设置返回键可用
			ab.setDisplayHomeAsUpEnabled(true);
		}
		// setdata must run after setContentView, because it looks up gridView1 in the layout just
		// inflated.
		setdata();
	}

	private void setdata() {
		gridView1 = findViewById(R.id.gridView1);
		gridView1.setAdapter(new MyAdapter());
		// co is assigned before the listener is attached, and the listener only reads it when a
		// tap happens, so it is always set by then.
		co = ViUtil.getConfigUtil(this.getApplicationContext());
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position is the adapter index. getCount returns 5, so only cases 0 to 4 occur,
				// and the default case does nothing.
				switch (position) {
					case 0:
						// All three accepted values lead to the same screen. For example, getvi()
						// returning "22" at position 0 opens PsaActivity, while "20" opens the
						// dialog. equals is called on the returned value, so getvi() is expected
						// to be non-null here.
						if (co.getvi().equals("21")) {
							Intent intent = new Intent(getApplicationContext(),
									PsaActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("22")){
							Intent intent = new Intent(getApplicationContext(),
									PsaActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("23")){
							Intent intent = new Intent(getApplicationContext(),
									PsaActivity.class);
							startActivity(intent);
						}else {
							showDialog();
						}
						break;
					case 1:
						if (co.getvi().equals("21")) {
							Intent intent = new Intent(getApplicationContext(),
									PsbActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("22")){
							Intent intent = new Intent(getApplicationContext(),
									PsbActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("23")){
							Intent intent = new Intent(getApplicationContext(),
									PsbActivity.class);
							startActivity(intent);
						}else {
							showDialog();
						}
						break;
					case 2:
						if (co.getvi().equals("21")) {
							Intent intent = new Intent(getApplicationContext(),
									PscActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("22")){
							Intent intent = new Intent(getApplicationContext(),
									PscActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("23")){
							Intent intent = new Intent(getApplicationContext(),
									PscActivity.class);
							startActivity(intent);
						}else {
							showDialog();
						}
						break;
					case 3:
						if (co.getvi().equals("21")) {
							Intent intent = new Intent(getApplicationContext(),
									PsdActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("22")){
							Intent intent = new Intent(getApplicationContext(),
									PsdActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("23")){
							Intent intent = new Intent(getApplicationContext(),
									PsdActivity.class);
							startActivity(intent);
						}else {
							showDialog();
						}
						break;
					case 4:
						if (co.getvi().equals("21")) {
							Intent intent = new Intent(getApplicationContext(),
									PseActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("22")){
							Intent intent = new Intent(getApplicationContext(),
									PseActivity.class);
							startActivity(intent);
						}else if(co.getvi().equals("23")){
							Intent intent = new Intent(getApplicationContext(),
									PseActivity.class);
							startActivity(intent);
						}else {
							showDialog();
						}
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Builds an androidx AlertDialog, not the android.app type imported above, on every call. The
	 * positive button shows a toast, opens LoginActivity and calls finish, so this grid closes
	 * behind it. The negative button has a null listener and only dismisses.
	 */
	private void showDialog() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
				this);
		builder.setTitle("温馨提示")
				.setIcon(R.mipmap.ic_launcher)
				.setMessage("成为永久会员才可以使用3D计算器")
				.setPositiveButton("去购买",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Toast.makeText(getApplicationContext(), "跳转成功！",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(
										getApplicationContext(),
										LoginActivity.class);
								startActivity(intent);
								finish();
							}
						}).setNegativeButton("放弃机会", null);
		androidx.appcompat.app.AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
		// activity. Other items go to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home: // 处理返回逻辑
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Holds the two child views of one grid cell and is stored as the cell's tag, so a recycled
	 * cell skips findViewById.
	 */
	class ViewHolder {
		ImageView image;
		TextView text1;
	}

	/**
	 * Supplies the five cells. getCount uses names.length while getView indexes both arrays by the
	 * same position, so imgResId and names must keep equal length.
	 */
	class MyAdapter extends BaseAdapter {

		private int[] imgResId = { R.drawable.psa, R.drawable.psb,
				R.drawable.psc, R.drawable.psdd, R.drawable.pse };

		private String[] names = { "45度与45度配件计算", "斜三通与45度计算", "正三通与45度配件计算",
				"斜三通与90度弯头计算", "正三通与90度计算", };

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself boxed as an Integer, so callers get an index rather than
			// a data object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means there is nothing to recycle: inflate oen_item without a
			// parent, build a holder and store it as the tag. Otherwise reuse the holder taken
			// from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.oen_item, null);
				holder = new ViewHolder();
				holder.image = convertView.findViewById(R.id.img1);
				holder.text1 = convertView.findViewById(R.id.text1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageView img = holder.image;
			TextView txt = holder.text1;
			// Picasso loads the drawable resource into the cell's image, showing the launcher icon
			// while loading and if loading fails.
			Picasso.get().load(imgResId[position])
					.placeholder(R.mipmap.ic_launcher)
					.error(R.mipmap.ic_launcher).into(img);
			txt.setText(names[position]);
			return convertView;
		}
	}
}
