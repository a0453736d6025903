/*
 * Shows two images, taken from the "tuli" and "pc" extras, in zoomable PhotoViews. Picasso loads
 * each one asynchronously and shows the launcher icon until it arrives. These extra names match
 * Tf's tuli and pc fields.
 */
package com.vellalia.tivs;

import android.os.Bundle;


import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

//图纸：图例与图片
public class XtaActivity extends BackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xta);
        PhotoView img1 = findViewById(R.id.img1);
        PhotoView img2 = findViewById(R.id.img2);
        // Each load is independent, so either image can appear first or fail without affecting the
        // other.
        Picasso.get().load(getIntent().getStringExtra("tuli")).placeholder(R.mipmap.ic_launcher).into(img1);
        Picasso.get().load(getIntent().getStringExtra("pc")).placeholder(R.mipmap.ic_launcher).into(img2);
    }
}
