/*
 * Pairs a document type with a list of signing keywords and can travel through a Parcel. The type
 * is written first and the keyword list second, and the private constructor reads them back in
 * that same order. Equality and hashing look only at the type. Getters turn a null field into an
 * empty value.
 */
package com.cyrorel.app.softn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocumentSignKeyWordConfig implements Parcelable {
    private String documentType;
    private List<DocumentSignkeyWord> keyWords;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DocumentSignKeyWordConfig that = (DocumentSignKeyWordConfig) obj;
        // Two configs with the same type are equal even when their keyword lists differ.
        return Objects.equals(documentType, that.documentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(documentType);
    }

    public String getDocumentType() {
        // equals and hashCode use the raw field, so a null type and an empty type are not equal
        // even though both read back as "".
        return documentType == null ? "" :documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public List<DocumentSignkeyWord> getKeyWords() {
        // A new empty list is returned but not stored, so items added to it do not reach this
        // config.
        return keyWords == null ? new ArrayList<>() :keyWords;
    }

    public void setKeyWords(List<DocumentSignkeyWord> keyWords) {
        this.keyWords = keyWords;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentType);
        // The write order here must match the read order in the Parcel constructor.
        dest.writeTypedList(this.keyWords);
    }

    public static final Creator<DocumentSignKeyWordConfig> CREATOR = new Creator<DocumentSignKeyWordConfig>() {
        @Override
        public DocumentSignKeyWordConfig createFromParcel(Parcel source) {
            return new DocumentSignKeyWordConfig(source);
        }

        @Override
        public DocumentSignKeyWordConfig[] newArray(int size) {
            return new DocumentSignKeyWordConfig[size];
        }
    };

    public DocumentSignKeyWordConfig(String documentType) {
        this.documentType = documentType;
    }

    private DocumentSignKeyWordConfig(Parcel in) {
        this.documentType = in.readString();
        this.keyWords = new ArrayList<>();
        // The list is created first because readTypedList fills an existing list.
        in.readTypedList(this.keyWords, DocumentSignkeyWord.CREATOR);
    }
}
