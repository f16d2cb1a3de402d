/*
 * Full-screen text entry overlay that edits the text of another TextField. show puts the group on
 * a stage over a backdrop image, focuses the inner field, raises the on-screen keyboard and fills
 * the field from the referenced TextField. Tapping the backdrop, pressing the ok button or typing
 * Enter all go through doHide. doHide writes any non-blank text back into the reference, detaches
 * the group and hides the keyboard. A focus listener swaps a placeholder string in and out and
 * recolours the field; before the first show there is no reference, so doHide writes nothing back.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.screen.Skinner;

public class KeyBoardGroup extends Group {
    /**
     * Stage from the most recent show call; null until show runs.
     */
    public Stage stage;
    GameAssetLoader gameAssetLoader;
    private Image backgroundImg;
    TextField contentText;
    private Button okBtn;
    private Window window;
    private Label title;
    /**
     * Field that doHide copies the entered text into; set by show and still held after the overlay
     * closes.
     */
    private TextField reference;

    public KeyBoardGroup(Configuration configuration) {
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        backgroundImg = new Image(gameAssetLoader.bb);
        // A tap on the backdrop closes the overlay the same way the ok button does, including
        // writing the text back.
        backgroundImg.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
            }
        });
        final TextFieldStyle outGameTextFieldStyle = gameAssetLoader.outGameTextFieldStyle;
        contentText = new TextField("", outGameTextFieldStyle);
        okBtn = Skinner.newTextButton("Xong",
                gameAssetLoader.outGameTextButtonStyleOrange);
        Button cancelBtn = Skinner.newTextButton("Huỷ",
                gameAssetLoader.outGameTextButtonStyleGreen);
        okBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
            }
        });
        // A tap inside the field clears only the placeholder text; typed text is kept so the user
        // can tap to move the cursor.
        contentText.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (contentText.getText().equalsIgnoreCase("Nội dung tin nhắn")) {
                    contentText.setText("");
                }
            }
        });
        cancelBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
            }
        });

        // This edits the style object taken from the asset loader, so any other field built on
        // that same instance changes colour too. When focus leaves an empty field, the placeholder
        // is put back, so the field never shows blank while unfocused.
        contentText.addListener(new FocusListener() {

            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor,
                                             boolean focused) {
                if (focused) {
                    outGameTextFieldStyle.fontColor = Color.WHITE;
                    if (contentText.getText().equalsIgnoreCase("Nội dung tin nhắn")) {
                        contentText.setText("");
                    }
                } else if (contentText.getText().equalsIgnoreCase("")) {
                    outGameTextFieldStyle.fontColor = Color.GRAY;
                    contentText.setText("Nội dung tin nhắn");
                } else {
                    outGameTextFieldStyle.fontColor = Color.GRAY;
                }
            }
        });
        // Tab does not move keyboard focus out of the field.
        contentText.setFocusTraversal(false);
        contentText.setTextFieldListener(new TextFieldListener() {

            @Override
            public void keyTyped(TextField textField, char arg1) {
                if (arg1 == '\r' || arg1 == '\n') {
                    doHide();// enter commits the text and closes the keyboard
                }
            }
        });
        WindowStyle windowStyle = new WindowStyle();
        windowStyle.background = new TextureRegionDrawable(
                gameAssetLoader.bgTrans);
        windowStyle.titleFont = gameAssetLoader.titleBitmapFont;
        window = new Window("", windowStyle);
        LabelStyle titleStyle = new LabelStyle();
        titleStyle.fontColor = Color.WHITE;
        titleStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        title = new Label("Gửi tin nhắn", titleStyle);
        Table table = new Table();
        table.top();
        table.defaults().space(2f).pad(2f);
        table.add(title);
        // The field takes the spare width; the title, field and ok button share one row because no
        // row() call separates them.
        table.add(contentText).expandX().fillX().height(54f);
        table.add(okBtn).size(134f, 51f).left().padLeft(2f).padRight(5f);
        contentText.setAlignment(Align.topLeft);
        window.top();
        window.add(table).expand().fill().top();
        addActor(backgroundImg);
        addActor(window);
        window.setMovable(false);

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor child = super.hit(x, y, touchable);
        title.toFront();
        okBtn.toFront();
        return child instanceof Window ? title : child;
    }

    /**
     * The field is cleared first, so the focus listener finds no placeholder. It is then refilled
     * from the reference, unless the reference shows the title text, which counts as empty.
     * Example: show(stage, field, "Name") with field text "Name" opens empty; with "Bob" it opens
     * holding "Bob".
     */
    public void show(Stage stage, TextField referrence, String title) {
        this.stage = stage;
        this.reference = referrence;
        contentText.setText("");
        stage.setKeyboardFocus(contentText);
        contentText.getOnscreenKeyboard().show(true);
        backgroundImg.setSize(stage.getWidth(), stage.getHeight());
        window.setSize(stage.getWidth(), stage.getHeight());
        this.title.setText(title);
        if (title.equalsIgnoreCase(referrence.getText())) {
            contentText.setText("");
        } else {
            contentText.setText(referrence.getText());
        }
        stage.addActor(this);

    }

    /**
     * Clearing first leaves doHide nothing to copy, so this closes the overlay without touching
     * the reference.
     */
    public void setStatus() {
        contentText.setText("");
        doHide();
    }

    /**
     * Blank or whitespace-only input leaves the reference unchanged, so dismissing an empty entry
     * keeps the old value. Returns true only when the group was attached and got removed, and only
     * then is the keyboard hidden; a repeat call returns false but still copies non-blank text
     * again.
     */
    public boolean doHide() {
        boolean status = false;

        if (reference != null
                && !contentText.getText().trim().equalsIgnoreCase("")) {
            reference.setText(contentText.getText());
        }
        if (remove()) {
            Gdx.input.setOnscreenKeyboardVisible(false);
            status = true;
        }
        return status;
    }

    public String getData() {
        return contentText.getText();
    }
}
