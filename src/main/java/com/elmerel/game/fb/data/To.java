package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class To {

	private String id;
	private String name;

	/**
	 * One recipient, set once through the constructor; the class has no setters.
	 */
	public To(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
