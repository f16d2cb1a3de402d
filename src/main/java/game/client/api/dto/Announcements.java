/*
 * Wraps an announcement list; the getter never returns null, giving an immutable empty list when
 * none was set.
 */
package game.client.api.dto;

import java.util.Collections;
import java.util.List;

public class Announcements {
	private List<Announcement> announcements;
	public List<Announcement> getAnnouncements() {
		return announcements == null ? Collections.<Announcement> emptyList() : announcements;
	}
	public void setAnnouncements(List<Announcement> announcements) {
		this.announcements = announcements;
	}
	
	
}
