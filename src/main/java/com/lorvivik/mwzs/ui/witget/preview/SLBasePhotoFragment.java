/*
 * Shows one preview page (an image, optionally with a video button) and handles its gestures,
 * saving and full-size loading. onViewCreated runs initView first, which finds the views and
 * builds the shared load callback mISimpleTarget, then initArgs, which reads the bundle written by
 * newInstance and starts loading. For a URL with a query part, the address before '?' is looked up
 * in Glide's disk cache: a hit is loaded at full size, while a miss shows the full URL and a size
 * label that loads that address on tap. Exit gestures are forwarded to the hosting
 * SLPreviewActivity.
 */
package com.lorvivik.mwzs.ui.witget.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.CommonExtensionsKt;
import com.lorvivik.mwzs.ext.StringExtKt;
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog;
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity;
import com.lorvivik.mwzs.utils.FileUtils2;
import com.lorvivik.mwzs.utils.LogUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.ISimpleTarget;
import com.xuexiang.xui.widget.imageview.preview.loader.OnVideoClickListener;
import com.xuexiang.xui.widget.imageview.preview.MediaLoader;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;
import com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class SLBasePhotoFragment extends BasePhotoFragment {

    /**
     * Log tag used by initArgs for its loading-path messages.
     */
    public static final String TAG = "PHOTO";

    /**
     * Matched anywhere in the lowercased URL, query part included, so "x.png?f=.gif" also takes
     * the GIF path.
     */
    private static final String GIF = ".gif";

    protected MaterialProgressBar mLoadingView;
    protected SmoothImageView mImageView;
    protected ImageView mBtnVideo;
    protected View mRootView;
    protected ISimpleTarget mISimpleTarget;
    /**
     * Size label that loads the full image when tapped; initArgs keeps it INVISIBLE until
     * getOriginImageSize fills it in.
     */
    private TextView mTvSize;
    /**
     * The preview URL cut at the first '?', used as the full-size image address and as the cache
     * key checked in initArgs.
     */
    private String mOriginUrl;
    /**
     * 图片预览信息对象
     */
    private IPreviewInfo mPreviewInfo;

    /**
     * Static, so one listener set here serves every instance; when non-null it takes video taps
     * instead of VideoPlayerActivity.
     */
    public static OnVideoClickListener listener;
    /**
     * 是否透明渐变 默认否
     */
    private boolean isTransPhoto = false;
    /**
     * url 分割次数
     */
    private int mUrlCount = 0;

    /*--------------------------------------------参数---------------------------------*/

    /**
     * Photo 参数的key
     */
    public static final String KEY_PREVIEW_ITEM = "com.xuexiang.xui.widget.preview.KEY_PREVIEW_ITEM";
    /**
     * 透明 渐变 参数key
     */
    public static final String KEY_TRANS_PHOTO = "com.xuexiang.xui.widget.preview.KEY_TRANS_PHOTO";
    /**
     * 是否为单击退出
     */
    public static final String KEY_SING_FILING = "com.xuexiang.xui.widget.preview.KEY_SING_FILING";
    /**
     * 是否支持下拉
     */
    public static final String KEY_DRAG = "com.xuexiang.xui.widget.preview.KEY_DRAG";
    /**
     * 滑动下拉退出的灵敏度
     */
    public static final String KEY_SENSITIVITY = "com.xuexiang.xui.widget.preview.KEY_SENSITIVITY";
    /**
     * 预览图片加载加载进度结束颜色
     */
    public static final String KEY_PROGRESS_COLOR = "com.xuexiang.xui.widget.preview.KEY_PROGRESS_COLOR";

    /*--------------------------------------------初始化---------------------------------*/

    /**
     * 初始化参数
     */
    private void initArgs() {
        // Without arguments no image is loaded, and mPreviewInfo stays null, which the alpha
        // listener and video button read later.
        Bundle bundle = getArguments();
        // Stays true only when there is no bundle; with a bundle, a missing KEY_SING_FILING reads
        // as false.
        boolean singlFiling = true;
        if (bundle != null) {
            // The stored int is handed to ResUtils.getColors, so it is used as a color resource
            // id, with the theme color id as default.
            int color = bundle.getInt(KEY_PROGRESS_COLOR, R.color.xui_config_color_main_theme);
            mLoadingView.setSupportIndeterminateTintList(ResUtils.getColors(color));
            //是否为单击退出
            singlFiling = bundle.getBoolean(KEY_SING_FILING);
            //获取图片地址对象
            mPreviewInfo = bundle.getParcelable(KEY_PREVIEW_ITEM);

            // Counts the '?'-separated pieces: "a.jpg?w=200" gives 2 and "a.jpg" gives 1.
            // String.split drops trailing empty pieces, so "a.jpg?" also gives 1.
            mUrlCount = mPreviewInfo.getUrl().split("[?]").length;
            // The first piece, e.g. "a.jpg" for "a.jpg?w=200", becomes the full-size address.
            mOriginUrl = mPreviewInfo.getUrl().split("[?]")[0];
            //设置是否支持下拉退出 灵敏度
            mImageView.setDrag(bundle.getBoolean(KEY_DRAG), bundle.getFloat(KEY_SENSITIVITY));
            //设置图片展开的尺寸
            mImageView.setThumbRect(mPreviewInfo.getBounds());
            //设置View tag
            mRootView.setTag(mPreviewInfo.getUrl());
            //获取到透明渐变参数
            isTransPhoto = bundle.getBoolean(KEY_TRANS_PHOTO, false);
            //判断是否是 gif
            if (mPreviewInfo.getUrl().toLowerCase().contains(GIF)) {
                // GIFs are shown without pinch zoom, and the full-size branch below is skipped for
                // them.
                mImageView.setZoomable(false);
                MediaLoader.get().displayGifImage(this, mPreviewInfo.getUrl(), mImageView, mISimpleTarget);
            } else if (mUrlCount >= 2) {   //判断是否多个 url  ，  取第一个
                LogUtils.warning(TAG, "mUrlCount >= 2 ,原图地址 =" + mOriginUrl + ", 完整地址 = " + mPreviewInfo.getUrl());
                // getCache blocks this thread until the background cache lookup finishes, and it
                // checks the disk cache only, never the network.
                if (getCache(requireActivity(), mOriginUrl) != null) {
                    LogUtils.warning(TAG, mOriginUrl + " 缓存中存在，直接加载原图");
                    // On a cache hit the label stays hidden, since the full-size image is loaded
                    // right away.
                    mTvSize.setVisibility(View.INVISIBLE);
                    loadOriginImage();
                } else {
                    mTvSize.setVisibility(View.INVISIBLE);
                    LogUtils.warning(TAG, mPreviewInfo.getUrl() + " 缓存中不存在，加载缩略图，显示 查看原图按钮");
                    // Sets SLMediaLoader on the loader from MediaLoader.get() before showing the
                    // thumbnail, so a failed thumbnail reports a null drawable and leaves the view
                    // unchanged.
                    MediaLoader.get().setIMediaLoader(new SLMediaLoader()).displayImage(this, mPreviewInfo.getUrl(), mImageView, mISimpleTarget);
                    // Downloads the full-size image in parallel to fill the size label with its
                    // dimensions.
                    getOriginImageSize();
                }
            } else {
                // URLs without a query part are shown as given, with no full-size option.
                LogUtils.warning(TAG, "mUrlCount < 2 ,原图地址 =" + mOriginUrl + ", 完整地址 = " + mPreviewInfo.getUrl());
                mTvSize.setVisibility(View.INVISIBLE);
                //加载图片
                MediaLoader.get().displayImage(this, mPreviewInfo.getUrl(), mImageView, mISimpleTarget);
            }
        }
        //在 单张图片 不透明渐变情况下
        if (!isTransPhoto) {
            //设置背景颜色
            mRootView.setBackgroundColor(Color.BLACK);
        } else {
            // Transparent mode allows zooming out to 70%, which pairs with the drag-to-dismiss
            // fade.
            mImageView.setMinimumScale(0.7F);
        }
        // Single-tap mode reacts to taps anywhere in the view; the other mode reacts only to taps
        // on the photo and ignores taps outside it.
        if (singlFiling) {
            //设置图片单击事件监听
            mImageView.setOnViewTapListener(new com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float mX, float mY) {
                    // Exits only when checkMinScale returns true, so a tap while zoomed in does
                    // not close the preview.
                    if (mImageView.checkMinScale()) {
                        transformOut();
                    }
                }
            });
        } else {
            mImageView.setOnPhotoTapListener(new com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mImageView.checkMinScale()) {
                        transformOut();
                    }
                }

                @Override
                public void onOutsidePhotoTap() {
                }
            });
        }
        //设置图片透明度变化监听
        mImageView.setAlphaChangeListener(alpha -> {
            //当改变到没有透明度时候
            if (alpha == 255) {
                //视频播放加载按钮
                String videoUrl = mPreviewInfo.getVideoUrl();
                // At full opacity the video button appears only for items with a non-empty video
                // URL; during any fade it is hidden.
                if ((videoUrl != null) && !videoUrl.isEmpty()) {
                    mBtnVideo.setVisibility(View.VISIBLE);
                } else {
                    mBtnVideo.setVisibility(View.GONE);
                }
            } else {
                mBtnVideo.setVisibility(View.GONE);
            }
            //设置背景颜色比例
            mRootView.setBackgroundColor(getColorWithAlpha(alpha / 255f, Color.BLACK));
        });

        // Drag-out gestures end in the same exit path as taps; the background alpha is set from
        // alpha / 255f, e.g. 128 gives ratio about 0.5.
        mImageView.setTransformOutListener(() -> transformOut());
    }

    /**
     * 设置背景透明度
     *
     * @param ratio 比例
     * @param color 颜色
     * @return 背景色
     */
    public static int getColorWithAlpha(float ratio, int color) {
        // Clamps to 0..255, e.g. ratio 0.5 gives 127 and ratio 1.2 gives 255; Color.BLACK &
        // 0xffffff is 0, so 0.5 yields 0x7F000000.
        int alpha = Math.min(255, Math.max(0, (int) (ratio * 255)));
        // Keeps the color's RGB bits and replaces its alpha byte with the computed value.
        return (alpha << 24) + (color & 0xffffff);
    }

    /**
     * 初始化控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        //加载progress
        mLoadingView = view.findViewById(R.id.loading);
        //图片显示控件
        mImageView = view.findViewById(R.id.photoView);
        // Must be found before initArgs runs, since initArgs changes its visibility on every
        // non-GIF path.
        mTvSize = view.findViewById(R.id.tv_size);
        mTvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown again because loadOriginImage hides it only on completion
                // or failure.
                mLoadingView.setVisibility(View.VISIBLE);
                loadOriginImage();
            }
        });
        //播放视频按钮加载
        mBtnVideo = view.findViewById(R.id.btnVideo);
        //根view
        mRootView = view.findViewById(R.id.rootView);
        //设置绘图缓存关闭
        mRootView.setDrawingCacheEnabled(false);
        //关闭view绘图缓存
        mImageView.setDrawingCacheEnabled(false);
        //单击事件监听
        mImageView.setOnClickListener(v -> transformOut());
        //播放视频按钮加载，单击事件监听
        mBtnVideo.setOnClickListener(v -> {
            // Reads mPreviewInfo at tap time, so it relies on initArgs having set it.
            String videoUrl = mPreviewInfo.getVideoUrl();
            if ((videoUrl != null) && !videoUrl.isEmpty()) {
                if (listener != null) {
                    listener.onPlayerVideo(videoUrl);
                } else {
                    //跳转视频预览
                    VideoPlayerActivity.start(this, videoUrl);
                }
            }
        });

        // Returning true consumes the long press so no click-based exit follows it.
        mImageView.setOnLongClickListener(v -> {
            showDownloadDialog();
            return true;
        });

        // Shared callback given to MediaLoader in initArgs; it hides the spinner on both outcomes
        // and controls the video button.
        mISimpleTarget = new ISimpleTarget() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                mLoadingView.setVisibility(View.GONE);
                mBtnVideo.setVisibility(View.GONE);

                // A null drawable, as SLMediaLoader passes on failure, leaves whatever image is
                // already in the view.
                if (errorDrawable != null) {
                    mImageView.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady() {
                mLoadingView.setVisibility(View.GONE);
                //视频播放加载按钮
                String videoUrl = mPreviewInfo.getVideoUrl();
                if ((videoUrl != null) && !videoUrl.isEmpty()) {
                    mBtnVideo.setVisibility(View.VISIBLE);
                    // Fades the video button in over 1000 ms once the image is ready.
                    ViewCompat.animate(mBtnVideo).alpha(1F).setDuration(1000).start();
                } else {
                    mBtnVideo.setVisibility(View.GONE);
                }
            }
        };
    }

    private void showDownloadDialog() {
        // Skips the dialog when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }

        new CustomDialog.Builder(getActivity())
                .withLayoutId(R.layout.dialog_img_download)
                .withInflateListener((dialog, view) -> {
                    // When the dialog inflates, the preview URL is loaded again as a bitmap to
                    // scan for QR and Data Matrix codes; the QR row stays hidden unless a code is
                    // found.
                    Glide.with(this)
                            .asBitmap()
                            .load(mPreviewInfo.getUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                            .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
                                            .setPhotoMode(true)
                                            .create();
                                    // Photo mode decodes a still bitmap rather than camera frames;
                                    // a null or empty result leaves the dialog with save and
                                    // cancel only.
                                    HmsScan[] smsScans = ScanUtil.decodeWithBitmap(getActivity(), resource, options);
                                    if (smsScans != null && smsScans.length > 0) {
                                        View divView = view.findViewById(R.id.view_div_qr);
                                        View tvQr = view.findViewById(R.id.tv_qr);
                                        divView.setVisibility(View.VISIBLE);
                                        tvQr.setVisibility(View.VISIBLE);
                                        tvQr.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            // Only the first decoded code is used.
                                            String url = smsScans[0].showResult;
                                            if (getActivity() != null) {
                                                // isHttpUrl decides two paired flags with opposite
                                                // values: an http URL sets the first true and the
                                                // second false, any other text the reverse.
                                                WebViewActivity.LAUNCHER.start(getActivity(), "", url, false, StringExtKt.isHttpUrl(url) ? true : false, StringExtKt.isHttpUrl(url) ? false : true, false, true, false, "", false, null);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                    view.findViewById(R.id.tv_save).setOnClickListener(v -> {
                        dialog.dismiss();
                        // The dialog is dismissed before saving starts, and the save runs
                        // asynchronously in Glide's callback.
                        downloadImg();
                    });

                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                })
                .show();
    }

    private void downloadImg() {
        // Loads the full preview URL (query part included) as a bitmap, then writes it to disk and
        // registers it with the gallery.
        Glide.with(this)
                .asBitmap()
                .load(mPreviewInfo.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.warning("原图", "下载图片 path=" + mPreviewInfo.getUrl().split("[?]")[0] + ", path2 = " + mPreviewInfo.getUrl()+ " , 大小 = " + FileUtils2.formatSize(resource.getAllocationByteCount(), 2));
                        String filePath = FileUtils2.getImageDownloadDir();
                        File appDir = new File(filePath);
                        if (!appDir.exists()) { //目录不存在就创建
                            // Creates the download directory and any missing parents on first use.
                            appDir.mkdirs();
                        }
                        // Named after the current time in milliseconds, so each save gets a new
                        // name.
                        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
                        try {
                            FileOutputStream fos = new FileOutputStream(file);

                            // Always encodes as JPEG at quality 100, whatever format the source
                            // had.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // The file is inserted into MediaStore and a media scan is broadcast
                            // for it before the local file is deleted below.
                            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null); //插入图库
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                            CommonExtensionsKt.showToast("已保存至相册");

                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from writing, inserting or broadcasting ends in the
                            // failure toast instead of the success one.
                            CommonExtensionsKt.showToast("保存失败，请稍后再试~");
                        }

                    }
                });

    }

    private void getOriginImageSize() {
        // AUTOMATIC disk caching may store the full-size download, so a later getCache call for
        // mOriginUrl can hit.
        Glide.with(requireActivity()).asBitmap().load(mOriginUrl).dontTransform().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The label shows width times height, e.g. 1080 by 1920 gives 2073600 passed to
                // formatSize.
                long size = width * height;
                mTvSize.setText("查看原图（" + FileUtils2.formatSize(size) + ")");
                mTvSize.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadOriginImage() {
        // SIZE_ORIGINAL asks Glide not to downscale, so the full-resolution bitmap replaces the
        // thumbnail.
        Glide.with(requireActivity()).asBitmap().load(mOriginUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mLoadingView.setVisibility(View.GONE);
                mTvSize.setVisibility(View.INVISIBLE);
                mImageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the spinner is hidden; the thumbnail stays.
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preview_sl_fragment_image_photo, container, false);
    }

    /**
     * 创建view之后，用于初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtils.warning("活动碎片", SLBasePhotoFragment.class.getName());
        // initView must run first: initArgs uses the views and mISimpleTarget that it creates.
        initView(view);
        initArgs();
    }

    /**
     * Stores all settings in the arguments bundle so initArgs can read them back when the view is
     * created.
     */
    public static BasePhotoFragment newInstance(final Class<? extends BasePhotoFragment> clz, IPreviewInfo previewItem,
                                                boolean isTransPhoto, boolean is_single_filing, boolean is_drag_photo,
                                                float sen, int progressColor) {
        BasePhotoFragment fragment;
        try {
            // Reflection needs an accessible no-arg constructor; any failure falls back to a plain
            // SLBasePhotoFragment.
            fragment = clz.newInstance();
        } catch (Exception e) {
            fragment = new SLBasePhotoFragment();
        }
        // 设置动画参数
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PREVIEW_ITEM, previewItem);

        bundle.putBoolean(KEY_TRANS_PHOTO, isTransPhoto);
        bundle.putBoolean(KEY_SING_FILING, is_single_filing);

        bundle.putBoolean(KEY_DRAG, is_drag_photo);
        bundle.putFloat(KEY_SENSITIVITY, sen);
        // Read back in initArgs as a color resource id.
        bundle.putInt(KEY_PROGRESS_COLOR, progressColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 图片退出动画
     */
    private void transformOut() {
        // The host activity must be SLPreviewActivity; when the fragment is detached, nothing
        // happens.
        SLPreviewActivity activity = (SLPreviewActivity) getActivity();
        if (activity != null) {
            activity.transformOut();
        }
    }

    /*--------------------------------------------方法---------------------------------*/

    @Override
    public void transformIn() {
        if (mImageView != null) {
            //设置进入事件监听
            mImageView.transformIn(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    // The background turns solid black once the enter animation completes.
                    if (mRootView != null) {
                        //设置背景颜色
                        mRootView.setBackgroundColor(Color.BLACK);
                    }
                }
            });
        }
    }

    @Override
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (mImageView != null) {
            mImageView.transformOut(listener);
        }
    }

    @Override
    public void resetMatrix() {
        if (mImageView != null) {
            mImageView.resetMatrix();
        }
    }

    @Override
    public void changeBg(int color) {
        // Fades the video button out over 500 ms before the background color change.
        ViewCompat.animate(mBtnVideo).alpha(0).setDuration(500).start();
        if (mRootView != null) {
            mRootView.setBackgroundColor(color);
        }
    }

    /**
     * 获取预览图片对象
     */
    @Override
    public IPreviewInfo getPreviewInfo() {
        // Null until initArgs has read the arguments.
        return mPreviewInfo;
    }

    /**
     * Looks up a URL in Glide's cache without touching the network, blocking the caller until a
     * worker thread finishes.
     */
    public File getCache(final Context context, final String url) {
        // A one-element array lets the worker thread hand its result back through a final local.
        final File[] result = new File[1];
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // onlyRetrieveFromCache makes a miss fail, so result[0] stays null and the
                    // caller gets null.
                    result[0] = Glide.with(context).asFile().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                // Counted down after both success and failure, so await cannot hang on a failed
                // lookup.
                latch.countDown();
            }
        }).start();
        try {
            latch.await();
            return result[0];
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only when the waiting thread is interrupted.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
