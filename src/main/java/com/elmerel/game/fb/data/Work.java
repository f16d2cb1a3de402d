/*
 * Holds one work entry (employer, location, position, description and start date), fixed by the
 * constructor; no method in the class reads the fields back.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Work {

	private Employer employer;
	private Location location;
	private Position position;
	private String description;
	private String start_date;

	public Work(Employer employer, Location location, Position position, String description, String start_date) {
		this.employer = employer;
		this.location = location;
		this.position = position;
		this.description = description;
		this.start_date = start_date;
	}
}
