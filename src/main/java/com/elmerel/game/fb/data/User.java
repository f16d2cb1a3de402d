/*
 * Holds one user's profile, set once through the constructor. Most values are strings. Education,
 * work and language entries are lists of their own records. Interests and meetingfor are lists of
 * strings, and hometown, location and person are single nested objects.
 */
package com.elmerel.game.fb.data;

import java.util.List;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class User {

	private String id;
	private String name;
	private String firstName;
	private String lastName;
	private String sex;
	private String locales;
	private String link;
	private String thirdId;
	private String timeZone;
	private String updatedTime;
	private String verified;
	private String about;
	private String bio;
	private String birthday;
	/**
	 * Each Education pairs a School with a type string.
	 */
	private List<Education> educations;
	private String email;
	/**
	 * Hometown, Location and Person are single objects, so a profile holds at most one of each.
	 */
	private Hometown hometown;
	private List<String> interests;
	private Location location;
	private List<String> meetingfor;
	private String political;
	private String quotes;
	private String relationshipStatus;
	private String religion;
	private Person person;
	private String website;
	private List<Work> works;
	private List<Languages> languages;

	/**
	 * Twenty-eight positional arguments in a fixed order, with long runs of adjacent Strings.
	 * firstName and lastName, or political and quotes, can be swapped without a compile error.
	 * Lists and objects are stored as the passed references.
	 */
	public User(String id, String name, String firstName, String lastName, String sex, String locales, String link, String thirdId, String timeZone, String updatedTime, String verified, String about, String bio, String birthday, List<Education> educations, String email, Hometown hometown, List<String> interests, Location location, List<String> meetingfor, String political, String quotes, String relationshipStatus, String religion, Person person, String website, List<Work> works, List<Languages> languages) {
		this.id = id;
		this.name = name;
		this.firstName = firstName;
		this.lastName = lastName;
		this.sex = sex;
		this.locales = locales;
		this.link = link;
		this.thirdId = thirdId;
		this.timeZone = timeZone;
		this.updatedTime = updatedTime;
		this.verified = verified;
		this.about = about;
		this.bio = bio;
		this.birthday = birthday;
		this.educations = educations;
		this.email = email;
		this.hometown = hometown;
		this.interests = interests;
		this.location = location;
		this.meetingfor = meetingfor;
		this.political = political;
		this.quotes = quotes;
		this.relationshipStatus = relationshipStatus;
		this.religion = religion;
		this.person = person;
		this.website = website;
		this.works = works;
		this.languages = languages;
	}
}
