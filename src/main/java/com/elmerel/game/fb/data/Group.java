/*
 * Holds one group with its Owner object and the rest as text, all fixed at construction.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Group {

	private String id;
	private String pic;
	private Owner owner;
	private String name;
	private String property;
	private String link;
	private String privacy;
	private String updated_time;

	/**
	 * Eight arguments with Owner third. The Strings on either side must keep their order.
	 */
	public Group(String id, String pic, Owner owner, String name, String property, String link, String privacy, String updated_time) {
		this.id = id;
		this.pic = pic;
		this.owner = owner;
		this.name = name;
		this.property = property;
		this.link = link;
		this.privacy = privacy;
		this.updated_time = updated_time;
	}
}
