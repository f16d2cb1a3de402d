/*
 * Holds one album's values, set once through the constructor. There are no setters, so changing a
 * field means building a new object.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Album {

	private String id;
	private From from;
	private String name;
	private String description;
	private String location;
	private String link;
	private String privacy;
	private String count;
	private String created_time;
	private String updated_time;

	/**
	 * Takes ten positional arguments, eight of them Strings side by side, so a swapped pair still
	 * compiles. count and both times are kept as text.
	 */
	public Album(String id, From from, String name, String description, String location, String link, String privacy, String count, String created_time, String updated_time) {
		this.id = id;
		this.from = from;
		this.name = name;
		this.description = description;
		this.location = location;
		this.link = link;
		this.privacy = privacy;
		this.count = count;
		this.created_time = created_time;
		this.updated_time = updated_time;
	}
}
