package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Actions {

	private String name;
	private String link;

	/**
	 * Values are kept exactly as passed; nothing is checked or parsed.
	 */
	public Actions(String name, String link) {
		this.name = name;
		this.link = link;
	}
}
