/*
 * Models a response made of an integer status, a text message and one nested DataBean payload.
 * Every field is public and also has a plain getter and setter, so both access paths read and
 * write the same value. DataBean holds four int fields and four String fields and has no logic of
 * its own.
 */
package com.obnovio.sdk.model;

public class AiReportBean {
	public int status;
	public String msg;
	/**
	 * Stays null until assigned, so getData can return null and readers must check it before
	 * reaching any DataBean field.
	 */
	public DataBean data;


	public DataBean getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public static class DataBean {
		/**
		 * The int fields default to 0 when never assigned, so a real 0 cannot be told apart from a
		 * value that was never set.
		 */
		public int baseline;
		public int accNum;
		public int decNum;
		public int cotoNum;
		public String guidance;
		public String imgUrl;
		public String prompt;
		public String aiResult;

		public int getAccNum() {
			return accNum;
		}

		public String getAiResult() {
			return aiResult;
		}

		public int getBaseline() {
			return baseline;
		}

		public int getCotoNum() {
			return cotoNum;
		}

		public int getDecNum() {
			return decNum;
		}

		public String getGuidance() {
			return guidance;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getPrompt() {
			return prompt;
		}

		public void setAccNum(int accNum) {
			this.accNum = accNum;
		}

		public void setAiResult(String aiResult) {
			this.aiResult = aiResult;
		}

		public void setBaseline(int baseline) {
			this.baseline = baseline;
		}

		public void setCotoNum(int cotoNum) {
			this.cotoNum = cotoNum;
		}

		public void setDecNum(int decNum) {
			this.decNum = decNum;
		}

		public void setGuidance(String guidance) {
			this.guidance = guidance;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}
	}
}
