/*
 * Binds the recommend layout's views: a FrameLayout root that holds a container, an included list
 * layout wrapped in its own binding, and two image views. inflate builds
 * R.layout.fragment_main_home_recommend and passes the root to bind. bind finds each view in order
 * and throws an exception naming the first id it cannot find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FragmentMainHomeRecommendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    /**
     * Binding for the included layout, built by passing the include's root view to
     * CommonStateRefreshRecyclerviewBinding.bind. Views inside the include are reached through
     * this field, not as direct fields here.
     */
    @NonNull
    public final CommonStateRefreshRecyclerviewBinding listBinding;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    private FragmentMainHomeRecommendBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull CommonStateRefreshRecyclerviewBinding listBinding, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo) {
        this.root = root;
        this.container = container;
        this.listBinding = listBinding;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the new root and not the parent. When
        // attachToParent is true, the parent must be non-null because addView is called on it
        // below.
        View root = inflater.inflate(R.layout.fragment_main_home_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainHomeRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // Only the include's presence is checked here. The views inside it are looked up by
            // the nested bind call that follows, and the nested binding is created before the
            // image lookups run.
            id = R.id.include_list;
            View includeList = rootView.findViewById(id);
            if (includeList == null) {
                break missingId;
            }
            CommonStateRefreshRecyclerviewBinding listBinding = CommonStateRefreshRecyclerviewBinding.bind(includeList);

            // These two lookups use literal int ids instead of R.id constants. A null result still
            // breaks out, and the throw below reports whatever name the number resolves to.
            id = 2131297050;
            ImageView imageOne = rootView.findViewById(id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131297092;
            ImageView imageTwo = rootView.findViewById(id);
            if (imageTwo == null) {
                break missingId;
            }

            // Requires the root given to bind to be a FrameLayout, or a ClassCastException is
            // thrown here after all lookups have passed.
            return new FragmentMainHomeRecommendBinding((FrameLayout) rootView, container, listBinding,
                    imageOne, imageTwo);
        }
        // Builds the error message from the resource name of the first missing id, in the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
