/*
 * Binds the header_game_qu layout, rooted at a LinearLayout, to its two TextView children. A
 * single bind call either returns both views non-null or throws a NullPointerException naming
 * whichever was missing first.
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

import com.lorvivik.mwzs.R;

public final class HeaderGameQuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyQu;

  @NonNull
  public final TextView tvWhatIsQu;

  private HeaderGameQuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyQu,
      @NonNull TextView tvWhatIsQu) {
    this.rootView = rootView;
    this.tvEmptyQu = tvEmptyQu;
    this.tvWhatIsQu = tvWhatIsQu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGameQuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGameQuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.header_game_qu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGameQuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names this ID.
      id = R.id.tv_empty_qu;
      TextView tvEmptyQu = (TextView) rootView.findViewById(id);
      if (tvEmptyQu == null) {
        break missingId;
      }

      // Reached only if tvEmptyQu was found.
      id = R.id.tv_what_is_qu;
      TextView tvWhatIsQu = (TextView) rootView.findViewById(id);
      if (tvWhatIsQu == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after both lookups
      // succeed.
      return new HeaderGameQuBinding((LinearLayout) rootView, tvEmptyQu, tvWhatIsQu);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
