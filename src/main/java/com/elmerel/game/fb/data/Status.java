package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Status {

	private String message;
	private String time;
	private String status_id;

	/**
	 * time and status_id stay strings exactly as read.
	 */
	public Status(String message, String time, String status_id) {
		this.message = message;
		this.time = time;
		this.status_id = status_id;
	}
}
