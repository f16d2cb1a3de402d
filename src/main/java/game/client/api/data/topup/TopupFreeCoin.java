/*
 * Carries the free-coin settings: two disable flags; coin and gold amounts for fb like, fb share
 * and app rating; caption, description and link strings for fb sharing; and a nested
 * FreeCoinUserDetails. Every field is a boxed value or a reference, so any of them can be null.
 * The no-argument constructor leaves all of them null. Each action keeps its coin amount and its
 * gold amount in separate fields, read and written through matching getters and setters.
 */
package game.client.api.data.topup;

public class TopupFreeCoin{

    /**
     * These flags can be null as well as true or false, and unboxing a null flag throws
     * NullPointerException.
     */
    private Boolean disableGiftCode;
    private Boolean disableRateApp;

    /**
     * A null amount is distinct from zero here; callers that do arithmetic on these values must
     * handle null before unboxing.
     */
    private Integer fbLikeCoinAmount;
    private Integer fbLikeGoldAmount;
    private Integer fbShareCoinAmount;
    private Integer fbShareGoldAmount;
    private String fbShareCaption;
    private String fbShareDesciption;
    private String fbShareLink;
    /**
     * The rate-app amounts sit beside disableRateApp, but nothing in this class checks one against
     * the other.
     */
    private Integer rateAppCoinAmount;
    private Integer rateAppGoldAmount;

    /**
     * Nested details object returned by reference; it stays null until its setter runs.
     */
    private FreeCoinUserDetails freeCoinUserDetails;

    public TopupFreeCoin() { }

    public Boolean getDisableGiftCode() {
        return disableGiftCode;
    }

    public Boolean getDisableRateApp() {
        return disableRateApp;
    }

    public void setDisableGiftCode(Boolean disableGiftCode) {
        this.disableGiftCode = disableGiftCode;
    }

    public void setDisableRateApp(Boolean disableRateApp) {
        this.disableRateApp = disableRateApp;
    }

    public Integer getFbLikeCoinAmount() {
        return fbLikeCoinAmount;
    }

    public void setFbLikeCoinAmount(Integer fbLikeCoinAmount) {
        this.fbLikeCoinAmount = fbLikeCoinAmount;
    }

    public Integer getFbLikeGoldAmount() {
        return fbLikeGoldAmount;
    }

    public void setFbLikeGoldAmount(Integer fbLikeGoldAmount) {
        this.fbLikeGoldAmount = fbLikeGoldAmount;
    }

    public Integer getFbShareCoinAmount() {
        return fbShareCoinAmount;
    }

    public void setFbShareCoinAmount(Integer fbShareCoinAmount) {
        this.fbShareCoinAmount = fbShareCoinAmount;
    }

    public Integer getFbShareGoldAmount() {
        return fbShareGoldAmount;
    }

    public void setFbShareGoldAmount(Integer fbShareGoldAmount) {
        this.fbShareGoldAmount = fbShareGoldAmount;
    }

    public String getFbShareCaption() {
        return fbShareCaption;
    }

    public void setFbShareCaption(String fbShareCaption) {
        this.fbShareCaption = fbShareCaption;
    }

    public String getFbShareDesciption() {
        return fbShareDesciption;
    }

    public void setFbShareDesciption(String fbShareDesciption) {
        this.fbShareDesciption = fbShareDesciption;
    }

    public String getFbShareLink() {
        return fbShareLink;
    }

    public void setFbShareLink(String fbShareLink) {
        this.fbShareLink = fbShareLink;
    }

    public Integer getRateAppGoldAmount() {
        return rateAppGoldAmount;
    }

    public void setRateAppGoldAmount(Integer rateAppGoldAmount) {
        this.rateAppGoldAmount = rateAppGoldAmount;
    }

    public Integer getRateAppCoinAmount() {
        return rateAppCoinAmount;
    }

    public void setRateAppCoinAmount(Integer rateAppCoinAmount) {
        this.rateAppCoinAmount = rateAppCoinAmount;
    }

    public FreeCoinUserDetails getFreeCoinUserDetails() {
        return freeCoinUserDetails;
    }

    public void setFreeCoinUserDetails(FreeCoinUserDetails freeCoinUserDetails) {
        this.freeCoinUserDetails = freeCoinUserDetails;
    }
}
