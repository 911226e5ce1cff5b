/*
 * Wraps the LinearLayout inflated from header_game_topic_post_detail2 and exposes its required
 * children as final fields, so callers can reach each view without searching the tree themselves.
 * Both inflate overloads lead to bind. bind looks up each child under rootView by a fixed id, in a
 * fixed order, and calls the private constructor only after every lookup has succeeded. A missing
 * child ends binding with a NullPointerException naming the first absent id, so a half-filled
 * instance can never exist. Instances hold only these view references and do nothing after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.SLWebView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances, so holding a reference means every view below was found in one tree
 * under the same root.
 */
public final class HeaderGameTopicPostDetail2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind fills it by casting the view it was given, so
   * it is the same object that was searched for every child field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout postLayout;

  @NonNull
  public final ConstraintLayout targetLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The three photo fields and the three targetPhoto fields share the RoundedImageView type, so
   * code that fills them as a group can treat them alike; each still comes from its own id lookup.
   */
  @NonNull
  public final RoundedImageView photoOne;

  @NonNull
  public final RoundedImageView photoTwo;

  @NonNull
  public final RoundedImageView photoThree;

  /**
   * Both avatar fields use CircleImageView from the de.hdodenhof library, unlike the
   * RoundedImageView photo fields; bind checks each of them for null like every other child.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final RoundedImageView targetPhotoOne;

  @NonNull
  public final RoundedImageView targetPhotoTwo;

  @NonNull
  public final RoundedImageView targetPhotoThree;

  @NonNull
  public final CircleImageView targetAvatar;

  @NonNull
  public final ImageView targetIconOne;

  @NonNull
  public final ImageView targetIconTwo;

  @NonNull
  public final ImageView targetIconThree;

  @NonNull
  public final ImageView targetIconFour;

  @NonNull
  public final ConstraintLayout replyLayout;

  /**
   * The two RecyclerView fields are bound from separate ids. This class sets no adapter or layout
   * manager on either, so callers must do that before items can show.
   */
  @NonNull
  public final RecyclerView targetReplyRecycler;

  @NonNull
  public final RecyclerView postRecycler;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RTextView tagOne;

  @NonNull
  public final RTextView tagTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * The RTextView fields come from the com.ruffian widget library. Like every field here, they are
   * plain references; this class sets no listeners and no text on them.
   */
  @NonNull
  public final RTextView buttonOne;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView targetLabelOne;

  @NonNull
  public final TextView targetLabelTwo;

  @NonNull
  public final RTextView targetButtonOne;

  @NonNull
  public final RTextView targetButtonTwo;

  @NonNull
  public final RTextView targetButtonThree;

  @NonNull
  public final RTextView targetButtonFour;

  @NonNull
  public final TextView targetContentText;

  @NonNull
  public final TextView targetLoadMoreText;

  @NonNull
  public final TextView targetNameText;

  @NonNull
  public final TextView targetTimeText;

  @NonNull
  public final TextView targetCountText;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView buttonTwo;

  /**
   * MediumBoldTextView and SLWebView are app classes whose behaviour is not defined here; this
   * class only stores the instances the layout created.
   */
  @NonNull
  public final MediumBoldTextView boldText;

  @NonNull
  public final View divider;

  @NonNull
  public final SLWebView webView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null. The parameter order must match the argument order in bind's return
   * statement: several neighbouring parameters share a type, so a swap would still compile and
   * silently bind the wrong views.
   */
  private HeaderGameTopicPostDetail2Binding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout postLayout,
      @NonNull ConstraintLayout targetLayout, @NonNull FrameLayout frameLayout,
      @NonNull RoundedImageView photoOne, @NonNull RoundedImageView photoTwo,
      @NonNull RoundedImageView photoThree, @NonNull CircleImageView userAvatar,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull RoundedImageView targetPhotoOne,
      @NonNull RoundedImageView targetPhotoTwo, @NonNull RoundedImageView targetPhotoThree,
      @NonNull CircleImageView targetAvatar, @NonNull ImageView targetIconOne,
      @NonNull ImageView targetIconTwo, @NonNull ImageView targetIconThree,
      @NonNull ImageView targetIconFour, @NonNull ConstraintLayout replyLayout,
      @NonNull RecyclerView targetReplyRecycler, @NonNull RecyclerView postRecycler,
      @NonNull TextView contentText, @NonNull RTextView tagOne, @NonNull RTextView tagTwo,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull RTextView buttonOne, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull TextView topicText, @NonNull TextView targetLabelOne,
      @NonNull TextView targetLabelTwo, @NonNull RTextView targetButtonOne,
      @NonNull RTextView targetButtonTwo, @NonNull RTextView targetButtonThree,
      @NonNull RTextView targetButtonFour, @NonNull TextView targetContentText,
      @NonNull TextView targetLoadMoreText, @NonNull TextView targetNameText,
      @NonNull TextView targetTimeText, @NonNull TextView targetCountText,
      @NonNull TextView labelFour, @NonNull TextView titleText, @NonNull RTextView buttonTwo,
      @NonNull MediumBoldTextView boldText, @NonNull View divider, @NonNull SLWebView webView) {
    // Plain assignments only: no view is touched or configured here, so any setup of listeners,
    // adapters or text is left to callers after binding.
    this.root = root;
    this.contentLayout = contentLayout;
    this.postLayout = postLayout;
    this.targetLayout = targetLayout;
    this.frameLayout = frameLayout;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.userAvatar = userAvatar;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.targetPhotoOne = targetPhotoOne;
    this.targetPhotoTwo = targetPhotoTwo;
    this.targetPhotoThree = targetPhotoThree;
    this.targetAvatar = targetAvatar;
    this.targetIconOne = targetIconOne;
    this.targetIconTwo = targetIconTwo;
    this.targetIconThree = targetIconThree;
    this.targetIconFour = targetIconFour;
    this.replyLayout = replyLayout;
    this.targetReplyRecycler = targetReplyRecycler;
    this.postRecycler = postRecycler;
    this.contentText = contentText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.buttonOne = buttonOne;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.topicText = topicText;
    this.targetLabelOne = targetLabelOne;
    this.targetLabelTwo = targetLabelTwo;
    this.targetButtonOne = targetButtonOne;
    this.targetButtonTwo = targetButtonTwo;
    this.targetButtonThree = targetButtonThree;
    this.targetButtonFour = targetButtonFour;
    this.targetContentText = targetContentText;
    this.targetLoadMoreText = targetLoadMoreText;
    this.targetNameText = targetNameText;
    this.targetTimeText = targetTimeText;
    this.targetCountText = targetCountText;
    this.labelFour = labelFour;
    this.titleText = titleText;
    this.buttonTwo = buttonTwo;
    this.boldText = boldText;
    this.divider = divider;
    this.webView = webView;
  }

  /**
   * Returns the LinearLayout that bind cast from rootView. This is the view to add to a container,
   * and the one inflate places under parent when attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater does not apply the root element's
   * layout_ attributes. Use the three-argument form when the eventual container is known.
   */
  @NonNull
  public static HeaderGameTopicPostDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static HeaderGameTopicPostDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent.
    // It still returns the inflated root rather than parent, and bind needs that root as its
    // starting point.
    View root = inflater.inflate(R.layout.header_game_topic_post_detail2, parent, false);
    // Attaching happens before bind, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated trees go through the same checks as a view passed to bind directly, so both
    // routes require the same children.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout's hierarchy, for example one inflated
   * elsewhere. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static HeaderGameTopicPostDetail2Binding bind(@NonNull View rootView) {
    // Look up each required child; stop at the first one that is missing.
    int id;
    // The labelled block lets each failed lookup jump past the return with break while id keeps
    // the failing value. Finishing the block always returns, so the code after it runs only when a
    // view is missing.
    missingId: {
      // id is assigned before each search so that, after a break, it still names the lookup that
      // failed rather than the last successful one.
      id = 2131296624;
      // findViewById searches rootView and its descendants and returns a match or null. The typed
      // assignment casts that match, so a view of a different class at this id throws
      // ClassCastException before the null check is reached.
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        // Checks run in source order and stop at the first failure. If both contentLayout and
        // postLayout were absent, the message would name only contentLayout's id, because it is
        // tried first.
        break missingId;
      }

      id = 2131296635;
      ConstraintLayout postLayout = rootView.findViewById(id);
      if (postLayout == null) {
        break missingId;
      }

      id = 2131296636;
      ConstraintLayout targetLayout = rootView.findViewById(id);
      if (targetLayout == null) {
        break missingId;
      }

      id = 2131296856;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView photoOne = rootView.findViewById(id);
      if (photoOne == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView photoTwo = rootView.findViewById(id);
      if (photoTwo == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView photoThree = rootView.findViewById(id);
      if (photoThree == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = 2131297122;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131297146;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297147;
      ImageView iconThree = rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131297148;
      ImageView iconFour = rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131297183;
      RoundedImageView targetPhotoOne = rootView.findViewById(id);
      if (targetPhotoOne == null) {
        break missingId;
      }

      id = 2131297184;
      RoundedImageView targetPhotoTwo = rootView.findViewById(id);
      if (targetPhotoTwo == null) {
        break missingId;
      }

      id = 2131297185;
      RoundedImageView targetPhotoThree = rootView.findViewById(id);
      if (targetPhotoThree == null) {
        break missingId;
      }

      id = 2131297186;
      CircleImageView targetAvatar = rootView.findViewById(id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = 2131297187;
      ImageView targetIconOne = rootView.findViewById(id);
      if (targetIconOne == null) {
        break missingId;
      }

      id = 2131297198;
      ImageView targetIconTwo = rootView.findViewById(id);
      if (targetIconTwo == null) {
        break missingId;
      }

      id = 2131297214;
      ImageView targetIconThree = rootView.findViewById(id);
      if (targetIconThree == null) {
        break missingId;
      }

      id = 2131297215;
      ImageView targetIconFour = rootView.findViewById(id);
      if (targetIconFour == null) {
        break missingId;
      }

      id = 2131297337;
      ConstraintLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      // This id is taken from the constant R.id.rv_target_reply in the app's own R class, while
      // its neighbours pass integer literals; both forms go to the same lookup.
      id = R.id.rv_target_reply;
      RecyclerView targetReplyRecycler = rootView.findViewById(id);
      if (targetReplyRecycler == null) {
        break missingId;
      }

      id = 2131297790;
      RecyclerView postRecycler = rootView.findViewById(id);
      if (postRecycler == null) {
        break missingId;
      }

      id = 2131298186;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView tagOne = rootView.findViewById(id);
      if (tagOne == null) {
        break missingId;
      }

      id = 2131298356;
      RTextView tagTwo = rootView.findViewById(id);
      if (tagTwo == null) {
        break missingId;
      }

      id = 2131298363;
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131298364;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131298393;
      TextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView buttonOne = rootView.findViewById(id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131298453;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298478;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298709;
      TextView topicText = rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }

      id = 2131298723;
      TextView targetLabelOne = rootView.findViewById(id);
      if (targetLabelOne == null) {
        break missingId;
      }

      id = 2131298724;
      TextView targetLabelTwo = rootView.findViewById(id);
      if (targetLabelTwo == null) {
        break missingId;
      }

      id = 2131298725;
      RTextView targetButtonOne = rootView.findViewById(id);
      if (targetButtonOne == null) {
        break missingId;
      }

      id = 2131298726;
      RTextView targetButtonTwo = rootView.findViewById(id);
      if (targetButtonTwo == null) {
        break missingId;
      }

      id = 2131298727;
      RTextView targetButtonThree = rootView.findViewById(id);
      if (targetButtonThree == null) {
        break missingId;
      }

      id = 2131298728;
      RTextView targetButtonFour = rootView.findViewById(id);
      if (targetButtonFour == null) {
        break missingId;
      }

      id = 2131298729;
      TextView targetContentText = rootView.findViewById(id);
      if (targetContentText == null) {
        break missingId;
      }

      // Like the reply list above, this lookup takes its id from a named constant,
      // R.id.tv_target_load_more.
      id = R.id.tv_target_load_more;
      TextView targetLoadMoreText = rootView.findViewById(id);
      if (targetLoadMoreText == null) {
        break missingId;
      }

      id = 2131298731;
      TextView targetNameText = rootView.findViewById(id);
      if (targetNameText == null) {
        break missingId;
      }

      id = 2131298732;
      TextView targetTimeText = rootView.findViewById(id);
      if (targetTimeText == null) {
        break missingId;
      }

      id = 2131298733;
      TextView targetCountText = rootView.findViewById(id);
      if (targetCountText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      // The id comes from the R class of com.lorvivik.libumeng, not the app's own. The layout must
      // contain a view carrying that module's tv_title identifier for binding to succeed.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298756;
      RTextView buttonTwo = rootView.findViewById(id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131298786;
      MediumBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131298917;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Also resolved through the com.lorvivik.libumeng R class. This is the last required lookup,
      // so a missing webView is reported only when every earlier view was found.
      id = com.lorvivik.libumeng.R.id.webView;
      SLWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is a non-null view found under
      // rootView.
      return new HeaderGameTopicPostDetail2Binding((LinearLayout) rootView, contentLayout,
          postLayout, targetLayout, frameLayout, photoOne, photoTwo, photoThree, userAvatar,
          iconOne, iconTwo, iconThree, iconFour, targetPhotoOne, targetPhotoTwo, targetPhotoThree,
          targetAvatar, targetIconOne, targetIconTwo, targetIconThree, targetIconFour, replyLayout,
          targetReplyRecycler, postRecycler, contentText, tagOne, tagTwo, labelOne, labelTwo,
          labelThree, buttonOne, nameText, timeText, countText, topicText, targetLabelOne,
          targetLabelTwo, targetButtonOne, targetButtonTwo, targetButtonThree, targetButtonFour,
          targetContentText, targetLoadMoreText, targetNameText, targetTimeText, targetCountText,
          labelFour, titleText, buttonTwo, boldText, divider, webView);
    }
    // getResourceName gives the full package:type/entry form of the failing id, so the message
    // points at the entry to look for in the layout. It throws Resources.NotFoundException instead
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
