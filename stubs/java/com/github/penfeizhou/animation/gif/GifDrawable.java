// Stand-in for APNG4Android's GifDrawable (the served AAR decodes frames in a native library, which
// loads on Android only): shows the GIF's first frame, as Android's own decoder reads it, without
// animating.
package com.github.penfeizhou.animation.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.github.penfeizhou.animation.loader.ResourceStreamLoader;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(ResourceStreamLoader loader) {
        super(loader.getContext().getResources(),
                BitmapFactory.decodeResource(loader.getContext().getResources(), loader.getResId()));
    }
}
