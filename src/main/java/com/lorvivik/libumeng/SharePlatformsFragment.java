/*
 * Shows a bottom sheet with a four-column grid of the default share platforms and shares a
 * ShareInfo to whichever one is tapped. newInstance stores the ShareInfo and a rocket flag in the
 * arguments bundle. onCreate and onStart read the ShareInfo back, and onCreateView reads the flag
 * to show or hide the rocket image and two subtitles. A tap passes the platform, the ShareInfo and
 * the current UMShareListener to ShareHelper.shareToPlatform, then closes the sheet.
 */
package com.lorvivik.libumeng;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvivik.libumeng.base.BaseRecyclerViewAdapter;
import com.umeng.socialize.UMShareListener;

/**
 * 分享平台列表
 */
public class SharePlatformsFragment extends BottomSheetDialogFragment {

    public static final String KEY_SHARE_INFO = "key_share_info";
    public static final String KEY_IS_SHOW_ROCKET = "key_is_show_rocket";

    private ShareInfo shareInfo;
    private UMShareListener shareListener;

    private boolean showRocket;

    /**
     * ShareInfo goes through putSerializable, so it must be Serializable; onCreate can read it
     * back only if these arguments are set before the fragment is added.
     */
    public static SharePlatformsFragment newInstance(ShareInfo shareInfo, final boolean showRocket) {
        final Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SHOW_ROCKET, showRocket);
        args.putSerializable(KEY_SHARE_INFO, shareInfo);
        SharePlatformsFragment fragment = new SharePlatformsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A listener set here before the fragment attaches is replaced in onAttach when the host
     * context implements UMShareListener; set it after attaching to keep it.
     */
    public void setShareListener(UMShareListener listener) {
        this.shareListener = listener;
    }

    protected int getLayoutId() {
        return R.layout.fragment_share_platforms;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UMShareListener) {
            shareListener = (UMShareListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style takes effect only when set before the dialog is created, which is why it is
        // set in onCreate.
        setStyle(STYLE_NORMAL, R.style.common_bottom_sheet_dialog_style);
        if(getArguments() != null) {
            shareInfo = (ShareInfo) getArguments().getSerializable(KEY_SHARE_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        if(getArguments() != null) {
            showRocket = getArguments().getBoolean(KEY_IS_SHOW_ROCKET);
        }
        String message = "mShowRocket:" + showRocket;
        ImageView ivRocket = rootView.findViewById(R.id.iv_rocket);
        ivRocket.setVisibility(showRocket ? View.VISIBLE : View.GONE);
        ivRocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state has been saved.
                dismissAllowingStateLoss();
            }
        });

        TextView tv_sub_title = rootView.findViewById(R.id.tv_sub_title);
        TextView tv_sub_title2 = rootView.findViewById(R.id.tv_sub_title2);
        if(showRocket){
            tv_sub_title.setVisibility(View.VISIBLE);
            tv_sub_title2.setVisibility(View.VISIBLE);
        } else{
            tv_sub_title.setVisibility(View.GONE);
            tv_sub_title2.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        rootView.findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        final BaseRecyclerViewAdapter<SharePlatform> adapter = new PlateformsAdapter(getActivity(), ShareHelper.getDefaultPlatforms(), R.layout.grid_item_share_platform);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (shareInfo != null) {
                    // position indexes a second call to getDefaultPlatforms, so it matches the
                    // tapped cell only while that call returns the same items in the same order as
                    // the list given to the adapter. With no ShareInfo the tap just closes the
                    // sheet.
                    ShareHelper.shareToPlatform(getActivity(), ShareHelper.getDefaultPlatforms().get(position), shareInfo,shareListener);
                }
                dismissAllowingStateLoss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getArguments() != null) {
            // ShareInfo is read again from the same arguments, replacing the value set in
            // onCreate.
            shareInfo = (ShareInfo) getArguments().getSerializable(KEY_SHARE_INFO);
        }
        if (getDialog() != null) {
            // Lets a tap outside the sheet close it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from showing, such as the IllegalStateException FragmentManager throws when
        // committing after state is saved, are printed and swallowed, so the caller sees no error.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
