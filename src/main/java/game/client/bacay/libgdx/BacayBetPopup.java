/*
 * Scene2d bet popup that lets the player pick an amount on a vertical slider and send it as a bet.
 * A window holds the amount label, the slider and a confirm button, and act rewrites the label
 * from the slider through the configured currency formatter on every frame. setBets narrows the
 * slider to the allowed bet range. show must come before any click, because the confirm handler
 * calls the BacayMainHandActor that show stores and then removes the popup from the stage.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

import java.util.List;

public class BacayBetPopup extends Group {
	
	BacayMainHandActor bacayMainHandActor;
	private List<Integer> bets;
	private Configuration configuration;
	private GameAssetLoader gameAssetLoader;
	private ScreenInfo screenInfo;
	BacayCommandSender bacayCommandSender;
	
	private Image backgroundImg;
	Slider slider;
	Label amountText;
	private Button okBtn;
	private Window window;
	
	/**
	 * Pulls the asset loader, screen info and command sender from the configuration, so those must
	 * be registered there before construction.
	 */
	public BacayBetPopup(Configuration configuration){
		this.configuration = configuration;
		gameAssetLoader = configuration.get(GameAssetLoader.class);
		screenInfo = configuration.get(ScreenInfo.class);
		bacayCommandSender = configuration.get(BacayCommandSender.class);
		
		backgroundImg = new Image(gameAssetLoader.getPopupBackDropDrawable());
		backgroundImg.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				bacayMainHandActor.setButtonTableView();
				BacayBetPopup.this.doHide();
			};
		});
		backgroundImg.setPosition(0, 0);
		backgroundImg.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
		
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = gameAssetLoader.titleBitmapFont;
		labelStyle.fontColor = Color.YELLOW;
		
		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		Drawable decor = new TextureRegionDrawable(IngameAssets.instance().tay_nam);
		decor.setMinHeight(46f);
		decor.setMinWidth(46f);
		Drawable bgProgress = new TextureRegionDrawable(IngameAssets.instance().line_cuoc);
		Drawable sliderProgress = new TextureRegionDrawable(IngameAssets.instance().thanh_cuoc);
		sliderProgress.setMinWidth(14);
		bgProgress.setMinWidth(14);
		sliderProgress.setMinHeight(241);
		bgProgress.setMinHeight(241);
		sliderStyle.background = bgProgress;
		sliderStyle.knob = decor;
		sliderStyle.knobAfter = sliderProgress;
		// Vertical slider from 0 to 10000 in steps of 1000, until setBets narrows it to the first
		// and last bets.
		slider = new Slider(0, 10000, 1000, true, sliderStyle);
		// amountText is assigned further down; this listener only runs on later value changes,
		// which happen after that assignment.
		slider.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				amountText.setText(String.valueOf((int)(slider.getValue())));
			}
		});
		
		// Starts as the slider's float value, e.g. "0.0", until act replaces it with the formatted
		// amount on the next frame.
		amountText = new Label(String.valueOf(slider.getValue()),labelStyle);
		amountText.setAlignment(Align.left);
		okBtn = Skinner.newTextButton("Cược",gameAssetLoader.outGameTextButtonStyleGreen);
		okBtn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// Sends the slider value truncated to int, then restores the hand actor's button
				// table and removes the popup; this relies on show having set bacayMainHandActor.
				bacayCommandSender.bet((int)slider.getValue());
				bacayMainHandActor.setButtonTableView();
				BacayBetPopup.this.doHide();
			};
		});
		
		Window.WindowStyle windowStyle = new Window.WindowStyle();
		windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bg_cuoc);
		windowStyle.titleFont = gameAssetLoader.sf15BitmapFont;
		window = new Window("", windowStyle);
		
		window.add(amountText).padTop(8).padLeft(1).padRight(1);
		window.row();
		window.add(slider).height(241).width(14).padTop(12);
		window.row();
		window.add(okBtn).size(110, 53).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3f);
		window.row();
		window.setSize(203, 480);
		addActor(window);
	    setTouchable(Touchable.enabled);
	    slider.setTouchable(Touchable.enabled);
	    okBtn.setTouchable(Touchable.enabled);
		slider.setDisabled(false);
	}
	
	@Override
	public void setPosition(float x, float y) {
		window.setPosition(x, y);
		backgroundImg.setPosition(0, 0);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A touch on the window's own panel rather than on one of its children returns the slider
		// instead, so a drag anywhere on the panel moves the slider.
		Actor actor = super.hit(x, y, touchable);
		if(actor instanceof Window){
			return slider;
		}
		return actor;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		// The formatter is looked up from the configuration on every frame, so the label matches
		// the slider even when its value was set without a change event.
		super.act(delta);
		amountText.setText(configuration.get(CurrencyFormatter.class).formatDecimal((long)slider.getValue()));
	}
	
	public List<Integer> getBets() {
		return bets;
	}

	/**
	 * The first bet becomes the minimum, the step and the start value, and the last becomes the
	 * maximum, so the first must not exceed the last. E.g. [1000, 5000, 20000] gives a range of
	 * 1000 to 20000 stepping by 1000, so values between the listed bets can also be picked. A null
	 * or empty list leaves the previous range.
	 */
	public void setBets(List<Integer> bets) {
		this.bets = bets;
		if(bets != null && bets.size()>0){
			slider.setRange(bets.get(0), bets.get(bets.size()-1));
			slider.setStepSize(bets.get(0));
			slider.setValue(bets.get(0));
		}
	}

	/**
	 * Adds this popup to the stage and then stores the hand actor that the confirm handler uses.
	 */
	public void show(Stage stage, BacayMainHandActor bacayMainHandActor) {
		stage.addActor(this);
		this.bacayMainHandActor = bacayMainHandActor;
	}
	
	/**
	 * Returns the result of remove, which is false when the popup has no parent.
	 */
	public boolean doHide() {
		return remove();
	}
}
