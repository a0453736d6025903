/*
 * Builds a screen of four icon grids plus a one-line message. The first grid's entries come from a
 * JSON list that is read from ACache, or, when nothing is cached, requested from the server and
 * then cached; the other three grids use fixed label and image arrays held in inner BaseAdapter
 * classes. onCreateView runs the setup methods in a fixed order, and setGridView1 must come before
 * setGridView3 because it creates mCache, configUtil and versionUtil, which the third grid's click
 * handler reads. Taps on grid items start activities by position, and several of them first
 * require getvi() to equal "21", otherwise calling showDialog. Network replies arrive
 * asynchronously and are dropped once the fragment has no activity.
 */
package com.vellalia.tivs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.vellalia.tivs.adapter.TbAdapter;
import com.vellalia.tivs.model.ACache;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.Tb;
import com.vellalia.tivs.model.TbResponse;
import com.vellalia.tivs.model.Ts;
import com.vellalia.tivs.model.TsResponse;
import com.vellalia.tivs.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TopbFragment extends Fragment {

    private View mView;
    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;
    private GridView gridView4;
    /**
     * Backing list for gridView1, which the click handler indexes by grid position. It is always
     * replaced together with the TbAdapter built from it, so the positions the grid shows and the
     * list it reads stay the same.
     */
    private List<Tb>data;
    private ACache mCache;
    private TextView tsText;
    private ConfigUtil configUtil;
    private ViUtil versionUtil;
    /**
     * Last payload received by setTs; only its getTs() text is displayed.
     */
    private Ts datas;

    /**
     * Creates the fragment without an arguments bundle, since no method here reads one.
     */
    public static TopbFragment newInstance() {
        return new TopbFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        mView = inflater.inflate(R.layout.topb,container,false);
        // setGridView1 runs first because it creates mCache, versionUtil and configUtil, and
        // setGridView3's click handler uses versionUtil without creating it.
        setGridView1();//第一个gridview
        setGridView2();//第2个gridview
        setGridView3();//第3个gridview
        setGridView4();//第4个gridview
        setTs();//提示语
        return mView;
    }
    private void setGridView1() {
        mCache = ACache.get(getActivity());
        gridView1 = mView.findViewById(R.id.gridView1);
        versionUtil = ViUtil.getConfigUtil(getActivity());
        configUtil = ConfigUtil.getConfigUtil(getActivity());
        // Starts empty, and gridView1 has no adapter yet, so there is nothing to tap until a list
        // arrives. The list is replaced, not filled, when data is loaded.
        data = new ArrayList<>();
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into data because the current adapter was built from
                // that same list. The item's url and id go to TiTuActivity as the "url" and "id"
                // extras.
                Tb ti=data.get(position);
                Intent intent=new Intent(getActivity(), TiTuActivity.class);
                intent.putExtra("url",ti.getUrl());
                intent.putExtra("id",ti.getId());
                startActivity(intent);
            }
        });
        // The response body is cached under the request address as its key. A non-empty value
        // skips the network entirely.
        String result= mCache.getAsString("http://api.example/ap/Tbs.php");
        if (!TextUtils.isEmpty(result)){
            Gson gson=new Gson();
            // This method writes that key only after a reply with code 200, so the cached branch
            // binds the list without checking the code again.
            TbResponse response=gson.fromJson(result,TbResponse.class);
            data=response.getData();
            TbAdapter adapter=new TbAdapter(data,getActivity());
            gridView1.setAdapter(adapter);
        }else {
            AsyncHttpClient client=new AsyncHttpClient();//创建AsyncHttpClient 对象
            RequestParams params=new RequestParams();//创建RequestParams 对象
            // The form carries three fields: a fixed "yz" value, the version string from ViUtil
            // and the user name from ConfigUtil.
            params.put("yz","无法无天");
            params.put("vi",versionUtil.getvi());
            params.put("username",configUtil.getusername());
            client.post(getActivity(),"https://api.example/ap/Tbs.php",params,new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The reply can arrive after the fragment has left its activity. getActivity()
                    // is then null, and both the adapter and the Toast need it as their context,
                    // so the reply is dropped.
                    if (getActivity() == null) return;
                    String result=new String(responseBody);
                    Gson gson=new Gson();
                    TbResponse response=gson.fromJson(result,TbResponse.class);
                    // Only codes 200 and 400 are handled; any other code leaves the grid and the
                    // cache untouched.
                    if (response.getCode()==200){
                        data=response.getData();
                        TbAdapter adapter=new TbAdapter(data,getActivity());
                        gridView1.setAdapter(adapter);
                        // The raw reply text is cached rather than the parsed list, so the cached
                        // branch above can parse it the same way. The lifetime argument is 86400*2
                        // = 172800, which is two days counted in seconds.
                        mCache.put("http://api.example/ap/Tbs.php",result,86400*2);
                    }else if (response.getCode()==400){
                        Toast.makeText(getActivity(),"错误",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Same detached-fragment guard as onSuccess, because the Toast needs the
                    // activity as its context.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(),"网络链接失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    private void setGridView2() {
        gridView2 = mView.findViewById(R.id.gridView2);
        // My2Adapter has two entries, so only positions 0 and 1 reach the switch below.
        gridView2.setAdapter(new My2Adapter());
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of My2Adapter.names: 0 opens VpActivity and 1 opens
                // GfActivity.
                switch (position) {
                    case 0:
                    Intent intent1=new Intent(getActivity(),VpActivity.class);
                    startActivity(intent1);
                    break;
                    case 1:
                        Intent intent2=new Intent(getActivity(),GfActivity.class);
                        startActivity(intent2);
                        break;
                }

            }
        });
    }
    private void setGridView3() {
        gridView3 = mView.findViewById(R.id.gridView3);
        // My3Adapter has six entries, so positions 0 to 5 are all handled below, each mapping to
        // the label at that index.
        gridView3.setAdapter(new My3Adapter());
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent1=new Intent(getActivity(),TfActivity.class);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2=new Intent(getActivity(),SgActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3=new Intent(getActivity(),XhActivity.class);
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4=new Intent(getActivity(),XtActivity.class);
                        startActivity(intent4);
                        break;
                    case 4:
                        Intent intent5=new Intent(getActivity(),TuActivity.class);
                        startActivity(intent5);
                        break;
                    case 5:
                        // versionUtil is the field set in setGridView1. Only the exact string "21"
                        // opens TutjActivity; any other value shows the dialog instead.
                        if(versionUtil.getvi().equals("21")){
                        Intent intent6=new Intent(getActivity(),TutjActivity.class);
                        startActivity(intent6);}
                        else {
                            showDialog();
                        }
                        break;
                }
            }
        });
    }
    private void setGridView4() {
        // Fetches versionUtil again into the same field, so this grid's handler does not rely on
        // setGridView1 having run.
        versionUtil = ViUtil.getConfigUtil(getActivity());
        gridView4=mView.findViewById(R.id.gridView4);
        gridView4.setAdapter(new My5Adapter());
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All seven positions of My5Adapter are gated the same way: when getvi() returns
                // "21" the matching activity starts, otherwise showDialog runs.
                switch (position){
                    case 0:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent0=new Intent(getActivity(),JzsdActivity.class);
                        startActivity(intent0);}
                        else
                            showDialog();
                        break;
                    case 1:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent1=new Intent(getActivity(),JzsaActivity.class);
                        startActivity(intent1);}
                        else
                            showDialog();
                        break;
                    case 2:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent2=new Intent(getActivity(),JzscActivity.class);
                        startActivity(intent2);}
                        else
                            showDialog();
                        break;
                    case 3:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent3=new Intent(getActivity(),JszeActivity.class);
                        startActivity(intent3);}
                        else
                            showDialog();
                        break;
                    case 4:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent4=new Intent(getActivity(),JszfActivity.class);
                        startActivity(intent4);}
                        else
                            showDialog();
                        break;
                    case 5:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent5=new Intent(getActivity(),JszgActivity.class);
                        startActivity(intent5);}
                        else
                            showDialog();
                        break;
                    case 6:
                        if(versionUtil.getvi().equals("21")){
                        Intent intent6=new Intent(getActivity(),JszhfActivity.class);
                        startActivity(intent6);}
                    else
                        showDialog();
                        break;
                }

            }
        });
    }
    private void setTs() {
        tsText=mView.findViewById(R.id.ts);
        // Runs on every onCreateView with no cache lookup, unlike the first grid's list.
        AsyncHttpClient client=new AsyncHttpClient();//创建AsyncHttpClient 对象
        RequestParams params=new RequestParams();//创建RequestParams 对象
        params.put("yk","想不到");
        client.post(getActivity(),"http://api.example/ap/at.php",params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Guards against a reply arriving after the fragment has detached; tsText and the
                // Toast belong to a view and context that are gone by then.
                if (getActivity() == null) return;
                String result=new String(responseBody);
                Gson gson=new Gson();
                TsResponse response=gson.fromJson(result,TsResponse.class);
                // On 200 the payload is kept in datas and its getTs() string replaces the text. A
                // 400 shows a Toast with empty text, and other codes do nothing.
                if (response.getCode()==200){
                    datas=response.getData();
                    tsText.setText(datas.getTs());
                }else if (response.getCode()==400){
                    Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
    /**
     * Builds and shows a new two-button dialog on each call. The positive button dismisses it,
     * shows a short Toast and opens CzActivity; the negative button only dismisses it.
     */
    private void showDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());//通过AlertDialog.Builder构建对话框
        builder.setIcon(R.mipmap.ic_launcher); //设置图标
        builder.setTitle("温馨提示");//设置标题
        builder.setMessage("成为永久会员才可以使用！！");//设置显示信息
        builder.setPositiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(),"跳转成功！",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(getActivity(),CzActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("放弃机会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog=builder.create(); //创建AlertDialog对象
        alertDialog.show();//显示对话框
    }
    /**
     * Holds the two views of one tb_item cell and is stored as the cell's tag, so a recycled cell
     * skips findViewById. My2Adapter and My5Adapter use this class, while My3Adapter and
     * My4Adapter declare nested classes of the same shape that shadow it.
     */
    class ViewHolder{
        ImageView image;
        TextView text1;
    }
    /**
     * Seven fixed entries in parallel arrays. getCount uses names.length, so imgResId must have at
     * least as many entries or getView would index past its end.
     */
    class My4Adapter extends BaseAdapter {
        private int[] imgResId={
                R.drawable.xt,
                R.drawable.sg,
                R.drawable.ib,
                R.drawable.ic,
                R.drawable.id,
                R.drawable.ih,
                R.drawable.ia,
        };
        private String[] names={"电气系统图解析","施工节点大样图","Vip资源下载","线型号大全",
                "图纸符号","图纸图例","PDF文档电子书",};
        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than an entry; callers here work only with
            // positions.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("inflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // convertView is null for a fresh cell; otherwise it is a recycled cell that already
            // carries its holder as its tag.
            if(convertView==null){
                // Inflating with a null parent means the cell's root layout params are not
                // applied, and the GridView assigns its own. The lint warning for that is
                // suppressed above.
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.tb_item,null);
                mHolder=new ViewHolder();
                mHolder.image=convertView.findViewById(R.id.img1);
                mHolder.text1=convertView.findViewById(R.id.text1);
                convertView.setTag(mHolder);
            }else {
                mHolder=(ViewHolder)convertView.getTag();
            }
            ImageView image=mHolder.image;
            TextView text1=mHolder.text1;
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);
            return convertView;
        }
        class ViewHolder{
            ImageView image;
            TextView text1;
        }
    }
    /**
     * Six entries whose index order defines positions 0 to 5 in setGridView3's switch. Adding or
     * reordering labels here changes which activity each cell opens.
     */
    class My3Adapter extends BaseAdapter {
        private int[] imgResId={
                R.drawable.xt,
                R.drawable.sg,
                R.drawable.ic,
                R.drawable.id,
                R.drawable.ih,
                R.drawable.ia,
        };
        private String[] names={"图纸符号","施工大样图","线型号大全","电气系统图解析","图纸图例","图纸图解"};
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

        @SuppressLint("inflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Resolves to the nested ViewHolder below, not the fragment-level one, because the
            // inner declaration shadows it.
            ViewHolder mHolder;
            if(convertView==null){
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.tb_item,null);
                mHolder=new ViewHolder();
                mHolder.image=convertView.findViewById(R.id.img1);
                mHolder.text1=convertView.findViewById(R.id.text1);
                convertView.setTag(mHolder);
            }else {
                mHolder=(ViewHolder)convertView.getTag();
            }
            ImageView image=mHolder.image;
            TextView text1=mHolder.text1;
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);
            return convertView;
        }
        class ViewHolder{
            ImageView image;
            TextView text1;
        }
    }
    /**
     * Two entries for setGridView2, with labels and images paired by index. It has no nested
     * holder, so getView uses the fragment-level ViewHolder.
     */
    class My2Adapter extends BaseAdapter {
        private int[] imgResId={
                R.drawable.ib,
                R.drawable.ia,
        };
        private String[] names={"Vip资源下载","电子书下载"};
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

        @SuppressLint("inflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if(convertView==null){
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.tb_item,null);
                mHolder=new ViewHolder();
                mHolder.image=convertView.findViewById(R.id.img1);
                mHolder.text1=convertView.findViewById(R.id.text1);
                convertView.setTag(mHolder);
            }else {
                mHolder=(ViewHolder)convertView.getTag();
            }
            ImageView image=mHolder.image;
            TextView text1=mHolder.text1;
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);
            return convertView;
        }
    }
    /**
     * Seven entries matching positions 0 to 6 of setGridView4's switch. The xls drawable appears
     * at indices 2 and 6, so those two cells share an image.
     */
    class My5Adapter extends BaseAdapter {
        private int[] imgResId={
                R.drawable.gj,
                R.drawable.cl,
                R.drawable.xls,
                R.drawable.dw,
                R.drawable.bgs,
                R.drawable.sgs,
                R.drawable.xls,
        };
        private String[] names={"工具","PPR给水配件","排水管配件","厨房电气定位","厨房给排水定位","给排水施工现场","电气施工现场"};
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

        @SuppressLint("inflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if(convertView==null){
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.tb_item,null);
                mHolder=new ViewHolder();
                mHolder.image=convertView.findViewById(R.id.img1);
                mHolder.text1=convertView.findViewById(R.id.text1);
                convertView.setTag(mHolder);
            }else {
                mHolder=(ViewHolder)convertView.getTag();
            }
            ImageView image=mHolder.image;
            TextView text1=mHolder.text1;
            // imgResId and names are indexed by the same position, so both arrays must keep the
            // same length and order.
            image.setImageResource(imgResId[position]);
            text1.setText(names[position]);
            return convertView;
        }
    }

}
