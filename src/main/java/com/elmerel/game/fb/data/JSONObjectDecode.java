/*
 * Parses JSON array text and turns a chosen element into a model object: each getter takes an
 * index i, reads that element as a JSONObject and copies known keys into a typed value. A key that
 * is missing or JSON null becomes an empty string, a freshly constructed nested object or an empty
 * list, so apart from the getters that read id without a guard, a missing key does not fail the
 * call. Nested objects are read out as text and parsed into a new JSONObject. Nested arrays,
 * either plain or held under the data key of an object, are parsed into a new instance of this
 * class and walked with its own getters, so getFeed, getHome, getMessage, getPhoto and getUser
 * call down into getTo, getComment, getActions, getTag, getImages, getEducation, getWork and
 * getLanguages. Instances keep no state besides the parsed array, so getters may be called in any
 * order and repeatedly.
 */
package com.elmerel.game.fb.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is the parsed array itself, and every getter reads element i of it, so valid indexes
 * run from 0 to length() minus one; getJSONObject throws JSONException for an index outside that
 * range or for an element that is not an object.
 */
public class JSONObjectDecode  extends JSONArray {

	/**
	 * Parses the text as a JSON array; text that is not an array, such as a bare object, makes the
	 * JSONArray constructor throw JSONException. The getters use this same constructor to decode
	 * the nested arrays they find.
	 */
	public JSONObjectDecode(String json) throws JSONException {
		super(json);
	}

	/**
	 * Reads the id and name pair of element i; a key that is missing or JSON null becomes an empty
	 * string, so this method never passes null to To. getFeed, getHome and getMessage call it on
	 * the decoded data array of a to block.
	 */
	public To getTo(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		// isNull is true both for an absent key and for an explicit JSON null, so both cases keep
		// the empty default.
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new To(id, name);

	}
	
	/**
	 * Returns only the created_time text of element i, or an empty string when the element has
	 * none; the rest of the element is ignored.
	 */
	public String getTime(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String created_time="";
		if(!fq.isNull("created_time"))
			created_time=fq.getString("created_time");
		return created_time;

	}
	
	/**
	 * Same id and name pattern as getTo, built into a Hometown; getUser does not call this but
	 * fills its Hometown from the nested hometown object itself.
	 */
	public Hometown getHometown(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Hometown(id, name);

	}

	/**
	 * Builds a Location from only id and name; the street, city and coordinate setters that
	 * getCheckin uses are not called here.
	 */
	public Location getLocation(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Location(id, name);

	}

	/**
	 * Reads element i as a flat id and name pair; getEducation builds its School from the nested
	 * school object instead of calling this.
	 */
	public School getSchool(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new School(id, name);

	}

	/**
	 * Called by getUser for each entry of the languages array, which is a plain array rather than
	 * one wrapped under data.
	 */
	public Languages getLanguages(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Languages(id, name);

	}
	
	/**
	 * Flat id and name reader for a Position; getWork fills its Position from the nested position
	 * object inline.
	 */
	public Position getPosition(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Position(id, name);

	}
	
	/**
	 * Decodes one entry of a user's education array into a School and a type string; getUser calls
	 * it for each index of that array.
	 */
	public Education getEducation(int i) throws JSONException{
		JSONObject fq = getJSONObject(i);
		// The School is created up front so an entry without a school still yields a non-null
		// School, left as its no-argument constructor made it.
		School school=new School();
		if (!fq.isNull("school")) {
			// The nested object is read out as text and parsed into a fresh JSONObject before its
			// id and name are taken.
			String js = fq.getString("school");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				// get(...).toString() turns a string or a numeric id into text alike; an id given
				// as the number 123 becomes "123".
				school.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				school.setName(jsonObject.get("name").toString());
			}
		}
		String type="";
		if(!fq.isNull("type"))
			type=fq.getString("type");
		return new Education(school, type);
	}
	
	
	/**
	 * Decodes one entry of a work array into employer, location, position, description and start
	 * date; the three nested objects are read the same way as the school in getEducation, and each
	 * stays a freshly constructed object when its key is missing or null.
	 */
	public Work getWork(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		Employer employer = new Employer();
		if (!fq.isNull("employer")) {
			String js = fq.getString("employer");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				employer.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				employer.setName(jsonObject.get("name").toString());
			}
		}

		// Only id and name of the nested location are copied here, although Location also has the
		// street, city and coordinate setters used by getCheckin.
		Location location = new Location();
		if (!fq.isNull("location")) {
			String js = fq.getString("location");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				location.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				location.setName(jsonObject.get("name").toString());
			}
		}
		
		Position position = new Position();
		if (!fq.isNull("position")) {
			String js = fq.getString("position");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				position.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				position.setName(jsonObject.get("name").toString());
			}
		}
		String description = "";
		if(!fq.isNull("description")){
			 description=fq.getString("description");
		}
		// start_date stays the raw text from the JSON, with no date parsing, and is empty when
		// absent.
		String start_date = "";
		if(!fq.isNull("start_date")){
			start_date=fq.getString("start_date");
		}
		return new Work(employer, location, position, description, start_date);
	}

	/**
	 * Flat id and name reader for an Employer; getWork builds its Employer from the nested
	 * employer object rather than calling this.
	 */
	public Employer getEmployer(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Employer(id, name);

	}

	/**
	 * Flat id and name reader for a Person; getUser fills its significant_other Person inline
	 * instead.
	 */
	public Person getPerson(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id")) {
			id = fq.getString("id");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		return new Person(id, name);

	}

	/**
	 * Reads a flat friend record keyed by uid, not id, and passes eleven text fields to Friend in
	 * the constructor's fixed order; each field falls back to an empty string when missing or
	 * null.
	 */
	public Friend getFriend(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String uid = "";
		if (!fq.isNull("uid")) {
			uid = fq.getString("uid");
		}
		String name = "";
		if (!fq.isNull("name")) {
			name = fq.getString("name");
		}
		String pic = "";
		
		if (!fq.isNull("pic")) {
			pic = fq.getString("pic").replaceAll("\\\\", "");
		}
		
		String profile_update_time = "";
		
		if (!fq.isNull("profile_update_time")) {
			profile_update_time = fq.getString("profile_update_time");
		}
		
		String timezone = "";
		
		if (!fq.isNull("timezone")) {
			timezone = fq.getString("timezone");
		}
		
		String birthday_date = "";
		
		if (!fq.isNull("birthday_date")) {
			birthday_date = fq.getString("birthday_date");
		}
		
		String online_presence = "";

		if (!fq.isNull("online_presence")) {
			online_presence = fq.getString("online_presence");
		}
		
		String locale = "";
		
		if (!fq.isNull("locale")) {
			locale = fq.getString("locale");
		}
		
		String profile_url = "";
		
		if (!fq.isNull("profile_url")) {
			profile_url = fq.getString("profile_url");
		}
		
		String website = "";
		
		if (!fq.isNull("website")) {
			website = fq.getString("website");
		}
		
		String is_blocked = "";
		
		if (!fq.isNull("is_blocked")) {
			// is_blocked is kept as text; no boolean conversion is done.
			is_blocked = fq.getString("is_blocked");
		}
		
	
		return new Friend(uid, name, pic, profile_update_time, timezone, birthday_date, online_presence, locale, profile_url, website, is_blocked);

	}

	/**
	 * Decodes a feed entry. The id is required, because getString throws JSONException when the
	 * key is missing, while every other key falls back to an empty string, a default From or an
	 * empty list. Recipients and comments are each nested as an object whose data key holds an
	 * array, and that array is decoded with a new JSONObjectDecode and this class's getTo and
	 * getComment.
	 */
	public Feed getFeed(int i) throws JSONException {
		JSONObject jo = getJSONObject(i);
		// id has no isNull guard, unlike most fields, so an entry without id makes the whole call
		// throw instead of returning a partial Feed.
		String id = jo.getString("id");
		String likes = "";
		if (!jo.isNull("likes")) {
			// likes is stored as text only; no count or list is extracted from it.
			likes = jo.getString("likes");
		}

		From from = new From();
		if (!jo.isNull("from")) {
			String js = jo.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}

		List<To> tos = new ArrayList<To>();
		// Expected shape is an object whose data key holds an array of id and name objects; a to
		// object without data leaves the list empty rather than throwing.
		if (!jo.isNull("to")) {
			String js = jo.getString("to");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				// The data text is parsed as an array and walked by index, so tos holds recipients
				// in the order they appear.
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					To fq = decode.getTo(j);
					tos.add(fq);
				}
			}
		}
		String message = "";
		if (!jo.isNull("message")) {
			message = jo.getString("message");
		}
		String picture = "";
		if (!jo.isNull("picture")) {
			picture = jo.getString("picture");
		}
		String link = "";
		if (!jo.isNull("link")) {
			link = jo.getString("link");
		}
		String name = "";
		if (!jo.isNull("name")) {
			name = jo.getString("name");
		}
		String caption = "";
		if (!jo.isNull("caption")) {
			caption = jo.getString("caption");
		}
		String description = "";
		if (!jo.isNull("description")) {
			description = jo.getString("description");
		}
		String source = "";
		if (!jo.isNull("source")) {
			source = jo.getString("source");
		}
		String icon = "";
		if (!jo.isNull("icon")) {
			icon = jo.getString("icon");
		}
		String attribution = "";
		if (!jo.isNull("attribution")) {
			attribution = jo.getString("attribution");
		}
		String actions = "";
		if (!jo.isNull("actions")) {
			actions = jo.getString("actions");
		}
		String privacy = "";
		if (!jo.isNull("privacy")) {
			privacy = jo.getString("privacy");
		}
		String created_time = "";
		if (!jo.isNull("created_time")) {
			created_time = jo.getString("created_time");
		}
		String updated_time = "";
		if (!jo.isNull("updated_time")) {
			updated_time = jo.getString("updated_time");
		}
		String targeting = "";
		if (!jo.isNull("targeting")) {
			targeting = jo.getString("targeting");
		}
		// Comments use the same data-wrapped shape as to, and each element goes through
		// getComment, which also decodes its nested from.
		List<Comment> comments = new ArrayList<Comment>();
		if (!jo.isNull("comments")) {
			String js = jo.getString("comments");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					comments.add(decode.getComment(j));
				}
			}

		}
		// Argument order must match the Feed constructor exactly, with likes first and id second;
		// every value is a string except from, tos and comments.
		return new Feed(likes, id, from, tos, message, picture, link, name,
				caption, description, source, icon, attribution, actions,
				privacy, created_time, updated_time, targeting, comments);
	}

	/**
	 * Decodes a home-feed entry much like getFeed, with a required id and the same from, to and
	 * comments handling, but with no message, attribution, privacy or targeting, and with a type
	 * field and a decoded actions list.
	 */
	public Home getHome(int i) throws JSONException {
		JSONObject jo = getJSONObject(i);
		String id = jo.getString("id");
		String likes = "";
		if (!jo.isNull("likes")) {
			likes = jo.getString("likes");
		}

		From from = new From();
		if (!jo.isNull("from")) {
			String js = jo.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}

		List<To> tos = new ArrayList<To>();
		if (!jo.isNull("to")) {
			String js = jo.getString("to");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					To fq = decode.getTo(j);
					tos.add(fq);
				}
			}
		}

		String picture = "";
		if (!jo.isNull("picture")) {
			picture = jo.getString("picture");
		}
		String link = "";
		if (!jo.isNull("link")) {
			link = jo.getString("link");
		}
		String name = "";
		if (!jo.isNull("name")) {
			name = jo.getString("name");
		}
		String caption = "";
		if (!jo.isNull("caption")) {
			caption = jo.getString("caption");
		}
		String description = "";
		if (!jo.isNull("description")) {
			description = jo.getString("description");
		}
		String icon = "";
		if (!jo.isNull("icon")) {
			icon = jo.getString("icon");
		}
		String source = "";
		if (!jo.isNull("source")) {
			source = jo.getString("source");
		}
		// Here actions is a plain array, not wrapped under data, so its text goes straight to a
		// new JSONObjectDecode and each element becomes an Actions through getActions; getFeed
		// instead keeps actions as raw text.
		List<Actions> actions = new ArrayList<Actions>();
		if (!jo.isNull("actions")) {
			String js = jo.getString("actions");
			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				actions.add(decode.getActions(j));
			}
		}
		String type = "";
		if (!jo.isNull("type")) {
			type = jo.getString("type");
		}
		String created_time = "";
		if (!jo.isNull("created_time")) {
			created_time = jo.getString("created_time");
		}
		String updated_time = "";
		if (!jo.isNull("updated_time")) {
			updated_time = jo.getString("updated_time");
		}

		List<Comment> comments = new ArrayList<Comment>();
		if (!jo.isNull("comments")) {
			String js = jo.getString("comments");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					comments.add(decode.getComment(j));
				}
			}
		}

		// Argument order follows the Home constructor, which takes likes near the end, unlike
		// Feed.
		return new Home(id, from, tos, picture, link, name, caption,
				description, icon, source, actions, type, created_time,
				updated_time, likes, comments);
	}

	/**
	 * Decodes an event; here id is optional and defaults to an empty string, and the description
	 * text is held in the variable property that goes to the Events constructor.
	 */
	public Events getEvent(int i) throws JSONException {
		JSONObject jsonObject = getJSONObject(i);

		String id = "";
		if (!jsonObject.isNull("id")) {
			id = jsonObject.getString("id");
		}
		String name = "";
		if (!jsonObject.isNull("name")) {
			name = jsonObject.getString("name").toString();
		}

		String property = "";
		if (!jsonObject.isNull("description")) {
			property = jsonObject.getString("description").toString();
		}

		String start_time = "";
		if (!jsonObject.isNull("start_time")) {
			start_time = jsonObject.getString("start_time").toString();
		}
		String end_time = "";
		if (!jsonObject.isNull("end_time")) {
			end_time = jsonObject.getString("end_time").toString();
		}
		String location = "";
		if (!jsonObject.isNull("location")) {
			location = jsonObject.getString("location").toString();
		}
		String privacy = "";
		if (!jsonObject.isNull("privacy")) {
			privacy = jsonObject.getString("privacy").toString();
		}
		String updated_time = "";
		if (!jsonObject.isNull("updated_time")) {
			updated_time = jsonObject.getString("updated_time").toString();
		}
		// The venue is flattened into seven text fields; latitude and longitude go through
		// get(...).toString(), so a numeric 37.5 becomes "37.5".
		Venue venue = new Venue();
		if (!jsonObject.isNull("venue")) {
			String js = jsonObject.getString("venue");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("street")) {
				venue.setStreet(jo.get("street").toString());
			}
			if (!jo.isNull("city")) {
				venue.setCity(jo.get("city").toString());
			}
			if (!jo.isNull("state")) {
				venue.setState(jo.get("state").toString());
			}

			if (!jo.isNull("country")) {
				venue.setCountry(jo.get("country").toString());
			}
			if (!jo.isNull("latitude")) {
				venue.setLatitude(jo.get("latitude").toString());
			}
			if (!jo.isNull("longitude")) {
				venue.setLongitude(jo.get("longitude").toString());
			}
			if (!jo.isNull("zip")) {
				venue.setZip(jo.get("zip").toString());
			}

		}
		// The owner stays a freshly constructed Owner when absent and otherwise carries only id
		// and name.
		Owner owner = new Owner();
		if (!jsonObject.isNull("owner")) {
			String js = jsonObject.getString("owner");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				owner.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				owner.setName(jo.get("name").toString());
			}
		}
		
		String pic = "";
		
		return new Events(id, owner, name, property, start_time, end_time,
				location, venue, privacy,pic);
	}

	/**
	 * Decodes a group with a required id; the icon key becomes pic, and description is passed as
	 * property.
	 */
	public Group getGroup(int i) throws JSONException {
		JSONObject jsonObject = getJSONObject(i);

		// No isNull guard here, so a group without id throws JSONException.
		String id = jsonObject.getString("id");

		String pic = "";
		if (!jsonObject.isNull("icon")) {
			pic = jsonObject.getString("icon").toString();
		}
		String name = "";
		if (!jsonObject.isNull("name")) {
			name = jsonObject.getString("name").toString();
		}
		String property = "";
		if (!jsonObject.isNull("description")) {
			property = jsonObject.getString("description").toString();
		}
		String link = "";
		if (!jsonObject.isNull("link")) {
			link = jsonObject.getString("link").toString();
		}
		String privacy = "";
		if (!jsonObject.isNull("privacy")) {
			privacy = jsonObject.getString("privacy").toString();
		}
		String updated_time = "";
		if (!jsonObject.isNull("updated_time")) {
			updated_time = jsonObject.getString("updated_time").toString();
		}
		Owner owner = new Owner();
		if (!jsonObject.isNull("owner")) {
			String js = jsonObject.getString("owner");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				owner.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				owner.setName(jo.get("name").toString());
			}
		}
		return new Group(id, pic, owner, name, property, link, privacy,
				updated_time);
	}

	/**
	 * Decodes an album with a required id and a nested from; every other field is kept as text and
	 * defaults to empty.
	 */
	public Album getAlbum(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = fq.getString("id");
		From from = new From();
		if (!fq.isNull("from")) {
			String js = fq.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}
		String name = "";
		if (!fq.isNull("name"))
			name = fq.getString("name");
		String description = "";
		if (!fq.isNull("description"))
			description = fq.getString("description");
		String location = "";
		if (!fq.isNull("location"))
			location = fq.getString("location");
		String link = "";
		if (!fq.isNull("link"))
			link = fq.getString("link");
		String privacy = "";
		if (!fq.isNull("privacy"))
			privacy = fq.getString("privacy");
		// count is kept as a string, so a caller that needs a number must parse it.
		String count = "";
		if (!fq.isNull("count"))
			count = fq.getString("count");
		String updated_time = "";
		if (!fq.isNull("updated_time"))
			updated_time = fq.getString("updated_time");
		String created_time = "";
		if (!fq.isNull("created_time"))
			created_time = fq.getString("created_time");
		// created_time is passed before updated_time, the reverse of the order the two are read
		// in.
		return new Album(id, from, name, description, location, link, privacy,
				count, created_time, updated_time);
	}

	/**
	 * Decodes a message thread entry: a required id, a nested from, and to and comments arrays
	 * held under data and decoded through getTo and getComment, plus message, updated_time and
	 * subject text.
	 */
	public Message getMessage(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = fq.getString("id");
		From from = new From();
		if (!fq.isNull("from")) {
			String js = fq.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}
		List<To> tos = new ArrayList<To>();
		if (!fq.isNull("to")) {
			String js = fq.getString("to");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					// fq1 is named apart from the outer fq, which still holds element i and is
					// read again after this loop.
					To fq1 = decode.getTo(j);
					tos.add(fq1);
				}
			}
		}
		List<Comment> comments = new ArrayList<Comment>();
		if (!fq.isNull("comments")) {
			String js = fq.getString("comments");

			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					comments.add(decode.getComment(j));
				}
			}

		}
		String message = "";
		if (!fq.isNull("message"))
			message = fq.getString("message");
		String updated_time = "";
		if (!fq.isNull("updated_time"))
			updated_time = fq.getString("updated_time");
		String subject = "";
		if (!fq.isNull("subject"))
			subject = fq.getString("subject");

		return new Message(id, from, tos, message, updated_time, subject,
				comments);
	}

	/**
	 * Reads one name and link pair; getHome calls it for each entry of an actions array.
	 */
	public Actions getActions(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String name = "";
		if (!fq.isNull("name"))
			name = fq.getString("name");
		String link = "";
		if (!fq.isNull("link"))
			link = fq.getString("link");
		return new Actions(name, link);

	}

	/**
	 * Decodes one comment with optional id, message, created_time, nested from and likes; getFeed,
	 * getHome, getMessage and getPhoto call it on their data-wrapped comments arrays.
	 */
	public Comment getComment(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id"))
			id = fq.getString("id");
		String message = "";
		if (!fq.isNull("message"))
			message = fq.getString("message");
		String created_time = "";
		if (!fq.isNull("created_time"))
			created_time = fq.getString("created_time");
		From from = new From();
		// from follows the same nested-object pattern as in getFeed; without it the From stays as
		// constructed.
		if (!fq.isNull("from")) {
			String js = fq.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}
		String likes = "";
		if (!fq.isNull("likes"))
			likes = fq.getString("likes");

		return new Comment(id, message, created_time, from, likes);
	}

	/**
	 * Decodes a note with an optional id; the fields go to Note as id, from, subject, message,
	 * icon, created time and updated time, which differs from the read order.
	 */
	public Note getNote(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id"))
			id = fq.getString("id");
		String message = "";
		if (!fq.isNull("message"))
			message = fq.getString("message");
		String created_time = "";
		if (!fq.isNull("created_time"))
			created_time = fq.getString("created_time");
		From from = new From();
		if (!fq.isNull("from")) {
			String js = fq.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}
		String updated_time = "";
		if (!fq.isNull("updated_time"))
			updated_time = fq.getString("updated_time");
		String icon = "";
		if (!fq.isNull("icon"))
			icon = fq.getString("icon");
		String subject = "";
		if (!fq.isNull("subject"))
			subject = fq.getString("subject");
		return new Note(id, from, subject, message, icon, created_time,
				updated_time);
	}
	
	/**
	 * Decodes a page using get(...).toString() for every field, so numeric values such as likes
	 * arrive as text; 42 becomes "42".
	 */
	public Page getPage(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id"))
			id = fq.get("id").toString();
		String name = "";
		if (!fq.isNull("name"))
			name = fq.get("name").toString();
		String picture = "";
		if (!fq.isNull("picture"))
			picture = fq.get("picture").toString();
		String link = "";
		if (!fq.isNull("link"))
			link = fq.get("link").toString();
		String category = "";
		if (!fq.isNull("category"))
			category = fq.get("category").toString();
		String website = "";
		if (!fq.isNull("website"))
			website = fq.get("website").toString();
		String description = "";
		if (!fq.isNull("description"))
			description = fq.get("description").toString();
		String likes = "";
		if (!fq.isNull("likes"))
			likes = fq.get("likes").toString();
		return new Page(id,name,picture,link,category,website,description,likes);
	}
	
	/**
	 * Decodes a photo tag; x and y are converted to text, so a coordinate of 12.5 becomes "12.5".
	 * getPhoto calls this for each element of its data-wrapped tags.
	 */
	public Tag getTag(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = "";
		if (!fq.isNull("id"))
			id = fq.get("id").toString();
		
		String name = "";
		if (!fq.isNull("name"))
			name = fq.get("name").toString();
		
		String x = "";
		if (!fq.isNull("x"))
			x = fq.get("x").toString();
		
		String y = "";
		if (!fq.isNull("y"))
			y = fq.get("y").toString();
		
		String created_time = "";
		if (!fq.isNull("created_time"))
			created_time = fq.get("created_time").toString();
		
		return new Tag(id, name, x, y, created_time);
	}
	
	/**
	 * Reads one size variant of a photo; height and width become text, so 720 becomes "720".
	 * getPhoto calls it on a plain images array.
	 */
	public Images getImages(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String height = "";
		if (!fq.isNull("height"))
			height = fq.get("height").toString();
		
		String width = "";
		if (!fq.isNull("width"))
			width = fq.get("width").toString();
		
		String source = "";
		if (!fq.isNull("source"))
			source = fq.get("source").toString();
		
		return new Images(height, width, source);
	}
	
	/**
	 * Decodes a status with message, time and status_id, each converted to text and defaulting to
	 * an empty string.
	 */
	public Status getStatus(int i) throws JSONException {
		JSONObject jsonObject = getJSONObject(i);
		String message = "";
		if (!jsonObject.isNull("message"))
			message = jsonObject.get("message").toString();

		String time = "";
		if (!jsonObject.isNull("time"))
			time =jsonObject.get("time").toString();
		
		String status_id = "";
		if (!jsonObject.isNull("status_id"))
			status_id = jsonObject.get("status_id").toString();
		return new Status(message, time, status_id);
	}
	
	/**
	 * Decodes a photo with a required id, a nested from and three lists: comments and tags come
	 * wrapped under data, while images is a plain array; the scalar fields follow as text.
	 */
	public Photo getPhoto(int i) throws JSONException {
		JSONObject fq = getJSONObject(i);
		String id = fq.getString("id");
		From from = new From();
		if (!fq.isNull("from")) {
			String js = fq.getString("from");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("id")) {
				from.setId(jsonObject.get("id").toString());
			}
			if (!jsonObject.isNull("name")) {
				from.setName(jsonObject.get("name").toString());
			}
		}
		
		List<Comment> comments = new ArrayList<Comment>();
		if (!fq.isNull("comments")) {
			String js = fq.getString("comments");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					comments.add(decode.getComment(j));
				}
			}
		}
		
		// images has no data wrapper, so the array text is parsed directly; a photo with three
		// size variants yields three Images in array order.
		List<Images> images = new ArrayList<Images>();
		if (!fq.isNull("images")) {
			String js = fq.getString("images");
			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				images.add(decode.getImages(j));
			}
		}
		
		List<Tag> tags = new ArrayList<Tag>();
		if (!fq.isNull("tags")) {
			String js = fq.getString("tags");
			JSONObject jsonObject = new JSONObject(js);
			if (!jsonObject.isNull("data")) {
				js = jsonObject.getString("data").toString();
				JSONObjectDecode decode = new JSONObjectDecode(js);
				for (int j = 0; j < decode.length(); j++) {
					tags.add( decode.getTag(j));
				}
			}
		}

		String name = "";
		if (!fq.isNull("name"))
			name = fq.getString("name");

		String pic = "";
		if (!fq.isNull("picture"))
			pic = fq.getString("picture");
		
		String source = "";
		if (!fq.isNull("source"))
			source = fq.getString("source");
		
		String height = "";
		if (!fq.isNull("height"))
			height = fq.getString("height");
		
		String width = "";
		if (!fq.isNull("width"))
			width = fq.getString("width");
		
		String link = "";
		if (!fq.isNull("link"))
			link = fq.getString("link");
		
		String icon = "";
		if (!fq.isNull("icon"))
			icon = fq.getString("icon");
		
		String created_time = "";
		if (!fq.isNull("created_time"))
			created_time = fq.getString("created_time");
		
		String position = "";
		if (!fq.isNull("position"))
			position = fq.getString("position");
		
		String updated_time = "";
		if (!fq.isNull("updated_time"))
			updated_time = fq.getString("updated_time");
		
		// The list arguments sit in different slots, tags third, images ninth and comments last,
		// matching the Photo constructor.
		return new Photo(id, from, tags, name, pic, source, height, width, images, link, icon, created_time, position, updated_time, comments);

	}
	
	/**
	 * Decodes a check-in place; its Location is the only one in this class that gets street, city,
	 * country, zip and coordinates in addition to id and name.
	 */
	public Checkin getCheckin(int i) throws JSONException { 
		JSONObject jsonObject = getJSONObject(i);
		String id = "";
		if (!jsonObject.isNull("id"))
			id = jsonObject.getString("id");

		String name = "";
		if (!jsonObject.isNull("name"))
			name = jsonObject.getString("name");

		String category = "";
		if (!jsonObject.isNull("category")) {
			category = jsonObject.getString("category");
		}
		Location location = new Location();
		if (!jsonObject.isNull("location")) {
			String js = jsonObject.getString("location");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				location.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				location.setName(jo.get("name").toString());
			}
			if (!jo.isNull("street")) {
				location.setStreet(jo.get("street").toString());
			}
			if (!jo.isNull("city")) {
				location.setCity(jo.get("city").toString());
			}
			if (!jo.isNull("country")) {
				location.setCountry(jo.get("country").toString());
			}

			if (!jo.isNull("zip")) {
				location.setZip(jo.get("zip").toString());
			}
			if (!jo.isNull("latitude")) {
				location.setLatitude(jo.get("latitude").toString());
			}
			if (!jo.isNull("longitude")) {
				location.setLongitude(jo.get("longitude").toString());
			}

		}
		// Checkin takes id last, after name, category and location.
		return new Checkin(name, category, location, id);
	}

	/**
	 * Decodes a full user profile. Scalars use get(...).toString() with empty defaults; hometown,
	 * location and significant_other are nested objects reduced to id and name; education, work
	 * and languages are plain arrays decoded through getEducation, getWork and getLanguages;
	 * meeting_for and interested_in are plain arrays of strings.
	 */
	public User getUser(int i) throws JSONException {
		JSONObject jsonObject = getJSONObject(i);
		String id = "";
		if (!jsonObject.isNull("id"))
			id = jsonObject.get("id").toString();

		String name = "";
		if (!jsonObject.isNull("name"))
			name = jsonObject.get("name").toString();

		String firstName = "";
		if (!jsonObject.isNull("first_name"))
			firstName = jsonObject.get("first_name").toString();

		String lastName = "";
		if (!jsonObject.isNull("last_name")) {
			lastName = jsonObject.get("last_name").toString();
		}

		// The gender key is held in the variable sex, which is what the User constructor receives.
		String sex = "";
		if (!jsonObject.isNull("gender"))
			sex = jsonObject.get("gender").toString();

		String locales = "";
		if (!jsonObject.isNull("locale"))
			locales = jsonObject.get("locale").toString();

		String link = "";
		if (!jsonObject.isNull("link"))
			link = jsonObject.get("link").toString();

		String thirdId = "";
		if (!jsonObject.isNull("third_party_id"))
			thirdId = jsonObject.get("third_party_id").toString();

		String timeZone = "";
		if (!jsonObject.isNull("timezone"))
			timeZone = jsonObject.get("timezone").toString();

		String updatedTime = "";
		if (!jsonObject.isNull("updated_time"))
			updatedTime = jsonObject.get("updated_time").toString();

		String verified = "";
		// verified is text, so a JSON true becomes "true" through toString.
		if (!jsonObject.isNull("verified"))
			verified = jsonObject.get("verified").toString();

		String about = "";
		if (!jsonObject.isNull("about"))
			about = jsonObject.get("about").toString();
		String bio = "";
		if (!jsonObject.isNull("bio"))
			bio = jsonObject.get("bio").toString();

		String birthday = "";
		if (!jsonObject.isNull("birthday"))
			birthday = jsonObject.get("birthday").toString();

		List<Education> educations = new ArrayList<Education>();
		if (!jsonObject.isNull("education")) {
			String js = jsonObject.getString("education");

			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				educations.add(decode.getEducation(j));
			}
		}

		String email = "";
		if (!jsonObject.isNull("email"))
			email = jsonObject.get("email").toString();

		Hometown hometown = new Hometown();
		if (!jsonObject.isNull("hometown")) {
			String js = jsonObject.getString("hometown");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				hometown.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				hometown.setName(jo.get("name").toString());
			}
		}

		Location location = new Location();
		if (!jsonObject.isNull("location")) {
			String js = jsonObject.getString("location");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				location.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				location.setName(jo.get("name").toString());
			}
		}

		List<String> meetingfor = new ArrayList<String>();
		if (!jsonObject.isNull("meeting_for")) {
			String js = jsonObject.getString("meeting_for");
			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				// getString(j) reads each array element as text, and the elements keep their array
				// order.
				meetingfor.add(decode.getString(j));
			}
		}

		List<String> interests = new ArrayList<String>();
		if (!jsonObject.isNull("interested_in")) {
			String js = jsonObject.getString("interested_in");

			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				interests.add(decode.getString(j));
			}
		}

		String political = "";
		if (!jsonObject.isNull("political"))
			political = jsonObject.get("political").toString();

		String quotes = "";
		if (!jsonObject.isNull("quotes"))
			quotes = jsonObject.get("quotes").toString();

		String relationshipStatus = "";
		if (!jsonObject.isNull("relationship_status"))
			relationshipStatus = jsonObject.get("relationship_status")
					.toString();

		String religion = "";
		if (!jsonObject.isNull("religion"))
			religion = jsonObject.get("religion").toString();

		// The Person is created up front so User receives a non-null significant other argument,
		// filled in only when the key is present.
		Person person = new Person();
		if (!jsonObject.isNull("significant_other")) {
			String js = jsonObject.getString("significant_other");
			JSONObject jo = new JSONObject(js);
			if (!jo.isNull("id")) {
				person.setId(jo.get("id").toString());
			}
			if (!jo.isNull("name")) {
				person.setName(jo.get("name").toString());
			}
		}

		String website = "";
		if (!jsonObject.isNull("website"))
			website = jsonObject.get("website").toString();

		List<Work> works = new ArrayList<Work>();
		if (!jsonObject.isNull("work")) {
			String js = jsonObject.getString("work");

			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				works.add(decode.getWork(j));
			}
		}

		List<Languages> languages = new ArrayList<Languages>();
		if (!jsonObject.isNull("languages")) {
			String js = jsonObject.getString("languages");

			JSONObjectDecode decode = new JSONObjectDecode(js);
			for (int j = 0; j < decode.length(); j++) {
				languages.add(decode.getLanguages(j));
			}
		}

		// interests is passed before location and meetingfor after it, following the User
		// constructor's order rather than the read order.
		return new User(id, name, firstName, lastName, sex, locales, link,
				thirdId, timeZone, updatedTime, verified, about, bio, birthday,
				educations, email, hometown, interests, location, meetingfor,
				political, quotes, relationshipStatus, religion, person,
				website, works, languages);

	}

	/**
	 * Returns each element of this array as its toString text in index order, so nested objects
	 * become their JSON text; the result is a raw List holding strings.
	 */
	public List toList() {
		List list = new ArrayList();

		for (int i = 0; i < length(); i++) {
			// An element whose get fails has its stack trace printed and is left out, so the list
			// can then be shorter than length().
			try {
				list.add(get(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
}
