/*
 * Holds one photo: author, tags, the image variants as Images records, size as text, links, times
 * and comments. All values are fixed at construction.
 */
package com.elmerel.game.fb.data;

import java.util.List;

/**
 * A Facebook graph record as JSONObjectDecode reads it.
 */
public class Photo {

	private String id;
	private From from;
	/**
	 * Tag records for the people or items marked on the photo.
	 */
	private List<Tag> tags;
	private String name;
	private String pic;
	private String source;
	private String height;
	private String width;
	/**
	 * One Images record per available size, each with its own height, width and source.
	 */
	private List<Images> images;
	private String link;
	private String icon;
	private String created_time;
	private String position;
	private String updated_time;
	private List<Comment> comments;

	/**
	 * Fifteen positional arguments. height and width are adjacent Strings, so swapping them
	 * compiles unnoticed. The lists are stored as passed.
	 */
	public Photo(String id, From from, List<Tag> tags, String name, String pic, String source, String height, String width, List<Images> images, String link, String icon, String created_time, String position, String updated_time, List<Comment> comments) {
		this.id = id;
		this.from = from;
		this.tags = tags;
		this.name = name;
		this.pic = pic;
		this.source = source;
		this.height = height;
		this.width = width;
		this.images = images;
		this.link = link;
		this.icon = icon;
		this.created_time = created_time;
		this.position = position;
		this.updated_time = updated_time;
		this.comments = comments;
	}
}
