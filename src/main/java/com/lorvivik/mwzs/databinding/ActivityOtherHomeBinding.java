/*
 * Binds the other-user home layout, whose root is a SimpleMultiStateView. The bound children
 * include an app bar, a toolbar, two circular images, four image views, a card, nine text labels,
 * two StatusBarView instances, a tab indicator and a ViewPager. inflate expands
 * R.layout.activity_other_home and hands the root to bind. bind looks up twenty-five child views
 * in a fixed order and throws on the first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOtherHomeBinding implements ViewBinding {
  /**
   * bind assigns both this field and multiStateView from the one rootView argument, so they always
   * refer to the same SimpleMultiStateView.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CircleImageView circleImageView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final CircleImageView circleImageView2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RView rView;

  /**
   * Not a child lookup: bind fills it by casting the root, so it has no ID check and can never be
   * reported missing.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarVideo;

  @NonNull
  public final StatusBarView statusBarCover;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RTextView rTextView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RTextView rTextView4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View view2;

  /**
   * Takes twenty-six views in the same order bind resolves them. Several parameters share a type
   * (five TextView, four RTextView, four ImageView), so swapping two arguments still compiles but
   * binds the wrong widget.
   */
  private ActivityOtherHomeBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull CircleImageView circleImageView1, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull CircleImageView circleImageView2, @NonNull CardView cardView, @NonNull RView rView,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBarVideo,
      @NonNull StatusBarView statusBarCover, @NonNull Toolbar toolbar,
      @NonNull RTextView rTextView1, @NonNull TextView textView1, @NonNull RTextView rTextView2,
      @NonNull TextView textView2, @NonNull RTextView rTextView3, @NonNull TextView textView3,
      @NonNull RTextView rTextView4, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull View view1, @NonNull ViewPager viewPager, @NonNull View view2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.magicIndicator = magicIndicator;
    this.circleImageView1 = circleImageView1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.circleImageView2 = circleImageView2;
    this.cardView = cardView;
    this.rView = rView;
    this.multiStateView = multiStateView;
    this.statusBarVideo = statusBarVideo;
    this.statusBarCover = statusBarCover;
    this.toolbar = toolbar;
    this.rTextView1 = rTextView1;
    this.textView1 = textView1;
    this.rTextView2 = rTextView2;
    this.textView2 = textView2;
    this.rTextView3 = rTextView3;
    this.textView3 = textView3;
    this.rTextView4 = rTextView4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view1 = view1;
    this.viewPager = viewPager;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView, which keeps bind's argument as
    // the SimpleMultiStateView root rather than the parent.
    View root = inflater.inflate(R.layout.activity_other_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and any null breaks to the exception below. id is updated before
    // each lookup, so the message names the first absent view.
    missingId: {
      id = 2131296379;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView circleImageView1 = (CircleImageView) rootView.findViewById(id);
      if (circleImageView1 == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297172;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297190;
      CircleImageView circleImageView2 = (CircleImageView) rootView.findViewById(id);
      if (circleImageView2 == null) {
        break missingId;
      }

      id = 2131297342;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131297706;
      RView rView = (RView) rootView.findViewById(id);
      if (rView == null) {
        break missingId;
      }

      // The root is cast here, partway through the sequence. A root of the wrong type throws
      // ClassCastException before the status-bar and later views are searched, while a missing
      // earlier child is still reported first.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      // These two IDs come from this module's R class by name instead of as numbers; a missing
      // view is handled like every other lookup.
      id = R.id.statusBarView_video;
      StatusBarView statusBarVideo = (StatusBarView) rootView.findViewById(id);
      if (statusBarVideo == null) {
        break missingId;
      }

      id = R.id.stb_cover;
      StatusBarView statusBarCover = (StatusBarView) rootView.findViewById(id);
      if (statusBarCover == null) {
        break missingId;
      }

      // This ID is taken from a library module's R class rather than the app's, so the toolbar is
      // found only if the layout declares a view with that shared ID name.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298212;
      RTextView rTextView1 = (RTextView) rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298344;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView rTextView2 = (RTextView) rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      id = 2131298354;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298443;
      RTextView rTextView3 = (RTextView) rootView.findViewById(id);
      if (rTextView3 == null) {
        break missingId;
      }

      id = 2131298511;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298622;
      RTextView rTextView4 = (RTextView) rootView.findViewById(id);
      if (rTextView4 == null) {
        break missingId;
      }

      // Like the toolbar, this title view's ID is read from another module's R class, so it
      // resolves only if the layout uses that ID name.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298830;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // view1 and view2 are plain View lookups with no cast, so a widget of any type carrying
      // these IDs satisfies them; only its presence is checked.
      id = 2131298903;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131298913;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups return non-null, so the binding never exposes a
      // missing child.
      return new ActivityOtherHomeBinding((SimpleMultiStateView) rootView, appBarLayout,
          magicIndicator, circleImageView1, imageView1, imageView2, imageView3, imageView4,
          circleImageView2, cardView, rView, multiStateView, statusBarVideo, statusBarCover, toolbar,
          rTextView1, textView1, rTextView2, textView2, rTextView3, textView3, rTextView4, textView4,
          textView5, view1, viewPager, view2);
    }
    // The resource name of the failed ID is looked up through the root's Resources to make the
    // message readable. Since inflate calls bind, the exception also propagates out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
