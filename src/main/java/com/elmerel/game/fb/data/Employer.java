package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Employer {

	private String id;
	private String name;

	/**
	 * The empty constructor with the setters lets the fields be filled one at a time.
	 */
	public Employer() {
	}

	public Employer(String id, String name) {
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
