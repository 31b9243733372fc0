/*
 * Holds one signing keyword and a flag that says whether a timestamp choice should be shown. It
 * can travel through a Parcel as a string followed by one byte.
 */
package com.cyrorel.app.softn;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentSignkeyWord implements Parcelable {
    /**
     * 关键词
     */
    private String keyword;

    /**
     * 是否显示时间戳选择
     */
    private boolean showTimeSelect;


    public String getKeyword() {
        // A keyword that was never set reads as "" rather than null.
        return keyword == null ?"" : keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isShowTimeSelect() {
        return showTimeSelect;
    }

    public void setShowTimeSelect(boolean showTimeSelect) {
        this.showTimeSelect = showTimeSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.showTimeSelect ? (byte) 1 : (byte) 0);
    }

    public static final Creator<DocumentSignkeyWord> CREATOR = new Creator<DocumentSignkeyWord>() {
        @Override
        public DocumentSignkeyWord createFromParcel(Parcel source) {
            return new DocumentSignkeyWord(source);
        }

        @Override
        public DocumentSignkeyWord[] newArray(int size) {
            return new DocumentSignkeyWord[size];
        }
    };

    public DocumentSignkeyWord() {
    }

    private DocumentSignkeyWord(Parcel in) {
        this.keyword = in.readString();
        // Any nonzero byte reads back as true.
        this.showTimeSelect = in.readByte() != 0;
    }
}
