/*
 * Builds and runs an in-game chat overlay. init creates a dimmed backdrop, a message history pane
 * and a bottom window with a text field, an emoticon toggle, a send button and a grid of
 * quick-chat buttons. show sizes these widgets to a stage and adds the group to it, and doHide
 * removes it again. Typed text, quick-chat buttons and emoticons all go out through sendMsg to the
 * command sender, and the overlay then hides. newMessage keeps up to ten name/message rows with
 * the newest at the top. init must run before show, newMessage, reset or the template methods,
 * because they all use the widgets it creates.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.util.StringUtil;
import game.client.core.asset.AnimationAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.screen.Hidable;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatDialogActor extends Group implements Hidable {
    private static final Logger logger = LoggerFactory.getLogger("ChatDialog");

	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;
	private final CommonCommandSender commandSender;
	private Image backgroundImg;
	private Window window;
	private Table messageTable;
	private ScrollPane messageScroll;
	/**
	 * Table that holds either the quick-chat phrase buttons or the emoticon grid; showTemplate,
	 * showIcon and setChatTemplate each clear it before refilling it.
	 */
	private Table template;
	private Label.LabelStyle messageStyle;
	TextField messageText;
	/**
	 * False while phrases are shown and true while emoticons are shown; the emoticon image's click
	 * handler flips it.
	 */
	boolean iconClick;
	
	public ChatDialogActor(Configuration cfg){
		gameAssetLoader = cfg.get(GameAssetLoader.class);
		screenInfo = cfg.get(ScreenInfo.class);
		commandSender = cfg.get(CommonCommandSender.class);
	}

	/**
	 * The messageTable null check means the widgets are built only on the first call and later
	 * calls do nothing. reset clears that table but leaves it non-null, so it does not trigger a
	 * rebuild.
	 */
	public void init() {
	    if (messageTable == null) {
	        backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
	        backgroundImg.addListener(new ClickListener() {
	        	@Override
				public void clicked(InputEvent event, float x, float y) {
					doHide();
				}
	        });
	        
	        WindowStyle style = new WindowStyle();
	        style.background = new NinePatchDrawable(new NinePatch(IngameAssets.instance().chatbg, 8, 8, 8, 8));
	        style.titleFont = gameAssetLoader.sf18BitmapFont;
	        window = new Window("", style);
	        window.top();

	        messageText = new AdjustableTextField(GameUtils.getConfiguration(), "", "Nội dung chat", gameAssetLoader.getOutGameTextFieldStyle());
	        messageText.setMaxLength(40);
	        // A tap on the field clears only the placeholder, keeping what was typed.
	        messageText.addListener(new ClickListener(){
	        	@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the exact placeholder, compared without case, is erased, so text the
					// user typed stays in the field.
					if(messageText.getText().equalsIgnoreCase("Chạm để chát")){
						messageText.setText("");
					}
				}
	        });
	        messageText.addListener(new FocusListener() {
	            @Override
	            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
	                // Focus listener and click listener both clear the placeholder, so it goes
	                // away however the field becomes active.
	                if (focused) {
	                	if(messageText.getText().equalsIgnoreCase("Chạm để chát")){
	                		messageText.setText("");
	                	}
	                } else {
	                    // When focus is lost and the field is empty, the placeholder comes back,
	                    // so the send button's placeholder check still rejects it. The on-screen
	                    // keyboard is hidden in both branches.
	                    if(messageText.getText().equalsIgnoreCase("")){
	                        messageText.setText("Chạm để chát");
	                        Gdx.input.setOnscreenKeyboardVisible(false);
	                    }else{
	                        Gdx.input.setOnscreenKeyboardVisible(false);
	                    }
	                }
	            }
	        });
			Button btnSendMsg = Skinner.newTextButton("Chat", gameAssetLoader.outGameTextButtonStyleOrange);
	        btnSendMsg.addListener(new ClickListener(){
	        	@Override
				public void clicked(InputEvent event, float x, float y) {
	        		// Empty text and the placeholder are both refused, so a tap on the button with
	        		// nothing typed neither sends nor closes the overlay.
	        		if(!StringUtil.isNullOrEmpty(messageText.getText()) && !messageText.getText().equalsIgnoreCase("Chạm để chát")){
	        			sendMsg(messageText.getText());
		        		messageText.setText("");
		        		doHide();
	        		}
	        	}
	        });

	        // message style
	        messageStyle = new LabelStyle();
	        messageStyle.fontColor = Color.WHITE;
	        messageStyle.font = gameAssetLoader.sf15BitmapFont;
	        
	        messageTable = new Table(); 
	        messageTable.bottom();
	        // Message rows ignore touches, so taps fall through to the scroll pane, whose click
	        // listener hides the overlay.
	        messageTable.setTouchable(Touchable.disabled);

	        ScrollPaneStyle scrollpaneStyle = new ScrollPaneStyle();

	        messageScroll = new ScrollPane(messageTable, scrollpaneStyle);
	        messageScroll.setFadeScrollBars(false);
	        // Horizontal scrolling is disabled and vertical scrolling stays on, so a long history
	        // scrolls up and down while wrapped lines keep the pane width.
	        messageScroll.setScrollingDisabled(true, false);
	        messageScroll.setWidth(screenInfo.getScreenWidth());
	        // This size is provisional; show resizes the pane to the stage it is added to.
	        messageScroll.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight()/2);
	        messageScroll.setTouchable(Touchable.enabled);
	        messageScroll.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            	doHide();
	            }
	        });
	        
			template = new Table();
			template.top();
			template.defaults().pad(4);
			ScrollPane paneSelectTamplate = new ScrollPane(template, scrollpaneStyle);
			paneSelectTamplate.setFadeScrollBars(false);
			paneSelectTamplate.setScrollingDisabled(true, false);
			paneSelectTamplate.setSize(screenInfo.getScreenWidth()-20, screenInfo.getScreenHeight()/2);
			final Image btNoiDung = new Image(IngameAssets.instance().chatEmo);
			btNoiDung.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	                // Each tap swaps the image and the grid content: the first tap shows emoticons
	                // with the alternate image, and the next tap returns to phrases.
	                if(!iconClick){
	                    btNoiDung.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chatEmo2));
	                    showIcon();
	                    iconClick = true;
	                }else{
	                	btNoiDung.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chatEmo));
	                	showTemplate();
	                	iconClick = false;
	                }
	            }
	        });
	       
	        // The first row has three cells (field, emoticon toggle, send button). The second row
	        // holds the phrase and emoticon pane across colspan 4.
	        window.add(messageText).height(50).expandX().fillX().padLeft(5f*screenInfo.getWHRatio()).padRight(3f).padTop(3f);
	        window.add(btNoiDung).padLeft(4f*screenInfo.getWHRatio()).padTop(1f);
	        window.add(btnSendMsg).height(50).width(100).padRight(6f*screenInfo.getWHRatio()).padTop(1f);
	        window.row();
	        window.add(paneSelectTamplate).expand().fillX().center().padBottom(5f).colspan(4).padTop(5f);

	        // Actors are drawn and hit-tested in the order they are added. The backdrop sits
	        // behind, so it only receives taps that miss the history pane and the window.
	        addActor(backgroundImg);
	        addActor(messageScroll);
	        addActor(window);
	        
	        showTemplate();
	    }
	}
	
	final void showIcon(){
		template.clear();
		for(int i = 0; i < 18; i++){
			final ImageButton icon = new ImageButton(new TextureRegionDrawable(AnimationAssets.instance().emoticons.get(i)));
			icon.setName("@emo_royal" + i);
			if((i)%10==0){
				template.row();
			}
			template.add(icon).height(61).width(64);
			icon.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            	String iconText = icon.getName();
	            	sendMsg(iconText);
	        		doHide();
	            }
	        });
		}
	}
	
	/**
	 * Uses the first 16 of the 20 built-in phrases, four per row, giving four rows. The button
	 * name keeps the full phrase, so a label shortened by packWidth still sends the whole text.
	 */
	public void showTemplate(){
		template.clear();
		for(int i = 0; i < 16; i++){
			final TextButtonStyle buttonStyle = new TextButtonStyle();
			buttonStyle.fontColor = Color.WHITE;
			buttonStyle.font = gameAssetLoader.sf18BoldBitmapFont;
			buttonStyle.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_chatnhanh,4,4,4,4));
			final TextButton payButton = Skinner.newTextButton(getTemplateChat()[i], buttonStyle);
			packWidth(payButton, getTemplateChat()[i], 160);
			payButton.setName(getTemplateChat()[i]);
			if((i)%4==0){
				template.row();
			}
			template.add(payButton).width(180).height(44);
			payButton.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            	String iconText = payButton.getName().toString();
	            	sendMsg(iconText);
	        		doHide();
	            }
	        });
		}	
	}
	
	/**
	 * A null list leaves the current grid untouched. Any other list, even an empty one, replaces
	 * the grid with one button per entry, four per row.
	 */
	public void setChatTemplate(List<String> listChatTemplate) {
		if(listChatTemplate != null){
			template.clear();
			for(int i = 0; i < listChatTemplate.size(); i++){
				final TextButtonStyle buttonStyle = new TextButtonStyle();
				buttonStyle.fontColor = Color.WHITE;
				buttonStyle.font = gameAssetLoader.sf18BoldBitmapFont;
				buttonStyle.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_chatnhanh,4,4,4,4));
				final TextButton payButton = Skinner.newTextButton(listChatTemplate.get(i), buttonStyle);
				packWidth(payButton, listChatTemplate.get(i), 160);
				payButton.setName(listChatTemplate.get(i));
				if((i)%4==0){
					template.row();
				}
				template.add(payButton).width(180).height(44);
				payButton.addListener(new ClickListener() {
		            @Override
		            public void clicked(InputEvent event, float x, float y) {
		            	String iconText = payButton.getName().toString();
		            	sendMsg(iconText);
		        		doHide();
		            }
		        });
			}	
		}
	}

	/**
	 * Removes one character per pass while the button's preferred width is over the limit, then
	 * sets the text plus an ellipsis. Each pass rebuilds the label from the shortened text, so the
	 * ellipsis is never repeated. The 160 limit fits inside the 180-wide cell.
	 */
	private void packWidth(TextButton button, String name, int prefWidth) {
        String text = name;
        while (button.getPrefWidth() > prefWidth) {
			text = text.substring(0, text.length() - 1);
			button.setText(text + "...");
		}
	}


	/**
	 * Needs a prior init call, since it sizes widgets that init creates. The window fills the
	 * bottom half of the stage and the backdrop covers the whole stage.
	 */
	public void show(Stage stage) {
	    backgroundImg.setSize(stage.getWidth(), stage.getHeight());
	
	    messageScroll.setSize(stage.getWidth(), stage.getHeight() * 2 / 5);
	    window.setSize(stage.getWidth(), stage.getHeight() * 1 / 2);
	
	    window.setPosition(0, 0);
	
	    // With stage height h, the window spans 0 to h/2 and the history pane spans h/2 to 9h/10,
	    // directly above it.
	    messageScroll.setPosition(0, window.getHeight());
	    // Scroll percent 0 is the top of the pane, where newMessage puts the newest entry.
	    messageScroll.setScrollPercentY(0);
	
	    stage.addActor(this);
	}

	@Override
	public boolean doHide() {
        boolean removed = false;
        if (this.remove()) {
        	Gdx.input.setOnscreenKeyboardVisible(false);
            removed = true;
        }
        return removed;
	}
	
    public void newMessage(String name, String message) {

        List<Cell> labelCells = new ArrayList<>();
        for (Cell cell : messageTable.getCells()) {
            if (cell.getActor() instanceof Label)
                labelCells.add(cell);
        }
        // Twenty label cells means ten name/message pairs. Below that cap a new row is appended.
        // At the cap nothing is added, and the shift below overwrites the oldest pair at the
        // bottom.
        if(labelCells.size()<20){
			Label messageLabel = new Label(message, messageStyle);
			messageLabel.setWrap(true);
	
			// Starting a row before the pair and another after it keeps each name/message pair on
			// a row of its own.
			messageTable.row();
			Label nameLabel = new Label(name + ":", messageStyle);
			Cell cell = messageTable.add(nameLabel);
			cell.right().top().padLeft(20f).padRight(5F).padTop(2f).padBottom(2f);
			Cell cell2 = messageTable.add(messageLabel);
			cell2.left().expandX().fillX().padTop(2f).padBottom(2f).padRight(10f);
			messageTable.row();
			Image lineContent = new Image(gameAssetLoader.lineContent);
			lineContent.setColor(1, 1, 1, 0.3f);
			labelCells.add(cell);
			labelCells.add(cell2);
        }
        // The shift below reads pairs as consecutive cells (name at even index, message at odd),
        // which only holds with an even count.
        if (labelCells.size() % 2 != 0) {
            logger.warn("Label cell num must be even");
            return;
        }

        // shift every name/message pair one row down, newest goes to the first row
        for (int i = labelCells.size() - 1; i > 2; i = i - 2) {
            // Example with three pairs (six cells): i=5 copies cells 2 and 3 into 4 and 5, then
            // i=3 copies cells 0 and 1 into 2 and 3, and cells 0 and 1 then get the new text. With
            // one pair the loop does not run.
            String prevMessage = ((Label) labelCells.get(i - 2).getActor()).getText().toString();
            String prevName = ((Label) labelCells.get(i - 3).getActor()).getText().toString();
            ((Label) labelCells.get(i).getActor()).setText(prevMessage);
            ((Label) labelCells.get(i - 1).getActor()).setText(prevName);
        }
        ((Label) labelCells.get(0).getActor()).setText(name + ":");
        ((Label) labelCells.get(1).getActor()).setText(message);
        
        // Brings the newest entry, now in the first row, into view.
        messageScroll.setScrollPercentY(0);
    }

    public Window getWindow() {
        return window;
    }

	/**
	 * Removes every history row. The next newMessage starts again from one pair.
	 */
	public void reset() {
		messageTable.clear();
	}
	
	/**
	 * All send paths go through this method, so outgoing chat text reaches the command sender only
	 * here.
	 */
	final void sendMsg(String message) {
		commandSender.sendMessage(message);
	}
	/**
	 * Builds a new array of 20 phrases on every call. showTemplate calls it several times per
	 * button but only reads indexes 0 to 15.
	 */
	private String[] getTemplateChat(){
		return new String[]{
			"Bơi hết vào đây",
			"Nhanh lên đi",
			"May thế",
			"Sẵn sàng đi",
			" Ăn đi nhé",
			"Mày hả bưởi",
			"Hi!",
			"Sorry baby",
			"Bài chán vãi",
			"Xin 1 con heo",
			"Thua đi cưng",
			"Láo với anh à.",
			"Mưa trên cuộc tình đi các bạn",
			"Chết nè",
			"Đỡ nè",
			"Cóng chưa em",
			"Tưởng thế nào",
			"Mình xin",
			"Hoho HaHa HiHi",
			"Haha !!!"
		};
	} 
}
