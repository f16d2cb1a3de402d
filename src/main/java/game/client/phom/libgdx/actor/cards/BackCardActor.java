/*
 * Texture actor for a face-down card that never receives input: hit always returns null, so
 * touches fall through to actors beneath it.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.screen.ingame.SimpleTextureActor;

public class BackCardActor extends SimpleTextureActor {

    public BackCardActor(TextureRegion textureRegion) {
        super(textureRegion);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

}
