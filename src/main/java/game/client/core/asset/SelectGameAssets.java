/*
 * Collects texture regions into one shared object. instance() creates the object on its first call
 * and returns the same one afterwards. assign looks each region up by name in the given
 * CustomTextureAtlas, some lookups also passing a numeric index, and stores the result in a public
 * field that callers read directly. Until assign has run, every field, txs included, is null, so
 * assign must be called before any drawing code reads them. Calling assign again with another
 * atlas overwrites every field, and dispose does nothing.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class SelectGameAssets {
    /**
     * Shared object returned by instance(). Once created it is never cleared, so it keeps whatever
     * regions the latest assign call stored.
     */
    private static SelectGameAssets _instance;

    /**
     * Game icons. xocDiaIcon and xocdiaIcon are both filled from the same region name,
     * "xocdia_icon", so either field gives that image.
     */
    public TextureRegion tlmnIcon;
    public TextureRegion tldlIcon;
    public TextureRegion xocdiaIcon;
    public TextureRegion samIcon;
    public TextureRegion baucuaIcon;
    public TextureRegion liengIcon;
    public TextureRegion bacayIcon;
    public TextureRegion phomIcon;
    public TextureRegion xocDiaIcon;

    public TextureRegion logo;

    public TextureRegion lineBar;
    public TextureRegion bgBar;
    public TextureRegion bgTop;

    public TextureRegion xuFreeIcon;
    public TextureRegion infoIcon;
    public TextureRegion topIcon;
    public TextureRegion fanPageIcon;
    public TextureRegion supportIcon;
    public TextureRegion settingIcon;
    public TextureRegion friendIcon;
    public TextureRegion doithuong;
    public TextureRegion naptien;

    public TextureRegion online;
    public TextureRegion offline;
    public TextureRegion chip;
    public TextureRegion tab_active;
    public TextureRegion tab_normal;

    /**
     * sms10Icon and sms15Icon both come from the region name "sms", told apart by the indices 10
     * and 15.
     */
    public TextureRegion sms10Icon;
    public TextureRegion sms15Icon;
    public TextureRegion vttIcon;
    public TextureRegion vinaIcon;
    public TextureRegion mobiIcon;

    public TextureRegion onSound;
    public TextureRegion offSound;

    public TextureRegion closeIcon;
    public TextureRegion messageIcon;
    public TextureRegion xuIcon;
    public TextureRegion vsIcon;
    public TextureRegion okIcon;

    public TextureRegion avatarCircle;
    public TextureRegion slide;
    public TextureRegion line;
    public TextureRegion progressbg;
    public TextureRegion progressfg;

    public TextureRegion google;
    public TextureRegion the;
    public TextureRegion sms;
    public TextureRegion bongvang1;
    public TextureRegion bongvang2;
    public TextureRegion topCaothu;
    public TextureRegion helpIcon;
    public TextureRegion bg_title;
    public TextureRegion bg_shop;
    public TextureRegion iapIcon;
    public TextureRegion mobiCashOut;
    public TextureRegion vinaCashOut;
    public TextureRegion vttCashOut;
    public TextureRegion bgItem;
    public TextureRegion shop_tab_active;
    public TextureRegion shop_tab_normal;
    /**
     * Ten regions named "x" whose list position equals the atlas index, so txs.get(3) holds the
     * region looked up as ("x", 3). It stays null until assign runs.
     */
    public List<TextureRegion> txs;
    public TextureRegion boxResult;
    public TextureRegion cankeo;
    public TextureRegion mail;
    public TextureRegion qua1;
    public TextureRegion qua2;
    public TextureRegion qua3;
    public TextureRegion qua4;
    public TextureRegion qua5;
    public TextureRegion qua6;
    public TextureRegion bgQua;
    public TextureRegion hot;
    public TextureRegion sell_10;
    public TextureRegion sell_5;

    public TextureRegion bg_tab;
    public TextureRegion khuyen_mai;
    public TextureRegion khuyen_mai2;
    public TextureRegion mbTitle;
    public TextureRegion smss;
    public TextureRegion chon_the;
    public TextureRegion arrow_chonthe;
    public TextureRegion tab_active2;
    public TextureRegion tab_nomal2;

    /**
     * The object is built on first call rather than at class load, so no region lookup happens
     * until assign is called on the returned object.
     */
    public static SelectGameAssets instance() {
        if (_instance == null) {
            _instance = new SelectGameAssets();
        }
        return _instance;
    }

    /**
     * Each field is set by a single findRegion call, and the atlas itself is not stored, so the
     * fields are the only link to the regions afterwards. The order of the calls has no effect
     * because no lookup reads another field.
     */
    public void assign(CustomTextureAtlas atlas) {
        tlmnIcon = atlas.findRegion("tlmn_icon");
        bacayIcon = atlas.findRegion("bacay_icon");
        xocDiaIcon = atlas.findRegion("xocdia_icon");
        liengIcon = atlas.findRegion("lieng_icon");
        phomIcon = atlas.findRegion("phom_icon");
        baucuaIcon = atlas.findRegion("maubinh_icon");
        samIcon = atlas.findRegion("sam_icon");
        tldlIcon = atlas.findRegion("tldl_icon");
        xocdiaIcon = atlas.findRegion("xocdia_icon");

        logo = atlas.findRegion("logo_menu_select");

        lineBar = atlas.findRegion("line_bar");
        bgBar = atlas.findRegion("bg_bar");
        bgTop = atlas.findRegion("bg_top");

        xuFreeIcon = atlas.findRegion("xu_free");
        infoIcon = atlas.findRegion("thongbao");
        topIcon = atlas.findRegion("top_daigia");
        fanPageIcon = atlas.findRegion("fanpage");
        supportIcon = atlas.findRegion("support");
        settingIcon = atlas.findRegion("setting");
        friendIcon = atlas.findRegion("banbe");
        doithuong = atlas.findRegion("doithuong_icon");
        naptien = atlas.findRegion("shop_icon");

        offline = atlas.findRegion("offline");
        online = atlas.findRegion("online");

        chip = atlas.findRegion("chip");
        tab_active = atlas.findRegion("tab_active");
        tab_normal = atlas.findRegion("tab_nomal");

        // This is an indexed lookup: the same base name with a different number selects a
        // different region, so changing the number changes which image the field holds.
        sms10Icon = atlas.findRegion("sms", 10);
        sms15Icon = atlas.findRegion("sms", 15);
        vttIcon = atlas.findRegion("thecao_viettel");
        vinaIcon = atlas.findRegion("thecao_vina");
        mobiIcon = atlas.findRegion("thecao_mobi");

        onSound = atlas.findRegion("on_sound");
        offSound = atlas.findRegion("off_sound");

        closeIcon = atlas.findRegion("tuchoi_icon");
        messageIcon = atlas.findRegion("gui_thu_icon");
        xuIcon = atlas.findRegion("tang_xu_icon");
        vsIcon = atlas.findRegion("thach_dau_icon");
        okIcon = atlas.findRegion("ok_icon");

        avatarCircle = atlas.findRegion("avatar_banbe");
        slide = atlas.findRegion("thanh_keo");
        line = atlas.findRegion("line");
        progressbg = atlas.findRegion("slide_banbe");
        progressfg = atlas.findRegion("bg_slide_banbe");

        google = atlas.findRegion("google");
        the = atlas.findRegion("the");
        // Passes -1 as the index, unlike the explicit 10 and 15 used for the other "sms" lookups.
        // What -1 selects is decided by CustomTextureAtlas.
        sms = atlas.findRegion("sms",-1);
        bongvang1 = atlas.findRegion("bong_vang1");
        bongvang2 = atlas.findRegion("bong_vang2");
        topCaothu = atlas.findRegion("top_icon");
        helpIcon = atlas.findRegion("huongdan_icon");
        bg_title = atlas.findRegion("bg_title");
        bg_shop = atlas.findRegion("bg_shop");
        iapIcon = atlas.findRegion("nap_tindung");
        mobiCashOut = atlas.findRegion("mobi_item");
        vinaCashOut = atlas.findRegion("vina_item");
        vttCashOut = atlas.findRegion("viettel_item");
        bgItem = atlas.findRegion("bg_item");

        shop_tab_active = atlas.findRegion("shop_tab_nomal");
        shop_tab_normal = atlas.findRegion("shop_tab_active");
        // Sized for the ten entries added below. The loop fills positions 0 through 9 in order, so
        // a list index can be used directly as the atlas index.
        txs = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            txs.add(atlas.findRegion("x", i));
        }
        boxResult = atlas.findRegion("kq");
        cankeo = atlas.findRegion("can_keo");
        mail = atlas.findRegion("thu_icon");
        qua1 = atlas.findRegion("qua1");
        qua2 = atlas.findRegion("qua2");
        qua3 = atlas.findRegion("qua3");
        qua4 = atlas.findRegion("qua4");
        qua5 = atlas.findRegion("qua5");
        qua6 = atlas.findRegion("qua6");
        bgQua = atlas.findRegion("bg_item2");
        hot = atlas.findRegion("hot");
        // Two regions share the name "sell" and are picked by the indices 10 and 5.
        sell_10 = atlas.findRegion("sell", 10);
        sell_5 = atlas.findRegion("sell", 5);

        bg_tab = atlas.findRegion("bg_tab");
        khuyen_mai = atlas.findRegion("khuyen_mai");
        khuyen_mai2 = atlas.findRegion("khuyen_mai2");
        arrow_chonthe = atlas.findRegion("arrow_chonthe");
        chon_the = atlas.findRegion("chon_the");
        tab_active2 = atlas.findRegion("tab_active2");
        tab_nomal2 = atlas.findRegion("tab_nomal2");
        smss = atlas.findRegion("smss");
        mbTitle = atlas.findRegion("maubinh_title");
    }
    /**
     * Empty, so no textures are released here. Because assign keeps no reference to the atlas,
     * freeing the atlas is left to whoever created it.
     */
    public void dispose(){}
}
