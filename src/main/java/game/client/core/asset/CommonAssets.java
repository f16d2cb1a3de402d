/*
 * Holds shared user interface regions in a lazily created single instance. assign looks up each
 * region by name in the given atlas, so every field stays null until assign runs. Calling assign
 * again with another atlas replaces all of the regions.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

public class CommonAssets {
	private static CommonAssets _instance = null;
	
	public TextureRegion avatarht;
	public TextureRegion ketthucvan;
	public TextureRegion avatar_menu;
	public TextureRegion back_icon;
	public TextureRegion bg_bottom;
	public TextureRegion bg_message;
	public TextureRegion bg_nd;
	public TextureRegion bg_tb;
	public TextureRegion bg_top;
	public TextureRegion button_1;
	public TextureRegion button_2;
	public TextureRegion button_3;
	public TextureRegion button_4;
	public TextureRegion close_icon;
	public TextureRegion doithe_icon;
	public TextureRegion hotro_icon;
	public TextureRegion line;
	public TextureRegion menu_icon;
	public TextureRegion napvang_icon;
	public TextureRegion qua_icon;
	public TextureRegion tab_active;
	public TextureRegion tab_nomal;
	public TextureRegion thongbao_icon;
	public TextureRegion top_icon;
	
	
	
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static CommonAssets instance() {
		if (_instance == null) {
			_instance = new CommonAssets();
		}
		return _instance;
	}
	
	public void assign(CustomTextureAtlas atlas) {
		// Get textures from texture atlas
		avatarht	    = atlas.findRegion("avatarht");
		ketthucvan			= atlas.findRegion("text_ketthucvan");
		avatar_menu			= atlas.findRegion("avatar_menu");
		back_icon			= atlas.findRegion("back_icon");
		bg_bottom			= atlas.findRegion("bg_bottom");
		bg_message			= atlas.findRegion("bg_message");
		bg_nd			    = atlas.findRegion("bg_nd");
		bg_tb			    = atlas.findRegion("bg_tb");
		bg_top				= atlas.findRegion("bg_top");
		button_1			= atlas.findRegion("button_1");
		button_2			= atlas.findRegion("button_2");
		button_3			= atlas.findRegion("button_3");
		button_4			= atlas.findRegion("button_4");
		close_icon			= atlas.findRegion("close_icon");
		doithe_icon			= atlas.findRegion("doithe_icon");
		hotro_icon			= atlas.findRegion("hotro_icon");
		line			    = atlas.findRegion("line");
		menu_icon			= atlas.findRegion("menu_icon");
		napvang_icon		= atlas.findRegion("napvang_icon");
		qua_icon			= atlas.findRegion("qua_icon");
		tab_active			= atlas.findRegion("tab_active");
		tab_nomal			= atlas.findRegion("tab_nomal");
		thongbao_icon		= atlas.findRegion("thongbao_icon");
		top_icon			= atlas.findRegion("top_icon");
	}
	
}
