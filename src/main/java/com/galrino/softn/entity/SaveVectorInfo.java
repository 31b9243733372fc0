/*
 * Plain holder with no Parcelable support: a vector string, a spread-page flag, and x, y, width,
 * height and index for a first and a second page. Apart from toString there is no logic. No check
 * ties the second-page fields to isSpreadPage, so callers decide which of them are meaningful.
 */
package com.galrino.softn.entity;

import android.text.TextUtils;

public class SaveVectorInfo {

	/**
	 * Defaults to false, and every float and index defaults to 0 until a setter is called.
	 */
	private boolean isSpreadPage;
	private float firstPageX;
	private float secondPageX;
	private float firstPageY;
	private float secondPageY;
	private float firstPageWidth;
	private float secondPageWidth;
	private float firstPageHeight;
	private float secondPageHeight;
	private int firstPageIndex;
	private int secondPageIndex;
	private String vector;
	
	
	public boolean isSpreadPage() {
		return isSpreadPage;
	}
	public void setSpreadPage(boolean isSpreadPage) {
		this.isSpreadPage = isSpreadPage;
	}
	public float getFirstPageX() {
		return firstPageX;
	}
	public void setFirstPageX(float firstPageX) {
		this.firstPageX = firstPageX;
	}
	public float getSecondPageX() {
		return secondPageX;
	}
	public void setSecondPageX(float secondPageX) {
		this.secondPageX = secondPageX;
	}
	public float getFirstPageY() {
		return firstPageY;
	}
	public void setFirstPageY(float firstPageY) {
		this.firstPageY = firstPageY;
	}
	public float getSecondPageY() {
		return secondPageY;
	}
	public void setSecondPageY(float secondPageY) {
		this.secondPageY = secondPageY;
	}
	public float getFirstPageHeight() {
		return firstPageHeight;
	}
	public void setFirstPageHeight(float firstPageHeight) {
		this.firstPageHeight = firstPageHeight;
	}
	public float getSecondPageHeight() {
		return secondPageHeight;
	}
	public void setSecondPageHeight(float secondPageHeight) {
		this.secondPageHeight = secondPageHeight;
	}
	public int getFirstPageIndex() {
		return firstPageIndex;
	}
	public void setFirstPageIndex(int firstPageIndex) {
		this.firstPageIndex = firstPageIndex;
	}
	public int getSecondPageIndex() {
		return secondPageIndex;
	}
	public void setSecondPageIndex(int secondPageIndex) {
		this.secondPageIndex = secondPageIndex;
	}
	public float getFirstPageWidth() {
		return firstPageWidth;
	}
	public void setFirstPageWidth(float firstPageWidth) {
		this.firstPageWidth = firstPageWidth;
	}
	public float getSecondPageWidth() {
		return secondPageWidth;
	}
	public void setSecondPageWidth(float secondPageWidth) {
		this.secondPageWidth = secondPageWidth;
	}
	public String getVector() {
		return vector;
	}
	public void setVector(String vector) {
		this.vector = vector;
	}
	
	
	/**
	 * Prints every coordinate but never the vector itself. The "vector is null" flag comes from
	 * TextUtils.isEmpty, so it is also true for an empty string.
	 */
	@Override
	public String toString() {
		return "SaveVectorInfo [isSpreadPage=" + isSpreadPage
				+ ", vector is null =" + TextUtils.isEmpty(vector) + ", firstPageX=" + firstPageX
				+ ", secondPageX=" + secondPageX + ", firstPageY="
				+ firstPageY + ", secondPageY=" + secondPageY
				+ ", firstPageWidth=" + firstPageWidth + ", secondPageWidth="
				+ secondPageWidth + ", firstPageHeight=" + firstPageHeight
				+ ", secondPageHeight=" + secondPageHeight
				+ ", firstPageIndex=" + firstPageIndex + ", secondPageIndex="
				+ secondPageIndex + "]";
	}
	
}
