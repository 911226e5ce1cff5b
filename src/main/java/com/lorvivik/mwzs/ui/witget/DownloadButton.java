/*
 * A custom text view that paints its own rounded-rectangle button from an integer state code, a
 * progress fraction and its own text, on top of whatever the base text view draws. The constructor
 * reads styled attributes into color and size fields, then init builds the paints and bounds and
 * resets progress to 0 of 100. Callers drive it through the state, text and progress setters. Each
 * draw pass runs background, border, then text, in that order, recomputing bounds from the
 * measured size. In the downloading and pause states the text is split-colored where the progress
 * edge crosses it. State, progress and text are carried through instance-state save and restore.
 */
package com.lorvivik.mwzs.ui.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.utils.DensityUtils;

public class DownloadButton extends AppCompatTextView {

    /**
     * Shared by every background state; style, color and xfermode are reset on each draw, so
     * nothing from a previous state leaks into the next frame.
     */
    private Paint mBackgroundPaint;
    private Paint mBorderPaint;
    /**
     * SRC_ATOP keeps source pixels only where the destination already has alpha, so the progress
     * rectangle lands only inside the rounded background just drawn and inherits its corners.
     */
    private PorterDuffXfermode porterDuffXfermode;
    private RectF mBackgroundBounds;
    private RectF mBorderBounds;
    /**
     * Center-aligned, so the x passed to drawText is the horizontal center of the text, not its
     * left edge.
     */
    private volatile Paint mTextPaint;
    /**
     * When true, both bounds are inset by mBorderWidth on every side and the border stroke is
     * drawn; init sets it true.
     */
    private boolean showBorder;

    /**
     * Several codes share drawing paths: STATE_SPEED_UP draws like STATE_NORMAL, and
     * STATE_INSTALLING_APKS falls to the empty default in both switches, so it paints neither
     * background nor text.
     */
    public static final int STATE_NORMAL = 0; //正常状态
    public static final int STATE_DOWNLOADING = 1; //下载中
    public static final int STATE_PAUSE = 2; //暂停
    public static final int STATE_FINISH = 3; //完成
    public static final int STATE_LAUNCH_GAME = 4; //开始游戏
    public static final int STATE_RESERVATION_GAME = 5;//预约游戏
    public static final int STATE_UNZIP = 6;//解压游戏
    public static final int STATE_SIGN_ERROR = 7;//游戏签名失效
    public static final int STATE_RESERVATION_SUCCESS = 8; //预约成功
    public static final int STATE_NO_COPYRIGHT = 9; //无版权游戏
    public static final int STATE_UPDATE_SIGN_ERROR = 10; //游戏更新版本签名错误
    public static final int STATE_INSTALLING_APKS = 11; //APKS资源包安装中
    public static final int STATE_UPDATE_NO_SELECT_VERSION = 12; //游戏更新版本未选中
    public static final int STATE_SPEED_UP = 13; //游戏加速器游戏开始加速状态

    //按钮背景
    private int mBackgroundColor = 0xff0279ff;
    // 预约成功背景
    private int mBackgroundReservationSuccessColor = 0xffebebeb;
    // 免版权背景
    private int mBackgroundNoCopyRightColor = 0xffebebeb;
    //完成状态字体颜色
    private int mTextFinishColor = 0xff0279ff;
    private int mSignErrorColor = 0xfffa6400;
    /**
     * Read from the initStrokeStyle attribute, default true. It makes the background an outline
     * except in downloading, pause and launch, and picks white or alternate colors in several
     * states.
     */
    private boolean mInitStrokeStyle = true;
    //按钮弧形
    private float mButtonRadius;
    private int mBorderColor = 0xff0279ff;
    //更新后未选中版本按钮颜色
    private int mUpdateNoSelectColor = 0xffbdbdbd;
    //进度条第二背景
    private int mBackgroundSecondColor = 0xFFFFFFFF;
    //进度条颜色
    private int mBackgroundLoadingColor = 0xff0279ff;

    //字体颜色与进度的字体颜色
    private int mTextColor = 0xff0279ff;
    private int mTextLoadingColor = 0xff0279ff;
    private int mTextCoverColor = Color.WHITE;

    //开始游戏颜色
    private int mTextLaunchColor;
    private int mLaunchBgColor = Color.WHITE;
    private int mLaunchBorderColor;

    //解压游戏颜色
    private int mUnzipColor;

    //按钮状态，显示文字大小，边框
    private int mState;
    private float mTextSize;
    private float mBorderWidth;
    /**
     * Written only by drawBackground in the downloading and pause branches and read by
     * drawTextAbove in the same pass, so background must draw before text.
     */
    private float mProgressPercent;
    private int mMinProgress;
    private int mBorderPauseColor;
    private int mTextPauseColor;
    // 最大值
    private long mMaxProgress;
    // 进度
    private long mProgress = -1;
    // 按钮文字
    private CharSequence mCurrentText = "下载";
    private int mReservationSuccessTextColor;//预约成功textColor

    //无版权游戏文字是不是为白色
    private boolean noCopyrightIsWhite = false;
    private boolean noCopyrightBgIsBlue = true;


    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor both initAttrs and init are skipped, leaving paints and bounds null;
     * onDraw applies the same guard, so no draw path touches them there. initAttrs must run first
     * because init copies mTextSize into the text paint.
     */
    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initAttrs(context, attrs);
            init();
        }
    }

    private void drawBackground(Canvas canvas) {
        // Background bounds match the border bounds, so the stroke is centered on the fill edge.
        mBackgroundBounds.left = showBorder ? mBorderWidth : 0;
        mBackgroundBounds.top = showBorder ? mBorderWidth : 0;
        mBackgroundBounds.right = getMeasuredWidth() - (showBorder ? mBorderWidth : 0);
        mBackgroundBounds.bottom = getMeasuredHeight() - (showBorder ? mBorderWidth : 0);

        // Static states get an outline when stroke style is on; downloading, pause and launch are
        // always filled, because the progress fill needs a solid base.
        if (mInitStrokeStyle && mState != STATE_DOWNLOADING && mState != STATE_PAUSE && mState != STATE_LAUNCH_GAME) {
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
        } else {
            mBackgroundPaint.setStyle(Paint.Style.FILL);
        }
        switch (mState) {
            case STATE_NORMAL:
            case STATE_SPEED_UP:
                mBackgroundPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_DOWNLOADING:
                // Example: progress 30 of max 100 gives 0.3.
                mProgressPercent = mProgress / (mMaxProgress + 0.0f);
                //画进度条背景
                mBackgroundPaint.setColor(mBackgroundSecondColor);
                // The save/restore pair brackets the two progress draws; restore does not undo the
                // paint's xfermode, so it is cleared separately below.
                canvas.save();
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);

                //设置画笔颜色与Xfermode，再画进度部分
                mBackgroundPaint.setColor(mBackgroundLoadingColor);
                mBackgroundPaint.setXfermode(porterDuffXfermode);
                // Scales the bounds' right edge, not the width: with a 200px view and a 2px
                // border, right is 198 and 0.3 gives 59.4, so the fill runs from 2 to 59.4.
                float right = mBackgroundBounds.right * mProgressPercent;

                canvas.drawRect(mBackgroundBounds.left, mBackgroundBounds.top, right, mBackgroundBounds.bottom, mBackgroundPaint);

                canvas.restore();
                //恢复paint的Xfermode
                mBackgroundPaint.setXfermode(null);
                break;
            case STATE_PAUSE:
                mProgressPercent = mProgress / (mMaxProgress + 0.0f);
                //画进度条背景
                mBackgroundPaint.setColor(mBackgroundSecondColor);
                canvas.save();
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);

                //设置画笔颜色与Xfermode，再画进度部分
                mBackgroundPaint.setColor(mTextPauseColor);
                mBackgroundPaint.setXfermode(porterDuffXfermode);
                float progressRight = mBackgroundBounds.right * mProgressPercent;

                canvas.drawRect(mBackgroundBounds.left, mBackgroundBounds.top, progressRight, mBackgroundBounds.bottom, mBackgroundPaint);

                canvas.restore();
                //恢复paint的Xfermode
                mBackgroundPaint.setXfermode(null);
                break;
            case STATE_FINISH:
            case STATE_LAUNCH_GAME:
            case STATE_SIGN_ERROR:
            case STATE_UPDATE_SIGN_ERROR:
                mBackgroundPaint.setColor(mLaunchBgColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_RESERVATION_SUCCESS:
                // White when stroke style is on, otherwise the light grey reservation-success
                // color.
                mBackgroundPaint.setColor(mInitStrokeStyle ? getResources().getColor(R.color.white) : mBackgroundReservationSuccessColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_RESERVATION_GAME:
                mBackgroundPaint.setColor(mTextPauseColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_UNZIP:
                mBackgroundPaint.setColor(mInitStrokeStyle ? getResources().getColor(R.color.white) : mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_NO_COPYRIGHT:
                int mCurrentBackgroundNoCopyRightColor = mInitStrokeStyle ? getResources().getColor(R.color.white) : noCopyrightBgIsBlue ? getResources().getColor(R.color.common_blue) : mBackgroundNoCopyRightColor;
                mBackgroundPaint.setColor(mCurrentBackgroundNoCopyRightColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_UPDATE_NO_SELECT_VERSION:
                mBackgroundPaint.setColor(mUpdateNoSelectColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            // Installing APKS and any unknown code leave the background unpainted.
            case STATE_INSTALLING_APKS:
            default:
                break;
        }
    }

    /**
     * 画描边
     */
    private void drawBorder(Canvas canvas) {
        mBorderBounds.left = showBorder ? mBorderWidth : 0;
        mBorderBounds.top = showBorder ? mBorderWidth : 0;
        mBorderBounds.right = getMeasuredWidth() - (showBorder ? mBorderWidth : 0);
        mBorderBounds.bottom = getMeasuredHeight() - (showBorder ? mBorderWidth : 0);

        // Pause and reservation-game share the pause color; launch uses the launch border only
        // with stroke style on; any state not listed uses mBorderColor.
        if (showBorder) {
            if (mState == STATE_PAUSE || mState == STATE_RESERVATION_GAME) {
                mBorderPaint.setColor(mTextPauseColor);
            } else if (mState == STATE_RESERVATION_SUCCESS) {
                mBorderPaint.setColor(mInitStrokeStyle ? mReservationSuccessTextColor : mBackgroundReservationSuccessColor);
            } else if (mState == STATE_LAUNCH_GAME) {
                mBorderPaint.setColor(mInitStrokeStyle ? mLaunchBorderColor : mBackgroundColor);
            } else if (mState == STATE_UNZIP) {
                mBorderPaint.setColor(mUnzipColor);
            } else if (mState == STATE_UPDATE_NO_SELECT_VERSION) {
                mBorderPaint.setColor(mUpdateNoSelectColor);
            } else if (mState == STATE_NO_COPYRIGHT) {
                // Unlike the background, this border choice ignores mInitStrokeStyle: the
                // white-text flag wins, then the blue flag, then the grey color.
                int mCurrentBorderNoCopyRightColor = noCopyrightIsWhite ? ContextCompat.getColor(getContext(), R.color.white) : noCopyrightBgIsBlue ? ContextCompat.getColor(getContext(), R.color.common_blue) : mBackgroundNoCopyRightColor;
                mBorderPaint.setColor(mCurrentBorderNoCopyRightColor);
            } else {
                mBorderPaint.setColor(mBorderColor);
            }
            // The stroke is centered on bounds inset by the full width, so its outer edge sits
            // half a width inside the view.
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRoundRect(mBorderBounds, mButtonRadius, mButtonRadius, mBorderPaint);
        }
    }


    /**
     * 绘制按钮文字
     */
    private void drawTextAbove(Canvas canvas) {
        // A null label is replaced in the field itself, so later reads and saves see an empty
        // string.
        if (mCurrentText == null) {
            mCurrentText = "";
        }
        float textWidth = mTextPaint.measureText(mCurrentText.toString());
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so subtracting their half-sum centers the glyph
        // box. Example: center 50, top -30, bottom 8 gives 50 + 15 - 4 = 61.
        int baseLineY = (int) (mBackgroundBounds.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        float starX;
        float endX;
        float textProgressPercentage;
        switch (mState) {
            case STATE_DOWNLOADING:
                //进度文字
                float middleValue = getMeasuredWidth() * mProgressPercent;
                // Half the width is computed in integer arithmetic, so an odd width drops the half
                // pixel before the text half-width is subtracted.
                starX = (getMeasuredWidth() / 2) - (textWidth / 2.0f);
                endX = (getMeasuredWidth() / 2) + (textWidth / 2.0f);
                // The share of the text width lying left of the progress edge. Example: width 200,
                // text 60, fraction 0.5 gives starX 70, edge 100, and (30 - 100 + 100) / 60 = 0.5.
                textProgressPercentage = ((textWidth / 2.0f) - (getMeasuredWidth() / 2) + getMeasuredWidth() * mProgressPercent) / textWidth;
                // Three cases: the edge is before the text (all loading color), inside it (split),
                // or past it (all cover color).
                if (middleValue <= starX) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextLoadingColor);
                } else if ((starX < middleValue) && (middleValue <= endX)) {
                    // Two stops 0.001 apart make a near-hard edge: cover color up to the progress
                    // point, loading color after. CLAMP extends each end color beyond the text
                    // span.
                    LinearGradient linearGradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2.0f, 0f,
                            (getMeasuredWidth() + textWidth) / 2.0f, 0f,
                            new int[]{mTextCoverColor, mTextLoadingColor},
                            new float[]{textProgressPercentage, textProgressPercentage + 0.001f},
                            Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextLoadingColor);
                    mTextPaint.setShader(linearGradient);
                } else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                // The label is centered on the background bounds.
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            // Mirrors the downloading branch, with the pause color in place of the loading color.
            case STATE_PAUSE:
                //暂停文字
                float middleValuePause = getMeasuredWidth() * mProgressPercent;
                starX = (getMeasuredWidth() / 2) - (textWidth / 2.0f);
                endX = (getMeasuredWidth() / 2) + (textWidth / 2.0f);
                textProgressPercentage = ((textWidth / 2.0f) - (getMeasuredWidth() / 2) + getMeasuredWidth() * mProgressPercent) / textWidth;
                if (middleValuePause <= starX) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextPauseColor);
                } else if ((starX < middleValuePause) && (middleValuePause <= endX)) {
                    LinearGradient linearGradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2.0f, 0f,
                            (getMeasuredWidth() + textWidth) / 2.0f, 0f,
                            new int[]{mTextCoverColor, mTextPauseColor},
                            new float[]{textProgressPercentage, textProgressPercentage + 0.001f},
                            Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextPauseColor);
                    mTextPaint.setShader(linearGradient);
                } else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_NORMAL:
            case STATE_SPEED_UP:
                //begin text
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextColor);
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_FINISH:
                //finish text
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextFinishColor);
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_UNZIP:
                mTextPaint.setShader(null);
                // With stroke style on the label takes the unzip color on white; otherwise it is
                // white over the filled background.
                mTextPaint.setColor(mInitStrokeStyle ? mUnzipColor : ContextCompat.getColor(getContext(), R.color.white));
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_LAUNCH_GAME:
            case STATE_SIGN_ERROR:
            case STATE_UPDATE_SIGN_ERROR:
                //launch game text
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextLaunchColor);
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_RESERVATION_SUCCESS:
                //预约成功
                mTextPaint.setShader(null);
                mTextPaint.setColor(mInitStrokeStyle ? mReservationSuccessTextColor : ContextCompat.getColor(getContext(), R.color.text_color_light));
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_RESERVATION_GAME:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mInitStrokeStyle ? mTextPauseColor : ContextCompat.getColor(getContext(), R.color.white));
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_NO_COPYRIGHT:
                // Resolved in order: the white-text flag, then stroke style (blue), then the
                // blue-background flag (white), else the light text color.
                int mCurrentTextColor = noCopyrightIsWhite ? getResources().getColor(R.color.white) : mInitStrokeStyle ? getResources().getColor(R.color.common_blue) : noCopyrightBgIsBlue ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text_color_light);
                mTextPaint.setShader(null);
                mTextPaint.setColor(mCurrentTextColor);
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            case STATE_UPDATE_NO_SELECT_VERSION:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mUpdateNoSelectColor);
                canvas.drawText(mCurrentText.toString(), mBackgroundBounds.centerX(), baseLineY, mTextPaint);
                break;
            // Installing APKS and unknown codes draw no label.
            case STATE_INSTALLING_APKS:
            default:
                break;
        }
    }

    /**
     * The order is required: background supplies the alpha for SRC_ATOP and sets mProgressPercent,
     * the border overlays it, and text goes on top.
     */
    private void drawing(Canvas canvas) {
        drawBackground(canvas);
        drawBorder(canvas);
        drawTextAbove(canvas);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The base text view draws first, so the custom layers paint over it.
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawing(canvas);
        }
    }

    public CharSequence getCurrentText() {
        return mCurrentText;
    }

    public void setCurrentText(CharSequence currentText) {
        mCurrentText = currentText;
        invalidate();
    }

    /**
     * Same effect as setCurrentStateAndText with the arguments reversed and a String label; the
     * redraw is requested even when the state is unchanged.
     */
    public void setNotDownload(String text, int state) {
        mCurrentText = text;
        if (mState != state) {
            mState = state;
        }
        invalidate();
    }

    public void setCurrentStateAndText(int state, CharSequence text) {
        if (mState != state) {
            mState = state;
        }
        mCurrentText = text;
        invalidate();
    }

    /**
     * Stores values but does not request a redraw; the bar moves on the next invalidation, such as
     * from setState or setCurrentText.
     */
    public void setProgress(long progress, long max) {
        mProgress = progress;
        setMaxProgress(max);
    }

    /**
     * Returns the long progress widened to float.
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * Only stores the max; callers need to keep it non-zero for the fraction in drawBackground.
     */
    public void setMaxProgress(long progress) {
        if (mMaxProgress != progress) {
            this.mMaxProgress = progress;
        }
    }

    public void setState(int state) {
        if (mState != state) {
            mState = state;
        }
        invalidate();
    }

    /**
     * 获取当前状态
     */
    public int getState() {
        return mState;
    }


    /**
     * Every construction outside edit mode resets progress to 0 of 100 and the state to
     * STATE_NORMAL, whatever the field initializers say.
     */
    private void init() {
        mMaxProgress = 100;
        mMinProgress = 0;
        mProgress = 0;
        showBorder = true;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        mBackgroundBounds = new RectF();
        mBorderBounds = new RectF();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A software layer gives the view its own offscreen bitmap, so SRC_ATOP composites against
        // this view's pixels rather than what lies beneath it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
        // 当前按钮状态
        mState = STATE_NORMAL;
    }

    /**
     * Each attribute falls back to an app color or dimension resource; recycle runs in finally, so
     * the typed array is released even if a lookup throws.
     */
    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DownloadButton);
        try {
            mBackgroundColor = typedArray.getColor(R.styleable.DownloadButton_backgroundColor, ContextCompat.getColor(getContext(), R.color.common_blue));
            mBackgroundLoadingColor = typedArray.getColor(R.styleable.DownloadButton_backgroundLoadingColor, ContextCompat.getColor(getContext(), R.color.common_blue));
            mInitStrokeStyle = typedArray.getBoolean(R.styleable.DownloadButton_initStrokeStyle, true);
            mBackgroundSecondColor = typedArray.getColor(R.styleable.DownloadButton_backgroundSecondColor, ContextCompat.getColor(getContext(), R.color.white));
            // The default radius is 20dp and the default border width 0.8dp, both converted to
            // pixels here.
            mButtonRadius = typedArray.getDimension(R.styleable.DownloadButton_buttonRadius, DensityUtils.dpToPx(context, 20.0f));
            mTextLoadingColor = typedArray.getColor(R.styleable.DownloadButton_text_loading_color, ContextCompat.getColor(getContext(), R.color.common_blue));
            mTextFinishColor = typedArray.getColor(R.styleable.DownloadButton_text_finish_color, ContextCompat.getColor(getContext(), R.color.common_blue));
            mTextColor = typedArray.getColor(R.styleable.DownloadButton_text_color, ContextCompat.getColor(getContext(), R.color.common_blue));
            mTextCoverColor = typedArray.getColor(R.styleable.DownloadButton_text_cover_color, ContextCompat.getColor(getContext(), R.color.white));
            mTextLaunchColor = typedArray.getColor(R.styleable.DownloadButton_text_launch_color, ContextCompat.getColor(getContext(), R.color.text_color_launch));
            mTextSize = typedArray.getDimension(R.styleable.DownloadButton_textSize, context.getResources().getDimension(R.dimen.sp_12));
            mBorderWidth = typedArray.getDimension(R.styleable.DownloadButton_borderWidth, DensityUtils.dpToPx(context, 0.8f));
            mBorderColor = typedArray.getColor(R.styleable.DownloadButton_borderColor, ContextCompat.getColor(getContext(), R.color.common_blue));
            mUnzipColor = typedArray.getColor(R.styleable.DownloadButton_unzip_color, ContextCompat.getColor(getContext(), R.color.common_blue));
            mBorderPauseColor = typedArray.getColor(R.styleable.DownloadButton_border_pause_color, ContextCompat.getColor(getContext(), R.color.btn_download_pause));
            mTextPauseColor = typedArray.getColor(R.styleable.DownloadButton_text_pause_color, ContextCompat.getColor(getContext(), R.color.btn_download_pause));
            mLaunchBorderColor = typedArray.getColor(R.styleable.DownloadButton_launch_border_color, ContextCompat.getColor(getContext(), R.color.text_color_launch_border));
            mReservationSuccessTextColor = typedArray.getColor(R.styleable.DownloadButton_reservation_success_text_color, ContextCompat.getColor(getContext(), R.color.text_color_light));
            noCopyrightIsWhite = typedArray.getBoolean(R.styleable.DownloadButton_no_copy_right_text_white, false);
            mLaunchBgColor = typedArray.getColor(R.styleable.DownloadButton_launchBackgroundColor, ContextCompat.getColor(getContext(), R.color.white));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Only the label color for the normal and speed-up states changes; super is not called, so the
     * base text view's own color stays as it was.
     */
    @Override
    public void setTextColor(int initTextColor) {
        mTextColor = initTextColor;
    }

    public int getTextCoverColor() {
        return mTextCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        mTextCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return mMinProgress;
    }


    public float getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Takes dp and stores pixels, while getBorderWidth returns pixels, so passing a getter result
     * back converts it twice.
     */
    public void setBorderWidth(float borderWidth) {
        this.mBorderWidth = DensityUtils.dpToPx(getContext(), borderWidth);
    }

    public void setBackgroundSecondColor(int backgroundSecondColor) {
        String message = "backgroundSecondColor" + backgroundSecondColor;
        mBackgroundSecondColor = backgroundSecondColor;
    }

    public void setMinProgress(int minProgress) {
        mMinProgress = minProgress;
    }


    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }


    public float getButtonRadius() {
        return mButtonRadius;
    }

    /**
     * Stored as given in pixels, with no dp conversion, unlike setBorderWidth.
     */
    public void setButtonRadius(float buttonRadius) {
        this.mButtonRadius = buttonRadius;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDetailNoCopyrightBgIsBlue(boolean noCopyrightBgIsBlue) {
        this.noCopyrightBgIsBlue = noCopyrightBgIsBlue;
    }

    /**
     * Holds progress as an int, plus the state code and label text, alongside the parent's saved
     * state.
     */
    public static class SavedState extends BaseSavedState {
        private int progress;
        private String currentText;
        private int state;

        private SavedState(Parcelable superState, int progress, int state, String currentText) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.currentText = currentText;
        }

        /**
         * Reads in the same order writeToParcel writes: progress, state, text. Any change to one
         * must be made in both.
         */
        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            currentText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(state);
            dest.writeString(currentText);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    /**
     * Expects the SavedState built by onSaveInstanceState. Max progress is not saved, so after
     * restore it keeps the 100 set by init.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mState = savedState.state;
        mProgress = savedState.progress;
        mCurrentText = savedState.currentText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Progress is narrowed to int, so a long outside the int range wraps. The label is saved
        // as a plain String.
        return new SavedState(parcelable, (int) mProgress, mState, mCurrentText == null ? null : mCurrentText.toString());
    }

    /**
     * Replaces any attribute text size with the 12sp resource and applies it to the text paint; it
     * takes effect on the next redraw.
     */
    public void setCanPreload() {
        mTextSize = getResources().getDimension(R.dimen.sp_12);
        mTextPaint.setTextSize(mTextSize);
    }
}
