/*
 * Builds the bank top-up tab. The constructor wraps an empty card table in a scroll pane inside a
 * body table, then shows a two-second toast as soon as the tab is built. setContent later moves
 * that body into the caller's content table.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.GameUtils;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Toast;

public class BankGroup implements ITabContent {
    private TopupData topupData;
    private GameAssetLoader gameAssetLoader;

    private Table 			body;

    public BankGroup(GameAssetLoader gameAssetLoader, TopupData topupData) {
        this.topupData = topupData;

        this.gameAssetLoader = gameAssetLoader;

        this.body = new Table();
        body.clear();

        // The scroll pane fills the body and sits at its top-left with a 10-pixel inset on the
        // left and top.
        ScrollPane scrollPane = new ScrollPane(createCardGroup());
        body.add(scrollPane).expand().fill().top().padLeft(10).padTop(10);

        GameUtils.getConfiguration().get(Toast.class).showToast("Chức năng sắp ra mắt", 2.0f);
    }

    private Table createCardGroup() {
        Table cardLayout = new Table();

        return cardLayout;
    }

    public float getHeight() {
        return 0;
    }

    public float getWidth() {
        return 0;
    }

    /**
     * Clears whatever the previous tab put into contentTable, so only this body remains, aligned
     * to the top and expanded to fill it.
     */
    public void setContent(Table contentTable) {
        contentTable.clear();
        contentTable.top();
        contentTable.add(body).expand().fill();
    }
}
