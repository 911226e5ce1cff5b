/*
 * Binds the account-security screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_account_security and hands it to bind, which finds thirteen child views by id
 * and passes them with the root to the private constructor. A caller can inflate a fresh tree or
 * call bind on a tree it already holds. Both paths end in bind, so the check for required views
 * lives in one place. Every field is final and set once, so a binding only ever describes the tree
 * it was built from.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Holds the root scroll view and one field per required child. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to NestedScrollView,
   * so a tree with a different root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final RTextView logoutButton;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView faceText;

  @NonNull
  public final LinearLayout faceLayout;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Only stores references and makes no checks, since bind has already confirmed that each view is
   * non-null.
   */
  private ActivityAccountSecurityBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout emailLayout, @NonNull RTextView logoutButton,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout payLayout,
      @NonNull LinearLayout phoneLayout, @NonNull TextView emailText, @NonNull TextView faceText,
      @NonNull LinearLayout faceLayout, @NonNull TextView passwordText, @NonNull TextView payText,
      @NonNull TextView phoneText, @NonNull TextView wechatText,
      @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.logoutButton = logoutButton;
    this.passwordLayout = passwordLayout;
    this.payLayout = payLayout;
    this.phoneLayout = phoneLayout;
    this.emailText = emailText;
    this.faceText = faceText;
    this.faceLayout = faceLayout;
    this.passwordText = passwordText;
    this.payText = payText;
    this.phoneText = phoneText;
    this.wechatText = wechatText;
    this.wechatLayout = wechatLayout;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params until it
    // is added to a container. Use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. The parent is still used to build layout
    // params for the root. Because of this, bind always receives the layout's own root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, not the constructor's, and this order decides which view is
      // reported. For example, if both faceLayout and emailText are absent, the block is left at
      // faceLayout and emailText is never looked up.
      id = 2131297260;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131297261;
      LinearLayout faceLayout = rootView.findViewById(id);
      if (faceLayout == null) {
        break missingId;
      }

      id = 2131297265;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131297296;
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = 2131297298;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = 2131297306;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = 2131298216;
      // findViewById's generic result is assigned to RTextView, so a view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      RTextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = 2131298218;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131298219;
      TextView faceText = rootView.findViewById(id);
      if (faceText == null) {
        break missingId;
      }

      id = 2131298231;
      TextView passwordText = rootView.findViewById(id);
      if (passwordText == null) {
        break missingId;
      }

      id = 2131298476;
      TextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = 2131298481;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131298546;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The root cast here still fails if the
      // layout's root is not a NestedScrollView.
      return new ActivityAccountSecurityBinding((NestedScrollView) rootView, emailLayout,
          logoutButton, passwordLayout, payLayout, phoneLayout, emailText, faceText, faceLayout,
          passwordText, payText, phoneText, wechatText, wechatLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
