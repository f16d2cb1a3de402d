/*
 * A fixed-size 200 by 90 panel on a nine-patch background that stacks three left-aligned text
 * labels in separate rows. After construction it shows placeholder text. setResult later replaces
 * all three lines at once, each with a numbered prefix.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.core.asset.GameAssetLoader;
import game.client.screen.UI;

public class MauBinhScoreGroup extends Table {

    private Label chi1;

    private Label chi2;

    private Label chi3;

    public MauBinhScoreGroup(GameAssetLoader assetLoader) {
        // The 10-pixel default spacing is set before any cell is added, so all three rows use it.
        this.defaults().space(10);
        setBackground(new NinePatchDrawable(new NinePatch(assetLoader.toast, 4, 4, 4, 4)));
        chi1 = UI.createLabel(assetLoader, "Chi 1");

        chi2 = UI.createLabel(assetLoader, "Chi 2");

        chi3 = UI.createLabel(assetLoader, "Chi 3");

        // The table is emptied before the labels are added, so the three rows are the only cells.
        this.clear();

        this.add(chi1).expand().left().padLeft(5f);
        this.row();

        this.add(chi2).expand().left().padLeft(5f);
        this.row();

        this.add(chi3).expand().left().padLeft(5f);

        this.setSize(200, 90);
    }

    /**
     * The numbering runs in reverse. The first argument goes to the top row as "3. ", and the
     * third goes to the bottom row as "1. ".
     */
    public void setResult(String chi1, String chi2, String chi3) {
        this.chi1.setText("3. " + chi1);
        this.chi2.setText("2. " + chi2);
        this.chi3.setText("1. " + chi3);
    }


}
