/*
 * Holds one friend's profile values as eleven strings, set only by the constructor.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Friend {

	private String uid;
	private String name;
	private String pic;
	private String profile_update_time;
	private String timezone;
	private String birthday_date;
	private String online_presence;
	private String locale;
	private String profile_url;
	private String website;
	/**
	 * is_blocked and online_presence are text, so any test on them compares strings, not booleans.
	 */
	private String is_blocked;

	/**
	 * Eleven String arguments in a row, told apart only by their order.
	 */
	public Friend(String uid, String name, String pic, String profile_update_time, String timezone, String birthday_date, String online_presence, String locale, String profile_url, String website, String is_blocked) {
		this.uid = uid;
		this.name = name;
		this.pic = pic;
		this.profile_update_time = profile_update_time;
		this.timezone = timezone;
		this.birthday_date = birthday_date;
		this.online_presence = online_presence;
		this.locale = locale;
		this.profile_url = profile_url;
		this.website = website;
		this.is_blocked = is_blocked;
	}
}
