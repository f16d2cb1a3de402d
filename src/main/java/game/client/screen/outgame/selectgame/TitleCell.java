/*
 * A table row holding one wrapped title label; setSelected gives it the selected drawable as its
 * background or removes the background entirely.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class TitleCell extends Table {
    private final Label titleLabel;
    private final Drawable selectedBackground;
    
    public TitleCell(String title, LabelStyle style, Drawable selectedBackground) {
        this.selectedBackground = selectedBackground ;
        titleLabel = new Label(title, style);
        titleLabel.setWrap(true);
        // The label is inset by the drawable's left and right border widths, so the text stays
        // inside the highlight's edges whether or not the cell is selected.
        add(titleLabel).padRight(selectedBackground.getRightWidth()).padLeft(selectedBackground.getLeftWidth()).expand().fill();
        // The negative right padding lets the cell's content run 5 px past its right edge.
        padRight(-5);
    }
    public void setSelected(boolean selected) {
        if (selected) {
            setBackground(selectedBackground);
        } else {
            // There is no unselected drawable here; deselecting leaves the cell with no
            // background.
            setBackground((Drawable)null);
        }
    }
    
}
