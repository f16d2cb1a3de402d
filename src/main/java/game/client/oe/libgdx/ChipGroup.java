/*
 * Keeps chip images inside a fixed rectangle and animates them in and out. bet adds one chip per
 * call, flying it from a player's position to a random point in the area and filing it under its
 * denomination. result takes up to betCount stored chips of one denomination off the group, then
 * flies that many fresh chips to the given avatar, where each removes itself on arrival. restart
 * wipes both the children and the denomination map.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.IngameAssets;
import game.client.oe.core.constant.OEBetValue;
import game.client.screen.ingame.InGameAvatarActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipGroup extends Group {

    private final Random random = new Random();
    /**
     * Chip images per denomination, in the order bet added them; result removes from the front.
     */
    private Map<OEBetValue,List<Image>> maps = new HashMap<>();
    private final Rectangle chipArea;

    public ChipGroup(Rectangle chipArea,CustomTextureAtlas atlas) {
        this.chipArea = chipArea;
    }

    public Rectangle getChipArea() {
        return chipArea;
    }

    public void result(Group fromGroup,InGameAvatarActor toActor,int oldValue, int betValue,int betCount) {
        if (oldValue > 0) {
            // The denomination is the integer ratio of the two values, so oldValue 4000 with
            // betValue 1000 gives fromValue(4), and its int value picks the chipthrows texture at
            // that value minus one; betValue must be non-zero.
            OEBetValue x = OEBetValue.fromValue(oldValue / betValue);
            TextureRegion textureRegion = IngameAssets.instance().chipthrows.get(x.getIntValue()-1);
            List<Image> list = maps.get(x);
            if (list != null) {
                // Up to betCount of the oldest chips leave the stage and then the list; if fewer
                // are stored, only those are removed.
                for (int i = 0; i < betCount; i++) {
                    if (i < list.size()) {
                        list.get(i).remove();
                    }
                }
                for (int i = 0; i < betCount; i++) {
                    if (!list.isEmpty()) {
                        list.remove(0);
                    }
                }

                maps.put(x, list);
            }

            for (int i = 0; i < betCount; i++) {
                final Image image = new Image(textureRegion);
                image.setSize(16f,16f);
                // nextInt needs a positive bound, so chipArea's width and height, and toActor's
                // below, must be at least 1.
                image.setPosition(chipArea.getX() + random.nextInt((int) chipArea.getWidth()),chipArea.getY() + random.nextInt((int) chipArea.getHeight()));
                // Each fresh chip flies for 0.1 to 0.6 seconds to a random point in the avatar's
                // box, then removes itself.
                image.addAction(Actions.sequence(Actions.moveTo(toActor.getX() + random.nextInt((int) toActor.getWidth()),toActor.getY() + random.nextInt((int) toActor.getHeight()),.1f + random.nextFloat()/2),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        image.remove();
                    }
                })));
                addActor(image);
            }
        }
    }

    public void bet(Group fromGroup,InGameAvatarActor sourcePlayer,int oldValue,int betValue, boolean animation) {
        if (oldValue > 0) {
            OEBetValue x = OEBetValue.fromValue(oldValue / betValue);
            TextureRegion textureRegion = IngameAssets.instance().chipthrows.get(x.getIntValue()-1);
            final Image image = new Image(textureRegion);
            image.setSize(16f,16f);
            // The chip starts at the player's position and, when animated, travels to the target
            // over 0.3 to 0.8 seconds; otherwise it appears at the target at once.
            image.setPosition(sourcePlayer.getX(),sourcePlayer.getY());
            float startX = chipArea.getX() + random.nextInt((int) chipArea.getWidth());
            float startY = chipArea.getY() + random.nextInt((int) chipArea.getHeight());
            if (animation) {
                image.addAction(Actions.sequence(Actions.moveTo(startX,startY,.3f + random.nextFloat()/2),Actions.run(new Runnable() {
                    @Override
                    public void run() {

                    }
                })));
            } else {
                image.setPosition(startX,startY);
            }

            // Filing the chip under its denomination lets result find and remove it later.
            if (maps.get(x) != null) {
                List<Image> list = maps.get(x);
                list.add(image);
                maps.put(x,list);
            } else {
                List<Image> list = new ArrayList<>();
                list.add(image);
                maps.put(x,list);
            }
            addActor(image);
        }
    }

    public void restart() {
        clear();
        // Clearing the map with the children keeps later result calls from counting chips no
        // longer shown.
        maps.clear();
    }
}
