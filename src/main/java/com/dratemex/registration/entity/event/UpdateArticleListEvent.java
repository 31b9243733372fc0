/*
 * Empty event; only its type is meaningful.
 */
package com.dratemex.registration.entity.event;

public class UpdateArticleListEvent extends BaseEvent {

	public UpdateArticleListEvent() {
		super();
	}
}
