/*
 * Gives typed access to the views of the activity_login_by_username layout so callers need no
 * lookups of their own. inflate passes a null parent to inflateView, which inflates the layout,
 * may add it to a parent, and then hands the new view to bind. bind finds each required view by id
 * in a fixed order and builds the instance only when every lookup succeeds. The instance holds
 * only final references, each set once in the private constructor. If a view is missing, bind
 * throws a NullPointerException that names the first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Only bind can create an instance because the constructor is private, so every public field is
 * non-null once a binding exists.
 */
public final class ActivityLoginByUsernameBinding implements ViewBinding {

    /**
     * This is the layout's root, exposed through getRoot. bind casts the view it receives to
     * NestedScrollView, so the root of the layout must have that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView forgetPassword;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView seePassword;

    @NonNull
    public final TextView tvQQ;

    @NonNull
    public final TextView tvRegTitle;

    @NonNull
    public final EditText password;

    @NonNull
    public final EditText username;

    /**
     * This holds the same object as rootView, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final TextView tvWeibo;

    @NonNull
    public final TextView smsLoginText;

    @NonNull
    public final TextView tvProtocolText;

    /**
     * This is an RTextView from the ruffian widget library, not a plain Button, and bind looks it
     * up under tv_login.
     */
    @NonNull
    public final RTextView loginButton;

    @NonNull
    public final ImageView ivWeixin;

    @NonNull
    public final TextView tvNoAccountText;

    @NonNull
    public final TextView tvDeviceCodeText;

    @NonNull
    public final TextView tvWeixin;

    @NonNull
    public final TextView tvLoginText;

    @NonNull
    public final TextView tvPasswordText;

    @NonNull
    public final TextView tvRegisterText;

    /**
     * Many adjacent parameters share the type TextView or ImageView. If bind passed two of them in
     * swapped order, the code would still compile and the fields would point at the wrong views,
     * so the arguments in bind must follow this parameter order exactly.
     */
    private ActivityLoginByUsernameBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout contentLayout, @NonNull EditText username, @NonNull EditText password, @NonNull ImageView forgetPassword,
                                           @NonNull ImageView seePassword, @NonNull ImageView ivWeixin, @NonNull ImageView ivQq, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvWeixin, @NonNull TextView tvWeibo,
                                           @NonNull TextView tvQQ, @NonNull TextView smsLoginText, @NonNull RTextView loginButton, @NonNull TextView tvNoAccountText, @NonNull TextView tvDeviceCodeText, @NonNull TextView tvProtocolText,
                                           @NonNull TextView tvRegTitle, @NonNull TextView tvRegisterText, @NonNull TextView tvPasswordText, @NonNull TextView tvLoginText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.username = username;
        this.password = password;
        this.forgetPassword = forgetPassword;
        this.seePassword = seePassword;
        this.ivWeixin = ivWeixin;
        this.ivQq = ivQq;
        this.nestedScrollView = nestedScrollView;
        this.tvWeixin = tvWeixin;
        this.tvWeibo = tvWeibo;
        this.tvQQ = tvQQ;
        this.smsLoginText = smsLoginText;
        this.loginButton = loginButton;
        this.tvNoAccountText = tvNoAccountText;
        this.tvDeviceCodeText = tvDeviceCodeText;
        this.tvProtocolText = tvProtocolText;
        this.tvRegTitle = tvRegTitle;
        this.tvRegisterText = tvRegisterText;
        this.tvPasswordText = tvPasswordText;
        this.tvLoginText = tvLoginText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, so a non-null root is used only to
     * build layout params for the new view. The view is then added by hand when attachToRoot is
     * true. In that case root must not be null, because root.addView dereferences it.
     */
    @NonNull
    public static ActivityLoginByUsernameBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2 = inflater.inflate(R.layout.activity_login_by_username, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        // bind receives the inflated view itself, not the parent, so every lookup searches only
        // this layout's hierarchy whether or not the view was attached.
        return bind(root2);
    }

    /**
     * Before each lookup, the code stores that lookup's id in id. When a lookup returns null, the
     * nested ifs fall through with id still holding the failing view's id, and the code after the
     * block reports that id. For example, if et_username is found but et_password is not, control
     * leaves the chain with id equal to R.id.et_password, and no later lookup runs.
     */
    @NonNull
    public static ActivityLoginByUsernameBinding bind(@NonNull View rootView) {
        int id = R.id.ctl_content;
        // findViewById searches rootView and its descendants. If the view found under this id has
        // a different type, the explicit cast throws a ClassCastException, which bind does not
        // catch.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
        if (contentLayout != null) {
            id = R.id.et_username;
            EditText username = (EditText) rootView.findViewById(id);
            if (username != null) {
                id = R.id.et_password;
                EditText password = (EditText) rootView.findViewById(id);
                if (password != null) {
                    id = R.id.iv_forget_password;
                    ImageView forgetPassword = (ImageView) rootView.findViewById(id);
                    if (forgetPassword != null) {
                        id = 2131297033;
                        ImageView seePassword = (ImageView) rootView.findViewById(id);
                        if (seePassword != null) {
                            id = R.id.iv_weixin;
                            ImageView ivWeixin = (ImageView) rootView.findViewById(id);
                            if (ivWeixin != null) {
                                id = R.id.iv_qq;
                                ImageView ivQq = (ImageView) rootView.findViewById(id);
                                if (ivQq != null) {
                                    // The root is cast here rather than searched for. If the
                                    // layout root is not a NestedScrollView, bind fails at this
                                    // point with a ClassCastException instead of the missing-view
                                    // exception.
                                    NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                                    id = R.id.tv_weixin;
                                    TextView tvWeixin = (TextView) rootView.findViewById(id);
                                    if (tvWeixin != null) {
                                        id = R.id.tv_and;
                                        TextView tvWeibo = (TextView) rootView.findViewById(id);
                                        if (tvWeibo != null) {
                                            id = R.id.tv_qq;
                                            TextView tvQQ = (TextView) rootView.findViewById(id);
                                            if (tvQQ != null) {
                                                id = R.id.tv_sms_login_text;
                                                TextView smsLoginText = (TextView) rootView.findViewById(id);
                                                if (smsLoginText != null) {
                                                    id = R.id.tv_login;
                                                    RTextView loginButton = (RTextView) rootView.findViewById(id);
                                                    if (loginButton != null) {
                                                        id = R.id.tv_no_account_text;
                                                        TextView tvNoAccountText = (TextView) rootView.findViewById(id);
                                                        if (tvNoAccountText != null) {
                                                            id = R.id.tv_device_code_text;
                                                            TextView tvDeviceCodeText = (TextView) rootView.findViewById(id);
                                                            if (tvDeviceCodeText != null) {
                                                                id = R.id.tv_protocol_text;
                                                                TextView tvProtocolText = (TextView) rootView.findViewById(id);
                                                                if (tvProtocolText != null) {
                                                                    id = R.id.tv_reg_title;
                                                                    TextView tvRegTitle = (TextView) rootView.findViewById(id);
                                                                    if (tvRegTitle != null) {
                                                                        id = R.id.tv_register_text;
                                                                        TextView tvRegisterText = (TextView) rootView.findViewById(id);
                                                                        if (tvRegisterText != null) {
                                                                            id = R.id.tv_password_text;
                                                                            TextView tvPasswordText = (TextView) rootView.findViewById(id);
                                                                            if (tvPasswordText != null) {
                                                                                id = R.id.tv_login_text;
                                                                                TextView tvLoginText = (TextView) rootView.findViewById(id);
                                                                                if (tvLoginText != null) {
                                                                                    // The root is cast again for the rootView argument,
                                                                                    // so rootView and nestedScrollView end up as the
                                                                                    // same object.
                                                                                    return new ActivityLoginByUsernameBinding((NestedScrollView) rootView, contentLayout, username, password, forgetPassword,
                                                                                            seePassword, ivWeixin, ivQq, nestedScrollView, tvWeixin, tvWeibo,
                                                                                            tvQQ, smsLoginText, loginButton, tvNoAccountText, tvDeviceCodeText,
                                                                                            tvProtocolText, tvRegTitle, tvRegisterText, tvPasswordText, tvLoginText);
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
        // This point is reached only after some lookup returned null. getResourceName turns the
        // stored integer id into its resource name, so the message names the view and not a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent passed on is null, so the inflated root gets no layout params from a parent and
     * is not attached anywhere. The caller must set it as the content view or add it to a
     * container itself.
     */
    @NonNull
    public static ActivityLoginByUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }
}
