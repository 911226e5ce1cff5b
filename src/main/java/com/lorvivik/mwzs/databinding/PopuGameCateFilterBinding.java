/*
 * Inflates the popu_game_cate_filter layout and binds twenty-two child views to a LinearLayout
 * root: a separator View, ten RadioButtons, four RadioGroups, a RecyclerView and six TextViews.
 * inflate and inflateAndAttach both funnel into bind, which resolves each child in a fixed order
 * and returns a binding only when every one is found. The first missing child stops the search,
 * and its resource name goes into the thrown exception. So a binding that is returned has every
 * field non-null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class PopuGameCateFilterBinding implements ViewBinding {
    @NonNull
    public final View separatorView;
    @NonNull
    public final RadioButton rbBt;
    @NonNull
    public final RadioButton rbChinese;
    @NonNull
    public final RadioButton rbDownload;
    @NonNull
    public final RadioButton rbEnglish;
    @NonNull
    public final RadioButton rbMod;
    @NonNull
    public final RadioButton rbOffline;
    @NonNull
    public final RadioButton rbOnline;
    @NonNull
    public final RadioButton rbOriginal;
    @NonNull
    public final RadioButton rbOther;
    @NonNull
    public final RadioButton rbSubscribe;
    @NonNull
    public final RadioGroup groupOne;
    @NonNull
    public final RadioGroup groupTwo;
    @NonNull
    public final RadioGroup groupThree;
    @NonNull
    public final RadioGroup groupFour;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    /**
     * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bind calls this. Ten RadioButton parameters and four RadioGroup parameters sit side by
     * side with identical types. Reordering the arguments in bind would still compile, but it
     * would wire fields to the wrong views.
     */
    private PopuGameCateFilterBinding(@NonNull LinearLayout rootLayout, @NonNull View separatorView, @NonNull RadioButton rbBt, @NonNull RadioButton rbChinese, @NonNull RadioButton rbDownload, @NonNull RadioButton rbEnglish, @NonNull RadioButton rbMod, @NonNull RadioButton rbOffline, @NonNull RadioButton rbOnline, @NonNull RadioButton rbOriginal, @NonNull RadioButton rbOther, @NonNull RadioButton rbSubscribe, @NonNull RadioGroup groupOne, @NonNull RadioGroup groupTwo, @NonNull RadioGroup groupThree, @NonNull RadioGroup groupFour, @NonNull RecyclerView recyclerView, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix) {
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.rbBt = rbBt;
        this.rbChinese = rbChinese;
        this.rbDownload = rbDownload;
        this.rbEnglish = rbEnglish;
        this.rbMod = rbMod;
        this.rbOffline = rbOffline;
        this.rbOnline = rbOnline;
        this.rbOriginal = rbOriginal;
        this.rbOther = rbOther;
        this.rbSubscribe = rbSubscribe;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @NonNull
    public static PopuGameCateFilterBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // parent is passed only so the inflater can build layout params for the root. With
        // attachToRoot false the call returns the layout root itself, which is then added by hand
        // if requested.
        View view = inflater.inflate(R.layout.popu_game_cate_filter, parent, false);
        // A true attachToRoot needs a non-null parent, since addView is called on it directly.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PopuGameCateFilterBinding bind(@NonNull View view) {
        // id holds the ID of the first child that could not be found. It is assigned on every path
        // that does not return a binding, so it is set before the throw below.
        int id;
        // Lookups run in the same order as the constructor's arguments. Each one runs only if all
        // earlier ones succeeded, so one call reports at most one missing view.
        View separatorView = view.findViewById(2131297557);
        if (separatorView != null) {
            // Some children are looked up through R.id constants and others by numeric ID.
            // findViewById treats both forms the same and searches only this view and its
            // descendants.
            RadioButton rbBt = view.findViewById(R.id.rb_bt);
            if (rbBt != null) {
                RadioButton rbChinese = view.findViewById(R.id.rb_chinese);
                if (rbChinese != null) {
                    RadioButton rbDownload = view.findViewById(R.id.rbDownload);
                    if (rbDownload != null) {
                        RadioButton rbEnglish = view.findViewById(R.id.rb_english);
                        if (rbEnglish != null) {
                            RadioButton rbMod = view.findViewById(R.id.rb_mod);
                            if (rbMod != null) {
                                RadioButton rbOffline = view.findViewById(R.id.rb_offline);
                                if (rbOffline != null) {
                                    RadioButton rbOnline = view.findViewById(R.id.rb_online);
                                    if (rbOnline != null) {
                                        RadioButton rbOriginal = view.findViewById(R.id.rb_original);
                                        if (rbOriginal != null) {
                                            RadioButton rbOther = view.findViewById(R.id.rb_other);
                                            if (rbOther != null) {
                                                RadioButton rbSubscribe = view.findViewById(R.id.rbSubscribe);
                                                if (rbSubscribe != null) {
                                                    // The four RadioGroups are resolved after all
                                                    // RadioButtons, so a missing button is reported
                                                    // before any missing group.
                                                    RadioGroup groupOne = view.findViewById(2131297654);
                                                    if (groupOne != null) {
                                                        RadioGroup groupTwo = view.findViewById(2131297655);
                                                        if (groupTwo != null) {
                                                            RadioGroup groupThree = view.findViewById(2131297651);
                                                            if (groupThree != null) {
                                                                RadioGroup groupFour = view.findViewById(2131297659);
                                                                if (groupFour != null) {
                                                                    RecyclerView recyclerView = view.findViewById(2131297777);
                                                                    if (recyclerView != null) {
                                                                        TextView textOne = view.findViewById(2131298151);
                                                                        if (textOne != null) {
                                                                            TextView textTwo = view.findViewById(2131298506);
                                                                            if (textTwo != null) {
                                                                                TextView textThree = view.findViewById(2131298524);
                                                                                if (textThree != null) {
                                                                                    TextView textFour = view.findViewById(2131298625);
                                                                                    if (textFour != null) {
                                                                                        TextView textFive = view.findViewById(2131298692);
                                                                                        if (textFive != null) {
                                                                                            TextView textSix = view.findViewById(2131298135);
                                                                                            if (textSix != null) {
                                                                                                // Reached only when all twenty-two lookups returned
                                                                                                // non-null. The root cast throws ClassCastException
                                                                                                // if the layout's root is not a LinearLayout.
                                                                                                return new PopuGameCateFilterBinding((LinearLayout) view, separatorView, rbBt, rbChinese, rbDownload, rbEnglish, rbMod, rbOffline, rbOnline, rbOriginal, rbOther, rbSubscribe, groupOne, groupTwo, groupThree, groupFour, recyclerView, textOne, textTwo, textThree, textFour, textFive, textSix);
                                                                                            }
                                                                                            // Each else branch from here outward records the
                                                                                            // view whose lookup failed at that depth. For
                                                                                            // example, if the separator and rbBt are present but
                                                                                            // rbChinese is missing, id ends as R.id.rb_chinese.
                                                                                            id = 2131298135;
                                                                                        } else {
                                                                                            id = 2131298692;
                                                                                        }
                                                                                    } else {
                                                                                        id = 2131298625;
                                                                                    }
                                                                                } else {
                                                                                    id = 2131298524;
                                                                                }
                                                                            } else {
                                                                                id = 2131298506;
                                                                            }
                                                                        } else {
                                                                            id = 2131298151;
                                                                        }
                                                                    } else {
                                                                        id = 2131297777;
                                                                    }
                                                                } else {
                                                                    id = 2131297659;
                                                                }
                                                            } else {
                                                                id = 2131297651;
                                                            }
                                                        } else {
                                                            id = 2131297655;
                                                        }
                                                    } else {
                                                        id = 2131297654;
                                                    }
                                                } else {
                                                    id = R.id.rbSubscribe;
                                                }
                                            } else {
                                                id = R.id.rb_other;
                                            }
                                        } else {
                                            id = R.id.rb_original;
                                        }
                                    } else {
                                        id = R.id.rb_online;
                                    }
                                } else {
                                    id = R.id.rb_offline;
                                }
                            } else {
                                id = R.id.rb_mod;
                            }
                        } else {
                            id = R.id.rb_english;
                        }
                    } else {
                        id = R.id.rbDownload;
                    }
                } else {
                    id = R.id.rb_chinese;
                }
            } else {
                id = R.id.rb_bt;
            }
        } else {
            // The separator is checked first. When it is absent no other lookup runs, even if
            // other children are missing too.
            id = 2131297557;
        }
        // getResourceName turns the stored ID into its full package:type/entry name, which makes
        // the message readable. It throws Resources.NotFoundException instead if the ID is not
        // defined in these resources.
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name. For example, a missing rb_other
        // yields the prefix plus the resource name of rb_other.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopuGameCateFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached, so
        // the caller adds it where needed.
        return inflateAndAttach(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from the inflated view.
        return rootLayout;
    }
}
