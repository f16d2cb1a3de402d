package game.client.core.event.selectgame.popup;

import game.client.api.dto.Announcement;
import game.client.api.event.Event;

import java.util.List;

/**
 * The announcements for the lobby popup and the marquee text; the marquee stays null when none
 * was sent.
 */
public class AnnouncementEvent implements Event {

    /**
     * Held by reference and null until set.
     */
    private List<Announcement> announcements;
    /**
     * Null when no marquee was sent.
     */
    private String marquees;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public String getMarquees() {
        return marquees;
    }

    public void setMarquees(String marquees) {
        this.marquees = marquees;
    }
}
