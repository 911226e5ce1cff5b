/*
 * Reads the image list and options from the launching intent and builds one photo fragment per
 * image. It pages them in a ViewPager and shows either a dots indicator or an index text. A
 * missing or empty list closes the screen at once. Back presses go through transformOut, which
 * runs once thanks to transformingOut and finishes without a window animation after the current
 * fragment's zoom-out reports back.
 */
package com.lorvivik.mwzs.ui.witget.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xui.widget.imageview.preview.view.BezierBannerView;
import com.xuexiang.xui.widget.imageview.preview.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen image preview opened by PreviewHelper: one zoomable page per image, swiped
 * sideways, with "n/total" or dots as indicator. Back (or a tap on a page) zooms the image out and
 * closes the screen.
 */
public class SLPreviewActivity extends FragmentActivity {

    /**
     * Every page's fragment is built up front and handed to the pager by index; transformOut takes
     * the current one from here.
     */
    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private PhotoViewPager viewPager;
    /**
     * Set by the first transformOut, so further back presses or calls during the zoom-out are
     * ignored.
     */
    private boolean transformingOut;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity_image_photo);
        ArrayList<IPreviewInfo> images = getIntent().getParcelableArrayListExtra(PreviewBuilder.KEY_IMAGE_PATHS);
        // Nothing to show: the activity closes and the rest of the setup, viewPager included, is
        // skipped.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        // The start index is clamped into the list; e.g. 5 with 3 images becomes 2, and -1 becomes
        // 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(PreviewBuilder.KEY_POSITION, 0), images.size() - 1));
        // This key comes from SLPreviewBuilder; when it is absent the value is true.
        boolean showAnim = getIntent().getBooleanExtra(SLPreviewBuilder.KEY_SHOW_ANIM, true);
        boolean singleFling = getIntent().getBooleanExtra(PreviewBuilder.KEY_SING_FILING, false);
        boolean drag = getIntent().getBooleanExtra(PreviewBuilder.KEY_DRAG, false);
        float sensitivity = getIntent().getFloatExtra(PreviewBuilder.KEY_SENSITIVITY, 0.5f);
        // The default is a colour resource id, which is passed to the fragments unchanged.
        int progressColor = getIntent().getIntExtra(PreviewBuilder.KEY_PROGRESS_COLOR, R.color.common_blue);
        Class<? extends BasePhotoFragment> fragmentClass =
                (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(PreviewBuilder.KEY_CLASSNAME);
        // Uses the fragment class the intent names, or SLBasePhotoFragment when it names none.
        if (fragmentClass == null) {
            fragmentClass = SLBasePhotoFragment.class;
        }
        for (int i = 0; i < images.size(); i++) {
            // Only the starting page gets the enter animation flag, and only when showAnim is
            // true.
            fragments.add(SLBasePhotoFragment.newInstance(fragmentClass, images.get(i),
                    showAnim && i == position, singleFling, drag, sensitivity, progressColor));
        }

        viewPager = findViewById(R.id.viewpager);
        // Only the shown page is resumed. getItem returns the prebuilt fragment for the index
        // instead of creating one.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int index) {
                return fragments.get(index);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Set after the adapter, so the pager opens on the clamped start index.
        viewPager.setCurrentItem(position);

        TextView indexText = findViewById(R.id.tv_index);
        BezierBannerView dots = findViewById(R.id.bezierBannerView);
        PreviewBuilder.IndicatorType type = (PreviewBuilder.IndicatorType) getIntent().getSerializableExtra(PreviewBuilder.KEY_TYPE);
        // The dots appear only for Dot; a missing or other type shows the index text.
        if (type == PreviewBuilder.IndicatorType.Dot) {
            indexText.setVisibility(View.GONE);
            dots.setVisibility(View.VISIBLE);
            dots.attachToViewpager(viewPager);
        } else {
            dots.setVisibility(View.GONE);
            // With a single image the index text is hidden.
            indexText.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
            // Numbers are one-based; e.g. index 0 of 3 images reads "1/3".
            indexText.setText((position + 1) + "/" + images.size());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    indexText.setText((index + 1) + "/" + images.size());
                }
            });
        }
    }

    /** Zooms the shown image out to its thumbnail, then closes. Called by the pages too. */
    public void transformOut() {
        if (transformingOut) {
            return;
        }
        transformingOut = true;
        // viewPager is null when onCreate stopped early for lack of images; then the screen simply
        // closes.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        if (current < 0 || current >= fragments.size()) {
            finishWithoutAnim();
            return;
        }
        BasePhotoFragment fragment = fragments.get(current);
        // The page background is set to transparent before its zoom-out starts.
        fragment.changeBg(Color.TRANSPARENT);
        // finish waits for the fragment's callback, so the activity stays open until the zoom-out
        // reports back.
        fragment.transformOut(status -> finishWithoutAnim());
    }

    private void finishWithoutAnim() {
        finish();
        // Passing 0, 0 replaces the default closing animation with none.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only through transformOut's
        // callback.
        transformOut();
    }
}
