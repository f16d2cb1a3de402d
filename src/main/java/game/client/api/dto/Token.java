/*
 * Holds a user session: the user reference, session id, history list, balances, avatar and several
 * permission flags. The profile getters delegate to the UserRef and return 0 or null when it is
 * absent, as with the session-only constructor. The two-argument balance setters apply only when
 * their sequence exceeds the stored moneySequence, which only setMoneySequence changes.
 */
package game.client.api.dto;

import game.client.api.data.IData;

import java.io.Serializable;
import java.util.List;

public class Token implements IData, Serializable {
    private static final long serialVersionUID = 1L;

    private final UserRef userRef;
    private Avatar avatar;
    private String avatarStr;
    private final String sessionId;
    private final List<UserHistoryRef> userHistoryRefs;
    private Long gold;
    private Long coin;
    private Boolean canChangePass;
    private Boolean canChangeAvatar;
    /**
     * Starts at 0, so sequenced updates apply only for sequences above 0 until setMoneySequence
     * raises it.
     */
    private int moneySequence;
    private Boolean transferXuDisabled;
    private Boolean giftCodeDisabled;

    public Token(UserRef ref, String avatarStr, Long gold, Long coin, String sessionId, List<UserHistoryRef> list) {
        super();
        this.userRef = ref;
        this.avatarStr = avatarStr;
        this.sessionId = sessionId;
        this.userHistoryRefs = list;
        this.gold = gold;
        this.coin = coin;
    }

    public Boolean getTransferXuDisabled() {
        return transferXuDisabled;
    }

    public void setTransferXuDisabled(Boolean transferXuDisabled) {
        this.transferXuDisabled = transferXuDisabled;
    }

    public Boolean getGiftCodeDisabled() {
        return giftCodeDisabled;
    }

    public void setGiftCodeDisabled(Boolean giftCodeDisabled) {
        this.giftCodeDisabled = giftCodeDisabled;
    }

    /**
     * Session-only token: userRef, avatar and history are null, so getUserId returns 0 and the
     * name getters return null.
     */
    public Token(String sessionId) {
        super();
        this.userRef = null;
        this.avatar = null;
        this.sessionId = sessionId;
        this.userHistoryRefs = null;
    }


    public String getAvatarStr() {
        return avatarStr;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatarStr(String avatarStr) {
        this.avatarStr = avatarStr;
    }

    public int getUserId() {
        return userRef != null ? userRef.getUserId() : 0;
    }

    public String getUsername() {
        return userRef != null ? userRef.getUsername() : null;
    }

    public String getMobile() {
        return userRef != null ? userRef.getMobile() : null;
    }

    public String getFullname() {
        return userRef != null ? userRef.getFullname() : null;
    }
    public UserRef getUserRef() {
        return userRef;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<UserHistoryRef> getUserHistoryRefs() {
        return userHistoryRefs;
    }

    public Long getGold() {
        return gold;
    }

    public Long getCoin() {
        return coin;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setGold(Long gold, long moneySequence) {
        // Uses a strictly greater test: an update carrying the stored sequence is ignored, unlike
        // Avatar.setMoney. E.g. with stored 3, incoming 3 keeps the old gold. The stored sequence
        // is not advanced here.
        if (moneySequence > this.moneySequence) {
            this.gold = gold;
        }
    }
    /**
     * Overwrites unconditionally and ignores moneySequence.
     */
    public void setGold(Long gold) {
        this.gold = gold;
    }
    /**
     * Takes an int although the sequenced setters accept long; their comparisons widen the stored
     * int.
     */
    public void setMoneySequence(int sequence){
        this.moneySequence = sequence;
    }



    /**
     * Uses the same strict sequence check as setGold(Long, long).
     */
    public void setCoin(Long coin, long moneySequence) {
    	if (moneySequence > this.moneySequence) {
            this.coin = coin;
        }
    }

    public Boolean getCanChangePass() {
        return canChangePass;
    }

    public void setCanChangePass(Boolean canChangePass) {
        this.canChangePass = canChangePass;
    }

    public Boolean getCanChangeAvatar() {
        return canChangeAvatar;
    }

    public void setCanChangeAvatar(Boolean canChangeAvatar) {
        this.canChangeAvatar = canChangeAvatar;
    }

}
