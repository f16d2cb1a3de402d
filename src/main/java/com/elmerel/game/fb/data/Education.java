package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Education {

	private School school;
	private String type;

	/**
	 * The school is a nested record; type stays free text.
	 */
	public Education(School school, String type) {
		this.school = school;
		this.type = type;
	}
}
