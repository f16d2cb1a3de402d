/*
 * Plain data holder for one table's listing: bet, game, owner, inviter and occupancy values, each
 * with a getter and a setter. It is built with the no-argument constructor and filled in field by
 * field. It implements IData, and RoomJoinedEvent carries one.
 */
package game.client.core.event.common;

import game.client.api.data.IData;

public class TableRef implements IData {
    private int betAmount;
    private String gameName;
    /**
     * Boxed, so it reads null until set, unlike the primitive int fields, which default to 0.
     */
    private Integer gameType;
    private int id;
    private String inviterAvatar;
    private Long inviterGold;
    /**
     * Boxed Long; null when no inviter gold was set.
     */
    private String inviterName;
    /**
     * Defaults to false until set, as play does.
     */
    private boolean locked;
    /**
     * Neither this setter nor setUserCount checks one value against the other, and both start at
     * 0.
     */
    private int maxUser;
    private String ownerName;
    private boolean play;
    private int roomId;
    /**
     * roomNumber and roomType are boxed and may be null, while roomId is a primitive that defaults
     * to 0.
     */
    private Integer roomNumber;
    private Integer roomType;
    private String type;
    private int userCount;

    public TableRef() {
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    public Integer getGameType() {
        return gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaxUser() {
        return maxUser;
    }

    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public Long getInviterGold() {
        return inviterGold;
    }

    public void setInviterGold(Long inviterGold) {
        this.inviterGold = inviterGold;
    }

    public String getInviterAvatar() {
        return inviterAvatar;
    }

    public void setInviterAvatar(String inviterAvatar) {
        this.inviterAvatar = inviterAvatar;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
