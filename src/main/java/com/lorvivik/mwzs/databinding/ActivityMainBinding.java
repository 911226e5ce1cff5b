/*
 * Gives typed access to the views of the activity_main layout, whose root is a ConstraintLayout.
 * inflate and inflateView inflate the layout and pass the new view to bind. bind looks up each
 * child by id, wraps the root, and returns a binding made of final references. If any lookup
 * returns null, bind throws a NullPointerException carrying that view's resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.fragment_layout.FragmentFrameLayout;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * The root is kept private for getRoot and is also exposed publicly as mainConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentFrameLayout frameLayout;

    @NonNull
    public final TextView tvMsg;

    /**
     * This holds the same object as rootView, because bind casts the root once for this field and
     * once more for the rootView argument.
     */
    @NonNull
    public final ConstraintLayout mainConstraintLayout;

    @NonNull
    public final View dividerLine;

    /**
     * The field is typed as a plain View, so callers can use View methods such as visibility
     * changes on it but nothing more specific without a cast.
     */
    @NonNull
    public final View ivMsgRedPoint;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMainRank;

    @NonNull
    public final TextView tvMine;

    @NonNull
    public final TextView tvWindVane;

    /**
     * Five TextView parameters sit next to each other here. A swapped argument in bind would
     * compile silently, so the call in bind must keep this exact order.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine, @NonNull FragmentFrameLayout frameLayout, @NonNull View ivMsgRedPoint,
                                @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView tvMsg, @NonNull TextView tvHome, @NonNull TextView tvMainRank,
                                @NonNull TextView tvMine, @NonNull TextView tvWindVane) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.frameLayout = frameLayout;
        this.ivMsgRedPoint = ivMsgRedPoint;
        this.mainConstraintLayout = mainConstraintLayout;
        this.tvMsg = tvMsg;
        this.tvHome = tvHome;
        this.tvMainRank = tvMainRank;
        this.tvMine = tvMine;
        this.tvWindVane = tvWindVane;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * root may be null only when attachToRoot is false, because it is dereferenced to add the
     * inflated view. Without attachment, a given root only supplies layout params.
     */
    @NonNull
    public static ActivityMainBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2 = inflater.inflate(R.layout.activity_main, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    /**
     * id always holds the id of the lookup in progress, so the fall-through after the nested
     * checks names the first missing view. For example, if tv_msg is found but tv_home is not, the
     * message carries the resource name of R.id.tv_home.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id = 2131296687;
        View dividerLine = rootView.findViewById(id);
        if (dividerLine != null) {
            id = R.id.frm;
            // The generic findViewById infers FragmentFrameLayout from the variable's type. A view
            // of another type under frm therefore raises a ClassCastException here, not the
            // missing-view exception.
            FragmentFrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout != null) {
                id = R.id.iv_msg_red_point;
                View ivMsgRedPoint = rootView.findViewById(id);
                if (ivMsgRedPoint != null) {
                    // The root is cast, not looked up, so a layout root that is not a
                    // ConstraintLayout throws a ClassCastException at this point.
                    ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;
                    id = R.id.tv_msg;
                    TextView tvMsg = (TextView) rootView.findViewById(id);
                    if (tvMsg != null) {
                        id = R.id.tv_home;
                        TextView tvHome = (TextView) rootView.findViewById(id);
                        if (tvHome != null) {
                            id = R.id.tv_main_rank;
                            TextView tvMainRank = (TextView) rootView.findViewById(id);
                            if (tvMainRank != null) {
                                id = R.id.tv_mine;
                                TextView tvMine = (TextView) rootView.findViewById(id);
                                if (tvMine != null) {
                                    id = R.id.tv_wind_vane;
                                    TextView tvWindVane = (TextView) rootView.findViewById(id);
                                    if (tvWindVane != null) {
                                        return new ActivityMainBinding((ConstraintLayout) rootView, dividerLine, frameLayout, ivMsgRedPoint, mainConstraintLayout,
                                                tvMsg, tvHome, tvMainRank, tvMine, tvWindVane);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflated layout is not attached to any parent and gets no parent layout params, so the
     * caller must place the root view itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }
}
