/*
 * Titles the screen and shows VpFragment as its whole content, with no layout file of its own.
 */
package com.vellalia.tivs;

import android.os.Bundle;

import com.vellalia.tivs.fragment.VpFragment;

//Vip资源下载
public class VpActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Vip资源下载");
        // After a configuration change the FragmentManager brings back the existing fragment, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, VpFragment.newInstance()).commit();
        }
    }
}
