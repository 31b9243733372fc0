/*
 * Each constant parcels only its format int, and CREATOR uses that int as an index into mFormats.
 * So each format must equal its constant's position there (0, 1, 2), or a mismatched value is read
 * back as the wrong mode or goes out of range.
 */
package com.galrino.softn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Description:All page view mode
 * 
 */
public enum PageViewMode implements Parcelable {
	SINGLEH(0),SINGLEV(1),VSCROLL(2);
	int format = 0;
	PageViewMode(int format) {
		this.format = format;
	}

	static PageViewMode[] mFormats = { SINGLEH, SINGLEV, VSCROLL };

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(format);
	}

	public static final Creator<PageViewMode> CREATOR = new Creator<PageViewMode>() {
		public PageViewMode createFromParcel(Parcel source) {
			return mFormats[source.readInt()];
		}

		public PageViewMode[] newArray(int size) {
			return new PageViewMode[size];
		}
	};

	public int describeContents() {
		return 0;
	}
}
