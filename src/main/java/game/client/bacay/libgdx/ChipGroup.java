/*
 * Animates currency icons between a player's avatar and a fixed chip area. bet sends icons from
 * random points inside the avatar to the chip area, and finish sends them the other way.
 * calculateChips breaks the amount into chip values taken from numeric atlas region names, and
 * that split decides how many icons fly. Each icon removes itself when its move ends, and restart
 * drops any icons still moving.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.domain.Pair;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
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
	private final Rectangle chipArea;
	/**
	 * Keyed by the integer value parsed from each atlas region's name.
	 */
	private final Map<Integer, TextureRegion> chipTextureValues;
	/**
	 * Chip values in descending order, which the greedy split in calculateChips depends on.
	 */
	private final List<Integer> sortedChipValues;
	private final Random random = new Random();
	private CurrencyType currencyType;
	
	public ChipGroup(Rectangle chipArea, CustomTextureAtlas atlas) {
		this.chipArea = chipArea;
		this.chipTextureValues = new HashMap<Integer, TextureRegion>();

		// A region whose name does not parse as an integer throws, and the empty catch skips it,
		// so only numerically named regions become chip values.
		for (AtlasRegion region : atlas.getRegions()) {
			try {
				chipTextureValues.put(Integer.parseInt(region.name), region);
			} catch (Exception e) {
				
			}
		}
		
		List<Integer> chipValueList = new ArrayList<Integer>(chipTextureValues.keySet());
		// The comparator gives o2 - o1, so larger values come first.
		Collections.sort(chipValueList, new Comparator<Integer>() {
			@Override
			public int compare(Integer o1, Integer o2) {
				return o2 - o1;
			}
		});
		
		sortedChipValues = Collections.unmodifiableList(chipValueList);	
	}
	
	public void setType(CurrencyType type) {
		currencyType = type;
	}
	
	/**
	 * Uses the same chip split as bet, but each icon starts at the chip area and ends at a random
	 * point inside the avatar.
	 */
	public void finish(InGameAvatarActor avatar, int money) {
		List<Pair<Integer, Integer>> chips = calculateChips(money);
		for (Pair<Integer, Integer> chip : chips) {
			// The icon depends only on currencyType. It is the gold icon for GOLD and the xu icon
			// otherwise, including before setType is called.
			TextureRegion region = currencyType == CurrencyType.GOLD ? GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon : GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
			// Each chip value adds its count plus 5 icons. For example, the pairs (1000,1) and
			// (100,2) give 6 + 7 = 13 icons.
			for (int i = 0; i < chip.getRight() + 5; i++) {
				final Image image = new Image(region);
				image.setSize(16, 16);
				// Random.nextInt throws for a bound of zero or less, so the avatar needs a width
				// and height of at least 1.
				float avatarX = (avatar.getX() + random.nextInt((int) avatar.getWidth()));
				float avatarY = (avatar.getY() + random.nextInt((int) avatar.getHeight()));
				image.setPosition(chipArea.getX(), chipArea.getY());			
				// The move takes between 0.3 and 0.8 seconds. The icon then removes itself from
				// this group.
				image.addAction(Actions.sequence(Actions.moveTo(avatarX, avatarY, 0.3f + random.nextFloat()/2), Actions.run(new Runnable() {				
						@Override
						public void run() {
							image.remove();
						}
					})));
				addActor(image);
			}
		}
	}
	
	public void bet(InGameAvatarActor avatar, int bet) {
		List<Pair<Integer, Integer>> chips = calculateChips(bet);
		for (Pair<Integer, Integer> chip : chips) {
			TextureRegion region = currencyType == CurrencyType.GOLD ? GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon : GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
			for (int i = 0; i < chip.getRight() + 5; i++) {
				final Image image = new Image(region);
				image.setSize(16, 16);
				float avatarX = (avatar.getX() + random.nextInt((int) avatar.getWidth()));
				float avatarY = (avatar.getY() + random.nextInt((int) avatar.getHeight()));
				image.setPosition(avatarX, avatarY);
				image.addAction(Actions.sequence(Actions.moveTo(chipArea.getX(), chipArea.getY(), 0.3f + random.nextFloat()/2), Actions.run(new Runnable() {				
						@Override
						public void run() {
							image.remove();
						}
					})));
				addActor(image);
			}
		}
	}
	
	// Greedy split of the amount into (chip value, count) pairs, largest chips first.
	private List<Pair<Integer, Integer>> calculateChips(int bet) {
		// With chip values 1000, 500 and 100, a bet of 1700 gives (1000,1), then 700 gives
		// (500,1), then 200 gives (100,2). Any remainder below the smallest chip is dropped, and a
		// zero or negative amount returns an empty list.
		List<Pair<Integer, Integer>> result = new ArrayList<Pair<Integer, Integer>>();
		for (Integer chip : sortedChipValues) {
			if (bet >= chip) {
				int amount = bet/chip;
				result.add(new Pair<Integer, Integer>(chip, amount));
				bet -= chip * amount;
			}
		}
		return result;
	}

	public void restart() {
		// Removes every icon, in flight or not, along with its pending actions.
		clear();
	}
}
