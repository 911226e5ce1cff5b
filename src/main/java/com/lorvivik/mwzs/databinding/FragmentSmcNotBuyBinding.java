/*
 * Gives direct, typed access to the views of the fragment_smc_not_buy layout so callers need no
 * repeated lookups. An instance comes from bind, either called directly on a view already inflated
 * from that layout or reached through the inflate methods, which inflate the layout first. bind
 * looks up eighteen child views by id, gives up at the first one that is absent, and otherwise
 * hands all of them to the private constructor, which only stores them. The root must be a
 * FrameLayout, because bind casts it before construction.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class FragmentSmcNotBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView cheatsText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textThird;

  /**
   * Reached only from bind, so every instance has already passed all eighteen null checks; the
   * parameter order differs from both the field order and the lookup order.
   */
  private FragmentSmcNotBuyBinding(@NonNull FrameLayout rootView, @NonNull RTextView cheatsText,
      @NonNull View divider, @NonNull ImageView imageFirst, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull ImageView placeImage,
      @NonNull RecyclerView recyclerView, @NonNull ObservableScrollView scrollView,
      @NonNull StatusBarView statusBar, @NonNull ImageView topImage, @NonNull TextView textEighth,
      @NonNull TextView textFifth, @NonNull TextView textFirst, @NonNull TextView textFourth,
      @NonNull TextView textSecond, @NonNull TextView textSeventh, @NonNull TextView textSixth,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.cheatsText = cheatsText;
    this.divider = divider;
    this.imageFirst = imageFirst;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.placeImage = placeImage;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.topImage = topImage;
    this.textEighth = textEighth;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmcNotBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmcNotBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // the inflater from attaching and returning the parent instead, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_smc_not_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmcNotBuyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed check breaks out with id still holding the id just tried; a successful run
    // returns from inside the block and never reaches the throw below.
    missingId: {
      id = 2131297033;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      // Example: if imageFirst and placeImage are found but iv_top is absent, the block exits with
      // id = R.id.iv_top, and the message names that resource.
      id = R.id.iv_place;
      ImageView placeImage = rootView.findViewById(id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131297252;
      LinearLayout layoutFirst = rootView.findViewById(id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297821;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tv_cheats;
      RTextView cheatsText = rootView.findViewById(id);
      if (cheatsText == null) {
        break missingId;
      }

      id = 2131298545;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298546;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131298644;
      TextView textFifth = rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131298645;
      TextView textSixth = rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131298137;
      TextView textSeventh = rootView.findViewById(id);
      if (textSeventh == null) {
        break missingId;
      }

      id = 2131298143;
      TextView textEighth = rootView.findViewById(id);
      if (textEighth == null) {
        break missingId;
      }

      id = 2131298896;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the message below if the root is not a FrameLayout.
      return new FragmentSmcNotBuyBinding((FrameLayout) rootView, cheatsText, divider, imageFirst,
          layoutFirst, layoutSecond, placeImage, recyclerView, scrollView, statusBar, topImage,
          textEighth, textFifth, textFirst, textFourth, textSecond, textSeventh, textSixth,
          textThird);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message; it throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
