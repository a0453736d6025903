// Stand-in for the Banner library's ImageLoader, written for this app: fills one page's ImageView from a path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
