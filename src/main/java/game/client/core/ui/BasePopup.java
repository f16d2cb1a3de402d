/*
 * A dialog popup styled by a PopupStyle, with paddings taken from the background's insets, an
 * optional close image in the title row and an optional backdrop that covers the stage behind it.
 * The close image and the backdrop share one click listener that hides the on-screen keyboard and
 * hides the popup with no action. show puts the backdrop on the stage before the dialog, and
 * remove takes it off again, so the two come and go together.
 */
package game.client.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.ui.screen.Hidable;

public class BasePopup extends Dialog implements Hidable {
    private Image closeImage;
    private Image backdropImage;

    public BasePopup(String title, PopupStyle style) {
        super(title, style);
        // Each padding is the background's inset trimmed by a fixed amount, e.g. a bottom inset of
        // 60 gives padBottom 25.
        padBottom(style.background.getBottomHeight() - 35);
        padRight(style.background.getRightWidth() - 10);
        padTop(style.background.getTopHeight() - 5);
        padLeft(style.background.getLeftWidth() - 10);

        ClickListener hidePopupListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.input.setOnscreenKeyboardVisible(false);
                hide(null);
            }
        };
        // Width the close cell adds to the title row, e.g. a 40-wide image with pads 5 and 5 gives
        // 50, later applied as a negative right pad on the title; being an int, each += truncates,
        // so a 40.6-wide image adds 40.
        int rightWidth = 0;
        if (style.close != null) {
            if (style.separator != null) {
            }
            closeImage = new Image(style.close);
            rightWidth += closeImage.getWidth();
            closeImage.addListener(hidePopupListener);
            Cell cell = getTitleTable().add(closeImage);
            if (style.closePad != null) {
                cell.padTop(style.closePad.top);
                cell.padLeft(style.closePad.left);
                cell.padRight(style.closePad.right);
                cell.padBottom(style.closePad.bottom);
                rightWidth += style.closePad.left + style.closePad.right;
            }

        }

        // The backdrop makes the dialog non-modal so touches outside the dialog reach the
        // backdrop's listener instead of being absorbed by the window.
        if (style.backdrop != null) {
            backdropImage = new Image(style.backdrop);
            // click ra ngoài bên ngoài popup cũng hide
            backdropImage.addListener(hidePopupListener);
            setModal(false);
        }

        setMovable(false);

        // Offset the close button width so the title stays centered
        getTitleTable().getCell(getTitleLabel()).padRight(-rightWidth);
        getTitleLabel().setAlignment(Align.center);
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        if (backdropImage != null) {
            // The backdrop is sized to the stage only here, and it is added before super.show adds
            // the dialog, so it is drawn underneath it.
            backdropImage.setSize(stage.getWidth(), stage.getHeight());
            stage.addActor(backdropImage);
        }
        return super.show(stage, action);
    }

    /**
     * Both toggles need style.close to have been set, because closeImage is null otherwise.
     */
    public void disableCloseAction() {
        closeImage.setVisible(false);
    }

    public void enableCloseAction() {
        closeImage.setVisible(true);
    }


    @Override
    public boolean remove() {
        // Keeps the backdrop from staying on the stage after the dialog leaves it, whether through
        // hide, doHide or a direct remove.
        if (backdropImage != null) {
            backdropImage.remove();
        }
        return super.remove();
    }

    @Override
    public boolean doHide() {
        return this.remove();
    }

    public static class PopupStyle extends WindowStyle {
        public Drawable backdrop;
        public Drawable close;
        public PadValue closePad;
        public Sound closeSound;
        public Drawable separator;
        public PadValue separatorPad;
    }
}
