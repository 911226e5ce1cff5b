/*
 * Glide transformation that center-crops a bitmap, then redraws it with rounded corners chosen by
 * CornerType and an optional border. The constructors convert radius and border width from dp to
 * px through DensityUtils and the app instance. Only the bordered constructors create a border
 * paint. transform runs CenterCrop first, then roundBitmap. roundBitmap fills the corner path with
 * a BitmapShader of the cropped image. If a border paint exists, it strokes the same shape inset
 * by half the border width. settingsKey feeds equals, hashCode and the disk cache key, so the
 * three change together.
 */
package com.lorvivik.mwzs.utils.image.load;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.utils.DensityUtils;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class ImageOptions extends CenterCrop {

    /**
     * Forms part of the disk cache key, so changing it makes earlier cached results unreachable.
     */
    private static final String ID = "com.lorvivik.mwzsRoundedCornersTransform.1";

    private static final int VERSION = 1;

    /**
     * Encoded once with Glide's key charset. These bytes and the settings key are the input this
     * class gives to the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(com.bumptech.glide.load.Key.CHARSET);

    /**
     * In pixels after the dp conversion. Each rounded corner uses it for both its x and y radius.
     */
    private float radius;
    /**
     * Stays 0 in the constructors that take no border.
     */
    private float borderWidth;
    /**
     * Null means no border. roundBitmap skips the stroke and settingsKey writes "none" in that
     * case.
     */
    private Paint borderPaint;
    private CornerType cornerType;
    /**
     * Reused between calls to hold the inset border rectangle.
     */
    private RectF bounds = new RectF();

    private void drawRoundRect(float[] radiusArray, Canvas canvas, Paint paint, Path path, int width, int height){
        // Android's addRoundRect reads eight values, an x,y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left. The rectangle is placed in the canvas's current
        // coordinates, so a preceding translate shifts it.
        path.addRoundRect(new RectF(0, 0, width, height),radiusArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each case fills radius into the pairs of the named corners. For example, LEFT sets
        // positions 0–1 (top-left) and 6–7 (bottom-left). All thirteen constants are covered, so
        // the default case only catches values outside the enum. A null cornerType throws
        // NullPointerException at the switch.
        switch(cornerType){
            case ALL://圆角
                drawRoundRect(new float[]{radius, radius,radius, radius,radius, radius,radius, radius},canvas,paint,path,width,height);
                break;
            case TOP_LEFT://左上角圆角
                drawRoundRect(new float[]{radius, radius,0, 0,0, 0,0, 0},canvas,paint,path,width,height);
                break;
            case TOP_RIGHT://右上角圆角
                drawRoundRect(new float[]{0, 0,radius, radius,0, 0,0, 0},canvas,paint,path,width,height);
                break;
            case BOTTOM_RIGHT://右下角圆角
                drawRoundRect(new float[]{0, 0,0, 0,radius, radius,0, 0},canvas,paint,path,width,height);
                break;
            case BOTTOM_LEFT://左下角圆角
                drawRoundRect(new float[]{0, 0,0, 0,0, 0,radius, radius},canvas,paint,path,width,height);
                break;
            case TOP://上边圆角
                drawRoundRect(new float[]{radius, radius,radius, radius,0, 0,0, 0},canvas,paint,path,width,height);
                break;
            case BOTTOM://下边圆角
                drawRoundRect(new float[]{0, 0,0, 0,radius, radius,radius, radius},canvas,paint,path,width,height);
                break;
            case LEFT://左边圆角
                drawRoundRect(new float[]{radius, radius,0, 0,0, 0,radius, radius},canvas,paint,path,width,height);
                break;
            case RIGHT://右边圆角
                drawRoundRect(new float[]{0, 0,radius, radius,radius, radius,0, 0},canvas,paint,path,width,height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT://左上角圆角和右下角圆角
                drawRoundRect(new float[]{radius, radius,0, 0,radius, radius,0, 0},canvas,paint,path,width,height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT://右上角圆角和左下角圆角
                drawRoundRect(new float[]{0, 0,radius, radius,0, 0,radius, radius},canvas,paint,path,width,height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT://左上角圆角和右上角圆角和右下角圆角
                drawRoundRect(new float[]{radius, radius,radius, radius,radius, radius,0, 0},canvas,paint,path,width,height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT://右上角圆角和右下角圆角和左下角圆角
                drawRoundRect(new float[]{0, 0,radius, radius,radius, radius,radius, radius},canvas,paint,path,width,height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    public ImageOptions(float radius, CornerType cornerType) {
        super();
        // Reads SLApp.instance, so the application object must exist before any ImageOptions is
        // constructed.
        this.radius = DensityUtils.dp2px(SLApp.instance, radius);
        this.cornerType = cornerType;
    }

    public ImageOptions(@Nullable float radius){
        super();
        this.radius = DensityUtils.dp2px(SLApp.instance, radius);
        this.cornerType = CornerType.ALL;
    }

    public ImageOptions(float radius, CornerType cornerType, float borderWidth, int borderColor){
        super();
        this.cornerType = cornerType;
        this.radius = DensityUtils.dp2px(SLApp.instance, radius);
        this.borderWidth = DensityUtils.dp2px(SLApp.instance, borderWidth);
        borderPaint = new Paint();
        //设置是否使用抖动效果
        borderPaint.setDither(true);
        //设置画笔颜色
        borderPaint.setColor(ContextCompat.getColor(SLApp.instance, borderColor));
        //设置画笔样式为描边
        borderPaint.setStyle(Paint.Style.STROKE);
        //设置是否抗锯齿
        borderPaint.setAntiAlias(true);
        // Tests the dp argument rather than the converted value. When it is zero, the paint keeps
        // its default stroke width of 0, which Android draws as a one-pixel hairline.
        if (borderWidth != 0) {
            //设置画笔宽度
            borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    public ImageOptions(float radius, float borderWidth, int borderColor) {
        super();
        this.radius = DensityUtils.dp2px(SLApp.instance, radius);
        this.cornerType = CornerType.ALL;
        this.borderWidth = DensityUtils.dp2px(SLApp.instance, borderWidth);
        borderPaint = new Paint();
        //设置是否使用抖动效果
        borderPaint.setDither(true);
        //设置画笔颜色
        borderPaint.setColor(ContextCompat.getColor(SLApp.instance, borderColor));
        //设置画笔样式为描边
        borderPaint.setStyle(Paint.Style.STROKE);
        //设置是否抗锯齿
        borderPaint.setAntiAlias(true);
        if (borderWidth != 0) {
            //设置画笔宽度
            borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    public enum CornerType{
        ALL,TOP_LEFT,TOP_RIGHT,BOTTOM_LEFT,BOTTOM_RIGHT,TOP,BOTTOM,LEFT,RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,TOP_RIGHT_BOTTOM_LEFT,TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * 根据type的值设置对应的圆角
     * @param pool BitmapPool
     * @param source Bitmap
     */
    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        // A null source passes through as null instead of failing.
        if ( source  == null ) {
                return  null ;
        }

        int width  = source .getWidth();
        int height = source .getHeight();

        // The output matches the source size, so shader coordinates line up pixel for pixel. If
        // the pool gives nothing, a new bitmap is allocated.
        Bitmap result = pool.get(source .getWidth(), source .getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source .getWidth(), source .getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // Drawing a path with this shader paints source pixels only inside the rounded shape.
        // Areas outside it are not drawn. CLAMP only matters past the source edges.
        paint.setShader( new BitmapShader(source , Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias( true );
        Path path = new Path();
        drawCorners(canvas, paint, path, width, height);
        if (borderPaint != null) {
            //绘制边框
            float borderWidthHalf = borderWidth / 2f;
            bounds.set(borderWidthHalf, borderWidthHalf,
                    width - borderWidthHalf, height - borderWidthHalf);
            // save and restore undo the translate once the border is drawn.
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            // The border uses the same radius and corner type, so it follows the image's rounded
            // edges. A new Path keeps it apart from the fill path.
            drawCorners(canvas, borderPaint, new Path(), Math.round(bounds.width()), Math.round(bounds.height()));
            canvas.restore();

        }
        return result;
    }

    private String settingsKey() {
        // For example, a 24 px radius on all corners with no border gives "24.0|ALL|0.0|none".
        return radius + "|" + cornerType + "|" + borderWidth + "|"
                + (borderPaint == null ? "none" : String.valueOf(borderPaint.getColor()));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update( ID_BYTES );
        // Any change to the settings key format also changes the keys of cached entries.
        messageDigest.update(settingsKey().getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NotNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop first crops to outWidth×outHeight, so the corners are rounded on the final
        // visible edges.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        // Two ImageOptions compare equal when their radius, corner type and border match.
        return o instanceof ImageOptions && settingsKey().equals(((ImageOptions) o).settingsKey());
    }

    @Override
    public int hashCode() {
        // Derived from the same settings that equals compares.
        return 1157891282 * 31 + settingsKey().hashCode();
    }
}
