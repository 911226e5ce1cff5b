// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: renders HTML into a
// TextView with android.text.Html. Images show their placeholder, are downloaded in the background,
// sized through the fix callback and then drawn in place; links and images answer taps.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RichText {

    private static final String TAG = "RichText";
    private static final int TIMEOUT_MS = 15000;

    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "RichText-image");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile File cacheDir;

    private final RichTextConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ImageHolder> holders = new ArrayList<>();
    private final List<Future<?>> loads = new ArrayList<>();
    private TextView textView;
    private volatile boolean released;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Images of texts with CacheType.all are kept under this context's cache folder. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
    }

    /** Stops the image loads of every text bound to this tag and lets go of their views. */
    public static void clear(Object tag) {
        List<RichText> texts;
        synchronized (BOUND) {
            texts = BOUND.remove(tag);
        }
        if (texts != null) {
            for (RichText text : texts) {
                text.release();
            }
        }
    }

    static void bind(Object tag, RichText richText) {
        synchronized (BOUND) {
            List<RichText> texts = BOUND.get(tag);
            if (texts == null) {
                texts = new ArrayList<>();
                BOUND.put(tag, texts);
            }
            texts.add(richText);
        }
    }

    private void release() {
        released = true;
        for (Future<?> load : loads) {
            load.cancel(true);
        }
        loads.clear();
        textView = null;
    }

    void render() {
        final TextView view = textView;
        Spanned spanned = Html.fromHtml(config.source, Html.FROM_HTML_MODE_LEGACY, this::imageFor, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        boolean clickable = false;

        if (config.onImageClickListener != null && !holders.isEmpty()) {
            final List<String> urls = new ArrayList<>();
            for (ImageHolder holder : holders) {
                urls.add(holder.source);
            }
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                if (span.getDrawable() instanceof HolderDrawable) {
                    final int position = ((HolderDrawable) span.getDrawable()).holder.position;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            config.onImageClickListener.imageClicked(urls, position);
                        }
                    }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clickable = true;
                }
            }
        }

        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            clickable = true;
            if (config.onUrlClickListener == null) {
                continue;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (!config.onUrlClickListener.urlClicked(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }

        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(text);

        for (ImageHolder holder : holders) {
            loads.add(LOADER.submit(() -> load(holder)));
        }
    }

    /** Called by Html for each img tag, in order: the image starts as its placeholder. */
    private Drawable imageFor(String source) {
        ImageHolder holder = new ImageHolder(source, holders.size(), config);
        holders.add(holder);
        HolderDrawable drawable = new HolderDrawable(holder);
        Drawable placeHolder = null;
        if (config.placeHolder != null) {
            placeHolder = config.placeHolder.getDrawable(holder, config, textView);
        }
        if (placeHolder == null) {
            placeHolder = holder.placeHolder;
        }
        if (placeHolder != null) {
            int width = placeHolder.getIntrinsicWidth();
            int height = placeHolder.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                // A placeholder without a size of its own (a colour) gets a 2:1 box at the holder's width.
                width = availableWidth();
                height = width / 2;
            }
            drawable.show(placeHolder, width, height);
        }
        return drawable;
    }

    private int availableWidth() {
        TextView view = textView;
        if (view == null) {
            return 0;
        }
        int padding = view.getPaddingLeft() + view.getPaddingRight();
        int width = view.getWidth() - padding;
        if (width <= 0) {
            width = view.getResources().getDisplayMetrics().widthPixels - padding;
        }
        return Math.max(width, 0);
    }

    /** Runs on a loader thread. */
    private void load(ImageHolder holder) {
        try {
            byte[] data = read(holder.source);
            if (data == null || released) {
                return;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                Log.w(TAG, "not an image: " + holder.source);
                return;
            }
            // Decoded at no more than twice the width the text can show.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int limit = Math.max(availableWidth() * 2, 1);
            while (bounds.outWidth / (options.inSampleSize * 2) >= limit) {
                options.inSampleSize *= 2;
            }
            // Decoding gives one still bitmap, so an animated GIF shows only a single frame in
            // this stub, while the library can play GIF images.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            final int width = bounds.outWidth;
            final int height = bounds.outHeight;
            if (bitmap != null) {
                mainHandler.post(() -> show(holder, bitmap, width, height));
            }
        } catch (IOException e) {
            // A failed image keeps its placeholder in this stub, while the library can show a
            // separate error image in its place.
            Log.w(TAG, "image not loaded: " + holder.source, e);
        }
    }

    private byte[] read(String source) throws IOException {
        if (source == null || source.isEmpty()) {
            return null;
        }
        // Only http and https sources are fetched in this stub, and anything else is read as a
        // file path, so an inline base64 data image finds no file and stays a placeholder, while
        // the library decodes such images.
        boolean remote = source.startsWith("http://") || source.startsWith("https://");
        if (!remote) {
            File file = new File(source.startsWith("file://") ? source.substring(7) : source);
            return file.isFile() ? readAll(new FileInputStream(file)) : null;
        }
        File dir = cacheDir;
        File cached = null;
        // This stub knows only the none and all cache types, while the library also has a layout
        // type that keeps the images' sizes without their pixels.
        if (config.cacheType == CacheType.all && dir != null) {
            cached = new File(dir, md5(source));
            if (cached.isFile()) {
                return readAll(new FileInputStream(cached));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                Log.w(TAG, "HTTP " + connection.getResponseCode() + " for " + source);
                return null;
            }
            byte[] data = readAll(connection.getInputStream());
            if (cached != null && (dir.isDirectory() || dir.mkdirs())) {
                File part = new File(dir, cached.getName() + ".part");
                try (OutputStream out = new FileOutputStream(part)) {
                    out.write(data);
                }
                if (!part.renameTo(cached)) {
                    part.delete();
                }
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** On the main thread: sizes the loaded image and draws it in place of its placeholder. */
    private void show(ImageHolder holder, Bitmap bitmap, int imageWidth, int imageHeight) {
        TextView view = textView;
        if (released || view == null) {
            return;
        }
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onImageReady(holder, imageWidth, imageHeight);
        }
        int maxWidth = availableWidth();
        int width = holder.width == ImageHolder.MATCH_PARENT ? maxWidth
                : holder.width == ImageHolder.WRAP_CONTENT ? imageWidth : holder.width;
        int height = holder.height == ImageHolder.WRAP_CONTENT || holder.height == ImageHolder.MATCH_PARENT
                ? (int) ((long) imageHeight * width / imageWidth) : holder.height;
        if (holder.autoFix && width > maxWidth && maxWidth > 0) {
            height = (int) ((long) height * maxWidth / width);
            width = maxWidth;
        }
        for (ImageSpan span : view.getText() instanceof Spanned
                ? ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class)
                : new ImageSpan[0]) {
            if (span.getDrawable() instanceof HolderDrawable && ((HolderDrawable) span.getDrawable()).holder == holder) {
                ((HolderDrawable) span.getDrawable()).show(new BitmapDrawable(view.getResources(), bitmap), width, height);
            }
        }
        // The text is set again so that its layout takes the image's new size.
        view.setText(view.getText());
    }

    /** What an image span draws: the placeholder first, then the loaded image. */
    private final class HolderDrawable extends Drawable {
        final ImageHolder holder;
        private Drawable content;
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HolderDrawable(ImageHolder holder) {
            this.holder = holder;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(1f);
            setBounds(0, 0, 0, 0);
        }

        void show(Drawable drawable, int width, int height) {
            content = drawable;
            setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect box = getBounds();
            if (content != null) {
                int w = content.getIntrinsicWidth();
                int h = content.getIntrinsicHeight();
                // Only fit_center keeps the image's proportions in this stub, and every other type
                // stretches the image to the box, while the library also offers further scale
                // types such as center_crop.
                if (holder.scaleType == ImageHolder.ScaleType.fit_center && w > 0 && h > 0 && box.width() > 0 && box.height() > 0) {
                    float scale = Math.min(box.width() / (float) w, box.height() / (float) h);
                    int dw = Math.round(w * scale);
                    int dh = Math.round(h * scale);
                    int left = box.left + (box.width() - dw) / 2;
                    int top = box.top + (box.height() - dh) / 2;
                    content.setBounds(left, top, left + dw, top + dh);
                } else {
                    content.setBounds(box);
                }
                content.draw(canvas);
            }
            TextView view = textView;
            if (config.showBorder && view != null) {
                borderPaint.setColor(view.getCurrentTextColor());
                canvas.drawRect(box.left + 0.5f, box.top + 0.5f, box.right - 0.5f, box.bottom - 0.5f, borderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (content != null) {
                content.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (content != null) {
                content.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
