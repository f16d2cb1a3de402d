/*
 * Holds one place in one of two ways. It is built with only id and name, or it starts empty and is
 * filled field by field through the setters. Fields left unset stay null.
 */
package com.elmerel.game.fb.data;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Location {

	private String id;
	private String name;
	private String city;
	private String country;
	/**
	 * Coordinates are kept as text, not numbers.
	 */
	private String latitude;
	private String longitude;
	private String street;
	private String zip;

	public Location() {
	}

	public Location(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
