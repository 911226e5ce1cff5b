/*
 * Gives typed access to the views of the activity_maker_detail layout, whose root is a
 * SimpleMultiStateView. That layout holds an app bar, a header, a tab indicator, a toolbar, a view
 * pager and several user action views. inflate calls inflateView, which inflates the layout and
 * may add it to a parent before passing it to bind. bind resolves each view by id in order, using
 * ids from this module's R and from two library R classes. It builds the binding only if no view
 * is missing, and otherwise throws a NullPointerException naming the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Only bind creates instances. Every field is final and is set once in the constructor.
 */
public final class ActivityMakerDetailBinding implements ViewBinding {

    /**
     * This is the root of the inflated layout. bind casts it to SimpleMultiStateView, and the same
     * object is also exposed as stateView.
     */
    @NonNull
    private final SimpleMultiStateView rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CircleImageView userIcon;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView userReport;

    /**
     * The field is a MagicIndicator, and bind looks it up under magic_indicator.
     */
    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RTextView userChat;

    @NonNull
    public final ImageView userShare;

    /**
     * bind fills this field from the user_message id.
     */
    @NonNull
    public final RTextView message;

    @NonNull
    public final ImageView userConcern;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final StatusBarView statusBarView;

    /**
     * ivHead and userIcon are both CircleImageView fields, filled from the separate ids iv_head
     * and user_icon.
     */
    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RTextView userAttention;

    @NonNull
    public final ViewPager viewPager;

    /**
     * This holds the same object as rootView, because both come from casting the root view passed
     * to bind.
     */
    @NonNull
    public final SimpleMultiStateView stateView;

    @NonNull
    public final MediumBoldTextView titleText;

    @NonNull
    public final RView rpvBg;

    @NonNull
    public final View vBottomLine;

    /**
     * Several ImageView, RTextView and CircleImageView parameters are adjacent, and a swap in bind
     * would compile without error. The argument list in bind must therefore follow this parameter
     * order exactly.
     */
    private ActivityMakerDetailBinding(@NonNull SimpleMultiStateView rootView, @NonNull AppBarLayout appBar, @NonNull ConstraintLayout header, @NonNull MagicIndicator tabLayout,
                                       @NonNull CircleImageView userIcon, @NonNull ImageView userReport, @NonNull ImageView userShare, @NonNull ImageView userConcern, @NonNull ImageView imgIcon,
                                       @NonNull CircleImageView ivHead, @NonNull RView rpvBg, @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBarView, @NonNull Toolbar toolbar,
                                       @NonNull RTextView userAttention, @NonNull RTextView userChat, @NonNull TextView userName, @NonNull RTextView message, @NonNull MediumBoldTextView titleText,
                                       @NonNull TextView tvTitle, @NonNull ViewPager viewPager, @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.header = header;
        this.tabLayout = tabLayout;
        this.userIcon = userIcon;
        this.userReport = userReport;
        this.userShare = userShare;
        this.userConcern = userConcern;
        this.imgIcon = imgIcon;
        this.ivHead = ivHead;
        this.rpvBg = rpvBg;
        this.stateView = stateView;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.userAttention = userAttention;
        this.userChat = userChat;
        this.userName = userName;
        this.message = message;
        this.titleText = titleText;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public SimpleMultiStateView getRoot() {
        return this.rootView;
    }

    /**
     * When attachToRoot is true, root must be non-null, because the view is added with
     * root.addView after inflation. Inflation itself never attaches the view, so a given root only
     * shapes the layout params.
     */
    @NonNull
    public static ActivityMakerDetailBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2 = inflater.inflate(R.layout.activity_maker_detail, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    /**
     * Each step stores its id in id before searching, so when a lookup returns null the nested ifs
     * fall through with id naming that view. For example, if app_bar and header are found but
     * magic_indicator is not, the exception message carries the resource name of
     * R.id.magic_indicator.
     */
    @NonNull
    public static ActivityMakerDetailBinding bind(@NonNull View rootView) {
        int id = R.id.app_bar;
        // findViewById is generic here, with the target type taken from the variable's type. A
        // view of the wrong type therefore throws a ClassCastException at the assignment.
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            id = R.id.header;
            ConstraintLayout header = rootView.findViewById(id);
            if (header != null) {
                id = R.id.magic_indicator;
                MagicIndicator tabLayout = rootView.findViewById(id);
                if (tabLayout != null) {
                    id = R.id.user_icon;
                    CircleImageView userIcon = rootView.findViewById(id);
                    if (userIcon != null) {
                        id = 2131297033;
                        ImageView userReport = rootView.findViewById(id);
                        if (userReport != null) {
                            id = R.id.user_share;
                            ImageView userShare = rootView.findViewById(id);
                            if (userShare != null) {
                                id = R.id.user_concern;
                                ImageView userConcern = rootView.findViewById(id);
                                if (userConcern != null) {
                                    id = R.id.img_icon;
                                    ImageView imgIcon = rootView.findViewById(id);
                                    if (imgIcon != null) {
                                        id = R.id.iv_head;
                                        CircleImageView ivHead = rootView.findViewById(id);
                                        if (ivHead != null) {
                                            id = R.id.rpv_bg;
                                            RView rpvBg = rootView.findViewById(id);
                                            if (rpvBg != null) {
                                                // The root is cast rather than searched for. A
                                                // layout whose root is not a SimpleMultiStateView
                                                // fails here with a ClassCastException before the
                                                // remaining lookups run.
                                                SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;
                                                id = R.id.status_bar_view;
                                                StatusBarView statusBarView = rootView.findViewById(id);
                                                if (statusBarView != null) {
                                                    // This id and the tv_title id below come from the R
                                                    // classes of com.luck.picture.lib and
                                                    // com.lorvivik.libumeng. findViewById matches only
                                                    // if a view in this layout carries that same id
                                                    // value.
                                                    id = com.luck.picture.lib.R.id.toolbar;
                                                    Toolbar toolbar = rootView.findViewById(id);
                                                    if (toolbar != null) {
                                                        id = R.id.user_attention;
                                                        RTextView userAttention = rootView.findViewById(id);
                                                        if (userAttention != null) {
                                                            id = R.id.user_chat;
                                                            RTextView userChat = rootView.findViewById(id);
                                                            if (userChat != null) {
                                                                id = R.id.user_name;
                                                                TextView userName = rootView.findViewById(id);
                                                                if (userName != null) {
                                                                    id = R.id.user_message;
                                                                    RTextView message = rootView.findViewById(id);
                                                                    if (message != null) {
                                                                        id = R.id.title_text;
                                                                        MediumBoldTextView titleText = rootView.findViewById(id);
                                                                        if (titleText != null) {
                                                                            id = com.lorvivik.libumeng.R.id.tv_title;
                                                                            TextView tvTitle = rootView.findViewById(id);
                                                                            if (tvTitle != null) {
                                                                                id = R.id.viewPager;
                                                                                ViewPager viewPager = rootView.findViewById(id);
                                                                                if (viewPager != null) {
                                                                                    id = R.id.v_bottom_line;
                                                                                    View vBottomLine = rootView.findViewById(id);
                                                                                    if (vBottomLine != null) {
                                                                                        // The root is cast a second time for the rootView
                                                                                        // argument, so rootView and stateView refer to one
                                                                                        // object.
                                                                                        return new ActivityMakerDetailBinding((SimpleMultiStateView) rootView, appBar, header, tabLayout, userIcon,
                                                                                                userReport, userShare, userConcern, imgIcon, ivHead,
                                                                                                rpvBg, stateView, statusBarView, toolbar, userAttention,
                                                                                                userChat, userName, message, titleText, tvTitle, viewPager, vBottomLine);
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
        // Control reaches this point only when a lookup returned null. For example, if every view
        // except the pager was found, the message ends with the resource name of R.id.viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflated view has no parent and no parent layout params, so the caller must attach the
     * root or set it as content.
     */
    @NonNull
    public static ActivityMakerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }
}
