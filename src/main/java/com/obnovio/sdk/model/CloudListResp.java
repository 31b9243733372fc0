/*
 * Models a list response made of an integer status, a text message and a List of DataBean records,
 * where each record mixes String fields, int fields and one boolean. Every field is public and
 * also has a getter and setter that read or write it directly. Both classes implement Serializable
 * with fixed serialVersionUID constants, so instances can be written with Java serialization and
 * read back as long as those constants and the field layout stay compatible.
 */
package com.obnovio.sdk.model;

import java.io.Serializable;
import java.util.List;

public class CloudListResp implements Serializable {

	/**
	 * Java serialization compares this value when reading. Changing it makes CloudListResp objects
	 * serialized earlier fail to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = -615751348620704242L;

	public int status;
	public String msg;

	/**
	 * Null until setData is called. setData stores the list reference as given, so later changes
	 * the caller makes to that list show through getData.
	 */
	public List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public static class DataBean implements Serializable {

		/**
		 * DataBean carries its own serialVersionUID and must itself be Serializable. Otherwise
		 * serializing a CloudListResp whose list holds DataBean elements would throw
		 * NotSerializableException.
		 */
		public static final long serialVersionUID = -7536456852125769365L;

		public String doctorMessage;
		public String yunzhou;
		public String inside;
		public String picUrl;
		public String jianceshichang;
		public String hospitalid;
		public String jiancetime;
		public String mood;
		public String intentions;
		/**
		 * The int fields default to 0 when never assigned, so a record with no warning set reads 0
		 * from getWarning.
		 */
		public int jianceId;
		public int warning;
		public int showAi;
		public int status;
		public int outDate;
		/**
		 * Defaults to false. Its getter follows the boolean is-prefix convention, which yields the
		 * name isIsslected.
		 */
		public boolean isslected;

		public String getDoctorMessage() {
			return doctorMessage;
		}

		public String getHospitalid() {
			return hospitalid;
		}

		public String getInside() {
			return inside;
		}

		public String getIntentions() {
			return intentions;
		}

		public int getJianceId() {
			return jianceId;
		}

		public String getJianceshichang() {
			return jianceshichang;
		}

		public String getJiancetime() {
			return jiancetime;
		}

		public String getMood() {
			return mood;
		}

		public int getOutDate() {
			return outDate;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getShowAi() {
			return showAi;
		}

		public int getStatus() {
			return status;
		}

		public int getWarning() {
			return warning;
		}

		public String getYunzhou() {
			return yunzhou;
		}

		public boolean isIsslected() {
			return isslected;
		}

		public void setDoctorMessage(String doctorMessage) {
			this.doctorMessage = doctorMessage;
		}

		public void setHospitalid(String hospitalid) {
			this.hospitalid = hospitalid;
		}

		public void setInside(String inside) {
			this.inside = inside;
		}

		public void setIntentions(String intentions) {
			this.intentions = intentions;
		}

		public void setIsslected(boolean isslected) {
			this.isslected = isslected;
		}

		public void setJianceId(int jianceId) {
			this.jianceId = jianceId;
		}

		public void setJianceshichang(String jianceshichang) {
			this.jianceshichang = jianceshichang;
		}

		public void setJiancetime(String jiancetime) {
			this.jiancetime = jiancetime;
		}

		public void setMood(String mood) {
			this.mood = mood;
		}

		public void setOutDate(int outDate) {
			this.outDate = outDate;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setShowAi(int showAi) {
			this.showAi = showAi;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setWarning(int warning) {
			this.warning = warning;
		}

		public void setYunzhou(String yunzhou) {
			this.yunzhou = yunzhou;
		}
	}
}
