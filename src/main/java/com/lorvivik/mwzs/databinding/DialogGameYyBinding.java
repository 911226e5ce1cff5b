/*
 * Inflates a dialog layout with a LinearLayout root and binds its eight child views: a
 * YyGameDownloadTextView, a checkbox, an REditText, an image, two text views, an RTextView and a
 * divider. Either inflate overload leads to bind, which looks the views up one at a time in a
 * fixed order. bind stops at the first view it cannot find, so the error names only that id. The
 * private constructor runs once all eight lookups succeed, so every field is non-null for the life
 * of the binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView;

/**
 * View binding for the dialog_game_yy layout.
 */
public final class DialogGameYyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YyGameDownloadTextView downloadTextView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final REditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  private DialogGameYyBinding(@NonNull LinearLayout rootView,
      @NonNull YyGameDownloadTextView downloadTextView, @NonNull CheckBox checkBox,
      @NonNull REditText editText, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull RTextView rTextView, @NonNull TextView titleView, @NonNull View divider) {
    this.rootView = rootView;
    this.downloadTextView = downloadTextView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.imageView = imageView;
    this.textView = textView;
    this.rTextView = rTextView;
    this.titleView = titleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameYyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameYyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so the inflater returns the layout's root and not the
    // parent. When attachToParent is true, parent may not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_game_yy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameYyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A literal id; findViewById casts the found view to YyGameDownloadTextView, so a view of
      // another type here throws ClassCastException.
      id = 2131296468;
      YyGameDownloadTextView downloadTextView = rootView.findViewById(id);
      if (downloadTextView == null) {
        break missingId;
      }

      // The same com.lihang checkbox id that DialogGameLaunchTipsBinding uses. Lookups are scoped
      // to this root, so sharing ids across layouts does not clash.
      id = com.lihang.R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296769;
      REditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297073;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298476;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // DialogHeartBeatChooseTagBinding reads this same literal as a plain TextView, while here it
      // must be an RTextView.
      id = 2131298524;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Typed as View, so any widget with this id passes the lookup.
      id = 2131298907;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // textView and titleView are both TextView, so swapping them in this call would still
      // compile. Keep the order in line with the constructor's parameters.
      return new DialogGameYyBinding((LinearLayout) rootView, downloadTextView, checkBox, editText,
          imageView, textView, rTextView, titleView, divider);
    }
    // With eight lookups, id names the first that returned null. For example, if only the divider
    // is absent, all seven earlier lookups succeed and the last id assigned is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
