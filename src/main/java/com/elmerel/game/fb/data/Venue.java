/*
 * Holds a structured street address and coordinates, built empty and filled through the setters.
 * Fields that are never set stay null.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Venue {

	private String city;
	private String country;
	private String latitude;
	private String longitude;
	/**
	 * state exists only here, and Venue has no id or name, unlike Location.
	 */
	private String state;
	private String street;
	private String zip;

	public Venue() {
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
