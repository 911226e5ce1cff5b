/*
 * Binds the activity_about layout, whose root is a StretchScrollView, to typed references for its
 * dividers, logo, labels, links and buttons. inflate builds the tree and passes it to bind, which
 * checks each required view in a fixed order and stops at the first absent one. Only when all of
 * them are found does bind pass them, in constructor order, to the private constructor, which
 * stores them in final fields. Several lookups use literal integer ids rather than R constants, so
 * those views resolve only while the layout's ids keep exactly those values.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StretchScrollView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final StretchScrollView rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RTextView tvAddQq;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAuthorizeDir;

  /**
   * Bound from the id tv_feed_back_copy; the field name does not follow that id.
   */
  @NonNull
  public final RTextView feedBackCopy;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final RTextView tvJoinGroup;

  @NonNull
  public final TextView tvPermissionDriver;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqTips;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewBottom;

  /**
   * Parameters are positional and many share the type View or TextView, so the argument order in
   * bind must match this order exactly. Swapping two dividers would still compile but bind each
   * field to the wrong view.
   */
  private ActivityAboutBinding(@NonNull StretchScrollView rootView, @NonNull View divider1,
      @NonNull View divider10, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull ImageView ivLogo, @NonNull RTextView tvAddQq,
      @NonNull TextView tvAgreement, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAuthorizeDir, @NonNull RTextView feedBackCopy,
      @NonNull TextView tvFeedback, @NonNull TextView tvGroupNumber,
      @NonNull RTextView tvJoinGroup, @NonNull TextView tvPermissionDriver,
      @NonNull TextView tvPrivacy, @NonNull TextView tvQq, @NonNull TextView tvQqTips,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVersion, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.ivLogo = ivLogo;
    this.tvAddQq = tvAddQq;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvAuthorizeDir = tvAuthorizeDir;
    this.feedBackCopy = feedBackCopy;
    this.tvFeedback = tvFeedback;
    this.tvGroupNumber = tvGroupNumber;
    this.tvJoinGroup = tvJoinGroup;
    this.tvPermissionDriver = tvPermissionDriver;
    this.tvPrivacy = tvPrivacy;
    this.tvQq = tvQq;
    this.tvQqTips = tvQqTips;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public StretchScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind casts to
    // StretchScrollView; inflating attached would return the parent. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // A lookup that returns null breaks out of this block with id still set to the id that failed,
    // so the exception after the block names that view. For instance, if the eight dividers are
    // found but the logo is not, id holds the logo's literal id when the message is built.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = rootView.findViewById(id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = rootView.findViewById(id);
      if (divider7 == null) {
        break missingId;
      }

      // This view is looked up by an integer literal instead of an R constant. The literal must
      // equal the id the layout assigns, and it is turned into a readable name only if the lookup
      // fails and getResourceName runs.
      id = 2131297204;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_add_qq;
      RTextView tvAddQq = rootView.findViewById(id);
      if (tvAddQq == null) {
        break missingId;
      }

      // Like the logo, the views from here to viewBottom that do not use an R constant rely on
      // fixed literal ids. If the resource ids are assigned different values, these lookups return
      // null and bind throws.
      id = 2131298178;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = 2131298223;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = 2131298224;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = 2131298320;
      TextView tvAuthorizeDir = rootView.findViewById(id);
      if (tvAuthorizeDir == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_copy;
      RTextView feedBackCopy = rootView.findViewById(id);
      if (feedBackCopy == null) {
        break missingId;
      }

      id = 2131298348;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = 2131298388;
      TextView tvGroupNumber = rootView.findViewById(id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      RTextView tvJoinGroup = rootView.findViewById(id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = 2131298523;
      TextView tvPermissionDriver = rootView.findViewById(id);
      if (tvPermissionDriver == null) {
        break missingId;
      }

      id = 2131298563;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = 2131298584;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = 2131298585;
      TextView tvQqTips = rootView.findViewById(id);
      if (tvQqTips == null) {
        break missingId;
      }

      id = 2131298814;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = 2131298840;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = 2131298903;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: divider10 comes right after divider1,
      // before divider2.
      return new ActivityAboutBinding((StretchScrollView) rootView, divider1, divider10,
          divider2, divider3, divider4, divider5, divider6, divider7, ivLogo, tvAddQq,
          tvAgreement, tvAppName, tvAppVersion, tvAuthorizeDir, feedBackCopy, tvFeedback,
          tvGroupNumber, tvJoinGroup, tvPermissionDriver, tvPrivacy, tvQq, tvQqTips,
          tvUserAgreement, tvVersion, viewBottom);
    }
    // getResourceName converts the failing id, literal or R constant, to package:type/entry form;
    // an id unknown to the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
