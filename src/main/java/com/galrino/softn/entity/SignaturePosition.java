/*
 * Carries where a signature sits: a page number kept as a string, plus x, y, width and height. The
 * object crosses a Parcel in that exact order, and createFromParcel reads it back through the
 * setters. toString prints all five values for logging.
 */
package com.galrino.softn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Description:for signature position info
 * 
 */
public class SignaturePosition implements Parcelable {
	
	/**
	 * The page number is a String, not an int, so it is parceled with writeString and may be null.
	 */
	private String signature_page_num;
	private float signature_x;
	private float signature_y;
	private float signature_width;
	private float signature_height;
	
	/**
	 * The order must match createFromParcel field for field, since floats carry no tags and a swap
	 * would silently exchange values.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getSignature_page_num());
		dest.writeFloat(getSignature_x());
		dest.writeFloat(getSignature_y());
		dest.writeFloat(getSignature_width());
		dest.writeFloat(getSignature_height());
	}
	
	/**
	 * Rebuilds a fresh instance by reading the five values back in write order.
	 */
	public static final Creator<SignaturePosition> CREATOR = new Creator<SignaturePosition>() {
		public SignaturePosition createFromParcel(Parcel source) {
			SignaturePosition position = new SignaturePosition();
			position.setSignature_page_num(source.readString());
			position.setSignature_x(source.readFloat());
			position.setSignature_y(source.readFloat());
			position.setSignature_width(source.readFloat());
			position.setSignature_height(source.readFloat());
			return position;
		}
		public SignaturePosition[] newArray(int size) {
			return new SignaturePosition[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public String getSignature_page_num() {
		return signature_page_num;
	}

	public void setSignature_page_num(String signature_page_num) {
		this.signature_page_num = signature_page_num;
	}

	public float getSignature_x() {
		return signature_x;
	}

	public void setSignature_x(float signature_x) {
		this.signature_x = signature_x;
	}

	public float getSignature_y() {
		return signature_y;
	}

	public void setSignature_y(float signature_y) {
		this.signature_y = signature_y;
	}

	public float getSignature_width() {
		return signature_width;
	}

	public void setSignature_width(float signature_width) {
		this.signature_width = signature_width;
	}

	public float getSignature_height() {
		return signature_height;
	}

	public void setSignature_height(float signature_height) {
		this.signature_height = signature_height;
	}
	
	/**
	 * Prints each of the five fields with its label.
	 */
	public String toString() {
		return "SignaturePosition info: num == " + getSignature_page_num() + " ,x == " + getSignature_x() + 
				" ,y == " + getSignature_y() + " ,width == " + getSignature_width() + " ,height == " + getSignature_height();
	}
}
