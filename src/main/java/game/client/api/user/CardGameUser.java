package game.client.api.user;

import game.client.api.card.Card;

import java.util.List;

/**
 * A player seated at a card table, as the game decoders build it from the server's messages.
 * Values the server did not send keep their defaults: null position, rank and cards, no money,
 * zero wins and losses, not ready and not the table's owner.
 */
public class CardGameUser {
    private Integer userId;
    private String playerName;
    private String fullName;
    private Integer position;
    private Long money;
    private String avatar;
    private Integer winCount = 0;
    private Integer loseCount = 0;
    private boolean ready;
    private Boolean roomOwner = Boolean.FALSE;
    private Integer rank;
    private List<Card> cardsList;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Null until set; unboxing it for a seat index throws before then.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Null means no money was sent, not a balance of zero.
     */
    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getWinCount() {
        return winCount;
    }

    /**
     * Accepts null, which replaces the zero default and throws when unboxed in arithmetic.
     */
    public void setWinCount(Integer winCount) {
        this.winCount = winCount;
    }

    public Integer getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(Integer loseCount) {
        this.loseCount = loseCount;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns a boxed value; after setRoomOwner(null) it is null, and an if on it would then
     * throw.
     */
    public Boolean isRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(Boolean roomOwner) {
        this.roomOwner = roomOwner;
    }

    /**
     * The finish rank code of the last hand, read by each game's rank type (fromIntValue).
     */
    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Null, not empty, when the server sent no cards; check before iterating.
     */
    public List<Card> getCardsList() {
        return cardsList;
    }

    public void setCardsList(List<Card> cardsList) {
        this.cardsList = cardsList;
    }
}
