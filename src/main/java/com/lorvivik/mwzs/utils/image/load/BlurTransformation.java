/*
 * Blurs a bitmap for Glide in two stages. transform first draws the source into a pooled ARGB_8888
 * bitmap shrunk by the sampling factor. It then blurs that copy with RenderScript and, if that
 * throws RSRuntimeException, with the library's software blur instead. Every constructor hands off
 * to the four-argument one, which stores the application context, pool, radius and sampling. The
 * disk cache key and equals depend only on radius and sampling, so instances with the same pair
 * count as the same transformation.
 */
package com.lorvivik.mwzs.utils.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * BlurTransformation - for Glide
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    /**
     * These ID bytes, together with the radius and sampling, make up the disk cache key.
     */
    private static final String ID = "com.kevin.glidetest.BlurTransformation";

    private static String CHARSET_NAME = "UTF-8";
    private static Charset CHARSET = Charset.forName( CHARSET_NAME);
    private static final byte[] ID_BYTES = ID.getBytes( CHARSET);

    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private Context context;
    private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    private int radius;
    private int sampling;

    /**
     * Takes the pool from the Glide singleton and uses radius 25 with sampling 1.
     */
    public BlurTransformation(Context context){
        this(context, com.bumptech.glide.Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update( ID_BYTES );
        // The colon keeps pairs apart that share digits: radius 25 with sampling 1 gives "25:1",
        // while radius 2 with sampling 51 gives "2:51".
        messageDigest.update( (radius + ":" + sampling).getBytes( CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division truncates, so a 101×50 source with sampling 2 gives a 50×25 target. A
        // sampling of 0 throws ArithmeticException.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;


        Bitmap bitmap =  this.bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas( bitmap);
        // Scaling by 1/sampling makes the full-size source, drawn at the origin, fill the smaller
        // bitmap. FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale( 1 / (float)sampling, 1 / (float)sampling);
        Paint paint = new Paint();
        paint.setFlags( Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap( toTransform, 0, 0, paint);

        try{
            // The blur runs on the reduced bitmap, so a larger sampling means fewer pixels to
            // process. The bitmap is returned at the reduced size, not at outWidth×outHeight.
            bitmap = jp.wasabeef.glide.transformations.internal.RSBlur.blur(this.context, bitmap, radius);
        }catch( RSRuntimeException e){
            bitmap = jp.wasabeef.glide.transformations.internal.FastBlur.blur(bitmap, radius, true);
        }

        return bitmap;
    }

    public BlurTransformation(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool){
        this( context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int radius){
        this( context, pool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius){
        this( context, com.bumptech.glide.Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling){
        this( context, com.bumptech.glide.Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int radius, int sampling){
        // Keeping the application context means the caller's possibly short-lived context is not
        // retained.
        this.context = context.getApplicationContext();
        this.bitmapPool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public int hashCode() {
        return -1101041951;
    }
}
