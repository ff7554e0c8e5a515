/*
 * Makes a smaller, upright JPEG copy of an image file for upload. compress first reads only the
 * image bounds and picks a power-of-two sample size so the decode lands near MAX_SIDE. It then
 * scales the bitmap exactly and passes it with the path to BitmapFixer.fix. The result is written
 * under the cache folder with a time-based name. Each bitmap is recycled once another replaces it,
 * and the last one after it is written.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller copy of a picked image before upload: it is decoded at a reduced size, turned
 * upright and saved as JPEG in the app's cache folder. The original file is left as it is.
 */
public class ImageCompressor {

    /** The longer side of the copy is brought down to about this many pixels. */
    private static final int MAX_SIDE = 1280;
    /**
     * Quality on the 0–100 scale that Bitmap.compress takes; lower gives smaller files.
     */
    private static final int JPEG_QUALITY = 80;

    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of the compressed copy, or null when the image cannot be read or written.
     */
    public String compress(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
        // filled. A file that can't be decoded leaves them not positive, which is the null case
        // below.
        BitmapFactory.decodeFile(filePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        // The sample size halves the decoded size until the longer side fits MAX_SIDE.
        int sampleSize = 1;
        // Doubling stops before the longer side would drop under MAX_SIDE. For 4000x3000: 4000/2 =
        // 2000 ≥ 1280 gives 2, then 4000/4 = 1000 < 1280 stops, so the decode is about 2000x1500.
        // An image whose longer side is under 2560 keeps sampleSize 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }

        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, longSide 2000 gives scale 0.64 and a 1280x960 bitmap. An image
        // already at or under MAX_SIDE skips this step.
        if (longSide > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may hand back the source itself. Recycling it then would free the
            // bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        // The copy carries no EXIF data, so its orientation is applied to the pixels here.
        Bitmap upright = new BitmapFixer().fix(filePath, bitmap);
        // Same guard: only a new bitmap from fix allows the old one to be recycled.
        if (upright != bitmap) {
            bitmap.recycle();
            bitmap = upright;
        }

        File output = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.i("_catch", "image compress failed: " + e.getMessage());
            return null;
        } finally {
            // Runs on both the success and the IOException path, so the bitmap is freed either way
            // and must not be touched after this.
            bitmap.recycle();
        }
        // Logs the size in MB. The first division is integer and the second is float, e.g. 524288
        // bytes gives 512 and then 0.5.
        Log.i("_upload_img_size2", Float.toString(output.length() / 1024 / 1024f));
        return output.getAbsolutePath();
    }
}
