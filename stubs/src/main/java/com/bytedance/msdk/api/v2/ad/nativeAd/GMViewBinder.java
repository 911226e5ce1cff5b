// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Which views of the app's layout show which part of a native ad. */
public final class GMViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int descriptionTextId;
    public final int callToActionId;
    public final int iconImageId;
    public final int mediaViewId;
    public final int mainImageId;

    private GMViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        descriptionTextId = builder.descriptionTextId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        mediaViewId = builder.mediaViewId;
        mainImageId = builder.mainImageId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int descriptionTextId;
        private int callToActionId;
        private int iconImageId;
        private int mediaViewId;
        private int mainImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public GMViewBinder build() {
            return new GMViewBinder(this);
        }
    }
}
