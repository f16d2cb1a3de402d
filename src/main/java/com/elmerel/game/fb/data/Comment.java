/*
 * Holds one comment's id, text, time, author as a From, and likes, all fixed at construction.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Comment {

	private String id;
	private String message;
	private String created_time;
	private From from;
	private String likes;

	/**
	 * likes is a String here, not a number or a list.
	 */
	public Comment(String id, String message, String created_time, From from, String likes) {
		this.id = id;
		this.message = message;
		this.created_time = created_time;
		this.from = from;
		this.likes = likes;
	}
}
