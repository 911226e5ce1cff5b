/*
 * Forwards a click on any view it is attached to into CoverChangeInflater.triggerFlipAnimation,
 * passing the handler, the layout and five image views captured at construction, followed by the
 * clicked view.
 */
package com.lorvivik.mwzs.ui.home.inventory;

import android.view.View;
import android.widget.ImageView;

import com.ruffian.library.widget.RConstraintLayout;
import com.lorvivik.mwzs.ui.home.inventory.CreateInventoryActivity.CoverChangeInflater;

public final class InventoryItemClickListener implements View.OnClickListener {
    public final ImageView firstImage;

    public final CoverChangeInflater clickHandler;

    public final RConstraintLayout layout;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    public InventoryItemClickListener(ImageView firstImage, CoverChangeInflater clickHandler, RConstraintLayout layout, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage) {
        this.firstImage = firstImage;
        this.clickHandler = clickHandler;
        this.layout = layout;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    @Override
    public final void onClick(View view) {
        // Four of the image arguments share the ImageView type, so a swapped order would still
        // compile; keep this order aligned with triggerFlipAnimation's parameter list.
        CoverChangeInflater.triggerFlipAnimation(firstImage, clickHandler, layout, secondImage, thirdImage, fourthImage, fifthImage, view);
    }
}
