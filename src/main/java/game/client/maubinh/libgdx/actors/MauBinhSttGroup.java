/*
 * A column of three 29 by 37 images taken from the shared in-game asset list, each padded by 25
 * pixels.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;

public class MauBinhSttGroup extends Table {

    public MauBinhSttGroup(GameAssetLoader assetLoader) {
        this.defaults().pad(25);

        // Counting down from 3 puts the image at index 3 on top and index 1 at the bottom. Index 0
        // is never used.
        for (int i = 3; i > 0; i--) {
            this.add(new Image(IngameAssets.get_instance().times.get(i)))
                    .size(29, 37);
            this.row();
        }

    }
}
