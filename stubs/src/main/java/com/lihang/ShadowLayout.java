// Stand-in for ShadowLayout of the com.lihang ShadowLayout library, which no registry serves: a
// FrameLayout drawn as a white card with rounded corners and a soft shadow around it. The shadow is the
// ShadowDrawable of com.ruffian.library.widget.shadow; the layout pads its children by the shadow's size
// so they sit on the card. The app's layouts set no library attributes, so none are read.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.ruffian.library.widget.shadow.ShadowDrawable;

import java.util.Arrays;

public class ShadowLayout extends FrameLayout {

    private static final int SHADOW_COLOR = 0x33000000;
    private static final int CARD_COLOR = Color.WHITE;
    private static final float SHADOW_RADIUS_DP = 5f;
    private static final float CORNER_RADIUS_DP = 8f;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int shadowRadius = Math.round(dp(SHADOW_RADIUS_DP));
        float cornerRadius = dp(CORNER_RADIUS_DP);

        ShadowDrawable shadow = new ShadowDrawable();
        float[] radii = new float[8];
        Arrays.fill(radii, cornerRadius);
        shadow.setShadow(SHADOW_COLOR, shadowRadius, 0, 0, radii);

        GradientDrawable card = new GradientDrawable();
        card.setColor(CARD_COLOR);
        card.setCornerRadius(cornerRadius);

        LayerDrawable background = new LayerDrawable(new Drawable[]{shadow, card});
        background.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        setBackground(background);
        setPadding(getPaddingLeft() + shadowRadius, getPaddingTop() + shadowRadius,
                getPaddingRight() + shadowRadius, getPaddingBottom() + shadowRadius);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
