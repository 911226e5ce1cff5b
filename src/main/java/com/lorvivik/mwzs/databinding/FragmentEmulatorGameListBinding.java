/*
 * Binds the fragment_emulator_game_list layout, whose root is a SimpleMultiStateView holding an
 * SLRefreshLayout and a RecyclerView. inflate produces the tree and calls bind, which looks up the
 * two children and reuses the root as stateView, so getRoot and stateView return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentEmulatorGameListBinding implements ViewBinding {
    @NonNull
    private final SimpleMultiStateView rootView;

    @NonNull
    public final SLRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SimpleMultiStateView stateView;

    private FragmentEmulatorGameListBinding(@NonNull SimpleMultiStateView rootView,
            @NonNull SLRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
            @NonNull SimpleMultiStateView stateView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public SimpleMultiStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmulatorGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmulatorGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The unattached inflate returns the SimpleMultiStateView root, which bind then casts.
        View root = inflater.inflate(R.layout.fragment_emulator_game_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmulatorGameListBinding bind(@NonNull View rootView) {
        // Remembers the ID being looked up so the error can name the missing view.
        int id;
        // refreshLayout is checked before rvList; the first null lookup sets id and ends the
        // search.
        missingId: {
            SLRefreshLayout refreshLayout = rootView.findViewById(2131297642);
            if (refreshLayout == null) {
                id = 2131297642;
                break missingId;
            }

            RecyclerView rvList = rootView.findViewById(2131297706);
            if (rvList == null) {
                id = 2131297706;
                break missingId;
            }

            // stateView is the root itself rather than a lookup, so it can never be the missing
            // view; the cast throws ClassCastException if the root is another type.
            SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

            return new FragmentEmulatorGameListBinding((SimpleMultiStateView) rootView,
                    refreshLayout, rvList, stateView);
        }
        // Reached only after a break, with id holding the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
