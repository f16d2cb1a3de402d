/*
 * Animates a bet as coin icons flying from a seat into a fixed chip area. The constructor turns
 * atlas regions whose names parse as integers into chip values, sorted largest first. bet splits
 * the amount greedily over those values and spawns icons at random spots over the seat. Each icon
 * moves to the area's corner and then removes itself. setType chooses between the gold and xu
 * icon, and restart drops every icon still on screen.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.domain.Pair;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.screen.ingame.InGameAvatarActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipGroup extends Group {
    private final Random random = new Random();
    private final Rectangle chipArea;
    /**
     * Keyed by the integer parsed from each region name; regions whose names are not numbers are
     * skipped by the catch.
     */
    private final Map<Integer, TextureRegion> chipTextureValues;
    private final List<Integer> sortedChipValues;
    private CurrencyType currencyType;

    public ChipGroup(Rectangle chipArea, CustomTextureAtlas textureAtlas) {
        super();
        this.chipArea = chipArea;
        this.chipTextureValues = new HashMap<>();
        for (CustomTextureAtlas.AtlasRegion atlasRegion : textureAtlas.getRegions()) {
            try {
                // If two region names parse to the same number, the later region replaces the
                // earlier one.
                chipTextureValues.put(Integer.parseInt(atlasRegion.name), atlasRegion);
            } catch (Exception e) {
                // ignore
            }
        }
        List<Integer> intList = new ArrayList<>(chipTextureValues.keySet());
        // Largest chip values first
        Collections.sort(intList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
        // Made read-only; calculateChips relies on this descending order for its greedy split.
        sortedChipValues = Collections.unmodifiableList(intList);
    }

    public void setType(CurrencyType type) {
        this.currencyType = type;
    }

    public void bet(InGameAvatarActor seat, int betValue) {
        List<Pair<Integer, Integer>> bets = calculateChips(betValue);
        for (Pair<Integer, Integer> chip : bets) {
            // Any type other than GOLD, including a type never set, uses the xu icon. The chip
            // values decide only how many icons appear, not which picture is used.
            TextureRegion textureRegion = currencyType == CurrencyType.GOLD ? GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon : GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
            // Each chip value adds five extra icons. A split of 3 of one value and 1 of another
            // draws 8 + 6 = 14 icons.
            for (int i = 0; i < chip.getRight() + 5; i++) {
                final Image image = new Image(textureRegion);
                image.setSize(16.0f, 16.0f);
                // nextInt needs a positive bound, so the seat must be at least 1 unit wide and
                // tall after its size is truncated to int.
                float x = seat.getX() + random.nextInt((int) seat.getWidth());
                float y = seat.getY() + random.nextInt((int) seat.getHeight());
                image.setPosition(x, y);
                // The flight takes 0.3 plus a random value below 0.5 seconds, so between 0.3 and
                // just under 0.8 seconds, which staggers the arrivals.
                image.addAction(Actions.sequence(
                        Actions.moveTo(chipArea.getX(), chipArea.getY(), 0.3f + random.nextFloat() / 2.0f),

                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Each icon removes itself on arrival, so the group does not keep
                                // growing with every bet.
                                image.remove();
                            }
                        })
                ));
                addActor(image);
            }
        }
    }

    /**
     * Greedy split over the descending values. With values 1000, 500 and 100, a bet of 2700 gives
     * 2 x 1000, then 1 x 500, then 2 x 100. A remainder below the smallest value is dropped, and a
     * bet of zero or less yields an empty list.
     */
    private List<Pair<Integer, Integer>> calculateChips(int betValue) {

        List<Pair<Integer, Integer>> chipValues = new ArrayList<>();

        for (int chipValue : sortedChipValues) {
            if (betValue >= chipValue) {
                int chipCount = betValue / chipValue;
                chipValues.add(new Pair<>(chipValue, chipCount));
                betValue = betValue - chipValue * chipCount;
            }
        }
        return chipValues;
    }

    public void restart() {
        // Removes every icon, including any still in flight.
        clear();
    }

}
