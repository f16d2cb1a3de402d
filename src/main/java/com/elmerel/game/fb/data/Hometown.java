package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Hometown {

	private String id;
	private String name;

	/**
	 * The empty constructor leaves both fields null until their setters run.
	 */
	public Hometown() {
	}

	public Hometown(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
