/*
 * Glide transformation that center-crops the source to the output's aspect ratio at the source's
 * own resolution, then draws that crop through a shader into a rounded rectangle whose four corner
 * radii can differ. Radii are given in output pixels and scaled to the crop, so the corners keep
 * their size once the result is scaled to the target. The output bitmap comes from Glide's bitmap
 * pool and is handed back wrapped for return to that pool.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

class RoundedCornersTransform implements Transformation<Bitmap> {


    private BitmapPool bitmapPool;
    private float topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    private boolean hasTopLeftRadius, hasBottomLeftRadius, hasTopRightRadius, hasBottomRightRadius;

    /**
     * Radii are in output-size pixels, and a zero radius leaves that corner square.
     */
    public RoundedCornersTransform(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        if (topLeftRadius != 0)
        this.hasTopLeftRadius = true;
        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0)
        this.hasBottomLeftRadius = true;
        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0)
        this.hasTopRightRadius = true;
        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0)
        this.hasBottomRightRadius = true;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int finalWidth, finalHeight;

        // crop the source to the aspect ratio of the output size
        if (outWidth>outHeight){
            // For a landscape output, keep the full source width and derive the height; e.g.
            // source 1000x800 with output 400x200 gives ratio 0.5 and a 1000x500 crop.
            float ratio=(float) outHeight/(float) outWidth;
            finalWidth=source.getWidth();
            finalHeight=(int)(source.getWidth()*ratio);
            // If the derived height exceeds the source, fit the height instead; e.g. source
            // 1000x300 with output 400x200 first gives 1000x500, which is too tall, so the crop
            // becomes 600x300.
            if (finalHeight>source.getHeight()){
                finalHeight=source.getHeight();
                ratio = outWidth / (float) outHeight;
                finalWidth =(int)(source.getHeight()*ratio);
            }
        }else if (outWidth<outHeight){
            // A portrait output mirrors the landscape case: keep the full height first, then fall
            // back to the full width.
            float ratio = outWidth / (float) outHeight;
            finalHeight=source.getHeight();
            finalWidth =(int)(source.getHeight()*ratio);
            if (finalWidth>source.getWidth()){
                finalWidth=source.getWidth();
                ratio = outHeight / (float) outWidth;
                finalHeight=(int)(source.getWidth()*ratio);
            }
        }else {
            finalWidth=finalHeight=Math.min(source.getWidth(), source.getHeight());
        }
        // Crop pixels per output pixel, taken from the height. In the 1000x500 example this is
        // 500/200 = 2.5, so a 10 px radius becomes 25 px.
        float calculativeRatio = (float) finalHeight/(float) outHeight;
        float topLeftRadius=this.topLeftRadius*calculativeRatio;
        float bottomLeftRadius=this.bottomLeftRadius*calculativeRatio;
        float topRightRadius=this.topRightRadius*calculativeRatio;
        float bottomRightRadius=this.bottomRightRadius*calculativeRatio;


        // Falls back to a fresh allocation if the pool yields null.
        Bitmap toTransform =bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (toTransform==null){
            toTransform= Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(toTransform);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets center the crop in the source. A 1000x800 source with a 1000x500 crop
        // gives dx 0 and dy 150, so the shader shifts up 150 px.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice to give circular arcs.
        float[] radius = new float[8];
        radius[0] = topLeftRadius;
        radius[1] = topLeftRadius;
        radius[2] = topRightRadius;
        radius[3] = topRightRadius;
        radius[4] = bottomRightRadius;
        radius[5] = bottomRightRadius;
        radius[6] = bottomLeftRadius;
        radius[7] = bottomLeftRadius;
        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Glide can return this bitmap to the pool once the resource is released.
        return BitmapResource.obtain(toTransform, bitmapPool);
    }
}
