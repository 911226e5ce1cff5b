/*
 * Binds the mobile-login layout, rooted in a NestedScrollView, to nineteen typed view fields.
 * inflate produces the hierarchy and passes its root to bind. bind takes the root field from the
 * root view itself and looks up the eighteen other views by resource id in declaration order,
 * throwing a NullPointerException that names the first id it cannot find. The private rootView and
 * the public root field end up holding the same NestedScrollView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityLoginByMobileBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final ConstraintLayout ctlContent;

  @NonNull public final EditText etPassword;

  @NonNull public final EditText etPhone;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivPhone;

  @NonNull public final NestedScrollView root;

  @NonNull public final TextView textView10;

  @NonNull public final TextView tvAnd;

  @NonNull public final TextView textView2;

  @NonNull public final RTextView registerBtn;

  @NonNull public final RTextView tvLogin;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView7;

  @NonNull public final TextView textView8;

  @NonNull public final TextView textView9;

  @NonNull public final TextView tvAgreement;

  @NonNull public final TextView tvTip;

  @NonNull public final TextView tvTitle;

  /**
   * In practice root arrives twice: bind passes the same cast view both as rootView and as root.
   */
  private ActivityLoginByMobileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout ctlContent, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView icon, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhone, @NonNull NestedScrollView root, @NonNull TextView textView10,
      @NonNull TextView tvAnd, @NonNull TextView textView2, @NonNull RTextView registerBtn,
      @NonNull RTextView tvLogin, @NonNull TextView textView3, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView tvAgreement,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlContent = ctlContent;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivPhone = ivPhone;
    this.root = root;
    this.textView10 = textView10;
    this.tvAnd = tvAnd;
    this.textView2 = textView2;
    this.registerBtn = registerBtn;
    this.tvLogin = tvLogin;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvAgreement = tvAgreement;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has a detached root, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated NestedScrollView. With true, inflate
    // would return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_login_by_mobile, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The first six lookups run before the root cast. A missing view among them is reported even
    // when the root has the wrong type.
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout ctlContent = rootView.findViewById(id);
      if (ctlContent == null) {
        break missingId;
      }

      id = 2131296760;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = 2131296769;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = 2131297022;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131297131;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      // No lookup is needed because root is the very view bind received. The cast throws
      // ClassCastException if that view is not a NestedScrollView.
      NestedScrollView root = (NestedScrollView) rootView;

      id = 2131298178;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      // Ids here mix R.id references and literal values. Both are plain ints, and findViewById
      // treats them the same way.
      id = R.id.tv_and;
      TextView tvAnd = rootView.findViewById(id);
      if (tvAnd == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298374;
      RTextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = 2131298457;
      RTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = 2131298525;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298563;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131298586;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131298745;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131298774;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = 2131298814;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131298841;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and the public root field, so the two always
      // refer to the same view.
      return new ActivityLoginByMobileBinding(root, ctlContent, etPassword, etPhone, icon,
          ivBack, ivPhone, root, textView10, tvAnd, textView2, registerBtn, tvLogin, textView3,
          textView7, textView8, textView9, tvAgreement, tvTip, tvTitle);
    }
    // getResourceName needs the id to exist in these resources. A literal id that matches no
    // resource makes this line throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Suppose only tvAgreement is absent. The first fifteen lookups pass, id holds tvAgreement's
    // id at the break, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
