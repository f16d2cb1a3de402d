package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.IngameAssets;

/**
 * Back card group.
 * 
 * A group of face-down cards with a label showing how many remain.
 */
public class BackCardGroup extends Group {

	/**
	 * Cards fly from the start point to this destination, and the count badge is placed relative
	 * to it.
	 */
	private float desX, desY;
	final Group backs;
	final Table backNum;
	private final Label numOfCardLabel;
	private float startX, startY;
	private int numOfCard;
	private final Image backCardImg;
	private final int cardWidth;
	private final int cardHeight;
	private final int maxCardNum;
	private boolean inverseOrder;

	/**
	 * Instantiates a new back card group.
	 * 
	 * @param maxCardNum
	 *            the maximum number of cards in a hand
	 * @param tr
	 *            the back card texture
	 * @param backCardsLabelStyle
	 *            the style of the card count label
	 */
	public BackCardGroup(int maxCardNum, final TextureRegion tr, final LabelStyle backCardsLabelStyle) {
		super();
		this.maxCardNum = maxCardNum;
		
		numOfCardLabel = new Label("", backCardsLabelStyle);
		numOfCardLabel.setVisible(true);
		
		backCardImg = new Image(tr);
		cardWidth = 43;
		cardHeight = 57;
		backCardImg.setSize(cardWidth, cardHeight);

		backs = new Group();
		// desX and desY are still 0 here, so the group starts at the origin until it is moved.
		this.setPosition(desX, desY);
		this.addActor(backs);
		
		backNum = new Table();
		backNum.setBackground(new TextureRegionDrawable(IngameAssets.instance().checkboxOff));
		backNum.add(numOfCardLabel).expand().center().padTop(-2);
		backNum.setVisible(false);
		
	}

	/**
	 * Sets the number of dealt cards; the count label is shown when there
	 * are 13 or fewer.
	 * 
	 * @param num
	 *            the num of card
	 * @param duration
	 *            scales the delay before the count label is added
	 */
	public void dealed(int num, float duration) {
		numOfCard = num;
		// Counts above 13 show no badge; for 13 or fewer it is added to backs after 0.3 × duration
		// seconds.
		if (num <= 13) {
			displayLabel();
			backs.addAction(Actions.delay(0.3f*duration, Actions.run(new Runnable() {			
				@Override
				public void run() {
					backs.addActor(backNum);
				}
			})));
		}
		this.setVisible(true);
	}

	/**
	 * A zero duration makes the badge appear with no delay.
	 */
	public void dealed(int num) {
		// back card normal deal duration.
		dealed(num, 0);
	}

	public void throwCards(int num) {
		numOfCard -= num;
		// Throwing more cards than remain is an error rather than being clamped to zero.
		if (numOfCard < 0)
			throw new IllegalStateException("numOfCard < 0");
		displayLabel();
		switch (numOfCard) {
		// With no cards left, every back card and the badge are removed.
		case 0:
			reset();
			break;
		}
	}
	
	/**
	 * For 1..13 the count is reached by dealing maxCardNum and then throwing the difference.
	 * Example: maxCardNum 13, num 5 deals 13 and throws 8, leaving 5.
	 */
	public void setNumOfCard(Actor actor,int num) {
		addBackCard(actor, 0);
		if (num > 13) {
			dealed(num);
		} 
		else if(num == 0) {
			this.setVisible(false);
		}
		else {
			// Requires num <= maxCardNum, otherwise throwCards gets a negative count.
			backNum.setVisible(true);
			// simulate the action
			dealed(maxCardNum);
			throwCards(maxCardNum - num);
		}
	}
	
	/**
	 * Unlike the other overload, this adds no card and no delay; zero leaves everything unchanged.
	 */
	public void setNumOfCard(int num) {
		if(num != 0) {
			numOfCard = num;
			this.backs.addActor(backNum);
			backNum.setVisible(true);
			displayLabel();
		}
	}

	public void dealBackCard(Actor backCard) {
		addBackCard(backCard, 0.35f);
	}

	private void addBackCard(Actor backCard, float deaclerdealt) {
		backCard.setPosition(startX, startY);
		backCard.setSize(cardWidth, cardHeight);
		this.backs.addActor(backCard);
		if (inverseOrder)
			backCard.toBack();
		// some delay
		float delay = 0.05f;
		// Each card waits 0.05 s per card already in backs, so the third card added starts after
		// 0.1 s.
		backCard.addAction(Actions.delay(
				(this.backs.getChildren().size - 1) * delay,
				Actions.parallel(Actions.moveTo(desX, desY, deaclerdealt),
						Actions.sizeTo(cardWidth, cardHeight, deaclerdealt))));
	}

	public void reset() {
		backs.clear();
	}

	public Image getBackCardImg() {
		return this.backCardImg;
	}

	private void displayLabel() {
		numOfCardLabel.setText(String.valueOf(numOfCard));
		numOfCardLabel.setSize(numOfCardLabel.getPrefWidth(),
				numOfCardLabel.getPrefHeight());
		backNum.setSize(26, 26);
		// Both branches currently give the same offset, so one- and two-digit counts sit in the
		// same place.
		if (numOfCard > 9)
			backNum.setPosition(desX + 8, desY + 16);
		else
			backNum.setPosition(desX + 8, desY + 16);
		backNum.setVisible(true);
	}

	public void setStart(float x, float y) {
		this.startX = x;
		this.startY = y;
	}

	public void setDestination(float x, float y) {
		this.desX = x;
		this.desY = y;
	}

	/**
	 * Reports the destination rather than the actor position, so callers read where the cards
	 * land.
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
