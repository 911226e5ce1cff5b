/*
 * Exposes the panels, icons, lists and text fields of the fragment_game_fixed_tool layout as
 * public final fields, so callers don't search the tree themselves. inflate creates the tree from
 * the layout and delegates to bind. bind walks the required ids in a fixed order and stops at the
 * first lookup that returns null. A successful bind passes every found view to the private
 * constructor; a failed one turns the last tried id into a resource name and throws. The root view
 * doubles as stateView, so both fields point to the same SimpleMultiStateView.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Every field is final and set once in the constructor, so replacing a view in the tree after
 * binding leaves the field pointing at the old view.
 */
public final class FragmentGameFixedToolBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView root;

  @NonNull
  public final ConstraintLayout panelTop;

  @NonNull
  public final ConstraintLayout panelBottom;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final LinearLayoutCompat optionGroup;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final RecyclerView toolList;

  @NonNull
  public final RecyclerView toolGrid;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final MediumBoldTextView subtitleText;

  @NonNull
  public final MediumBoldTextView priceText;

  @NonNull
  public final MediumBoldTextView nameText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  private FragmentGameFixedToolBinding(@NonNull SimpleMultiStateView root,
      @NonNull ConstraintLayout panelTop, @NonNull ConstraintLayout panelBottom,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull LinearLayoutCompat optionGroup, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull RecyclerView toolList,
      @NonNull RecyclerView toolGrid, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView textHeader, @NonNull MediumBoldTextView titleText,
      @NonNull MediumBoldTextView subtitleText, @NonNull MediumBoldTextView priceText,
      @NonNull MediumBoldTextView nameText, @NonNull TextView hintText, @NonNull TextView noteText,
      @NonNull TextView countText, @NonNull TextView statusText) {
    this.root = root;
    this.panelTop = panelTop;
    this.panelBottom = panelBottom;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.optionGroup = optionGroup;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.toolList = toolList;
    this.toolGrid = toolGrid;
    this.stateView = stateView;
    this.textHeader = textHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.hintText = hintText;
    this.noteText = noteText;
    this.countText = countText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGameFixedToolBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameFixedToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, and bind needs that
    // root to search from; attaching is done by hand below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_fixed_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameFixedToolBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, and it must be assigned before each findViewById so the
    // error path reports the right view.
    int id;
    // Each check breaks out of this labeled block on null, skipping the constructor and reaching
    // the exception below. Because lookups run in order, only the first missing view is reported:
    // if both icon_second and textStatus are absent, the message names icon_second.
    missingId: {
      id = R.id.panelTop;
      ConstraintLayout panelTop = (ConstraintLayout) rootView.findViewById(id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.panelBottom;
      ConstraintLayout panelBottom = (ConstraintLayout) rootView.findViewById(id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = (ImageView) rootView.findViewById(id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = (ImageView) rootView.findViewById(id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = (ImageView) rootView.findViewById(id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.option_group;
      LinearLayoutCompat optionGroup = (LinearLayoutCompat) rootView.findViewById(id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.linearLeft;
      LinearLayout linearLeft = (LinearLayout) rootView.findViewById(id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linearRight;
      LinearLayout linearRight = (LinearLayout) rootView.findViewById(id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.tool_list;
      RecyclerView toolList = (RecyclerView) rootView.findViewById(id);
      if (toolList == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, so the first view with this id in
      // traversal order is the one bound.
      id = R.id.tool_Grid;
      RecyclerView toolGrid = (RecyclerView) rootView.findViewById(id);
      if (toolGrid == null) {
        break missingId;
      }

      // stateView is taken from the root by a cast, so it needs no id check; a root of another
      // view type throws ClassCastException here.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.textHeader;
      TextView textHeader = (TextView) rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textTitle;
      // findViewById matches by id only, so if the layout puts a plain TextView under textTitle,
      // this cast throws ClassCastException rather than taking the missing-view path.
      MediumBoldTextView titleText = (MediumBoldTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      MediumBoldTextView subtitleText = (MediumBoldTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textPrice;
      MediumBoldTextView priceText = (MediumBoldTextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textName;
      MediumBoldTextView nameText = (MediumBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView noteText = (TextView) rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // stateView and root are the same object, so changing the state through either field affects
      // one view.
      return new FragmentGameFixedToolBinding((SimpleMultiStateView) rootView, panelTop,
          panelBottom, iconFirst, iconSecond, iconThird, optionGroup, linearLeft, linearRight,
          toolList, toolGrid, stateView, textHeader, titleText, subtitleText, priceText, nameText,
          hintText, noteText, countText, statusText);
    }
    // getResourceName returns the full name in package:type/entry form. For example, a missing
    // textStatus gives "com.lorvivik.mwzs:id/textStatus", and that string is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
