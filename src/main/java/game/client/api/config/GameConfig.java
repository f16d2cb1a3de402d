/*
 * Groups the per-game configuration beans (TLMN, Phom, MauBinh, Sam, Bacay, Lieng, Taixiu, OE) and
 * a shared start countdown into one IData object. Each sub-config field starts null and stays null
 * until its setter is called, so callers must check for null before reading nested values. The
 * getters and setters only store and return references; they make no copies.
 */
package game.client.api.config;

import game.client.api.data.IData;

public class GameConfig implements IData {
    private TLMNConfig tlmnConfig;

    public PhomConfig getPhomConfig() {
        return phomConfig;
    }

    public MauBinhConfig getMauBinhConfig() {
        return mauBinhConfig;
    }

    public void setMauBinhConfig(MauBinhConfig mauBinhConfig) {
        this.mauBinhConfig = mauBinhConfig;
    }

    public void setPhomConfig(PhomConfig phomConfig) {
        this.phomConfig = phomConfig;
    }

    private PhomConfig phomConfig;
    private MauBinhConfig mauBinhConfig;

    public SamConfig getSamConfig() {
        return samConfig;
    }

    public void setSamConfig(SamConfig samConfig) {
        this.samConfig = samConfig;
    }

    private SamConfig samConfig;


    public TLMNConfig getTlmnConfig() {
        return tlmnConfig;
    }

    public void setTlmnConfig(TLMNConfig tlmnConfig) {
        this.tlmnConfig = tlmnConfig;
    }

    private BacayConfig bacayConfig;

    public BacayConfig getBacayConfig() {
        return bacayConfig;
    }

    public void setBacayConfig(BacayConfig bacayConfig) {
        this.bacayConfig = bacayConfig;
    }

    private LiengConfig liengConfig;

    public LiengConfig getLiengConfig() {
        return liengConfig;
    }

    public void setLiengConfig(LiengConfig liengConfig) {
        this.liengConfig = liengConfig;
    }

    private TaixiuConfig txConfig;

    public TaixiuConfig getTxConfig() {
        return txConfig;
    }

    public void setTxConfig(TaixiuConfig txConfig) {
        this.txConfig = txConfig;
    }

    private OEConfig oeConfig;

    public OEConfig getOeConfig() {
        return oeConfig;
    }

    public void setOeConfig(OEConfig oeConfig) {
        this.oeConfig = oeConfig;
    }

    /**
     * Primitive int, so it reads 0 when it has never been set.
     */
    private int startGameCountdownSeconds;

    public int getStartGameCountdownSeconds() {
        return startGameCountdownSeconds;
    }

    /**
     * Takes an Integer but stores it in an int, so passing null throws NullPointerException on
     * unboxing. A value such as 15 is stored as 15.
     */
    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }


}
