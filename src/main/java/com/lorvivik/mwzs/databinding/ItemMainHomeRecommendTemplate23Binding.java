/*
 * Binds the item_main_home_recommend_template23 layout, whose root is a CardView, to an ImageView,
 * an RTextView and two TextViews. The inflate overloads build the tree and call bind, which
 * resolves the children by id and throws on the first one missing. The root itself is exposed
 * twice, through getRoot and through cardBg.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemMainHomeRecommendTemplate23Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RTextView tvActivity;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CardView cardBg;

  private ItemMainHomeRecommendTemplate23Binding(@NonNull CardView rootView,
      @NonNull ImageView ivCover, @NonNull RTextView tvActivity, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull CardView cardBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvActivity = tvActivity;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.cardBg = cardBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout parameters; attaching happens below when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate23Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      // The lookup result is cast to RTextView; a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      RTextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // No lookup is done for cardBg: it is the same object as the root, so this cast fails unless
      // the layout's root element is a CardView.
      CardView cardBg = (CardView) rootView;

      return new ItemMainHomeRecommendTemplate23Binding((CardView) rootView, ivCover, tvActivity,
          tvInfo, tvName, cardBg);
    }
    // Only reached through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
