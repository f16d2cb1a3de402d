package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class From {

	private String id;
	private String name;

	/**
	 * Built empty and filled through setters, so a field stays null until its setter runs.
	 */
	public From() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
