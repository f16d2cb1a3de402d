/*
 * Holds texture regions as public fields of one lazily created shared object. assign fills the
 * fields from a CustomTextureAtlas by region name, and until it runs every field is null. A second
 * assign call replaces every field, and dispose releases nothing.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

public class SelectTableAssets {
    /**
     * Kept for the rest of the program's run once instance() creates it.
     */
    private static SelectTableAssets _instance;

    public TextureRegion choingay;
    public TextureRegion choingayHover;
    public TextureRegion buttonGreen;
    public TextureRegion f5;
    public TextureRegion user_busy;
    public TextureRegion user_off;
    public TextureRegion user_on;
    public TextureRegion lockIcon;
    public TextureRegion bg_table;
    public TextureRegion editAvatar;
    public TextureRegion inviteFb;
    public TextureRegion shareFb;
    public TextureRegion likeFb;
    public TextureRegion checkboxOff;
    public TextureRegion checkboxOn;
    public TextureRegion down;
    public TextureRegion number;
    public TextureRegion muccuocTitle;
    public TextureRegion banTitle;
    public TextureRegion tenbanTitle;
    public TextureRegion songuoiTitle;
    public TextureRegion muiten;
    public TextureRegion line_table;
    public TextureRegion xocdiaTitle;
    public TextureRegion bgTitle;

    public TextureRegion vote;
    public TextureRegion nhanqua;
    public TextureRegion slide1;
    public TextureRegion slide2;
    public TextureRegion slide3;
    public TextureRegion line1;
    public TextureRegion line2;
    public TextureRegion bgSonguoi;
    public TextureRegion play;
    public TextureRegion full;
    public TextureRegion pending;
    public TextureRegion refresh;
    public TextureRegion arrow;
    public TextureRegion bgheader;
    public TextureRegion bgleft;
    public TextureRegion history;
    public TextureRegion tx;
    public TextureRegion xocdiaIcon;

    /**
     * Returns the same object on every call after the first, so all callers see the regions stored
     * by the latest assign.
     */
    public static SelectTableAssets instance() {
        if (_instance == null) {
            _instance = new SelectTableAssets();
        }
        return _instance;
    }

    /**
     * Several fields share a region. f5 and refresh both come from "f5", and bgTitle and bgheader
     * both from "bg_title", so each pair holds the same image. The atlas is not stored after the
     * lookups.
     */
    public void assign(CustomTextureAtlas atlas) {
        choingay = atlas.findRegion("choingay");
        choingayHover = atlas.findRegion("choingay_hover");
        buttonGreen = atlas.findRegion("button_green");
        f5 = atlas.findRegion("f5");
        user_busy = atlas.findRegion("user_busy");
        user_off = atlas.findRegion("user_off");
        user_on = atlas.findRegion("user_on");
        lockIcon = atlas.findRegion("lock_icon");
        bg_table = atlas.findRegion("bg_table");
        editAvatar = atlas.findRegion("edit_avatar");
        inviteFb = atlas.findRegion("moi_ban");
        shareFb = atlas.findRegion("share_facebook");
        likeFb = atlas.findRegion("like_facebook");
        checkboxOff = atlas.findRegion("checkbox_normal");
        checkboxOn = atlas.findRegion("checkbox_checked");
        down = atlas.findRegion("down");
        number = atlas.findRegion("number");
        muccuocTitle = atlas.findRegion("muccuoc_title");
        banTitle = atlas.findRegion("ban_title");
        tenbanTitle = atlas.findRegion("tenban_title");
        songuoiTitle = atlas.findRegion("songuoi_title");
        muiten = atlas.findRegion("mui_ten");
        line_table = atlas.findRegion("line_table");
        bgTitle = atlas.findRegion("bg_title");

        vote = atlas.findRegion("rate");
        nhanqua = atlas.findRegion("nhan_qua");
        slide1 = atlas.findRegion("slide_nguoi");
        slide2 = atlas.findRegion("slide_nguoi2");
        slide3 = atlas.findRegion("slide_nguoi3");
        // Both come from the name "line" and are told apart by index 1 and index 21.
        line1 = atlas.findRegion("line", 1);
        line2 = atlas.findRegion("line", 21);
        bgSonguoi = atlas.findRegion("bg_songuoi");
        play = atlas.findRegion("dang_choi_icon");
        full = atlas.findRegion("ban_day_icon");
        pending = atlas.findRegion("dang_cho_icon");
        refresh = atlas.findRegion("f5");
        arrow = atlas.findRegion("sap_xep");
        bgheader = atlas.findRegion("bg_title");
        bgleft = atlas.findRegion("bg_den");
        history = atlas.findRegion("lich_su");
        tx = atlas.findRegion("taixiu_icon");
        xocdiaTitle = atlas.findRegion("xocdia_title");
        // Uses the same region name as SelectGameAssets.xocdiaIcon, but reads it from whatever
        // atlas this method receives. The two fields hold the same image only when both classes
        // are given atlases with matching regions.
        xocdiaIcon = atlas.findRegion("xocdia_icon");
    }
    /**
     * No-op. Regions are not freed here, and no atlas reference is kept to free.
     */
    public void dispose(){}
}
