/*
 * Holds the views of the default customer feedback item, an RFrameLayout root with one
 * RecyclerView child. inflate builds the view tree from the layout and passes it to bind, which
 * does the single ID lookup and constructs the holder.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.lorvivik.mwzs.R;

public final class ItemFeedBackItemCustomerDefaultBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemFeedBackItemCustomerDefaultBinding(@NonNull RFrameLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedBackItemCustomerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackItemCustomerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_back_item_customer_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackItemCustomerDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound view to be an RFrameLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-ID error.
      return new ItemFeedBackItemCustomerDefaultBinding((RFrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
