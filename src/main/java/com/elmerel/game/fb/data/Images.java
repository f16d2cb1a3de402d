package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Images {

	private String height;
	private String width;
	private String source;

	/**
	 * height and width stay strings; nothing converts them to numbers.
	 */
	public Images(String height, String width, String source) {
		this.height = height;
		this.width = width;
		this.source = source;
	}
}
