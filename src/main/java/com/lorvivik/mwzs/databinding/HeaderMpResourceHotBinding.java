/*
 * Binds a two-slot header rooted at a LinearLayoutCompat, where each slot is an RFrameLayout, an
 * ImageView and a TextView. inflate inflates without attaching, optionally adds the root to the
 * parent and hands it to bind. bind resolves the six children by id, grouped by type rather than
 * by slot: both frames, then both images, then both labels. The first absent view ends the lookup
 * with a NullPointerException naming its resource, and only a full set produces an instance.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.lorvivik.mwzs.R;

public final class HeaderMpResourceHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RFrameLayout firstFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RFrameLayout secondFrame;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  /**
   * Arguments go per slot (frame, image, label; first slot, then second), unlike the by-type
   * lookup order in bind. The first and second view of each kind share a type, so mixing them up
   * still compiles.
   */
  private HeaderMpResourceHotBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RFrameLayout firstFrame, @NonNull ImageView firstImage,
      @NonNull TextView firstLabel, @NonNull RFrameLayout secondFrame,
      @NonNull ImageView secondImage, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstImage = firstImage;
    this.firstLabel = firstLabel;
    this.secondFrame = secondFrame;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMpResourceHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false yield an unattached root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMpResourceHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root, which bind casts to
    // LinearLayoutCompat; the manual addView below keeps the params built from parent.
    View root = inflater.inflate(R.layout.header_mp_resource_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMpResourceHotBinding bind(@NonNull View rootView) {
    // The last id looked up is reported if its view is missing.
    int id;
    // A null lookup breaks out to the error path, and success returns inside the block.
    missingId: {
      id = 2131296809;
      RFrameLayout firstFrame = (RFrameLayout) rootView.findViewById(id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131296810;
      RFrameLayout secondFrame = (RFrameLayout) rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131297103;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297104;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131298748;
      TextView firstLabel = (TextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131298749;
      TextView secondLabel = (TextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      // Runs only when all six views were found; the root must be a LinearLayoutCompat or this
      // cast throws.
      return new HeaderMpResourceHotBinding((LinearLayoutCompat) rootView, firstFrame, firstImage,
          firstLabel, secondFrame, secondImage, secondLabel);
    }
    // The reported name comes from the id of the failed lookup; if only the second label is
    // missing, all five earlier checks pass and that last id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
