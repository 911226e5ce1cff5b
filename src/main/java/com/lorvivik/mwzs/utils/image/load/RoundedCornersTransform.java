/*
 * Glide bitmap transformation that first center-crops to the target size through CenterCrop, then
 * redraws the result with chosen corners rounded and an optional stroked border. Radius and border
 * width are given in dp and turned into pixels with the app context at construction; the border
 * color is a color resource id. createRoundedBitmap fills a rounded-rect path with the cropped
 * bitmap through a BitmapShader. If a border paint exists, it then strokes the same corner shape,
 * inset by half the stroke width. equals and updateDiskCacheKey cover the same fields (radius,
 * corner type, stroke width, border presence and color), so Glide's caches treat transforms that
 * look the same as one.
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.utils.DensityUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

/**
 * 圆角矩形，继承 CenterCrop
 */
public class RoundedCornersTransform extends CenterCrop {

  /**
   * Raising VERSION changes CACHE_KEY, so disk cache entries written under the old key no longer
   * match.
   */
  private static final int VERSION = 1;
  private static final String CACHE_KEY =
      "com.lorvivik.mwzsRoundedCornersTransform." + VERSION;
  /**
   * Encoded once with Key.CHARSET, so every digest starts with the same prefix bytes.
   */
  private static final byte[] CACHE_KEY_BYTES = CACHE_KEY.getBytes(Key.CHARSET);
  /* 圆角半径 */
  private float radius;
  /* 边框宽度 */
  private float strokeWidth;
  /* 边框画笔 */
  private Paint borderPaint;
  /* 圆角类型 */
  private CornerType cornerType;
  /**
   * 圆角类型枚举
   */
  public enum CornerType {
    ALL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_LEFT,
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,
  }

  /* 只传一个半径值的构造 */
  public RoundedCornersTransform(@Nullable float radius) {
    // The radius field holds pixels after this conversion. This constructor sets no border:
    // borderPaint stays null and strokeWidth stays 0.
    this.radius = DensityUtils.dp2px(SLApp.context,radius);
    this.cornerType = CornerType.ALL;
  }

  /**
   * @param radius 圆角的半径
   * @param cornerType 圆角的位置
   */
  public RoundedCornersTransform(float radius, CornerType cornerType) {
    this.radius = DensityUtils.dp2px(SLApp.context,radius);
    this.cornerType = cornerType;
  }

  /**
   * borderColor is resolved as a color resource id through ContextCompat, so a raw ARGB int is not
   * valid here.
   */
  public RoundedCornersTransform(float radius, float borderWidth, int borderColor) {
    this.radius = DensityUtils.dp2px(SLApp.context,radius);
    this.cornerType = CornerType.ALL;
    this.strokeWidth = DensityUtils.dp2px(SLApp.context,borderWidth);

    borderPaint = new Paint();
    borderPaint.setDither(true);
    borderPaint.setColor(ContextCompat.getColor(SLApp.context,borderColor));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    // With borderWidth 0 the Paint keeps its default stroke width of 0, which Android draws as a
    // one-pixel hairline.
    if (borderWidth != 0) {
      borderPaint.setStrokeWidth(strokeWidth);
    }
  }

  /** Rounds only the corners of [cornerType], with a border of [borderWidth] dp in the color resource [borderColor]. */
  public RoundedCornersTransform(float radius, CornerType cornerType, float borderWidth, int borderColor) {
    // Reuses the border setup, then replaces the ALL corner type it sets.
    this(radius, borderWidth, borderColor);
    this.cornerType = cornerType;
  }

  /**
   * 【切图核心方法】
   * 对图片进行裁剪转换
   */
  @Override
  protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
    // 调用 super 以按比例裁剪图像
    return createRoundedBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
  }

  /**
   * 创建圆角切图
   */
  private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap source) {

    // A null crop result is passed straight back as null.
    if (source == null) {
      return null;
    }

    int width = source.getWidth();
    int height = source.getHeight();

    // Reuses a pooled bitmap of the same size when the pool returns one; otherwise a new ARGB_8888
    // bitmap is allocated.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    //以相应大小的位图创建画布
    Canvas canvas = new Canvas(result);
    //创建画笔
    Paint paint = new Paint();
    //在画笔中设置着色器,即把原图按照(原图的默认方式)映射到当前画布
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    //同时设置抗锯齿
    paint.setAntiAlias(true);
    // Fill pass: this paint keeps the default FILL style, so the inset is 0 and the rounded shape
    // spans the whole bitmap, leaving cut corners transparent.
    drawCornersByType(canvas, paint, new Path(), width, height);
    //画笔中没有设置着色器,单纯的矩形画笔
    if (borderPaint != null) {
      //按圆角类型绘制边框，路径向内缩进边框宽度的一半
      drawCornersByType(canvas, borderPaint, new Path(), width, height);
    }
    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(CACHE_KEY_BYTES);
    // The buffer holds 17 bytes: a float (4), an int (4), a float (4), a byte (1) and an int (4);
    // adding a field without growing it overflows the buffer. The presence byte keeps a missing
    // border apart from a border whose color is 0.
    messageDigest.update(ByteBuffer.allocate(17).putFloat(radius).putInt(cornerType.ordinal())
        .putFloat(strokeWidth).put((byte) (borderPaint == null ? 0 : 1))
        .putInt(borderPaint == null ? 0 : borderPaint.getColor()).array());
  }

  @Override
  public boolean equals(Object o) {
    // Also returns false for null, since instanceof is false for null.
    if (!(o instanceof RoundedCornersTransform)) {
      return false;
    }
    RoundedCornersTransform other = (RoundedCornersTransform) o;
    // Border paints are compared only by color, matching what the disk cache key records.
    return radius == other.radius && cornerType == other.cornerType && strokeWidth == other.strokeWidth
        && (borderPaint == null ? other.borderPaint == null
            : other.borderPaint != null && borderPaint.getColor() == other.borderPaint.getColor());
  }

  @Override
  public int hashCode() {
    // A constant value keeps the hash the same for equal transforms whatever their fields, at the
    // cost of every instance sharing one hash.
    return 1157891282;
  }

  /**
   * 按圆角类型绘制圆角路径
   */
  private void drawCornersByType(Canvas canvas, Paint paint, Path path, int width, int height) {
    // Cases differ only in which of the four x,y pairs get the radius; for example,
    // TOP_LEFT_BOTTOM_RIGHT fills pairs one and three and leaves the others square at 0.
    switch (cornerType) {
      case ALL:
            /*
               第一组参数代表左上角的 x,y
               第二组参数代表右上角的 x,y

               第三组参数代表右下角的 x,y
               第四组参数代表左下角的 x,y
             */
        //画圆角
        addRoundRectAndDraw(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
            canvas, paint, path, width, height);

        break;
      case TOP_LEFT:
            /*
               第一组参数代表左上角的 x,y
               第二组参数代表右上角的 x,y

               第三组参数代表右下角的 x,y
               第四组参数代表左下角的 x,y
             */
        addRoundRectAndDraw(new float[]{radius, radius,
                0, 0,
                0, 0,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case TOP_RIGHT:
        addRoundRectAndDraw(new float[]{0, 0,
                radius, radius,
                0, 0,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case BOTTOM_LEFT:
        addRoundRectAndDraw(new float[]{0, 0,
                0, 0,
                0, 0,
                radius, radius},
            canvas, paint, path, width, height);
        break;
      case BOTTOM_RIGHT:
        addRoundRectAndDraw(new float[]{0, 0,
                0, 0,
                radius, radius,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case TOP:
        addRoundRectAndDraw(new float[]{radius, radius,
                radius, radius,
                0, 0,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case BOTTOM:
        addRoundRectAndDraw(new float[]{0, 0,
                0, 0,
                radius, radius,
                radius, radius},
            canvas, paint, path, width, height);
        break;
      case LEFT:
        addRoundRectAndDraw(new float[]{radius, radius,
                0, 0,
                0, 0,
                radius, radius},
            canvas, paint, path, width, height);
        break;
      case RIGHT:
        addRoundRectAndDraw(new float[]{0, 0,
                radius, radius,
                radius, radius,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case TOP_LEFT_BOTTOM_RIGHT:
        /*
          左上和右下
         */
        addRoundRectAndDraw(new float[]{radius, radius,
                0, 0,
                radius, radius,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case TOP_RIGHT_BOTTOM_LEFT:
        /*
          右上和左下
         */
        addRoundRectAndDraw(new float[]{0, 0,
                radius, radius,
                0, 0,
                radius, radius},
            canvas, paint, path, width, height);
        break;
      case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
        /*
          左上和右上和右下
         */
        addRoundRectAndDraw(new float[]{radius, radius,
                radius, radius,
                radius, radius,
                0, 0},
            canvas, paint, path, width, height);
        break;
      case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
        /*
          右上和右下和左下
         */
        addRoundRectAndDraw(new float[]{0, 0,
                radius, radius,
                radius, radius,
                radius, radius},
            canvas, paint, path, width, height);
        break;
      // Only reached if a constant is added to CornerType without a matching case here.
      default:
        throw new RuntimeException("RoundedCorners type not belong to CornerType");
    }
  }

  private void addRoundRectAndDraw(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
    // A stroke is centered on the path, so stroke paints shrink the rect by half the width.
    // Example: a 4 px border on a 100x80 bitmap draws the rect from (2,2) to (98,78), putting the
    // stroke's outer edge exactly on the bitmap edge. Fill paints get no inset.
    float inset = paint.getStyle() == Paint.Style.STROKE ? paint.getStrokeWidth() / 2 : 0;
    // Each call receives a new Path, so it holds only this one rounded rect when drawn.
    path.addRoundRect(new RectF(inset, inset, width - inset, height - inset), radii, Path.Direction.CW);
    canvas.drawPath(path, paint);
  }
}
