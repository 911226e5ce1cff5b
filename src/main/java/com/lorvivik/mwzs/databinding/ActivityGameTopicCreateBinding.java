/*
 * Binds the children of the activity_game_topic_create layout to typed, final fields, so callers
 * reach each view without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind, which resolves every child by resource ID and calls the private
 * constructor once; bind can also be called directly on a tree inflated elsewhere. Every field is
 * required: if any lookup returns null, no binding is created and a NullPointerException names the
 * first missing ID in lookup order. The root is held privately and exposed only through getRoot,
 * as the ViewBinding interface requires.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.rich.RichEditor;

/**
 * All fields are final and assigned once in the constructor, so a binding stays tied to the one
 * tree it was built from; binding another tree needs a new bind call and a new object.
 */
public final class ActivityGameTopicCreateBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind gets it by casting the view it was given, so the layout's
     * top-level element must be a ConstraintLayout or the final step of bind throws a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so bind applies no cast and accepts any view class under this ID;
     * divider below works the same way.
     */
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View divider;
    /**
     * Typed as the app's own RichEditor, so the layout must declare that class, or a subclass,
     * under this ID or the cast in bind fails.
     */
    @NonNull
    public final RichEditor richEditor;
    /**
     * A framework EditText; bind checks only that it exists and is of this class, not its input
     * type or starting text.
     */
    @NonNull
    public final EditText etContent;
    /**
     * imageView to imageView6, plus imageView7, are seven plain ImageView fields, each found by
     * its own numeric ID in bind; sharing one type means a mixed-up order in the constructor call
     * would still compile.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    /**
     * Found in bind through an ID constant from the picture library's R class rather than the
     * app's R. findViewById compares only integer IDs, so the layout must tag this
     * RoundedImageView with that same ID.
     */
    @NonNull
    public final RoundedImageView ivVideo;
    @NonNull
    public final ImageView imageView7;
    /**
     * Typed as RelativeLayout here, while the comment-create binding casts the same
     * R.id.ll_function to LinearLayout. Each binding matches its own layout file, so the ID can be
     * shared, but the expected classes differ and must not be swapped.
     */
    @NonNull
    public final RelativeLayout llFunction;
    /**
     * An RLinearLayout from the ruffian widget library; bind casts to this subclass, not to the
     * plain LinearLayout used for linearLayout2.
     */
    @NonNull
    public final RLinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout llTools;
    /**
     * Typed as the AndroidX LinearLayoutCompat, unlike the framework LinearLayout of the fields
     * around it, so the layout element must be that class or a subclass.
     */
    @NonNull
    public final LinearLayoutCompat llImage;
    @NonNull
    public final LinearLayout llSortGame;
    /**
     * A SwitchButton from the kyleduo library, looked up and cast like any other view; bind does
     * not read or set its checked state.
     */
    @NonNull
    public final SwitchButton sbSyncPublic;
    @NonNull
    public final ProgressBar progress;
    /**
     * bind only finds this RecyclerView; no adapter or layout manager is attached by this class,
     * so code using the binding must set them before items can show.
     */
    @NonNull
    public final RecyclerView rvGameList;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvGameName;
    /**
     * tvCreate, tvText, tvVideo and tvInsertPicture are the four RTextView fields; each cast in
     * bind needs the layout to use RTextView, not a plain TextView, under those IDs.
     */
    @NonNull
    public final RTextView tvCreate;
    /**
     * tvInsertGame and tvInsertRes use the app's MediumBoldTextView and, unlike most fields, are
     * resolved through named R.id constants rather than raw numbers.
     */
    @NonNull
    public final MediumBoldTextView tvInsertGame;
    @NonNull
    public final MediumBoldTextView tvInsertRes;
    @NonNull
    public final TextView tvSyncPublic;
    @NonNull
    public final RTextView tvText;
    @NonNull
    public final TextView tvTopic;
    @NonNull
    public final TextView tvTemp;
    @NonNull
    public final RTextView tvVideo;
    @NonNull
    public final TextView tvVideoRes;
    @NonNull
    public final RTextView tvInsertPicture;
    @NonNull
    public final TextView tvWatermark;
    @NonNull
    public final TextView tvResName;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. Arguments are matched by position, and many neighbouring parameters share a type
     * (seven ImageViews, four RTextViews), so a swap in the call or the list would compile but
     * bind the wrong views.
     */
    private ActivityGameTopicCreateBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
                                           @NonNull View divider, @NonNull RichEditor richEditor, @NonNull EditText etContent,
                                           @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                                           @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
                                           @NonNull RoundedImageView ivVideo, @NonNull ImageView imageView7,
                                           @NonNull RelativeLayout llFunction, @NonNull RLinearLayout linearLayout,
                                           @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llTools,
                                           @NonNull LinearLayoutCompat llImage, @NonNull LinearLayout llSortGame,
                                           @NonNull SwitchButton sbSyncPublic, @NonNull ProgressBar progress,
                                           @NonNull RecyclerView rvGameList, @NonNull TextView tv, @NonNull TextView tvGameName,
                                           @NonNull RTextView tvCreate, @NonNull MediumBoldTextView tvInsertGame,
                                           @NonNull MediumBoldTextView tvInsertRes, @NonNull TextView tvSyncPublic,
                                           @NonNull RTextView tvText, @NonNull TextView tvTopic, @NonNull TextView tvTemp,
                                           @NonNull RTextView tvVideo, @NonNull TextView tvVideoRes,
                                           @NonNull RTextView tvInsertPicture, @NonNull TextView tvWatermark,
                                           @NonNull TextView tvResName) {
        // Plain copies with no checks of their own; the @NonNull promises on the fields rest
        // entirely on the null tests in bind.
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.divider = divider;
        this.richEditor = richEditor;
        this.etContent = etContent;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.ivVideo = ivVideo;
        this.imageView7 = imageView7;
        this.llFunction = llFunction;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.llTools = llTools;
        this.llImage = llImage;
        this.llSortGame = llSortGame;
        this.sbSyncPublic = sbSyncPublic;
        this.progress = progress;
        this.rvGameList = rvGameList;
        this.tv = tv;
        this.tvGameName = tvGameName;
        this.tvCreate = tvCreate;
        this.tvInsertGame = tvInsertGame;
        this.tvInsertRes = tvInsertRes;
        this.tvSyncPublic = tvSyncPublic;
        this.tvText = tvText;
        this.tvTopic = tvTopic;
        this.tvTemp = tvTemp;
        this.tvVideo = tvVideo;
        this.tvVideoRes = tvVideoRes;
        this.tvInsertPicture = tvInsertPicture;
        this.tvWatermark = tvWatermark;
        this.tvResName = tvResName;
    }

    /**
     * Inflates with no parent and without attaching, so the layout params of the XML root are not
     * resolved against any container; use the three-argument form when a parent is known.
     */
    @NonNull
    public static ActivityGameTopicCreateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because it is dereferenced to add the view; with
     * z false, a null viewGroup is accepted and only used during inflation.
     */
    @NonNull
    public static ActivityGameTopicCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here even when z is true. Inflating with attach set would return
        // the parent instead of the layout's root, and bind must receive the root. The parent is
        // still passed so the root's layout params are generated for it.
        View inflate = layoutInflater.inflate(R.layout.activity_game_topic_create, viewGroup, false);
        // Adding the view by hand gives the same tree as attaching during inflation, while inflate
        // still refers to the new layout root.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so if a lookup fails, the inflated tree stays attached to
        // viewGroup even though no binding is returned.
        return bind(inflate);
    }

    /**
     * Looks up each child in a fixed order and goes one nesting level deeper after each non-null
     * result; reaching the innermost level means all 35 children were found.
     */
    @NonNull
    public static ActivityGameTopicCreateBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so when the chain breaks it still holds the
        // ID of the view that came back null. Example: if bottomDivider is found but divider is
        // not, i is 2131296705 when the exception is built.
        int i = 2131296687;
        // findViewById searches view and all of its descendants and returns one match, so passing
        // a larger tree that holds another view with the same ID could bind that other view.
        View bottomDivider = view.findViewById(2131296687);
        if (bottomDivider != null) {
            i = 2131296705;
            View divider = view.findViewById(2131296705);
            if (divider != null) {
                i = 2131296763;
                // Each cast runs before its null test. A missing view gives null, which casts
                // without error and reaches the NullPointerException at the end, while a present
                // view of the wrong class throws ClassCastException at this cast instead.
                RichEditor richEditor = (RichEditor) view.findViewById(2131296763);
                if (richEditor != null) {
                    i = 2131296780;
                    EditText etContent = (EditText) view.findViewById(2131296780);
                    if (etContent != null) {
                        i = 2131297033;
                        ImageView imageView = (ImageView) view.findViewById(2131297033);
                        if (imageView != null) {
                            i = 2131297070;
                            ImageView imageView2 = (ImageView) view.findViewById(2131297070);
                            if (imageView2 != null) {
                                i = 2131297167;
                                ImageView imageView3 = (ImageView) view.findViewById(2131297167);
                                if (imageView3 != null) {
                                    i = 2131297168;
                                    ImageView imageView4 = (ImageView) view.findViewById(2131297168);
                                    if (imageView4 != null) {
                                        i = 2131297169;
                                        ImageView imageView5 = (ImageView) view.findViewById(2131297169);
                                        if (imageView5 != null) {
                                            i = 2131297171;
                                            ImageView imageView6 = (ImageView) view.findViewById(2131297171);
                                            if (imageView6 != null) {
                                                // Same pattern with a library ID constant; i takes
                                                // that constant, so a failure here makes the message
                                                // show the library resource's name.
                                                i = com.luck.picture.lib.R.id.iv_video;
                                                RoundedImageView ivVideo = (RoundedImageView) view.findViewById(com.luck.picture.lib.R.id.iv_video);
                                                if (ivVideo != null) {
                                                    i = 2131297211;
                                                    ImageView imageView7 = (ImageView) view.findViewById(2131297211);
                                                    if (imageView7 != null) {
                                                        // Named R.id constants and raw numeric IDs are mixed
                                                        // in this chain; both are plain ints and are handled
                                                        // the same way by the lookup and the error path.
                                                        i = R.id.ll_function;
                                                        RelativeLayout llFunction = (RelativeLayout) view.findViewById(R.id.ll_function);
                                                        if (llFunction != null) {
                                                            i = 2131297313;
                                                            RLinearLayout linearLayout = (RLinearLayout) view.findViewById(2131297313);
                                                            if (linearLayout != null) {
                                                                i = 2131297327;
                                                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131297327);
                                                                if (linearLayout2 != null) {
                                                                    i = R.id.ll_tools;
                                                                    LinearLayout llTools = (LinearLayout) view.findViewById(R.id.ll_tools);
                                                                    if (llTools != null) {
                                                                        i = 2131297339;
                                                                        LinearLayoutCompat llImage = (LinearLayoutCompat) view.findViewById(2131297339);
                                                                        if (llImage != null) {
                                                                            i = 2131297341;
                                                                            LinearLayout llSortGame = (LinearLayout) view.findViewById(2131297341);
                                                                            if (llSortGame != null) {
                                                                                i = 2131297422;
                                                                                SwitchButton sbSyncPublic = (SwitchButton) view.findViewById(2131297422);
                                                                                if (sbSyncPublic != null) {
                                                                                    i = 2131297540;
                                                                                    ProgressBar progress = (ProgressBar) view.findViewById(2131297540);
                                                                                    if (progress != null) {
                                                                                        i = 2131297790;
                                                                                        RecyclerView rvGameList = (RecyclerView) view.findViewById(2131297790);
                                                                                        if (rvGameList != null) {
                                                                                            i = 2131298237;
                                                                                            TextView tv = (TextView) view.findViewById(2131298237);
                                                                                            if (tv != null) {
                                                                                                i = 2131298395;
                                                                                                TextView tvGameName = (TextView) view.findViewById(2131298395);
                                                                                                if (tvGameName != null) {
                                                                                                    i = 2131298411;
                                                                                                    RTextView tvCreate = (RTextView) view.findViewById(2131298411);
                                                                                                    if (tvCreate != null) {
                                                                                                        i = R.id.tvInsertGame;
                                                                                                        MediumBoldTextView tvInsertGame = (MediumBoldTextView) view.findViewById(R.id.tvInsertGame);
                                                                                                        if (tvInsertGame != null) {
                                                                                                            i = R.id.tvInsertRes;
                                                                                                            MediumBoldTextView tvInsertRes = (MediumBoldTextView) view.findViewById(R.id.tvInsertRes);
                                                                                                            if (tvInsertRes != null) {
                                                                                                                i = 2131298478;
                                                                                                                TextView tvSyncPublic = (TextView) view.findViewById(2131298478);
                                                                                                                if (tvSyncPublic != null) {
                                                                                                                    i = 2131298486;
                                                                                                                    RTextView tvText = (RTextView) view.findViewById(2131298486);
                                                                                                                    if (tvText != null) {
                                                                                                                        // tvTopic and tvTemp are looked up after tvText
                                                                                                                        // although their IDs are smaller; lookup order, not
                                                                                                                        // numeric order, decides which ID is reported. If
                                                                                                                        // both tvText and tvTopic were absent, only tvText's
                                                                                                                        // ID would appear in the message.
                                                                                                                        i = 2131298123;
                                                                                                                        TextView tvTopic = (TextView) view.findViewById(2131298123);
                                                                                                                        if (tvTopic != null) {
                                                                                                                            i = 2131298124;
                                                                                                                            TextView tvTemp = (TextView) view.findViewById(2131298124);
                                                                                                                            if (tvTemp != null) {
                                                                                                                                i = 2131298610;
                                                                                                                                RTextView tvVideo = (RTextView) view.findViewById(2131298610);
                                                                                                                                if (tvVideo != null) {
                                                                                                                                    i = 2131298753;
                                                                                                                                    TextView tvVideoRes = (TextView) view.findViewById(2131298753);
                                                                                                                                    if (tvVideoRes != null) {
                                                                                                                                        i = 2131298786;
                                                                                                                                        RTextView tvInsertPicture = (RTextView) view.findViewById(2131298786);
                                                                                                                                        if (tvInsertPicture != null) {
                                                                                                                                            i = 2131298826;
                                                                                                                                            TextView tvWatermark = (TextView) view.findViewById(2131298826);
                                                                                                                                            if (tvWatermark != null) {
                                                                                                                                                i = 2131298832;
                                                                                                                                                TextView tvResName = (TextView) view.findViewById(2131298832);
                                                                                                                                                if (tvResName != null) {
                                                                                                                                                    // Reached only when all 35 lookups succeeded. The
                                                                                                                                                    // root is cast to ConstraintLayout only here, so a
                                                                                                                                                    // wrong root class fails after every child was
                                                                                                                                                    // already found. The argument order must follow the
                                                                                                                                                    // constructor's parameter list exactly.
                                                                                                                                                    return new ActivityGameTopicCreateBinding((ConstraintLayout) view, bottomDivider, divider, richEditor, etContent,
                                                                                                                                                            imageView, imageView2, imageView3, imageView4, imageView5, imageView6, ivVideo, imageView7,
                                                                                                                                                            llFunction, linearLayout, linearLayout2, llTools, llImage, llSortGame, sbSyncPublic, progress,
                                                                                                                                                            rvGameList, tv, tvGameName, tvCreate, tvInsertGame, tvInsertRes, tvSyncPublic, tvText,
                                                                                                                                                            tvTopic, tvTemp, tvVideo, tvVideoRes, tvInsertPicture, tvWatermark, tvResName);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view that was passed to bind, not the parent viewGroup, so this is the view
     * to place in a window or container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
