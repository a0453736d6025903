/*
 * Loads the image address from the "pic" extra into a zoomable PhotoView, falling back to the
 * launcher icon when loading fails.
 */
package com.vellalia.tivs;

import android.os.Bundle;


import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

//看大图
public class PicassoSampleActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picasso_sample);
        PhotoView photoView = findViewById(R.id.photo_view);
        Picasso.get().load(getIntent().getStringExtra("pic")).error(R.mipmap.ic_launcher).into(photoView);
    }
}
