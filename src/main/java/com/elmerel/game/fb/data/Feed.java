/*
 * Holds one feed post: author, recipients, text and link fields, privacy, times and comments. All
 * values are fixed at construction, with no setters.
 */
package com.elmerel.game.fb.data;

import java.util.List;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Feed {

	private String likes;
	private String id;
	private From from;
	/**
	 * Recipients are To records, and comments below are Comment records.
	 */
	private List<To> tos;
	private String message;
	private String picture;
	private String link;
	private String name;
	private String caption;
	private String description;
	private String source;
	private String icon;
	private String attribution;
	/**
	 * A single String here, while Home keeps a list of Actions records.
	 */
	private String actions;
	private String privacy;
	private String created_time;
	private String updated_time;
	private String targeting;
	private List<Comment> comments;

	/**
	 * Nineteen positional arguments, most of them Strings side by side, so calls must follow this
	 * exact order. A swapped pair such as caption and description still compiles. The lists are
	 * stored as the passed references.
	 */
	public Feed(String likes, String id, From from, List<To> tos, String message, String picture, String link, String name, String caption, String description, String source, String icon, String attribution, String actions, String privacy, String created_time, String updated_time, String targeting, List<Comment> comments) {
		this.likes = likes;
		this.id = id;
		this.from = from;
		this.tos = tos;
		this.message = message;
		this.picture = picture;
		this.link = link;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.source = source;
		this.icon = icon;
		this.attribution = attribution;
		this.actions = actions;
		this.privacy = privacy;
		this.created_time = created_time;
		this.updated_time = updated_time;
		this.targeting = targeting;
		this.comments = comments;
	}
}
