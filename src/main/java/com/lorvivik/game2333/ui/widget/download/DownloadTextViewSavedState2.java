/*
 * Saves a download widget's id, state code and label text along with the parent view state held by
 * View.BaseSavedState. writeToParcel appends them after the superclass data, and the private
 * Parcel constructor, reached through CREATOR, reads them back.
 */
package com.lorvivik.game2333.ui.widget.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class DownloadTextViewSavedState2 extends View.BaseSavedState {
  public static final Parcelable.Creator<DownloadTextViewSavedState2> CREATOR =
      new Parcelable.Creator<DownloadTextViewSavedState2>() {
        public DownloadTextViewSavedState2 createFromParcel(Parcel in) {
          return new DownloadTextViewSavedState2(in);
        }

        public DownloadTextViewSavedState2[] newArray(int size) {
          return new DownloadTextViewSavedState2[size];
        }
      };
  long downloadId;
  int state;
  String text;

  public DownloadTextViewSavedState2(Parcelable state, long downloadId, int downloadState,
                             String text) {
    super(state);

    this.downloadId = downloadId;
    this.state = downloadState;
    this.text = text;
  }

  private DownloadTextViewSavedState2(Parcel in) {
    super(in);

    downloadId = in.readLong();
    state = in.readInt();
    text = in.readString();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    // Keep this long, int, String order in step with the reads in the Parcel constructor, or
    // restored fields get mismatched values.
    out.writeLong(downloadId);
    out.writeInt(state);
    out.writeString(text);
  }
}
