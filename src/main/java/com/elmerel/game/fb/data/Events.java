/*
 * Holds one event with its Owner and Venue as objects and the rest as text, all fixed at
 * construction.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Events {

	private String id;
	private Owner owner;
	private String name;
	private String property;
	private String start_time;
	private String end_time;
	/**
	 * location is plain text, while venue carries the structured address.
	 */
	private String location;
	private Venue venue;
	private String privacy;
	private String pic;

	/**
	 * Takes ten positional arguments. start_time and end_time are adjacent Strings, so swapping
	 * them compiles unnoticed.
	 */
	public Events(String id, Owner owner, String name, String property, String start_time, String end_time, String location, Venue venue, String privacy, String pic) {
		this.id = id;
		this.owner = owner;
		this.name = name;
		this.property = property;
		this.start_time = start_time;
		this.end_time = end_time;
		this.location = location;
		this.venue = venue;
		this.privacy = privacy;
		this.pic = pic;
	}
}
