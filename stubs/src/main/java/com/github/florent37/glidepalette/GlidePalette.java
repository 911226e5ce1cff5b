// Stand-in for GlidePalette (com.github.florent37.glidepalette), which no package registry serves here:
// a Glide RequestListener that, once the image has loaded, extracts its Palette and paints chosen views
// with a colour of it.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class GlidePalette implements RequestListener<Drawable> {
    private static final int CROSSFADE_MILLIS = 300;
    // Palettes already worked out, by the url they came from.
    private static final LruCache<String, Palette> PALETTES = new LruCache<>(40);

    // Profiles for use(int): which swatch of the palette is taken.
    private static final int PROFILE_VIBRANT = 0;
    private static final int PROFILE_VIBRANT_DARK = 1;
    private static final int PROFILE_VIBRANT_LIGHT = 2;
    private static final int PROFILE_MUTED = 3;
    private static final int PROFILE_MUTED_DARK = 4;
    private static final int PROFILE_MUTED_LIGHT = 5;

    // Swatch colours for intoBackground(View, int).
    private static final int SWATCH_RGB = 0;
    private static final int SWATCH_TITLE_TEXT_COLOR = 1;
    private static final int SWATCH_BODY_TEXT_COLOR = 2;

    private final String url;
    private int profile = PROFILE_VIBRANT;
    private boolean crossfade;
    private final List<BackgroundTarget> backgroundTargets = new ArrayList<>();

    private static final class BackgroundTarget {
        final View view;
        final int swatchColor;
        final int profile;

        BackgroundTarget(View view, int swatchColor, int profile) {
            this.view = view;
            this.swatchColor = swatchColor;
            this.profile = profile;
        }
    }

    private GlidePalette(String url) {
        this.url = url;
    }

    /**
     * url is the address being loaded; the palette worked out for it is kept under it, so a later
     * load of the same url reuses it.
     */
    public static GlidePalette with(String url) {
        return new GlidePalette(url);
    }

    /**
     * The swatch used by the targets added after this call: 0 vibrant, 1 dark vibrant, 2 light
     * vibrant, 3 muted, 4 dark muted, 5 light muted.
     */
    public GlidePalette use(int profile) {
        if (profile < PROFILE_VIBRANT || profile > PROFILE_MUTED_LIGHT) {
            throw new IllegalArgumentException("profile " + profile);
        }
        this.profile = profile;
        return this;
    }

    /**
     * Paints view's background with one colour of the swatch: 0 its RGB colour, 1 its title text
     * colour, 2 its body text colour.
     */
    public GlidePalette intoBackground(View view, int swatchColor) {
        if (swatchColor < SWATCH_RGB || swatchColor > SWATCH_BODY_TEXT_COLOR) {
            throw new IllegalArgumentException("swatch colour " + swatchColor);
        }
        backgroundTargets.add(new BackgroundTarget(view, swatchColor, profile));
        return this;
    }

    /**
     * When true the new background fades in over the old one.
     */
    public GlidePalette crossfade(boolean crossfade) {
        this.crossfade = crossfade;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Nothing to take colours from; Glide goes on to its own error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
        Palette known = url == null ? null : PALETTES.get(url);
        if (known != null) {
            apply(known);
        } else if (bitmap != null && !backgroundTargets.isEmpty()) {
            Palette.from(bitmap).generate(palette -> {
                if (palette != null && url != null) {
                    PALETTES.put(url, palette);
                }
                apply(palette);
            });
        }
        // false: Glide still puts the image into its target.
        return false;
    }

    private void apply(@Nullable Palette palette) {
        if (palette == null) {
            return;
        }
        for (BackgroundTarget target : backgroundTargets) {
            Palette.Swatch swatch = swatchFor(palette, target.profile);
            if (swatch == null) {
                continue;
            }
            int color;
            switch (target.swatchColor) {
                case SWATCH_TITLE_TEXT_COLOR:
                    color = swatch.getTitleTextColor();
                    break;
                case SWATCH_BODY_TEXT_COLOR:
                    color = swatch.getBodyTextColor();
                    break;
                default:
                    color = swatch.getRgb();
                    break;
            }
            setBackground(target.view, color);
        }
    }

    private static Palette.Swatch swatchFor(Palette palette, int profile) {
        switch (profile) {
            case PROFILE_VIBRANT_DARK:
                return palette.getDarkVibrantSwatch();
            case PROFILE_VIBRANT_LIGHT:
                return palette.getLightVibrantSwatch();
            case PROFILE_MUTED:
                return palette.getMutedSwatch();
            case PROFILE_MUTED_DARK:
                return palette.getDarkMutedSwatch();
            case PROFILE_MUTED_LIGHT:
                return palette.getLightMutedSwatch();
            default:
                return palette.getVibrantSwatch();
        }
    }

    private void setBackground(View view, int color) {
        ColorDrawable newBackground = new ColorDrawable(color);
        Drawable old = view.getBackground();
        if (crossfade) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                    old != null ? old : new ColorDrawable(0), newBackground});
            view.setBackground(transition);
            transition.startTransition(CROSSFADE_MILLIS);
        } else {
            view.setBackground(newBackground);
        }
    }
}
