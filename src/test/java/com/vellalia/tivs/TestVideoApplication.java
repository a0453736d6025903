package com.vellalia.tivs;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/** Robolectric, the host here, does not install the manifest's content providers as Android does at start: this installs Picasso's. */
public class TestVideoApplication extends VideoApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vellalia.tivs.com.squareup.picasso");
    }
}
