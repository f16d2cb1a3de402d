/*
 * Holds the outcome of a Mau Binh round as plain mutable fields grouped under the game's own
 * result terms, plus the players' hand info. Every setter stores the caller's reference as is, so
 * later changes to that list show through the getter. No field is initialised, so any group that
 * was never set reads as null.
 */
package game.client.maubinh.event;

import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;

import java.util.List;

public class MBResultEvent extends MauBinhEvent {
    private List<MauBinh_1User> maubinh;
    private List<MauBinh_1User> binhlung;
    /**
     * chi1, chi2 and chi3 share the MauBinh_2User element type with sapHo, while maubinh, binhlung
     * and chiAt hold MauBinh_1User.
     */
    private List<MauBinh_2User> chi1, chi2, chi3;
    private List<MauBinh_2User> sapHo;
    /**
     * Unlike every other result group, this is a single MauBinh_1User rather than a list.
     */
    private MauBinh_1User sapLang;
    private List<MauBinh_1User> chiAt;

    private List<MauBinhHandInfo> players;

    public List<MauBinhHandInfo> getPlayers() {
        return players;
    }

    public void setPlayers(List<MauBinhHandInfo> players) {
        this.players = players;
    }

    public List<MauBinh_1User> getMaubinh() {
        return maubinh;
    }

    public void setMaubinh(List<MauBinh_1User> maubinh) {
        this.maubinh = maubinh;
    }

    public List<MauBinh_1User> getBinhlung() {
        return binhlung;
    }

    public void setBinhlung(List<MauBinh_1User> binhlung) {
        this.binhlung = binhlung;
    }

    public List<MauBinh_2User> getChi1() {
        return chi1;
    }

    public void setChi1(List<MauBinh_2User> chi1) {
        this.chi1 = chi1;
    }

    public List<MauBinh_2User> getChi2() {
        return chi2;
    }

    public void setChi2(List<MauBinh_2User> chi2) {
        this.chi2 = chi2;
    }

    public List<MauBinh_2User> getChi3() {
        return chi3;
    }

    public void setChi3(List<MauBinh_2User> chi3) {
        this.chi3 = chi3;
    }

    public List<MauBinh_2User> getSapHo() {
        return sapHo;
    }

    public void setSapHo(List<MauBinh_2User> sapHo) {
        this.sapHo = sapHo;
    }

    public MauBinh_1User getSapLang() {
        return sapLang;
    }

    public void setSapLang(MauBinh_1User sapLang) {
        this.sapLang = sapLang;
    }

    public List<MauBinh_1User> getChiAt() {
        return chiAt;
    }

    public void setChiAt(List<MauBinh_1User> chiAt) {
        this.chiAt = chiAt;
    }

    /**
     * Joins the fields with "| " separators, and each list is printed by its own toString. An
     * unset group appears as null, e.g. "[players: null| maubinh: []| ...".
     */
    @Override
    public String toString() {
        return "[" +
                "players: " + players +
                "| maubinh: " + maubinh +
                "| binhlung: " + binhlung +
                "| chi1: " + chi1 +
                "| chi2: " + chi2 +
                "| chi3: " + chi3 +
                "| sapHo:" + sapHo +
                "| sapLang: " + sapLang +
                "| chiAt: " + chiAt +
                ']';
    }
}
