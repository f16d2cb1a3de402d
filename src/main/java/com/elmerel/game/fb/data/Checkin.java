package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Checkin {

	private String name;
	private String category;
	private Location location;
	private String id;

	/**
	 * location here is a nested Location record, not a plain string as in Album.
	 */
	public Checkin(String name, String category, Location location, String id) {
		this.name = name;
		this.category = category;
		this.location = location;
		this.id = id;
	}
}
