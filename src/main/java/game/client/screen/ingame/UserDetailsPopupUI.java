/*
 * Lays out the avatar details popup once, in its constructor, and fills it per avatar in
 * setAvatar. The content has three rows: the framed avatar beside the user info component's info
 * UI, a thin line image, and two fixed-size boxes for win and lose counts. The framed avatar and
 * the win and lose value labels are kept as fields so setAvatar can update them without rebuilding
 * the layout.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.api.dto.Avatar;
import game.client.core.ui.BasePopup;
import game.client.core.ui.FramedAvatar;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

class UserDetailsPopupUI extends BasePopup {

	private final UserDetailsPopupUIStyle style;
	private Table buttonTable;
	private Table content;
	private FramedAvatar framedAvatar;
	private Label win, lose;
	final IngameAvatarPopup ingameAvatarPopup;
	
	
	public UserDetailsPopupUI(IngameAvatarPopup ingameAvatarPopup,float sw, float sh, UserDetailsPopupUIStyle style) {
		super("THÔNG TIN CÁ NHÂN", style);
		this.ingameAvatarPopup = ingameAvatarPopup;
		
		this.style = style;
		
		// Each pad is the background's border size less a fixed offset; e.g. a bottom border of 40
		// gives a bottom pad of 7.
		this.padBottom(style.background.getBottomHeight() - 33f);
		this.padRight(style.background.getRightWidth() - 9f);
		this.padTop(style.background.getTopHeight()  - 5f);
		this.padLeft(style.background.getLeftWidth() - 9f);
		
		final float maxWidth = 150, maxHeight = 150;
		// The info UI is requested with a 150 by 150 limit.
		UserInfoComponent.UserDetailsInfoUI avatarPopupInfoUI = ingameAvatarPopup.userInfoComponent.getAvatarPopupInfoUI(maxWidth, maxHeight);
		
		this.framedAvatar = UI.createFramedAvatarIn(ingameAvatarPopup.gameAssetLoader);
		Table infoAvatarTable = new Table();
		// The negative top pad lifts the avatar 15 units above its cell.
		infoAvatarTable.add(this.framedAvatar).left().padLeft(15f).padTop(-15);
		infoAvatarTable.add(avatarPopupInfoUI).expand().left().padLeft(20f);
		
		Table winLoseInfo = new Table();
		winLoseInfo.defaults().space(10f);
		Table winTable = new Table();
		winTable.defaults().space(10f);
		winTable.setBackground(ingameAvatarPopup.gameAssetLoader.getOutgameTabUnselected());
		Table loseTable = new Table();
		loseTable.defaults().space(10f);
		loseTable.setBackground(ingameAvatarPopup.gameAssetLoader.getOutgameTabUnselected());
		
		Label.LabelStyle ls = new Label.LabelStyle();
		ls.fontColor = Color.WHITE;
		ls.font = ingameAvatarPopup.gameAssetLoader.sf18BoldBitmapFont;
		Label.LabelStyle ls2 = new Label.LabelStyle();
		ls2.fontColor = Color.YELLOW;
		ls2.font = ingameAvatarPopup.gameAssetLoader.sf18BoldBitmapFont;
		Label winTitle = new Label("Thắng", ls);
		Label loseTitle = new Label("Thua", ls);
		win = new Label("", ls2);
		lose = new Label("", ls2);
		
		winTable.add(winTitle).expand().left().padLeft(5);
		winTable.add(win).expand().right().padRight(5);
		
		// The lose box mirrors the win box, with its value on the left and its title on the right.
		loseTable.add(lose).expand().left().padLeft(5);
		loseTable.add(loseTitle).expand().right().padRight(5);
		
		// Both boxes are 180 by 46, pushed to opposite sides with 10 units of outer pad.
		winLoseInfo.add(winTable).width(180).height(46).expand().left().padLeft(10);
		winLoseInfo.add(loseTable).width(180).height(46).expand().right().padRight(10);
		
		this.getContentTable().add(infoAvatarTable).expand().fill().left().top();
		this.getContentTable().row();
		this.getContentTable().add(new Image(ingameAvatarPopup.gameAssetLoader.lineSlim)).expandX().fillX().height(2f);
		this.getContentTable().row();
		this.getContentTable().add(winLoseInfo).expand().fill().top().padBottom(5);
	}
	
	/**
	 * A null avatar leaves the labels and the framed avatar as they were; a missing count shows
	 * "--".
	 */
	public void setAvatar(Avatar avatar){
		if (avatar != null){
			if (avatar != null && avatar.getWinCount() != null){
				win.setText(""+avatar.getWinCount());
			}else{
				win.setText("--");
			}
			if (avatar != null && avatar.getLoseCount() != null){
				lose.setText(""+avatar.getLoseCount());
			}else{
				lose.setText("--");
			}
			
			String name = avatar.getFullname();
			
			// The username stands in when no full name is set.
			if(name == null)
				name = avatar.getUsername();
			framedAvatar.setInfo(avatar.getAvatar(), name);
		}
	}

}
