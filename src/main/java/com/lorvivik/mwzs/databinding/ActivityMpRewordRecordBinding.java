/*
 * Binds the reward record layout, whose root is a LinearLayout, into three final child fields.
 * inflate produces the root and passes it to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityMpRewordRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RTextView rewardButton;

  @NonNull
  public final TextView rewardText;

  private ActivityMpRewordRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listLayout, @NonNull RTextView rewardButton,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.rewardButton = rewardButton;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpRewordRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpRewordRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when asked,
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mp_reword_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpRewordRecordBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its id.
    int id;
    missingId: {
      // The children are checked in field order, so with listLayout and rewardButton both missing
      // only listLayout's id is reported.
      id = 2131297262;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131298633;
      RTextView rewardButton = rootView.findViewById(id);
      if (rewardButton == null) {
        break missingId;
      }

      id = 2131298793;
      TextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityMpRewordRecordBinding((LinearLayout) rootView, listLayout, rewardButton,
          rewardText);
    }
    // Maps the failing numeric id to its resource name for the message; id still holds that value
    // because the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
