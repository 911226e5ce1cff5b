/*
 * Bottom-sheet dialog that lists share platforms from ShareHelper in a four-column grid and routes
 * a tap to shareToPlatform before dismissing. The ShareInfo travels in the fragment arguments, set
 * by newInstance and read back in onCreate, while the ShareActionListener is held only in a field
 * set by setShareActionListener. Dismissal is also passed to the host when the host implements
 * DialogInterface.OnDismissListener, and onStart sets outside-touch cancel and a light dim on the
 * window.
 */
package com.lorvivik.mwzs.ui.home.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvivik.libumeng.PlateformsAdapter;
import com.lorvivik.libumeng.ShareHelper;
import com.lorvivik.libumeng.ShareInfo;
import com.lorvivik.libumeng.SharePlatform;
import com.lorvivik.libumeng.base.BaseRecyclerViewAdapter;
import com.lorvivik.mwzs.R;
import com.umeng.socialize.UMShareListener;

public class YearSummarizeShareDialog extends BottomSheetDialogFragment {
    public static final String SHARE_INFO_KEY = "key_share_info";

    /*
     * 分享信息
     */
    private ShareInfo shareInfo;
    private ShareActionListener shareListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Storing the info in arguments lets the framework restore it when the fragment is recreated.
     */
    public static YearSummarizeShareDialog newInstance(ShareInfo shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_INFO_KEY, shareInfo);
        YearSummarizeShareDialog dialog = new YearSummarizeShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context arrives here; hosts that do not implement the interface simply get no
        // dismiss callback.
        if (context instanceof DialogInterface.OnDismissListener) {
            dismissListener = (DialogInterface.OnDismissListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.common_bottom_sheet_dialog_style);
        if (getArguments() != null) {
            // If arguments are missing, shareInfo stays null and platform taps only dismiss the
            // sheet.
            shareInfo = (ShareInfo) getArguments().getSerializable(SHARE_INFO_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        RecyclerView rv = view.findViewById(R.id.rv_share_platform);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // 取消分享
        view.findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // dismissAllowingStateLoss dismisses even after the host has saved state, where a
               // plain dismiss would throw.
               dismissAllowingStateLoss();
            }
        });

        // tv_title comes from the share library's R class, so the layout from getLayoutId must
        // include that id along with rv_share_platform and tv_cancel_share.
        TextView tvTitle = view.findViewById(com.lorvivik.libumeng.R.id.tv_title);
        tvTitle.setText("分享至");
        //分享平台
        BaseRecyclerViewAdapter adapter = new PlateformsAdapter(getActivity(), ShareHelper.getAllPlatforms(), R.layout.grid_item_share_platform);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, position) -> {
            if(shareInfo != null) {
                // Looks the platform up by position in a second getAllPlatforms call, so the tap
                // maps correctly only while that list keeps the order the adapter was given.
                SharePlatform plateform = ShareHelper.getAllPlatforms().get(position);
                shareToPlatform(getActivity(), plateform, shareInfo);
            }
            // Dismisses on every tap, whether or not anything was shared.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Set in onStart because the dialog window exists by then; 0.1 gives only a faint
        // background dim.
        setDim(0.1f);
    }

    /**
     * 设置dialog 黑色遮罩
     */
    private void setDim(float dim) {
        Dialog dialog = getDialog();
        if (dialog == null || getDialog().getWindow() == null)
            return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = dim;
        window.setAttributes(windowParams);
    }

    public YearSummarizeShareDialog setShareActionListener(ShareActionListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * 获取布局ID，让子类复写
     */
    protected int getLayoutId() {
        return R.layout.dialog_year_sum_share;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, for example after state is saved, is printed and the dialog
        // simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToPlatform(Activity activity, SharePlatform plateform, ShareInfo info) {
        switch (plateform.getPlatform()) {
            case WECHAT:
                // For the four SDK platforms shareListener is passed as is, and it may be null
                // when none was set.
                ShareHelper.shareToWechat(activity, info, shareListener);
                break;
            case WECHATMOMENTS:
                ShareHelper.shareToWechatCircle(activity, info, shareListener);
                break;
            case QQ:
                ShareHelper.shareToQQ(activity, info, shareListener);
                break;
            case QZONE:
                ShareHelper.shareToQzone(activity, info, shareListener);
                break;
            case MOTAN:
                // MOTAN and SAVE_PHONE call shareListener directly, so they do nothing when no
                // listener is set, such as after the dialog is recreated.
                if (shareListener != null) {
                    shareListener.onMotanShare();
                }
                break;
            case SAVE_PHONE:
                if (shareListener != null) {
                    shareListener.onSaveToPhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Extends UMShareListener so one object receives both the SDK's share callbacks and the
     * onSaveToPhone and onMotanShare actions.
     */
    public interface ShareActionListener extends UMShareListener {

        void onSaveToPhone();

        void onMotanShare();
    }
}
