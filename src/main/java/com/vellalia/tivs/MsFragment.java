/*
 * Fills the description page from the host intent's extras; ti is shown as a count of joined
 * members.
 */
package com.vellalia.tivs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

//描述
public class MsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_ms, container, false);
        // A missing extra shows as empty where set directly, or as "null" where it is
        // concatenated.
        Intent in = getActivity().getIntent();
        ((TextView) mView.findViewById(R.id.nas)).setText(in.getStringExtra("na"));
        ((TextView) mView.findViewById(R.id.textView2)).setText(in.getStringExtra("ti") + "人加入收费会员学习");
        ((TextView) mView.findViewById(R.id.textView3)).setText(in.getStringExtra("desc"));
        ((TextView) mView.findViewById(R.id.ms)).setText(in.getStringExtra("ms"));
        ((TextView) mView.findViewById(R.id.rmb)).setText("价格：￥" + in.getStringExtra("rmb"));
        //播放试看视频
        mView.findViewById(R.id.sk).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VsaActivity.class);
            // The trial video goes as link extra lj, whereas MuFragment passes a lesson ID.
            intent.putExtra("lj", in.getStringExtra("sk"));
            intent.putExtra("title", in.getStringExtra("na") + "试看视频");
            startActivity(intent);
        });
        return mView;
    }
}
