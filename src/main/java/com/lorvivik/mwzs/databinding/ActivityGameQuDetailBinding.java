/*
 * Binds the question-detail layout, whose root is a LinearLayout, to twelve typed child fields: a
 * ConstraintLayout, a separator, four image views, a RecyclerView with its SLRefreshLayout, a
 * SimpleMultiStateView and three text views. inflate creates the layout and passes its root to
 * bind. bind finds every child by id in a fixed order and constructs the binding only when all are
 * present. Unlike the list screens, the state view here is a separate child found by id, not the
 * root itself.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGameQuDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView midImage;

  @NonNull
  public final ImageView lowerImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView primaryTextView;

  @NonNull
  public final RTextView secondaryTextView;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * returned non-null. Each field is final and set once.
   */
  private ActivityGameQuDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View separatorView,
      @NonNull ImageView topImage, @NonNull ImageView midImage, @NonNull ImageView lowerImage,
      @NonNull ImageView bottomImage, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView textView, @NonNull RTextView primaryTextView,
      @NonNull RTextView secondaryTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.separatorView = separatorView;
    this.topImage = topImage;
    this.midImage = midImage;
    this.lowerImage = lowerImage;
    this.bottomImage = bottomImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.textView = textView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameQuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameQuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; adding to it is done explicitly below. A
    // null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_game_qu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameQuDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the identifier just tried. The exception
    // below reports only the first absent view, so views after it are never looked up.
    missingId: {
      id = 2131296615;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296687;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131297051;
      ImageView midImage = rootView.findViewById(id);
      if (midImage == null) {
        break missingId;
      }

      id = 2131297093;
      ImageView lowerImage = rootView.findViewById(id);
      if (lowerImage == null) {
        break missingId;
      }

      id = 2131297133;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The state view is searched for among the root's descendants instead of being the root. The
      // layout must contain a SimpleMultiStateView under this id, and its absence is reported like
      // any other missing view.
      id = 2131297939;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298250;
      RTextView primaryTextView = rootView.findViewById(id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131298619;
      RTextView secondaryTextView = rootView.findViewById(id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout. A different root type
      // would make this line throw ClassCastException after every lookup has succeeded.
      return new ActivityGameQuDetailBinding((LinearLayout) rootView, constraintLayout,
          separatorView, topImage, midImage, lowerImage, bottomImage, recyclerView, refreshLayout,
          stateView, textView, primaryTextView, secondaryTextView);
    }
    // getResourceName throws Resources.NotFoundException when id is not a known resource. This
    // message can therefore only name an id present in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
