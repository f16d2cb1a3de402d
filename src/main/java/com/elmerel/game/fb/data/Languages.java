package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Languages {

	private String id;
	private String name;

	/**
	 * Only the id and name of each language are kept.
	 */
	public Languages(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
