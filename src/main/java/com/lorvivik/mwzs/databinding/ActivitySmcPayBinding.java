/*
 * Binds the child views of the activity_smc_pay layout to typed final fields. The path is the
 * same: inflate or inflateWithParent inflates the layout and hands the root to bind, which finds
 * each child by ID in order and throws at the first one not found. The root itself must be a
 * SimpleMultiStateView, and it serves both as the value of getRoot and as the multiStateView
 * field, so those two refer to the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySmcPayBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * This is the same object as rootView, and bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView tvLimitDiscountTime;

  @NonNull
  public final TextView tvPayerDesc1;

  @NonNull
  public final TextView tvPayerDesc2;

  @NonNull
  public final TextView tvPayerDesc3;

  @NonNull
  public final TextView tvPayerTitle3;

  @NonNull
  public final RTextView tvPay;

  private ActivitySmcPayBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CircleImageView avatarImage, @NonNull RecyclerView recyclerList,
      @NonNull SimpleMultiStateView multiStateView, @NonNull TextView tvLimitDiscountTime,
      @NonNull TextView tvPayerDesc1, @NonNull TextView tvPayerDesc2, @NonNull TextView tvPayerDesc3,
      @NonNull TextView tvPayerTitle3, @NonNull RTextView tvPay) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.recyclerList = recyclerList;
    this.multiStateView = multiStateView;
    this.tvLimitDiscountTime = tvLimitDiscountTime;
    this.tvPayerDesc1 = tvPayerDesc1;
    this.tvPayerDesc2 = tvPayerDesc2;
    this.tvPayerDesc3 = tvPayerDesc3;
    this.tvPayerTitle3 = tvPayerTitle3;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmcPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means the root is left unattached and gets no layout params from a
    // container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivitySmcPayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent. The attach is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smc_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmcPayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception below, and id still holds the ID
    // that was tried.
    missingId: {
      id = 2131297029;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(2131297029);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerList = (RecyclerView) rootView.findViewById(2131297633);
      if (recyclerList == null) {
        break missingId;
      }

      // The root itself is cast, with no lookup and no null check, so id is not updated. A root
      // that is not a SimpleMultiStateView fails here with ClassCastException.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131298511;
      TextView tvLimitDiscountTime = (TextView) rootView.findViewById(2131298511);
      if (tvLimitDiscountTime == null) {
        break missingId;
      }

      id = 2131298541;
      TextView tvPayerDesc1 = (TextView) rootView.findViewById(2131298541);
      if (tvPayerDesc1 == null) {
        break missingId;
      }

      id = 2131298542;
      TextView tvPayerDesc2 = (TextView) rootView.findViewById(2131298542);
      if (tvPayerDesc2 == null) {
        break missingId;
      }

      id = 2131298549;
      TextView tvPayerDesc3 = (TextView) rootView.findViewById(2131298549);
      if (tvPayerDesc3 == null) {
        break missingId;
      }

      id = 2131298550;
      TextView tvPayerTitle3 = (TextView) rootView.findViewById(2131298550);
      if (tvPayerTitle3 == null) {
        break missingId;
      }

      id = 2131298600;
      RTextView tvPay = (RTextView) rootView.findViewById(2131298600);
      if (tvPay == null) {
        break missingId;
      }

      // rootView is cast again for the root field, which is the same object as multiStateView.
      return new ActivitySmcPayBinding((SimpleMultiStateView) rootView, avatarImage, recyclerList,
          multiStateView, tvLimitDiscountTime, tvPayerDesc1, tvPayerDesc2, tvPayerDesc3,
          tvPayerTitle3, tvPay);
    }
    // For example, if the recyclerList lookup returns null, id holds that lookup's ID, and
    // getResourceName turns it into the resource name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
