/*
 * Gives typed, non-null access to the twenty-four views of the activity_create_inventory layout,
 * whose root is a NestedScrollView. The root comes either from inflate, which creates the layout
 * and may attach it to a parent, or from a caller passing an existing tree to bind. bind finds
 * each view by id in a fixed order under that root. It stops at the first null and throws with the
 * resource name of that id. Only when all lookups succeed does it call the private constructor.
 * The constructor copies the views positionally into final fields, so the object never holds a
 * partial set.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CardFontRTextView;

public final class ActivityCreateInventoryBinding implements ViewBinding {
  /**
   * The scroll container returned by getRoot; bind casts its argument to NestedScrollView, so
   * binding a tree with a different root type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to an id taken from com.lihang.R rather than the app's R, so the layout has to use that
   * library's id name checkbox.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Plain View bound to R.id.view; it has no narrower type to rely on.
   */
  @NonNull
  public final View view;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  /**
   * Bound to R.id.iv_introduce, the same id that ActivityCreatePostSelectGameBinding uses for its
   * firstImage.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  /**
   * An RTextView bound to R.id.tv_submit; it is declared separately from the plain TextViews so
   * that its library type stays visible to callers.
   */
  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  /**
   * Bound to R.id.tv_to_detail, so the field name and the id name differ.
   */
  @NonNull
  public final TextView confirmText;

  /**
   * Bound to R.id.card_button and typed as CardFontRTextView, the project's own widget class.
   */
  @NonNull
  public final CardFontRTextView cardButton;

  /**
   * Takes its twenty-five arguments by position, and sixteen of them are TextView or RTextView, so
   * swapping two at the call in bind still compiles but wires the wrong views; keep the order
   * here, the fields and the call in step.
   */
  private ActivityCreateInventoryBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout constraintLayout, @NonNull View view,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText,
      @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull TextView typeText, @NonNull RTextView submitButton,
      @NonNull TextView cancelText, @NonNull TextView statusText, @NonNull TextView remarkText,
      @NonNull TextView emptyText, @NonNull TextView footerText, @NonNull TextView confirmText,
      @NonNull CardFontRTextView cardButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.view = view;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.countText = countText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.submitButton = submitButton;
    this.cancelText = cancelText;
    this.statusText = statusText;
    this.remarkText = remarkText;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.confirmText = confirmText;
    this.cardButton = cardButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the NestedScrollView root and not
    // parent; parent still decides which layout params the root gets.
    View root = inflater.inflate(R.layout.activity_create_inventory, parent, false);
    if (attachToParent) {
      // Callers must not pass true together with a null parent, since addView is invoked on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order from checkbox to card_button; adding a view means adding a lookup
    // here, a parameter and field, and an argument in the matching position below.
    missingId: {
      id = com.lihang.R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.first_input;
      EditText firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      EditText secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tv_to_detail;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.card_button;
      CardFontRTextView cardButton = rootView.findViewById(id);
      if (cardButton == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view; the cast is the last check, so
      // a missing id is reported ahead of a wrong root type.
      return new ActivityCreateInventoryBinding((NestedScrollView) rootView, checkBox,
          constraintLayout, view, firstInput, secondInput, firstIcon, secondIcon, recyclerView,
          titleText, subtitleText, hintText, priceText, countText, dateText, nameText, typeText,
          submitButton, cancelText, statusText, remarkText, emptyText, footerText, confirmText,
          cardButton);
    }
    // id holds the first lookup that failed. For example, if tv_price and tv_date are both absent,
    // the break at tv_price happens first and the message ends in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
