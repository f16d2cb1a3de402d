/*
 * Holds one home-stream post: author, recipients, link fields, actions, type, times, likes and
 * comments. All values are fixed at construction.
 */
package com.elmerel.game.fb.data;

import java.util.List;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Home {

	private String id;
	private From from;
	private List<To> tos;
	private String picture;
	private String link;
	private String name;
	private String caption;
	private String description;
	private String icon;
	private String source;
	/**
	 * A list of Actions records, unlike Feed, which keeps actions as one String.
	 */
	private List<Actions> actions;
	private String type;
	private String created_time;
	private String updated_time;
	private String likes;
	private List<Comment> comments;

	/**
	 * Sixteen positional arguments. likes comes near the end here, whereas Feed takes it first, so
	 * a call written for one constructor does not fit the other.
	 */
	public Home(String id, From from, List<To> tos, String picture, String link, String name, String caption, String description, String icon, String source, List<Actions> actions, String type, String created_time, String updated_time, String likes, List<Comment> comments) {
		this.id = id;
		this.from = from;
		this.tos = tos;
		this.picture = picture;
		this.link = link;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.icon = icon;
		this.source = source;
		this.actions = actions;
		this.type = type;
		this.created_time = created_time;
		this.updated_time = updated_time;
		this.likes = likes;
		this.comments = comments;
	}
}
