/*
 * Shows a reusable feedback popup where the player types a message and sends it through
 * CommonCommandSender.comment. PopupComment lazily creates one PopupGoTableUI, then on every show
 * lays it out at its preferred size and centers it on the Stage. While it is being built, the
 * popup reads ServerMetaData from the SystemDataStore. When a nonempty hotline exists, a tappable
 * hotline strip that dials it through PhoneCaller goes beside the send button; otherwise a Chat
 * button that opens the server's support link goes there instead.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.PhoneCaller;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

public class PopupComment {
    private PopupGoTableUI popupGoTableUI;
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;


    public PopupComment(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }


    /**
     * Builds the popup only once, so the hotline choice and any typed text remain from earlier
     * showings; the empty cell with minWidth 450 sets the popup's minimum width.
     */
    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle outGamePopupButtonStyle = this.gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(outGamePopupButtonStyle, gameAssetLoader);
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(450);
        }
        Stage stage = configuration.get(Stage.class);
        // Layout runs first so the preferred size is current; the popup is then centered, e.g. a
        // 500-tall popup on a 720-tall stage gets y = 110.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    /**
     * Does nothing if the popup was never built.
     */
    public void hide() {
        if (popupGoTableUI != null)
            popupGoTableUI.remove();
    }

    public static class PopupGoTableUI extends BasePopup {
        /**
         * Input field, 120 pixels tall, whose text okButton sends as the comment.
         */
        final AdjustableTextField passwordTextField;
        /**
         * Starts empty and is replaced by the server's hotline when metadata exists, which may
         * leave it null; the later check treats null the same as empty.
         */
        String hotline="";
        private final TextButton okButton;


        private final GameAssetLoader gameAssetLoader;

        public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("GÓP Ý", style);
            this.gameAssetLoader = gameAssetLoader;
            // Each padding is set below the background's inset so the content sits nearer the
            // frame.
            padBottom(style.background.getBottomHeight() - 33f);
            padRight(style.background.getRightWidth() - 9f);
            padTop(style.background.getTopHeight() - 5f);
            padLeft(style.background.getLeftWidth() - 9f);
            final Table inputTable = new Table();

            passwordTextField = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nội dung", gameAssetLoader.getOutGameTextFieldStyle());
            inputTable.defaults().padTop(10).padBottom(5);
            inputTable.add(passwordTextField).expandX().fillX().height(120);

            getContentTable().add(inputTable).expand().fill().padLeft(5).padRight(5);


            // Read once here; a hotline that arrives after construction is not picked up by this
            // instance.
            if(GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class)!=null)
                hotline = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline();

            Label label = UI.createLabel(gameAssetLoader, hotline);
            Table tableHotline = new Table();
            tableHotline.setBackground(new TextureRegionDrawable(gameAssetLoader.bgHotline));
            tableHotline.add(label).expand().right().padTop(-9).padRight(10);
            // The label ignores touches so a tap anywhere on the strip, including over the text,
            // reaches the strip's listener; nothing happens if no PhoneCaller is registered.
            label.setTouchable(Touchable.disabled);
            tableHotline.setTouchable(Touchable.enabled);
            tableHotline.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(GameUtils.getConfiguration().get(PhoneCaller.class)!=null)
                        GameUtils.getConfiguration().get(PhoneCaller.class).call(hotline);
                }
            });


            Button btnRule = Skinner.newTextButton("Chat", gameAssetLoader.getOutGameTextButtonStyleGreen());
            btnRule.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Metadata is read again at click time, and nothing opens if it is absent.
                    ServerMetaData metaData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class);
                    if (metaData != null)
                        Gdx.net.openURI(metaData.getSupportLink());
                }
            });
            okButton = Skinner.newTextButton("Góp ý",gameAssetLoader.getOutGameTextButtonStyleOrange());
            // Show the hotline when the server provides one, otherwise the chat button
            if(hotline!=null&&!hotline.equalsIgnoreCase("")){
                getButtonTable().add(tableHotline).left().width(215);
            }else{
                getButtonTable().add(btnRule).left().width(199).height(51);

            }
            // The send button always sits to the right of whichever control was chosen above.
            getButtonTable().add(okButton).minWidth(199).height(51).right();
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Sends the current text, even if it is empty, then closes the popup.
                    GameUtils.getConfiguration().get(CommonCommandSender.class).comment(passwordTextField.getText());
                    remove();
                }
            });
        }
    }
}
