/*
 * Holds one message: id, title, content, a Long creation time, seen and system flags, and sender
 * details. It offers two orderings. The natural compareTo sorts by createDate alone, while the
 * static comparator first splits messages by their seen flag. Both end by calling compareTo on
 * createDate, so sorting a message whose createDate is null throws NullPointerException whenever
 * that comparison is reached.
 */
package game.client.api.data.topup;

import java.util.Comparator;

public class UserMessage implements Comparable<UserMessage> {

	private Integer id;
	private String title;
	private String content;
	private Long createDate;
	private Boolean seen;
	private Boolean system;
	private String senderName;
	private String senderFullname;
	private String senderAvatar; 
	private Long senderFbId;
	
	public UserMessage() { }
	
	/**
	 * Returns a new empty instance and ignores every field of the receiver.
	 */
	public UserMessage newMessage() {		
		return new UserMessage();
	}

	/**
	 * This method and the two after it return fixed values taken from UserMessage.class, never
	 * from the instance.
	 */
	public Class<UserMessage> typeClass() {		
		return UserMessage.class;
	}

	public String messageName() {		
		return UserMessage.class.getSimpleName();
	}

	public String messageFullName() {		
		return UserMessage.class.getName();
	}

	/**
	 * Returns true for any argument, null included.
	 */
	public boolean isInitialized(UserMessage message) {
		return true;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}
	public Boolean getSeen() {
		return seen;
	}
	public void setSeen(Boolean seen) {
		this.seen = seen;
	}
	public Boolean getSystem() {
		return system;
	}
	public void setSystem(Boolean system) {
		this.system = system;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSenderFullname() {
		return senderFullname;
	}
	public void setSenderFullname(String senderFullname) {
		this.senderFullname = senderFullname;
	}
	public String getSenderAvatar() {
		return senderAvatar;
	}
	public void setSenderAvatar(String senderAvatar) {
		this.senderAvatar = senderAvatar;
	}	
	public Long getSenderFbId() {
		return senderFbId;
	}
	public void setSenderFbId(Long senderFbId) {
		this.senderFbId = senderFbId;
	}
	
	// Unseen messages first, then newest first.
	public static Comparator<UserMessage> UserMessageComparator 
	 = new Comparator<UserMessage>() {
	 public int compare(UserMessage userMessage1, UserMessage userMessage2) {
		 
		 // A null seen flag counts as unseen, the same as false.
		 int seen1 = 0;
	     int seen2 = 0;
	     if(userMessage1.getSeen() != null && userMessage1.getSeen()) seen1 = 1;
	     if(userMessage2.getSeen() != null && userMessage2.getSeen()) seen2 = 1;
	     // For example, if message1 is seen and message2 is not, this returns 1 and message2 sorts
	     // first; when both flags match, the dates are compared in reverse, so 200 comes before
	     // 100.
	     if(seen1 != 0 && seen2 == 0)
	    	   return 1;
	     else if(seen1 == 0 && seen2 != 0)
	    	   return -1;
	     else
	    	   return userMessage2.getCreateDate().compareTo(userMessage1.getCreateDate());			 
    }
	};

	// Newest first.
	@Override
	public int compareTo(UserMessage userMessage_) {
		// The operands are reversed so larger timestamps sort first; for example, createDate 200
		// comes before createDate 100.
		return userMessage_.getCreateDate().compareTo(getCreateDate());
	}
}
