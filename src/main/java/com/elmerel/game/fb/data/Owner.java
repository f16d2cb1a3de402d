package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Owner {

	private String id;
	private String name;

	/**
	 * Built empty; each field stays null until its setter runs.
	 */
	public Owner() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
