package com.lorvivik.mwzs.ui.witget.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The saved state of the download buttons (DownloadTextView, HeartbeatDownloadTextView): the
 * progress, the state code and the text shown, so they survive when the view's state is saved and
 * restored.
 */
public class DownloadTextViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<DownloadTextViewSavedState> CREATOR =
            new Parcelable.Creator<DownloadTextViewSavedState>() {
                public DownloadTextViewSavedState createFromParcel(Parcel in) {
                    return new DownloadTextViewSavedState(in);
                }

                public DownloadTextViewSavedState[] newArray(int size) {
                    return new DownloadTextViewSavedState[size];
                }
            };

    final long progress;
    final int state;
    final String currentText;

    public DownloadTextViewSavedState(Parcelable superState, long progress, int state, String currentText) {
        super(superState);
        this.progress = progress;
        this.state = state;
        this.currentText = currentText;
    }

    private DownloadTextViewSavedState(Parcel in) {
        super(in);
        // Read in the order writeToParcel writes them.
        progress = in.readLong();
        state = in.readInt();
        currentText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(progress);
        out.writeInt(state);
        out.writeString(currentText);
    }
}
