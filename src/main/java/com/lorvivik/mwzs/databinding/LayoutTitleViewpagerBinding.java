/*
 * Binds R.layout.layout_title_viewpager, a LinearLayout root holding an IndicatorView, a
 * MediumBoldTextView title and a ViewPager2. The ids and view types match
 * LayoutTitleViewpager2Binding, and only the layout resource differs. inflate builds the tree,
 * attaches it on request, and calls bind. bind finds the indicator, the title and the pager in
 * that order. It returns a binding when all are present and otherwise throws with the first
 * missing id's name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.zhpan.indicator.IndicatorView;

public final class LayoutTitleViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutTitleViewpagerBinding(@NonNull LinearLayout rootLayout,
      @NonNull IndicatorView indicator, @NonNull MediumBoldTextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching on the next lines needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_title_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleViewpagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.indicator;
      // Looked up first, so when several views are absent the error names the indicator.
      IndicatorView indicator = (IndicatorView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The title id comes from com.lorvivik.libumeng.R rather than the app's R, so the view must
      // use that library's tv_title id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      // The title must be a MediumBoldTextView, or the cast throws ClassCastException.
      MediumBoldTextView titleText = (MediumBoldTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view_pager id must resolve to a ViewPager2 even in this layout, or the cast fails.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new LayoutTitleViewpagerBinding((LinearLayout) rootView, indicator, titleText,
          viewPager);
    }
    // Reached only by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
