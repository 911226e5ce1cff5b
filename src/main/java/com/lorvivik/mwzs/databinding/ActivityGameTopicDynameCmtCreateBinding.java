/*
 * Binds the children of the activity_game_topic_dyname_cmt_create layout to final fields through
 * the same path as the topic-create binding: inflate builds the tree, and bind resolves eleven
 * children by ID before calling the constructor. A failed lookup stops the chain and throws a
 * NullPointerException naming the missing ID, and a root that is not a ConstraintLayout fails at
 * the final cast.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityGameTopicDynameCmtCreateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView icTopicBtn;
    @NonNull
    public final ImageView imageViewTwo;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwitchButton sbSyncPublic;
    @NonNull
    public final TextView tv;
    @NonNull
    public final RTextView tvConfirmCreate;
    @NonNull
    public final TextView tvSyncPublic;
    @NonNull
    public final RTextView tvDynameBg;
    /**
     * Declared last, but passed second to the constructor and looked up first in bind, so field
     * order here says nothing about lookup or parameter order.
     */
    @NonNull
    public final View topDivider;

    /**
     * The parameters have generic names and map to fields only by position. Pairs of ImageViews,
     * TextViews and RTextViews sit close together, so reordering the parameters without the call
     * in bind still compiles but mismatches views.
     */
    private ActivityGameTopicDynameCmtCreateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull SwitchButton switchButton, @NonNull TextView textView, @NonNull RTextView rTextView, @NonNull TextView textView2, @NonNull RTextView rTextView2) {
        this.rootView = constraintLayout;
        this.topDivider = view;
        this.etContent = editText;
        this.icTopicBtn = imageView;
        this.imageViewTwo = imageView2;
        this.functionLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.sbSyncPublic = switchButton;
        this.tv = textView;
        this.tvConfirmCreate = rTextView;
        this.tvSyncPublic = textView2;
        this.tvDynameBg = rTextView2;
    }

    @NonNull
    public static ActivityGameTopicDynameCmtCreateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGameTopicDynameCmtCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind receives the layout's own root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_game_topic_dyname_cmt_create, viewGroup, false);
        // A true z needs a non-null viewGroup; if bind then fails, the added tree stays attached.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityGameTopicDynameCmtCreateBinding bind(@NonNull View view) {
        // i follows each ID just before its lookup, so the exception names the first child found
        // missing.
        int i = 2131296687;
        // Not cast, so any view class under this ID is accepted; it is later stored as topDivider.
        View findViewById = view.findViewById(2131296687);
        if (findViewById != null) {
            i = 2131296763;
            EditText etContent = (EditText) view.findViewById(2131296763);
            if (etContent != null) {
                i = 2131297033;
                ImageView icTopicButton = (ImageView) view.findViewById(2131297033);
                if (icTopicButton != null) {
                    i = 2131297168;
                    ImageView imageViewTwo = (ImageView) view.findViewById(2131297168);
                    if (imageViewTwo != null) {
                        i = R.id.ll_function;
                        // Cast to LinearLayout, so this layout's ll_function element must be a
                        // LinearLayout, unlike the RelativeLayout the topic-create binding expects
                        // under the same ID.
                        LinearLayout functionLayout = (LinearLayout) view.findViewById(R.id.ll_function);
                        if (functionLayout != null) {
                            i = 2131297775;
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297775);
                            if (recyclerView != null) {
                                i = 2131297967;
                                SwitchButton sbSyncPublic = (SwitchButton) view.findViewById(2131297967);
                                if (sbSyncPublic != null) {
                                    i = 2131298237;
                                    TextView tv = (TextView) view.findViewById(2131298237);
                                    if (tv != null) {
                                        i = 2131298411;
                                        RTextView tvConfirmCreate = (RTextView) view.findViewById(2131298411);
                                        if (tvConfirmCreate != null) {
                                            i = 2131298478;
                                            TextView tvSyncPublic = (TextView) view.findViewById(2131298478);
                                            if (tvSyncPublic != null) {
                                                i = 2131298610;
                                                RTextView tvDynameBg = (RTextView) view.findViewById(2131298610);
                                                if (tvDynameBg != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // root cast comes last, and the argument order must
                                                    // match the constructor's positional mapping.
                                                    return new ActivityGameTopicDynameCmtCreateBinding((ConstraintLayout) view, findViewById, etContent, icTopicButton, imageViewTwo, functionLayout, recyclerView, sbSyncPublic, tv, tvConfirmCreate, tvSyncPublic, tvDynameBg);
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
     * Returns the view given to bind, which is the one to show or add to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
