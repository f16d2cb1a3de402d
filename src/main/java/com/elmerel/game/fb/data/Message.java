/*
 * Holds one message with its author, recipients, subject and comment list, fixed at construction.
 */
package com.elmerel.game.fb.data;

import java.util.List;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Message {

	private String id;
	private From from;
	private List<To> tos;
	private String message;
	private String updated_time;
	private String subject;
	private List<Comment> comments;

	/**
	 * tos and comments are stored as the passed list references.
	 */
	public Message(String id, From from, List<To> tos, String message, String updated_time, String subject, List<Comment> comments) {
		this.id = id;
		this.from = from;
		this.tos = tos;
		this.message = message;
		this.updated_time = updated_time;
		this.subject = subject;
		this.comments = comments;
	}
}
