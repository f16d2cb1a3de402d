/*
 * Shows a score as a money-style number actor built from the rank texture atlas, which must
 * already be loaded in the AssetManager. setScore changes the shown number only for result types
 * other than U, U_DEN, U_KHAN and MOM; for those four the previous value stays on screen.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;
import game.client.phom.core.constant.PhomResultType;

public class PhomScoreActor extends Table {

    private NumberActor actor;

    public PhomScoreActor(AssetManager manager) {

        CustomTextureAtlas atlas = manager.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class);

        // The table is sized once from this initial value of 1; setScore does not resize it.
        actor = new MoneyNumbeActorFactory(atlas).getNumberActor(1L);
        actor.setScore(true);
        addActor(actor);

        setSize(actor.getWidth(), actor.getHeight());
    }

    public void setScore(PhomResultType resultType, Long score) {
        if (resultType != PhomResultType.U
                && resultType != PhomResultType.U_DEN
                && resultType != PhomResultType.U_KHAN
                && resultType != PhomResultType.MOM) {
            actor.setValue(score);
        }
    }
}
