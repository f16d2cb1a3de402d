/*
 * Lays out groups of played cards in the middle of the table. throwCards replaces each card of
 * earlier groups with a ThrowCardActor overlay copy, adds the new group, and moves each new card
 * into a row over 0.5 s with a small random tilt. Once more than two groups are held, the oldest
 * group's overlays are removed and the rest shift up. roundFinished removes everything after a 0.5
 * s delay, and reset clears the area at once.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ThrownCardsAreaActor extends Group {

	protected final int minX, middeX;
	protected final int maxX;
	protected final int minY, middeY;
	protected final int maxY;
	private int radius;
	/**
	 * Groups of thrown cards, oldest first.
	 */
	final List<Collection<CardActor>> thrownCards = new LinkedList<>();
	/**
	 * Actors shown in the area, both overlays and the latest group's cards; this list is used for
	 * matching, shifting and removal.
	 */
	private final List<CardActor> thrownCardActors = new ArrayList<CardActor>();
	/**
	 * Cards of the most recent group; the next group is placed relative to their Y.
	 */
	final List<CardActor> laterCards = new ArrayList<CardActor>();
	private final ScreenInfo screenInfo;
	private final TextureRegion throwCardTexture;

	public ThrownCardsAreaActor(ScreenInfo screenInfo, TextureRegion tableTexture, TextureRegion takenTexture) {
		this.screenInfo = screenInfo;
		throwCardTexture = takenTexture;
		// Coordinates use a virtual height of 480. For example, a width-to-height ratio of 16/9
		// gives a width of about 853, middeX 426, middeY 240, minX 351, minY 200, maxX 383 and
		// maxY 174.
		final float width = this.screenInfo.getWHRatio() * 480.0f;
		middeX = (int) (width / 2.0f);
		middeY = (int) (480.0f / 2.0f);
		minX = (int) ((width - 150.0f) / 2.0f);
		minY = (int) (480.0f - 100.0f) / 2 + 10;
		maxX = minX + 32;
		maxY = minY - 26;
	}

	public void throwCards(Collection<CardActor> thrownCards) {
		if (!this.thrownCards.isEmpty()) {
			Collection<CardActor> remove = this.thrownCards.get(this.thrownCards.size() - 1);
		}

		// act(999) finishes any pending move or rotate action at once before the card is copied.
		// The overlay starts unrotated, so it is rotated by the card's stored tilt, and it keeps
		// the card's z-index. The overlay is added only if the card was still attached, so a card
		// removed earlier gets no second overlay on screen.
		for (Collection<CardActor> existingThrownCards : this.thrownCards) {
			for (CardActor cardActor : existingThrownCards) {
				cardActor.act(999);
				cardActor.setSize(64.0f, 78.0f);
				CardActor takenCardActor = new ThrowCardActor(cardActor, throwCardTexture);
				takenCardActor.setPosition(cardActor.getX(), cardActor.getY());
				takenCardActor.setSize(cardActor.getWidth(), cardActor.getHeight());
				takenCardActor.setRadius(cardActor.getRadius());
				int zIndex = cardActor.getZIndex();

				thrownCardActors.add(takenCardActor);
				if (cardActor.remove()) {
					addActor(takenCardActor);
					takenCardActor.addAction(Actions.rotateBy(takenCardActor.getRadius()));
					takenCardActor.setZIndex(zIndex);
				}
			}
		}

		this.thrownCards.add(thrownCards);
		// Each card moves 9 px left of centre per card in the group. For example, 3 cards with
		// middeX 426 start at 399 and land at 399, 434 and 469.
		int startX = middeX - (int) thrownCards.size() * 9;
		int startY = middeY;

		// Overlays are matched to the oldest group by Card identity (==) and removed. That group
		// is then dropped and every remaining actor moves up 40 px.
		if (this.thrownCards.size() > 2) {
			for (CardActor cardActor : this.thrownCards.get(0)) {
				for (CardActor exist : thrownCardActors) {
					if (cardActor.getCard() == exist.getCard()) {
						if (exist.remove()) {

						}
					}
				}
			}

			this.thrownCards.remove(0);

			for (CardActor cardActor : thrownCardActors) {
				cardActor.setY(cardActor.getY() + 40f);
			}
		}

		for (CardActor dd : thrownCards) {
			thrownCardActors.add(dd);
		}
		// laterCards still holds the previous group here, so the new row goes 40 px below that
		// group's current Y.
		if (laterCards.size() > 0) {
			if (thrownCards.size() < 3 && this.thrownCards.size() < 3) {
			}
			startY = (int) laterCards.get(0).getY() - 40;

		}

		laterCards.clear();
		int rotationBefore = 0;
		int index = 0;
		// The first card's tilt is random in -5..5. Each later card keeps the sign of the previous
		// one: after -3 the range is -5..0, after 2 it is 0..5, and after 0 it is -5..5 again.
		for (CardActor cardActor : thrownCards) {
			cardActor.setSize(64.0f, 78.0f);
			addActor(cardActor);
			laterCards.add(cardActor);
			Random random = new Random();
			if (rotationBefore < 0) {
				this.radius = nextIntInRange(-5, 0, random);
			} else if (rotationBefore > 0) {
				this.radius = nextIntInRange(0, 5, random);
			} else {
				this.radius = nextIntInRange(-5, 5, random);
			}
			cardActor.setRadius(radius);
			rotationBefore = this.radius;
			cardActor.addAction(Actions.parallel(Actions.moveTo(startX + index * 35, startY, 0.5f),
					Actions.rotateBy(radius)));
			index++;
		}
	}

	/**
	 * Returns a value in the inclusive range. For example, (-5, 5) gives diff 10 and returns -5 +
	 * nextInt(11). If max - min overflows int, it draws raw ints until one falls in range.
	 */
	int nextIntInRange(int min, int max, Random rng) {
		if (min > max) {
			throw new IllegalArgumentException("min > max? [" + min + ", " + max + "].");
		}
		int diff = max - min;
		if (diff >= 0 && diff != Integer.MAX_VALUE) {
			return min + rng.nextInt(diff + 1);
		}

		int i;
		do {
			i = rng.nextInt();
		} while (i < min || i > max);
		return i;
	}

	public void finish() {

	}

	/**
	 * Cards of the most recent group, or null (not an empty set) when no group has been thrown.
	 */
	public Set<Card> getLastestCards() {
		if (!thrownCards.isEmpty()) {
			Collection<CardActor> lastestCardActors = thrownCards.get(thrownCards.size() - 1);
			Set<Card> cards = new HashSet<Card>(lastestCardActors.size());
			for (CardActor cardActor : lastestCardActors) {
				cards.add(cardActor.getCard());
			}
			return cards;
		} else {
			return null;
		}
	}

	/**
	 * Groups are dropped at once, but actors are removed after 0.5 s, working from a copy of the
	 * list. clearActions cancels a removal still pending from an earlier call.
	 */
	public void roundFinished() {
		thrownCards.clear();
		final ArrayList<CardActor> cardList = new ArrayList<CardActor>(thrownCardActors);
		clearActions();
		addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

			@Override
			public void run() {
				for (Iterator<CardActor> iterator = cardList.iterator(); iterator.hasNext();) {
					CardActor cardActor = iterator.next();
					cardActor.act(999f);
					iterator.remove();
					cardActor.remove();
				}
				thrownCards.clear();
				laterCards.clear();
			}
		})));

	}

	/**
	 * Group.clear removes all children and actions immediately, which also cancels a pending
	 * roundFinished removal.
	 */
	public void reset() {
		clear();
		thrownCards.clear();
		laterCards.clear();
		thrownCardActors.clear();
	}

}
