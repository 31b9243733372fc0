/*
 * Carries an article id and its like count. With no explicit constructor, these start as null and
 * 0 until set. BaseEvent is not Serializable, so only these two fields are serialized, and
 * deserialization runs BaseEvent's no-arg constructor.
 */
package com.dratemex.registration.entity.event;

import java.io.Serializable;

public class UpdateArticleEvent extends BaseEvent implements Serializable {

	private int loveNumber;//点赞数
	private String articleId;

	public int getLoveNumber() {
		return loveNumber;
	}

	public void setLoveNumber(int loveNumber) {
		this.loveNumber = loveNumber;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
}
