/*
 * Binds the item_all_topic layout, a ConstraintLayout with an image, a button-style RTextView and
 * two text views, to typed fields. inflate builds the tree and passes it to bind, which checks
 * each child in a fixed order and throws on the first that is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemAllTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RTextView rTextButton;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDesc;

  private ItemAllTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull RTextView rTextButton, @NonNull TextView tv1, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.rTextButton = rTextButton;
    this.tv1 = tv1;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is a separate step, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID whose lookup returned null, and the code after the block
    // turns it into a resource name for the message.
    missingId: {
      // This lookup uses a numeric literal instead of an R.id constant. If no view under the root
      // has it, getResourceName reports whatever name it maps to, or throws
      // Resources.NotFoundException if it maps to none.
      id = 2131297125;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.rTextButton;
      RTextView rTextButton = (RTextView) rootView.findViewById(id);
      if (rTextButton == null) {
        break missingId;
      }

      // A numeric literal again, so the lookup and the error message depend on this exact value
      // matching a view ID in the layout.
      id = 2131298397;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemAllTopicBinding((ConstraintLayout) rootView, firstImage, rTextButton, tv1,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
