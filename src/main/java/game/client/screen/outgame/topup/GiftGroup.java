/*
 * Builds the gift-exchange tab. The constructor lays out six gift tiles in a scroll pane, each
 * with a hard-coded gold price and name. It attaches a click listener to each tile. A click
 * compares the player's gold from the DataStore token with that tile's price and shows one of two
 * toasts. setContent places the body into the caller's content table.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Toast;

public class GiftGroup implements ITabContent {
    private TopupData topupData;
    private GameAssetLoader gameAssetLoader;

    private Table 			body;

    public GiftGroup(GameAssetLoader gameAssetLoader, TopupData topupData) {
        this.topupData = topupData;

        this.gameAssetLoader = gameAssetLoader;

        this.body = new Table();
        body.clear();

        ScrollPane scrollPane = new ScrollPane(createCardGroup());
        body.add(scrollPane).expand().fill().top().padLeft(10).padTop(10);
    }

    private Table createCardGroup() {
        Table cardLayout = new Table();
        // Sets 20-pixel spacing between all cells, both across rows and between them.
        cardLayout.defaults().space(20);

        TopupCard topupCard = topupData.getCard();
        if(topupCard != null && topupCard.getValues() != null && topupCard.getValues().size() > 0) {

        }

        final GiftIconGroup giftIconGroup_6 = new GiftIconGroup( "", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua6, gameAssetLoader.sf15BitmapFont);
        final GiftIconGroup giftIconGroup_5 = new GiftIconGroup( "", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua5, gameAssetLoader.sf15BitmapFont);
        final GiftIconGroup giftIconGroup_4 = new GiftIconGroup("", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua4, gameAssetLoader.sf15BitmapFont);
        final GiftIconGroup giftIconGroup_3 = new GiftIconGroup("", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua3, gameAssetLoader.sf15BitmapFont);
        final GiftIconGroup giftIconGroup_2 = new GiftIconGroup("", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua2, gameAssetLoader.sf15BitmapFont);
        final GiftIconGroup giftIconGroup_1 = new GiftIconGroup( "", SelectGameAssets.instance().bgQua, SelectGameAssets.instance().qua1, gameAssetLoader.sf15BitmapFont);

        // Prices are in gold. The click check reads the value stored by setCoin, so the displayed
        // price and the threshold come from the same number.
        giftIconGroup_6.setCoin(32200000l);
        giftIconGroup_6.setItem("Iphone 7 Plus 128Gb");

        giftIconGroup_5.setCoin(21900000l);
        giftIconGroup_5.setItem("Iphone 7 32Gb");

        giftIconGroup_4.setCoin(13100000l);
        giftIconGroup_4.setItem("S7 Edge 32Gb");

        giftIconGroup_3.setCoin(12700000l);
        giftIconGroup_3.setItem("Ipad mini 4 64Gb");

        giftIconGroup_2.setCoin(16100000l);
        giftIconGroup_2.setItem("Galaxy Tab S2 9.7");

        giftIconGroup_1.setCoin(69000000l);
        giftIconGroup_1.setItem("Mac Pro 15.4 inch");

       // The listener reads getCoin at click time rather than now, so a later setCoin call changes
       // the threshold.
       addListener(giftIconGroup_6);
        addListener(giftIconGroup_5);
        addListener(giftIconGroup_4);
        addListener(giftIconGroup_3);
        addListener(giftIconGroup_2);
        addListener(giftIconGroup_1);

        // Places three tiles per row in two rows. Each cell is sized to the tile's 162 by 150
        // background, because a plain Group reports no preferred size to the table.
        cardLayout.add(giftIconGroup_6).size(162f, 150f);
        cardLayout.add(giftIconGroup_5).size(162f, 150f);
        cardLayout.add(giftIconGroup_4).size(162f, 150f);
        cardLayout.row();
        cardLayout.add(giftIconGroup_3).size(162f, 150f);
        cardLayout.add(giftIconGroup_2).size(162f, 150f);
        cardLayout.add(giftIconGroup_1).size(162f, 150f);

        return cardLayout;
    }

    /**
     * The tile is taken as final so the anonymous listener can read its price when clicked. Gold
     * strictly below the price shows the first toast, and equal gold counts as enough. Example: a
     * price of 12,700,000 with exactly 12,700,000 gold takes the else branch.
     */
    private void addListener(final GiftIconGroup giftIconGroup) {
        giftIconGroup.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(GameUtils.getConfiguration().get(DataStore.class).getData(Token.class).getGold() < giftIconGroup.getCoin()) {
                    GameUtils.getConfiguration().get(Toast.class).showToast("Bạn không đủ vàng để đổi thưởng.");
                } else {
                    GameUtils.getConfiguration().get(Toast.class).showToast("Chúng tôi đã nhận được yêu cầu của bạn. Vui lòng chờ admin duyệt thưởng.");
                }
            }
        });
    }

    public float getHeight() {
        return 0;
    }

    public float getWidth() {
        return 0;
    }

    /**
     * Clears the previous tab's actors from contentTable, then adds this body aligned to the top
     * and filling the space.
     */
    public void setContent(Table contentTable) {
        contentTable.clear();
        contentTable.top();
        contentTable.add(body).expand().fill();
    }
}
