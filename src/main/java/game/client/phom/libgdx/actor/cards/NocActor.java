/*
 * Group that shows the second texture region as a 44 by 60 image placed 3 units to the right; the
 * group's own size is not set here.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class NocActor extends Group {

    public NocActor(TextureRegion red, TextureRegion card) {
        Image cardBack = new Image(red);
        Image cardBack2 = new Image(card);
        cardBack.setSize(52, 27);
        cardBack2.setSize(44, 60);
        cardBack.setPosition(0, 0);
        cardBack2.setPosition(3, 0);
        addActor(cardBack2);
    }

}
