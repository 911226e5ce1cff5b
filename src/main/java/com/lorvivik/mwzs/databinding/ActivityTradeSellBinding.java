/*
 * Collects the views of the trade sell form, which sits inside a ScrollView root: two REditText
 * inputs, a RecyclerView for screenshots, selector and submit RTextView buttons, and their title
 * and hint labels. inflate inflates R.layout.activity_trade_sell and hands the root to bind. bind
 * checks twenty children one by one and throws on the first one missing. Some field names do not
 * match the ids they are bound to, so the lookups in bind are the reference for which view each
 * field holds.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * <p>ViewBinding class for the layout activity_trade_sell</p>
 */
public final class ActivityTradeSellBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. It is a ScrollView because bind casts the root to that
   * class.
   */
  @NonNull
  private final ScrollView rootLayout;

  @NonNull
  public final REditText titleInput;

  @NonNull
  public final REditText descriptionInput;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set in this
   * code.
   */
  @NonNull
  public final RecyclerView screenshotList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MediumBoldTextView descTitleText;

  @NonNull
  public final TextView priceHintText;

  @NonNull
  public final TextView screenshotCountText;

  @NonNull
  public final TextView accountHintText;

  @NonNull
  public final MediumBoldTextView priceTitleText;

  @NonNull
  public final TextView priceValueText;

  @NonNull
  public final MediumBoldTextView screenshotTitleText;

  @NonNull
  public final MediumBoldTextView accountTitleText;

  @NonNull
  public final RTextView accountButton;

  @NonNull
  public final MediumBoldTextView gameTitleText;

  @NonNull
  public final RTextView gameButton;

  @NonNull
  public final MediumBoldTextView serverTitleText;

  @NonNull
  public final RTextView serverButton;

  @NonNull
  public final MediumBoldTextView submitTitleText;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView starText;

  /**
   * Private, so every instance comes from bind after all twenty views have been found. The
   * arguments must stay in the same order as the call at the end of bind.
   */
  private ActivityTradeSellBinding(@NonNull ScrollView rootLayout, @NonNull REditText titleInput,
      @NonNull REditText descriptionInput, @NonNull RecyclerView screenshotList,
      @NonNull TextView hintText, @NonNull MediumBoldTextView descTitleText,
      @NonNull TextView priceHintText, @NonNull TextView screenshotCountText,
      @NonNull TextView accountHintText, @NonNull MediumBoldTextView priceTitleText,
      @NonNull TextView priceValueText, @NonNull MediumBoldTextView screenshotTitleText,
      @NonNull MediumBoldTextView accountTitleText, @NonNull RTextView accountButton,
      @NonNull MediumBoldTextView gameTitleText, @NonNull RTextView gameButton,
      @NonNull MediumBoldTextView serverTitleText, @NonNull RTextView serverButton,
      @NonNull MediumBoldTextView submitTitleText, @NonNull RTextView submitButton,
      @NonNull TextView starText) {
    this.rootLayout = rootLayout;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.screenshotList = screenshotList;
    this.hintText = hintText;
    this.descTitleText = descTitleText;
    this.priceHintText = priceHintText;
    this.screenshotCountText = screenshotCountText;
    this.accountHintText = accountHintText;
    this.priceTitleText = priceTitleText;
    this.priceValueText = priceValueText;
    this.screenshotTitleText = screenshotTitleText;
    this.accountTitleText = accountTitleText;
    this.accountButton = accountButton;
    this.gameTitleText = gameTitleText;
    this.gameButton = gameButton;
    this.serverTitleText = serverTitleText;
    this.serverButton = serverButton;
    this.submitTitleText = submitTitleText;
    this.submitButton = submitButton;
    this.starText = starText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTradeSellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually when requested, so bind always receives the
    // ScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.activity_trade_sell, parent, false);
    if (attachToParent) {
      // parent is used only here, so passing null is fine as long as attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeSellBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block keeps the last id tried in id, so breaking out on any null lookup leaves
    // exactly the id that was missing for the error below.
    missingId: {
      id = R.id.et_title_input;
      REditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.et_description_input;
      REditText descriptionInput = rootView.findViewById(id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.rv_screenshot_list;
      RecyclerView screenshotList = rootView.findViewById(id);
      if (screenshotList == null) {
        break missingId;
      }

      id = R.id.tv_hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      MediumBoldTextView descTitleText = rootView.findViewById(id);
      if (descTitleText == null) {
        break missingId;
      }

      id = R.id.tv_price_hint_text;
      TextView priceHintText = rootView.findViewById(id);
      if (priceHintText == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_count_text;
      TextView screenshotCountText = rootView.findViewById(id);
      if (screenshotCountText == null) {
        break missingId;
      }

      id = R.id.tv_account_hint_text;
      TextView accountHintText = rootView.findViewById(id);
      if (accountHintText == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      MediumBoldTextView priceTitleText = rootView.findViewById(id);
      if (priceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_price_value_text;
      TextView priceValueText = rootView.findViewById(id);
      if (priceValueText == null) {
        break missingId;
      }

      // screenshotTitleText holds the view with id tv_screenshot_content, and the next lookup puts
      // tv_screenshot_title into accountTitleText.
      id = R.id.tv_screenshot_content;
      MediumBoldTextView screenshotTitleText = rootView.findViewById(id);
      if (screenshotTitleText == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_title;
      MediumBoldTextView accountTitleText = rootView.findViewById(id);
      if (accountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select_account_button;
      RTextView accountButton = rootView.findViewById(id);
      if (accountButton == null) {
        break missingId;
      }

      // From here on, each title field takes the title id of the group before it. gameTitleText
      // holds tv_select_account_title, serverTitleText holds tv_select_game_title, and
      // submitTitleText holds tv_select_server_title.
      id = R.id.tv_select_account_title;
      MediumBoldTextView gameTitleText = rootView.findViewById(id);
      if (gameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select_game_button;
      RTextView gameButton = rootView.findViewById(id);
      if (gameButton == null) {
        break missingId;
      }

      id = R.id.tv_select_game_title;
      MediumBoldTextView serverTitleText = rootView.findViewById(id);
      if (serverTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select_server_button;
      RTextView serverButton = rootView.findViewById(id);
      if (serverButton == null) {
        break missingId;
      }

      id = R.id.tv_select_server_title;
      MediumBoldTextView submitTitleText = rootView.findViewById(id);
      if (submitTitleText == null) {
        break missingId;
      }

      id = R.id.tv_submit_button;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // tv_star is looked up last, so when it alone is missing every earlier lookup has already
      // run and the error names tv_star.
      id = R.id.tv_star;
      TextView starText = rootView.findViewById(id);
      if (starText == null) {
        break missingId;
      }

      // The root is cast to ScrollView unchecked; any other root class throws ClassCastException
      // even though all twenty children were found.
      return new ActivityTradeSellBinding((ScrollView) rootView, titleInput, descriptionInput,
          screenshotList, hintText, descTitleText, priceHintText, screenshotCountText,
          accountHintText, priceTitleText, priceValueText, screenshotTitleText, accountTitleText,
          accountButton, gameTitleText, gameButton, serverTitleText, serverButton, submitTitleText,
          submitButton, starText);
    }
    // For example, a missing tv_submit_button leaves id equal to R.id.tv_submit_button, so the
    // message names that entry. An id with no resource entry makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
