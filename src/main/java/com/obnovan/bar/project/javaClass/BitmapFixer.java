/*
 * Reads the EXIF orientation tag of an image file and, when the tag names a rotation or mirror,
 * returns a new bitmap transformed by a matching Matrix. Untagged, unreadable or unknown cases
 * return the input bitmap itself. fix holds the logic, and the other two methods only forward to
 * it.
 */
package com.obnovan.bar.project.javaClass;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * Turns a decoded photo upright by the orientation its file's EXIF data records. Cameras save
 * portrait shots rotated and only mark the rotation, so an undecorated decode shows them sideways.
 */
public class BitmapFixer {

    /**
     * Returns the bitmap rotated (and mirrored, where the tag says so) to its upright position, or
     * the same bitmap when the file has no orientation tag or cannot be read.
     */
    public Bitmap fix(String filePath, Bitmap bitmap) {
        // Null input is passed straight back without being read, so a null bitmap comes back null.
        if (filePath == null || bitmap == null) {
            return bitmap;
        }
        int orientation;
        try {
            // A missing tag defaults to ORIENTATION_NORMAL, which falls to the default branch
            // below and returns the input unchanged.
            orientation = new ExifInterface(filePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.i("_catch", "no exif data: " + filePath);
            return bitmap;
        }

        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is a 90-degree turn followed by a horizontal mirror. postScale applies
                // after the rotation, and the two steps do not commute, so swapping their order
                // would give a different image.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        // For a 90 or 270 degree turn, a 4000x3000 source comes back 3000x4000; filter true
        // smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The same fix under the name the image picker sheet calls. */
    public Bitmap fixBitmap(String filePath, Bitmap bitmap) {
        return fix(filePath, bitmap);
    }

    /** The same fix under the name the request form calls. */
    public Bitmap fixRotation(String filePath, Bitmap bitmap) {
        return fix(filePath, bitmap);
    }
}
