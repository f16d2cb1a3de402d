/*
 * Builds a modal raise dialog: a backdrop covering the stage, plus a window holding an amount
 * label, a vertical slider and a raise button. show adds the popup to a stage and records the hand
 * actor. The backdrop click and the raise button both remove the popup and call that actor's
 * setButtonTableView, so show must come before any click. setBets maps the allowed bets onto the
 * slider, act reformats the label every frame, and the raise button sends the slider value through
 * LiengCommandSender.
 */
package game.client.lieng.libgdx;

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
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.libgdx.hand.LiengMainHandActor;
import game.client.screen.Skinner;

import java.util.List;

public class LiengBetPopup extends Group {

    private       List<Integer>    bets;
    /**
     * Set only by show and read by both click listeners.
     */
    LiengMainHandActor liengMainHandActor;
    private final Configuration    configuration;
    private final GameAssetLoader  gameAssetLoader;
    private final ScreenInfo       screenInfo;
    final         LiengCommandSender liengCommandSender;
    private final Image            backgroundImg;
    final         Slider           slider;
    final         Label            amountText;
    private final Button           okBtn;
    private final Window           window;

    public LiengBetPopup(final Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = this.configuration.get(GameAssetLoader.class);
        this.screenInfo = this.configuration.get(ScreenInfo.class);
        this.liengCommandSender = this.configuration.get(LiengCommandSender.class);
        this.backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
        // A click outside the window lands on this backdrop and dismisses the popup without
        // sending a raise.
        this.backgroundImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
                liengMainHandActor.setButtonTableView();
            }
        });
        this.backgroundImg.setPosition(0, 0);
        this.backgroundImg.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.titleBitmapFont;
        labelStyle.fontColor = Color.YELLOW;
        final Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        Drawable knobDrawable = new TextureRegionDrawable(IngameAssets.instance().tay_nam);
        knobDrawable.setMinHeight(46f);
        knobDrawable.setMinWidth(46f);
        Drawable background = new TextureRegionDrawable(IngameAssets.instance().line_cuoc);
        Drawable knobAfter = new TextureRegionDrawable(IngameAssets.instance().thanh_cuoc);
        knobAfter.setMinWidth(14f);
        background.setMinWidth(14f);
        knobAfter.setMinHeight(241f);
        background.setMinHeight(241f);
        sliderStyle.background = background;
        sliderStyle.knob = knobDrawable;
        sliderStyle.knobAfter = knobAfter;

        // The range of 0 to 10000 in steps of 1000 applies until setBets gets a non-empty list.
        this.slider = new Slider(0, 10000, 1000, true, sliderStyle);
        this.slider.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Shows the plain integer; act replaces it with the formatted amount on the next
                // frame.
                amountText.setText(String.valueOf((int) LiengBetPopup.this.slider.getValue()));
            }
        });

        // String.valueOf of the float gives a decimal form such as 0.0, which the first act call
        // replaces.
        this.amountText = new Label(String.valueOf(this.slider.getValue()), labelStyle);
        this.amountText.setAlignment(Align.left);
        this.okBtn = Skinner.newTextButton("Tố", gameAssetLoader.outGameTextButtonStyleOrange);
        this.okBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The float slider value is truncated to int before the raise is sent.
                liengCommandSender.raise((int) LiengBetPopup.this.slider.getValue());
                doHide();
                liengMainHandActor.setButtonTableView();
            }
        });
        final Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new TextureRegionDrawable(IngameAssets.instance().bg_cuoc);
        windowStyle.titleFont = gameAssetLoader.sf15BitmapFont;
        this.window = new Window("", windowStyle);
        this.window.add(this.amountText).padTop(8).padLeft(1).padRight(1);
        this.window.row();
        // The cell size matches the 14x241 minimum size set on the track drawables.
        this.window.add(this.slider).height(241).width(14).padTop(12);
        this.window.row();
        this.window.add(this.okBtn).size(110, 53).padBottom(3).padLeft(1).padRight(1).padTop(20).padBottom(3);
        this.window.row();
        this.window.setSize(203, 480);
        // This second sizing uses the Stage from the global configuration and replaces the
        // ScreenInfo size set above.
        this.backgroundImg.setSize(GameUtils.getConfiguration().
                get(Stage.class).getWidth(), GameUtils.getConfiguration().get(Stage.class).getHeight());
        this.addActor(backgroundImg);
        this.addActor(window);
        this.setTouchable(Touchable.enabled);
        this.slider.setTouchable(Touchable.enabled);
        this.okBtn.setTouchable(Touchable.enabled);
        this.slider.setDisabled(false);
    }

    /**
     * Moves only the window; the group's own position is unchanged and the backdrop stays at the
     * origin so it keeps covering the stage.
     */
    public void setPosition(float x, float y) {
        this.window.setPosition(x, y);
        backgroundImg.setPosition(0, 0);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // When a touch falls on the window's background rather than on one of its widgets, the
        // slider is returned as the target, so the slider's listeners handle touches on the
        // panel's empty area.
        Actor actor = super.hit(x, y, touchable);
        if (actor instanceof Window) {
            return this.slider;
        } else {
            return actor;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame, so the label always shows the current slider value through
        // CurrencyFormatter, whatever the change listener last wrote.
        this.amountText.setText(this.configuration.get(CurrencyFormatter.class).formatDecimal((long) this.slider.getValue()));
    }

    public List<Integer> getBets() {
        return this.bets;
    }

    public void setBets(final List<Integer> bets) {
        this.bets = bets;
        if (bets != null && bets.size() > 0) {
            // The first bet serves as both minimum and step and the last as maximum, so the list
            // is expected in ascending order. Example: [500, 1000, 2000, 4000] gives 500 to 4000
            // in steps of 500, starting at 500. A null or empty list is stored but leaves the
            // slider as it was.
            this.slider.setRange(bets.get(0), bets.get(bets.size() - 1));
            this.slider.setStepSize(bets.get(0));
            this.slider.setValue(bets.get(0));
        }
    }

    public boolean doHide() {
        // Returns false when the popup has no parent.
        return remove();
    }

    public void show(Stage stage, LiengMainHandActor liengMainHandActor) {
        stage.addActor(this);
        this.liengMainHandActor = liengMainHandActor;
    }
}
