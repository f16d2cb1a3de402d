/*
 * Holds one page's values as eight strings, set only by the constructor.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Page {

	private String id;
	private String name;
	private String picture;
	private String link;
	private String category;
	private String website;
	private String description;
	private String likes;

	/**
	 * Eight String arguments in a row. Order alone decides which field each one fills.
	 */
	public Page(String id, String name, String picture, String link, String category, String website, String description, String likes) {
		this.id = id;
		this.name = name;
		this.picture = picture;
		this.link = link;
		this.category = category;
		this.website = website;
		this.description = description;
		this.likes = likes;
	}
}
