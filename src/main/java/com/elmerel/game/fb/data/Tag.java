package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Tag {

	private String id;
	private String name;
	private String x;
	private String y;
	private String created_time;

	/**
	 * x and y stay strings; nothing converts them to numbers here.
	 */
	public Tag(String id, String name, String x, String y, String created_time) {
		this.id = id;
		this.name = name;
		this.x = x;
		this.y = y;
		this.created_time = created_time;
	}
}
