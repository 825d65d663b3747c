/*
 * Recolours a bitmap into a fresh ARGB_8888 copy and wraps bitmaps as drawables using the
 * context's resources.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Bitmap tinting. */
public class BitmapUtils {
    /** A copy painted in the colour where the bitmap is opaque, its alpha kept. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // The new bitmap starts fully transparent, so areas that are transparent in the source
        // stay transparent; the input bitmap is left unchanged.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        // Passing the resources lets the drawable take the display density into account.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
