/*
 * Holds one shared set of in-game texture regions that screens read straight from public fields.
 * instance() creates the shared holder on first use. assign(...) then fills every image field and
 * list by looking regions up by name in the atlas it is given. The AssetManager is stored
 * separately through setManager and handed back by getAssetManager; nothing here ties it to the
 * atlas. Callers must run assign before reading any region: until then every field below is null,
 * and each list field is null too, not just empty.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so the default public one exists. An object built with new
 * IngameAssets() elsewhere is a separate holder, and instance() will not return it.
 */
public class IngameAssets {
    /**
     * Package-private, with no access modifier, and null until setManager is called.
     * getAssetManager hands back whatever was last stored.
     */
    AssetManager assetManager;

    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * Backing field for the shared holder. It stays null until instance() runs for the first time.
     */
    private static IngameAssets _instance;
    /**
     * Unlike instance(), this accessor never creates the holder, so it returns null when called
     * before the first instance() call.
     */
    public static IngameAssets get_instance(){
        return _instance;
    }

    /**
     * Lazily creates the holder on the first call. Every later call returns that same object, so
     * state set through it is shared by all callers.
     */
    public static IngameAssets instance(){
        if(_instance == null)
            _instance = new IngameAssets();
        return _instance;
    }

    /**
     * Only stores the reference and replaces any earlier one. It does not load anything into the
     * manager.
     */
    public void setManager(AssetManager manager){
        this.assetManager = manager;
    }

    /**
     * assign reads regions from its own parameter of the same name, which shadows this field.
     * assign never writes this field.
     */
    public CustomTextureAtlas ingameAtlas;
    
    /**
     * assign looks up this field and chatIcon with the same region name, so both hold what that
     * single lookup returns.
     */
    public TextureRegion naptienIcon;
    public TextureRegion chatIcon;
    public TextureRegion chuongIcon;
    public TextureRegion avatarChuong;
    public TextureRegion light;
    public TextureRegion liengXu;
    public TextureRegion liengVang;
    
    public TextureRegion avatarInvite;
    public TextureRegion mail;
    public TextureRegion newMessage;
    public TextureRegion openedMessage;
    public TextureRegion arrow;
    public TextureRegion chatbg;
    public TextureRegion bg_chatnhanh;
    public TextureRegion chatEmo2;
    public TextureRegion chatEmo;

    public TextureRegion avatar;
    public TextureRegion avatarIngame;
    public TextureRegion hoverCard;
    public TextureRegion avatarIn;
    public TextureRegion avatarBorderIn;
    public TextureRegion owner;
    public TextureRegion chuong;
    public TextureRegion dia;
    
    public TextureRegion sam_co;
    public TextureRegion rong_cuon;
    public TextureRegion sanh_rong;
    public TextureRegion thung_pha_sanh;
    public TextureRegion tu_quy;
    public TextureRegion cu_lu;
    public TextureRegion sanh;
    public TextureRegion chi1;
    public TextureRegion chi2;
    public TextureRegion chi3;
    public TextureRegion chiAt;
    public TextureRegion thung;
    public TextureRegion thu;
    public TextureRegion doi;
    public TextureRegion mau_thau;
    public TextureRegion luc_phe_bon;
    public TextureRegion binh_lung;
    public TextureRegion sap_ca_3_chi;
    public TextureRegion ba_cai_sanh;
    public TextureRegion ba_cai_thung;
    public TextureRegion sam_chi_cuoi;
    public TextureRegion cay_dong_mau_12;
    public TextureRegion cay_dong_mau_13;
    public TextureRegion xep_xong;
    public TextureRegion ket_thuc;
    public TextureRegion dang_xep;
    public TextureRegion thung_pha_sanh_chi2;
    public TextureRegion tu_quy_chi2;
    public TextureRegion cu_lu_chi2;
    
    /**
     * Each list below is built anew on every assign call. Calling assign twice replaces the lists
     * instead of appending, so times still holds 10 entries rather than 20.
     */
    public List<TextureRegion> chips;
    public List<TextureRegion> rectCountDown;
    public List<TextureRegion> circleCountDown;
    public List<TextureRegion> tagCard;
    public List<TextureRegion> chipthrows;
    public List<TextureRegion> blink;
    /**
     * start holds exactly one region. times holds ten regions, at positions 0 through 9.
     */
    public List<TextureRegion> times, start;
    public List<TextureRegion> dices;
    /**
     * These three regions are also the entries of tagCard, in the order tag1, tag2, tag3.
     */
    public TextureRegion tag1, tag2, tag3;
    
    public TextureRegion bgCard;
    public TextureRegion ready;
    public TextureRegion card_green;
    public TextureRegion line_cuoc;
    public TextureRegion thanh_cuoc;
    public TextureRegion bg_cuoc;
    public TextureRegion tay_nam;
    
    public List<TextureRegion> txs;
    public List<TextureRegion> takenCard;
    public TextureRegion bgTxMoney;
    public TextureRegion bgTx;
    public TextureRegion bgTxResult;
    public TextureRegion refresh;
    public TextureRegion infoBg;
    public TextureRegion txtPlaying;
    public TextureRegion table;
    public TextureRegion table2;
    public TextureRegion betBg;
    public TextureRegion score_bg;
    public TextureRegion circle;
    public TextureRegion txtWaiting;
    public TextureRegion txtWaitPlayer;
    public TextureRegion txtNewGame, txtStart;
    public TextureRegion checkboxOff;
    public TextureRegion khay;
    public TextureRegion bgCuoc;
    
    public TextureRegion thung_pha_sanh_thuong;
    
    public TextureRegion bg_title;
    public TextureRegion datcuoc1;
    public TextureRegion datcuoc2;
    public TextureRegion btn_help;
    public TextureRegion btn_bg1;
    public TextureRegion btn_bg2;
    public TextureRegion btn_x;
    public TextureRegion btn_taixiu;
    public TextureRegion label_tai;
    public TextureRegion label_xiu;
    public TextureRegion mark_tai;
    public TextureRegion mark_xiu;
    public TextureRegion tx_lichsu_button;
    public TextureRegion user_icon;
    public TextureRegion iconVang;
    public TextureRegion link;
    public TextureRegion boxResult;
    
    public TextureRegion gopGaButton;
    public TextureRegion iconGa;
    public TextureRegion bgSlide;
    public TextureRegion fgprogress, bgprogress;
    public TextureRegion slider;

    public TextureRegion tab_maubinh_active;
    public TextureRegion tab_maubinh_nomal;
    public TextureRegion text_thoigianxepbai;
    public TextureRegion mau_binh;
    
    public TextureRegion baian;
    public TextureRegion tiencuoc_nomal;
    public TextureRegion tiencuoc_active;
    public TextureRegion nguoi_nomal;
    public TextureRegion nguoi_active;
    public TextureRegion iapIcon;
    public TextureRegion text_doixepbai;
    public TextureRegion bgketquabe;
    
    public TextureRegion btnMaster;
    public TextureRegion btnUnMaster;
    
    public TextureRegion bat;
    public TextureRegion cankeo;
    
    public TextureRegion datcuoc;
    public TextureRegion datcuoc_select;
    public TextureRegion dat_cuoc;
    public TextureRegion le;
    public TextureRegion chan;
    public TextureRegion ban_le;
    public TextureRegion ban_chan;
    public TextureRegion cai_can;
    public TextureRegion can_cua;
    public TextureRegion cho_cai_can;
    public TextureRegion het_gio_cuoc;
    
    public TextureRegion bg_ls;
    public TextureRegion trang_ls;
    public TextureRegion motdo_ls;
    public TextureRegion haido_ls;
    public TextureRegion bado_ls;
    
    public TextureRegion do_ls;
    
    public TextureRegion battx;
    public TextureRegion tranghet;
    public TextureRegion batrang;
    public TextureRegion bado;
    public TextureRegion dohet;
    
    public TextureRegion bg_select;
    public TextureRegion khungbe;
    public TextureRegion oetrang;
    public TextureRegion oedo;
    public TextureRegion bgdatcuocbe;
    public TextureRegion bg_datcuoc;
    
    public TextureRegion result_lane;
    public TextureRegion bgKetqua;
    public TextureRegion bgKetqua2;
    
    public TextureRegion bgGold;
    
    public TextureRegion tabSelected;
    public TextureRegion tabUnselected;

    /**
     * Fills every field that it names by calling findRegion on the given atlas. Plain names use
     * the single-argument lookup, and numbered series use the indexed overload inside loops. The
     * atlas must not be null, because the very first lookup dereferences it. Fields this method
     * does not name keep their current values. The method only reads from the atlas and keeps no
     * reference to it, apart from the regions it stores.
     */
    public void assign(CustomTextureAtlas ingameAtlas) {
        // The capacity argument of each ArrayList is only an initial size hint. The real entry
        // count is set by the adds that follow.
        this.start = new ArrayList<TextureRegion>(1);
	this.start.add(ingameAtlas.findRegion("batdau_icon"));
        
        // The loop runs i from 0 to 9, so list position i holds the region with index i. For
        // example, times.get(3) is the "c" region with index 3.
        this.times = new ArrayList<TextureRegion>(10);
	for(int i=0;i<10;i++){
            this.times.add(ingameAtlas.findRegion("c",i));
	}
        // Same indexing as times: ten entries, where position i matches region index i.
        this.txs = new ArrayList<TextureRegion>(10);
	for(int i=0;i<10;i++){
            this.txs.add(ingameAtlas.findRegion("t",i));
	}
        // The loop starts at 1 and stops before 4, so the list holds three entries despite the
        // capacity of 4. Position 0 holds index 1 and position 2 holds index 3, so callers must
        // subtract one from the region index.
        this.takenCard = new ArrayList<TextureRegion>(4);
	for(int i=1;i<4;i++){
            this.takenCard.add(ingameAtlas.findRegion("anquan",i));
	}
        
        this.bgTxMoney = ingameAtlas.findRegion("vanghienco");
        this.bgTxResult = ingameAtlas.findRegion("bg_ketqua");
        this.refresh = ingameAtlas.findRegion("ic_menu_refresh");
        this.infoBg = ingameAtlas.findRegion("info_ban");
        this.txtPlaying = ingameAtlas.findRegion("text_bandangchoi");
        this.table = ingameAtlas.findRegion("bg_play");
        this.table2 = ingameAtlas.findRegion("bg_oe");
        this.betBg = ingameAtlas.findRegion("text_doi");
        this.chatEmo2 = ingameAtlas.findRegion("emotion2");
        this.chatEmo = ingameAtlas.findRegion("emotion");
        this.owner = ingameAtlas.findRegion("chuban_icon");
        this.chuong = ingameAtlas.findRegion("chuong_icon");
        // Order matters for readers that pick by position: 0 is "vxanh", 1 is "vvang" and 2 is
        // "vdo".
        this.rectCountDown = new ArrayList<TextureRegion>(3);
        this.rectCountDown.add(ingameAtlas.findRegion("vxanh"));
        this.rectCountDown.add(ingameAtlas.findRegion("vvang"));
        this.rectCountDown.add(ingameAtlas.findRegion("vdo"));
        
        // Uses the same three-step order as rectCountDown, so one position value can select the
        // matching entry in either list.
        this.circleCountDown = new ArrayList<TextureRegion>(3);
        this.circleCountDown.add(ingameAtlas.findRegion("cxanh"));
        this.circleCountDown.add(ingameAtlas.findRegion("cvang"));
        this.circleCountDown.add(ingameAtlas.findRegion("cdo"));
        
        this.circle = ingameAtlas.findRegion("elip-loading");
        this.txtWaiting = ingameAtlas.findRegion("text_doichuban");
        this.txtWaitPlayer = ingameAtlas.findRegion("text_chonguowi-choi");
        // avatar is later looked up with this same "bg_avatar" name.
        this.avatarIngame = ingameAtlas.findRegion("bg_avatar");
        this.khay=ingameAtlas.findRegion("dockcard");
        this.bgCard = ingameAtlas.findRegion("back_card");
        this.mail = ingameAtlas.findRegion("mail");
        this.avatarInvite = ingameAtlas.findRegion("moichoi");
        this.arrow = ingameAtlas.findRegion("arrow");
        this.naptienIcon = ingameAtlas.findRegion("chat_play");
        this.chatIcon = ingameAtlas.findRegion("chat_play");
        this.avatarIn = ingameAtlas.findRegion("avatar_thongtin_in");
        this.avatarBorderIn = ingameAtlas.findRegion("avatar_thongtin");
        // These three lookups must stay above the tagCard block. That block copies the field
        // values, so moving it earlier would fill the list with nulls.
        this.tag1 = ingameAtlas.findRegion("red");
        this.tag2 = ingameAtlas.findRegion("green");
        this.tag3 = ingameAtlas.findRegion("blue");
        this.bgCuoc = ingameAtlas.findRegion("cuoc_3cay");
        
        // Holds the same region objects as tag1, tag2 and tag3, not new lookups. Reassigning a tag
        // field later does not change the list.
        this.tagCard = new ArrayList<TextureRegion>(3);
        this.tagCard.add(tag1);
        this.tagCard.add(tag2);
        this.tagCard.add(tag3);
        this.avatar = ingameAtlas.findRegion("bg_avatar");
        // txtNewGame and txtStart both come from the same region name.
        this.txtNewGame = ingameAtlas.findRegion("text_vanmoibatdau");
        this.txtStart = ingameAtlas.findRegion("text_vanmoibatdau");
        this.checkboxOff = ingameAtlas.findRegion("bg_number");
        this.chatbg = ingameAtlas.findRegion("bg_chat");
        this.bg_chatnhanh = ingameAtlas.findRegion("bg_chatnhanh");
        this.hoverCard = ingameAtlas.findRegion("hover-card");

        this.bat = ingameAtlas.findRegion("bat");
        this.cankeo = ingameAtlas.findRegion("can_keo");
        
        this.btn_bg1 = ingameAtlas.findRegion("bg_so");
        this.btn_bg2 = ingameAtlas.findRegion("muc_cuoc");
        this.btn_help = ingameAtlas.findRegion("huongdan_tx");
        this.btn_taixiu = ingameAtlas.findRegion("taixiu_icon");
        this.btn_x = ingameAtlas.findRegion("btn_x");
        
        this.bg_title = ingameAtlas.findRegion("bg_title");
        // datcuoc1 and datcuoc2 are both looked up as "dat_cuoc".
        this.datcuoc1 = ingameAtlas.findRegion("dat_cuoc");
        this.datcuoc2 = ingameAtlas.findRegion("dat_cuoc");
        
        this.label_tai = ingameAtlas.findRegion("tai");
        this.label_xiu = ingameAtlas.findRegion("xiu");
        this.mark_tai = ingameAtlas.findRegion("tai_icon");
        this.mark_xiu = ingameAtlas.findRegion("xiu_icon");
        this.tx_lichsu_button = ingameAtlas.findRegion("lichsu_tx");
        this.user_icon = ingameAtlas.findRegion("nguoi_choi");
        
        this.bgTx = ingameAtlas.findRegion("bg_tx");
        this.iconVang = ingameAtlas.findRegion("lich_su_iconvang");
        
        // i runs from 1 to 6, giving six entries. Region index k sits at list position k-1, so the
        // "p" region with index 3 is dices.get(2).
        this.dices = new ArrayList<TextureRegion>(7);
        for(int i=1;i<7;i++){
            TextureRegion p = ingameAtlas.findRegion("p", i);
            this.dices.add(p);
        }
        
        this.link = ingameAtlas.findRegion("link");
        this.boxResult = ingameAtlas.findRegion("kq");
        this.bgSlide = ingameAtlas.findRegion("bg_cuocbien");
        this.fgprogress = ingameAtlas.findRegion("ca");
        this.bgprogress = ingameAtlas.findRegion("thanh_bien");
        this.slider = ingameAtlas.findRegion("taynam");

        
        this.newMessage = ingameAtlas.findRegion("new-message");
        this.openedMessage = ingameAtlas.findRegion("opened-message");
        this.tabSelected = ingameAtlas.findRegion("tab_selected");
        this.tabUnselected = ingameAtlas.findRegion("tab_unselected");
        this.liengXu = ingameAtlas.findRegion("lieng_cuocxu");
        this.liengVang = ingameAtlas.findRegion("lieng_cuocvang");
        this.iconGa = ingameAtlas.findRegion("ga");
        this.gopGaButton = ingameAtlas.findRegion("gopga_button");
        
        this.chuongIcon = ingameAtlas.findRegion("chuong");
        this.avatarChuong = ingameAtlas.findRegion("avatar_chuong");
        
        // i runs from 1 to 4, so the list holds four entries. Region index k sits at position k-1.
        this.blink = new ArrayList<TextureRegion>(5);
        for(int i=1;i<5;i++){
            AtlasRegion bl1 = ingameAtlas.findRegion("blink", i);
            this.blink.add(bl1);
        }
        
        this.baian = ingameAtlas.findRegion("bai_an");
        this.tiencuoc_active = ingameAtlas.findRegion("tiencuoc_active");
        this.tiencuoc_nomal = ingameAtlas.findRegion("tiencuoc_nomal");
        this.nguoi_nomal = ingameAtlas.findRegion("nguoi_nomal");
        this.nguoi_active = ingameAtlas.findRegion("nguoi_active");
        this.iapIcon = ingameAtlas.findRegion("iap");
        
        // The regions from here through the history and betting fields are each looked up once by
        // their exact name. None of them feeds any list.
        this.battx = ingameAtlas.findRegion("bat_tx");
        this.tranghet = ingameAtlas.findRegion("trang_het");
        this.batrang = ingameAtlas.findRegion("3_trang");
        this.bado = ingameAtlas.findRegion("3_do");
        this.dohet = ingameAtlas.findRegion("do_het");
        this.bg_datcuoc = ingameAtlas.findRegion("bg_datcuoc");
        
        this.bg_ls = ingameAtlas.findRegion("bg_ls_xocdia");
        this.dia = ingameAtlas.findRegion("dia");
        this.trang_ls=ingameAtlas.findRegion("tran_ls");
        this.motdo_ls = ingameAtlas.findRegion("1do_ls");
        this.haido_ls = ingameAtlas.findRegion("2do_ls");
        this.bado_ls = ingameAtlas.findRegion("3do_ls");
        this.do_ls = ingameAtlas.findRegion("do_ls");
        this.datcuoc=ingameAtlas.findRegion("datcuoc");
        this.datcuoc_select=ingameAtlas.findRegion("datcuoc_select");
        this.le=ingameAtlas.findRegion("le");
        this.chan=ingameAtlas.findRegion("chan");
        this.btnMaster=ingameAtlas.findRegion("lamcai_button");
        this.btnUnMaster=ingameAtlas.findRegion("bocai_button");
        this.bgKetqua = ingameAtlas.findRegion("bg_ketquaoe");
        this.ban_le = ingameAtlas.findRegion("ban_le");
        this.ban_chan=ingameAtlas.findRegion("ban_chan");
        this.cai_can=ingameAtlas.findRegion("cai_can");
        this.can_cua=ingameAtlas.findRegion("can_cua");
        this.dat_cuoc=ingameAtlas.findRegion("gio_dat_cuoc");
        this.cho_cai_can=ingameAtlas.findRegion("cho_cai");
        this.het_gio_cuoc=ingameAtlas.findRegion("het_gio_cuoc");
        // Both lists get four entries from indices 1 to 4. Filling chipthrows first has no effect
        // on chips, because the two loops are independent.
        this.chips = new ArrayList<TextureRegion>(4);
        this.chipthrows = new ArrayList<TextureRegion>(4);
        // Position k-1 holds the "chip_nem" region with index k. The chips loop below uses the
        // same shift.
        for(int i=1;i<5;i++){
            AtlasRegion nem = ingameAtlas.findRegion("chip_nem", i);
            this.chipthrows.add(nem);
        }
        for(int i=1;i<5;i++){
            AtlasRegion bl1 = ingameAtlas.findRegion("chip", i);
            this.chips.add(bl1);
        }
        this.bgKetqua2 = ingameAtlas.findRegion("bg_ketquaoe2");
        this.bg_select = ingameAtlas.findRegion("bg_select");
        this.khungbe=ingameAtlas.findRegion("tile_khungbe");
        this.oetrang=ingameAtlas.findRegion("trang");
        this.oedo=ingameAtlas.findRegion("do");
        this.bgdatcuocbe=ingameAtlas.findRegion("bg_datcuoc_be");
        this.bgketquabe=ingameAtlas.findRegion("bg_ketqua_be");
        this.light=ingameAtlas.findRegion("light");
        
        this.bgGold=ingameAtlas.findRegion("vang");
        
        this.ready = ingameAtlas.findRegion("text_sansangtrong");
        this.tab_maubinh_active = ingameAtlas.findRegion("tab_maubinh_active");
        this.tab_maubinh_nomal = ingameAtlas.findRegion("tab_maubinh_nomal");
        this.text_thoigianxepbai=ingameAtlas.findRegion("text_thoigianxepbai");
        this.chi1=ingameAtlas.findRegion("chi1");
        this.chi2=ingameAtlas.findRegion("chi2");
        this.chi3=ingameAtlas.findRegion("chi3");
        this.chiAt=ingameAtlas.findRegion("so_chi_at");
        this.ket_thuc=ingameAtlas.findRegion("ket_thuc");
        this.xep_xong=ingameAtlas.findRegion("xep_xong");
        this.dang_xep=ingameAtlas.findRegion("dang_xep");
        this.card_green=ingameAtlas.findRegion("card_green");
        this.text_doixepbai=ingameAtlas.findRegion("text_doixepbai");
        this.mau_binh=ingameAtlas.findRegion("mau_binh");
        this.line_cuoc=ingameAtlas.findRegion("line_cuoc");
        this.thanh_cuoc=ingameAtlas.findRegion("thanh_cuoc");
        this.bg_cuoc=ingameAtlas.findRegion("bg_cuoc");
        // This uses the single-argument lookup, so the trailing digit is part of the name
        // "tay_nam1" rather than an index. It is also a different name from the "taynam" region
        // stored in slider.
        this.tay_nam=ingameAtlas.findRegion("tay_nam1");
    }

    /**
     * The body is empty. Calling it frees no texture and clears no field, so the regions stay
     * reachable through this holder afterwards.
     */
    public void dispose() {
    }
    
    
}
