/*
 * Pairs a name string with a content string and carries them across a Parcel, always writing and
 * reading the name before the content.
 */
package com.galrino.softn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Description:for display comments info
 * 
 */
public class Field implements Parcelable {
	
	private String fieldName;
	private String fieldContent;
	
	
	/**
	 * The write order here must match the read order in createFromParcel. Null strings survive the
	 * round trip as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getFieldName());
		dest.writeString(getFieldContent());
	}
	
	public static final Creator<Field> CREATOR = new Creator<Field>() {
		public Field createFromParcel(Parcel source) {
			Field field = new Field();
			field.setFieldName(source.readString());
			field.setFieldContent(source.readString());
			return field;
		}
		public Field[] newArray(int size) {
			return new Field[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldContent() {
		return fieldContent;
	}

	public void setFieldContent(String fieldContent) {
		this.fieldContent = fieldContent;
	}
	
	public String toString() {
		return "Field info: name == " + getFieldName() + " ,content == " + getFieldContent();
	}
	
}
