/*
 * Holds one note: author as a From, subject, text, icon and the two times, all fixed at
 * construction.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Note {

	private String id;
	private From from;
	private String subject;
	private String message;
	private String icon;
	private String created_time;
	private String updated_time;

	/**
	 * Seven arguments with From second. The two times come last, created before updated.
	 */
	public Note(String id, From from, String subject, String message, String icon, String created_time, String updated_time) {
		this.id = id;
		this.from = from;
		this.subject = subject;
		this.message = message;
		this.icon = icon;
		this.created_time = created_time;
		this.updated_time = updated_time;
	}
}
