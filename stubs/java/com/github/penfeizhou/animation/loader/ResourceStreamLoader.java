// Stand-in for APNG4Android's ResourceStreamLoader (the served gif/frameanimation AARs decode GIF
// frames in a native library, which loads on Android only): names an image resource to be read.
package com.github.penfeizhou.animation.loader;

import android.content.Context;

public class ResourceStreamLoader {
    final Context context;
    final int resId;

    public ResourceStreamLoader(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public Context getContext() {
        return context;
    }

    public int getResId() {
        return resId;
    }
}
