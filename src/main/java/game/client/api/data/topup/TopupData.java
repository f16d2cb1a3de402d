/*
 * Gathers the card, cash-out, free coin, IAP, SMS, SMS-plus, coin and gift top-up sections, plus
 * chat messages, into one IData object. Each section is an independent reference with its own
 * getter and setter. The no-argument constructor leaves all nine null, so readers must null-check
 * whichever section they use.
 */
package game.client.api.data.topup;

import game.client.api.data.IData;
import game.client.api.data.chat.ChatMessages;

public class TopupData implements IData {

    /**
     * Fields are filled one at a time, and nothing here links one section to another or checks
     * that any is present.
     */
    private TopupCard card;
    private TopupCashOut cashOut;
    /**
     * Chat messages come from another package but travel in the same object as the top-up
     * sections.
     */
    private ChatMessages chatMessages;
    private TopupFreeCoin freeCoin;
    private TopupIAP iap;
    private TopupSMS sms;
    private TopupSMSPlus smsPlus;
    private TopupCoin topupCoin;
    private TopupGift topupGift;

    public TopupData() { }

    public TopupGift getTopupGift() {
        return topupGift;
    }

    public void setTopupGift(TopupGift topupGift) {
        this.topupGift = topupGift;
    }

    public TopupCoin getTopupCoin() {
        return topupCoin;
    }

    public void setTopupCoin(TopupCoin topupCoin) {
        this.topupCoin = topupCoin;
    }

    public TopupCashOut getCashOut() {
        return cashOut;
    }

    public void setCashOut(TopupCashOut cashOut) {
        this.cashOut = cashOut;
    }

    public TopupCard getCard() {
        return card;
    }

    public void setCard(TopupCard card) {
        this.card = card;
    }

    public TopupSMS getSms() {
        return sms;
    }

    public void setSms(TopupSMS sms) {
        this.sms = sms;
    }

    public TopupIAP getIap() {
        return iap;
    }

    public void setIap(TopupIAP iap) {
        this.iap = iap;
    }

    public TopupFreeCoin getFreeCoin() {
        return freeCoin;
    }

    public void setFreeCoin(TopupFreeCoin freeCoin) {
        this.freeCoin = freeCoin;
    }

    public ChatMessages getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(ChatMessages chatMessages) {
        this.chatMessages = chatMessages;
    }

    public TopupSMSPlus getSmsPlus() {
        return smsPlus;
    }

    public void setSmsPlus(TopupSMSPlus smsPlus) {
        this.smsPlus = smsPlus;
    }

}
