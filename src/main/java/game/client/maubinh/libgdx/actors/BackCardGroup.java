/*
 * Shows another player's hand as face-down card actors laid out in rows, plus a count badge and a
 * status image. Callers set a start point and a destination; each dealBackCard or
 * setNumOfCard(actor, count) call then adds a card that appears at the start and slides to its row
 * slot after a stagger. The count in numOfCard drives the badge through displayLabel, throwCards
 * lowers it, and reaching zero runs reset, which clears every card and the badge. The layout
 * counters index and row are shared by every add, so they carry over between hands until reset
 * restores them.
 */
package game.client.maubinh.libgdx.actors;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.IngameAssets;

/**
 * Group of face-down cards with a card count label and a status image
 */
public class BackCardGroup extends Group {

	private int numOfCard;
	/**
	 * Slot within the current row and the row number; addBackCard advances them and reset zeroes
	 * them.
	 */
	private int index = 0;
	private int row = 0;
	float stepX = 30;
	float stepY = 0;
	private boolean inverseOrder;
	private float startX, startY;
	/**
	 * Target point for cards, badge and status, also returned by getX and getY.
	 */
	private float desX, desY;
	private final int maxCardNum;
	private final Label numOfCardLabel;
	private final Image backCardImg;
	private final int cardWidth;
	private final int cardHeight;
	final Group backs; // group chứa các lá bài
	private final Image status;
	/**
	 * Count badge; created hidden and shown only once it is added to backs.
	 */
	final Table backNum; // group of back card num

	/**
	 * Initialize the back card group
	 *
	 * @param maxCardNum      has to equal the maximum number of cards a player can have in hand
	 * @param labelBackground texture region for the card back image
	 * @param labelStyle      style of the card count label
	 */
	public BackCardGroup(int maxCardNum, TextureRegion labelBackground, LabelStyle labelStyle) {
		this.maxCardNum = maxCardNum;
		numOfCardLabel = new Label("", labelStyle);
		numOfCardLabel.setVisible(true);

		backCardImg = new Image(labelBackground);
		cardWidth = 43;
		cardHeight = 57;
		backCardImg.setSize(cardWidth, cardHeight);

		backs = new Group();
		// desX and desY are still 0 here, so the group sits at the origin and status starts at
		// (10, -42) until setDestination moves it.
		setPosition(desX, desY);
		addActor(backs);

		status = new Image();
		status.setPosition(desX + 10, desY - 42);
		addActor(status);

		backNum = new Table();
		backNum.setBackground(new TextureRegionDrawable(IngameAssets.instance().checkboxOff));
		backNum.add(numOfCardLabel).expand().center().padTop(-2);
		backNum.setVisible(false);

	}

	/**
	 * Sets the number of cards and, for at most 13 cards, shows the count label after a delay.
	 * The group is made visible in any case.
	 */
	public void dealed(int countCards, float duration) {
		this.numOfCard = countCards;

		// Counts above 13 update numOfCard but show no badge.
		if (countCards <= 13) {
			displayLabel();
			// The badge joins backs only after 0.3 × duration seconds, e.g. 0.3 s for duration 1;
			// with duration 0 it is added the next time backs acts.
			backs.addAction(delay(0.3f * duration, run(new Runnable() {
				@Override
				public void run() {
					backs.addActor(backNum);
				}
			})));
		}
		setVisible(true);

	}

	public void dealed(int countCards) {
		dealed(countCards, 0);
	}

	/**
	 * Throws most recently added cards
	 */
	public void throwCards(int count) {
		// Throwing more cards than are held raises IllegalStateException.
		numOfCard -= count;
		if (numOfCard < 0) throw new IllegalStateException("numOfCard < 0");

		displayLabel();

		// Zero remaining cards clears every card and the badge from backs through reset.
		switch (numOfCard) {
			case 0:
				reset();
				break;
			default:
				break;
		}
	}

	/**
	 * Adds the given card instantly, then sets the count: above 13 it only records it, at 0 it
	 * hides the group, otherwise it deals maxCardNum and throws the excess so the badge ends at
	 * countCards, e.g. maxCardNum 13 and countCards 5 give 13 − 8 = 5.
	 */
	public void setNumOfCard(Actor actor, int countCards) {
		addBackCard(actor, 0);

		if (countCards > 13) {
			dealed(countCards);
		} else if (countCards == 0) {
			setVisible(false);
		} else {
			backNum.setVisible(true);
			dealed(maxCardNum);
			throwCards(maxCardNum - countCards);
		}
	}

	/**
	 * Updates the count and adds the badge at once with no delay; a count of 0 changes nothing.
	 */
	public void setNumOfCard(int countCards) {
		if (countCards != 0) {
			this.numOfCard = countCards;
			backs.addActor(backNum);
			backNum.setVisible(true);
			displayLabel();
		}
	}

	/**
	 * Animated deal: the card slides to its slot over 0.35 s.
	 */
	public void dealBackCard(Actor actor) {
		addBackCard(actor, 0.35f);
	}

	/**
	 * Status 0 shows dang_xep and any other value shows xep_xong, each at 80% of its region size
	 * and raised above the cards.
	 */
	public void setStatus(int status) {
		if (status == 0) {
			this.status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().dang_xep));
			this.status.setSize(IngameAssets.instance().dang_xep.getRegionWidth() * 0.8f,
					IngameAssets.instance().dang_xep.getRegionHeight() * 0.8f);
		} else {
			this.status.setDrawable(new TextureRegionDrawable(IngameAssets.instance().xep_xong));
			this.status.setSize(IngameAssets.instance().xep_xong.getRegionWidth() * 0.8f,
					IngameAssets.instance().xep_xong.getRegionHeight() * 0.8f);
		}
		this.status.toFront();
	}


	private void addBackCard(final Actor actor, float duration) {
		// Each card starts at the start point, hidden so it does not show before its delay ends.
		actor.setPosition(startX, startY);
		actor.setSize(cardWidth, cardHeight);

		backs.addActor(actor);
		actor.setVisible(false);
		if (inverseOrder)
			actor.toFront();
		// Stagger: the delay grows by 0.05 s per child already in backs, badge included, e.g. the
		// fifth child waits 0.2 s.
		int length = backs.getChildren().size - 1;
		float movetoX = desX;
		float movetoY = desY;

		// 3 cards in the first row, 5 in the second, the rest in the third
		if (index > 2 && row == 0) {
			index = 0;
			row++;
			stepY = -30;
		} else if (index > 4 && row == 1) {
			index = 0;
			row++;
			stepY = -60;
		}
		index++;

		// Target x is desX + 30 × (index − 1), e.g. the second card of a row lands 30 units right
		// of desX; visibility and the move start together after the delay.
		actor.addAction(delay(length * 0.05f, parallel(
				moveTo(movetoX + stepX * (index - 1), movetoY + stepY, duration),
				run(new Runnable() {
					@Override
					public void run() {
						actor.setVisible(true);
					}
				}))));
	}


	/**
	 * Restores the layout counters and removes all children of backs, the badge included, so
	 * dealing restarts at row 0, slot 1.
	 */
	public void reset() {
		index = 0;
		row = 0;
		stepY = 0;
		stepX = 30;
		backs.clear();
	}


	/**
	 * @return the backCardImg
	 */
	public Image getBackCardImg() {
		return backCardImg;
	}

	/**
	 * Refreshes the badge text and size; the badge sits at (desX + 8, desY + 16) for any count.
	 */
	private void displayLabel() {
		numOfCardLabel.setText(String.valueOf(numOfCard));
		numOfCardLabel.setSize(numOfCardLabel.getPrefWidth(), numOfCardLabel.getPrefHeight());
		backNum.setSize(26, 26);
		if (numOfCard > 9) {
			backNum.setPosition(desX + 8, desY + 16);
		} else {
			backNum.setPosition(desX + 8, desY + 16);
		}
		backNum.setVisible(true);
	}

	public void setStart(float x, float y) {
		this.startX = x;
		this.startY = y;
	}

	/**
	 * Also moves status 10 right of and 42 below the destination; cards already placed keep their
	 * positions.
	 */
	public void setDestination(float x, float y) {
		this.desX = x;
		this.desY = y;

		status.setPosition(x + 10, y - 42);
	}

	/**
	 * Reports the destination rather than the position given to setPosition.
	 */
	@Override
	public float getX() {
		return desX;
	}

	@Override
	public float getY() {
		return desY;
	}

}
