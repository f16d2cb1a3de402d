/*
 * Lays out up to four thrown 56 by 68 cards in a row 30 units apart, animating each new card into
 * place. A new card is shifted from its parent's coordinates into the group's, slides to a slot
 * for the new count, and then reformat moves every child to the layout for that count: 48; 30 and
 * 60; 15, 45 and 75; or 0, 30, 60 and 90. getLastThrownCardPosition snaps the newest card to its
 * final slot and reports that slot in the parent's coordinates. finish replaces each card with a
 * fading ThrowCardActor, and removeCard takes one out and closes the gap.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.ThrowCardActor;

public class ThrownCardGroup extends Group {
	public void reset() {
		clear();
	}

	public void addCardActor(final CardActor cardActor) {
		doAddCardActor(cardActor, 0.3f);

	}

	private void doAddCardActor(final CardActor cardActor, final float actionTime) {
		cardActor.setSize(56, 68);
		// The check runs before the card is added, so a fifth card fails and the group never holds
		// more than four.
		if (getChildren().size >= 4) {
			throw new IllegalStateException("> 4 cards thrown");
		}
		// The card comes in the hand's coordinates; its slots are the group's own.
		cardActor.moveBy(-getX(), -getY());
		addActor(cardActor);
		// The count includes the new card. With one card reformat runs at once; otherwise the card
		// first slides, then the runnable calls reformat. Example: the second card slides to 66,
		// then both cards move to 30 and 60.
		switch (getChildren().size) {
			case 1:
				reformat(actionTime);
				break;
			case 2:
				cardActor.addAction(Actions.sequence(Actions.moveTo(36 + 30, 0, actionTime),
					new RunnableAction() {
						@Override
						public boolean act(float delta) {
							reformat(actionTime);
							return true;
						}
					}));
				break;
			case 3:
				cardActor.addAction(Actions.sequence(Actions.moveTo(90, 0, actionTime),
					new RunnableAction() {
						@Override
						public boolean act(float delta) {
							reformat(actionTime);
							return true;
						}
					}));
				break;
			case 4:
				cardActor.addAction(Actions.sequence(Actions.moveTo(15 + 90, 0, actionTime),
					new RunnableAction() {
						@Override
						public boolean act(float delta) {
							reformat(actionTime);
							return true;
						}
					}));
				break;
			default:
				break;
		}
	}

	/**
	 * With a time of 0 each move finishes on the next act, so the cards jump straight to their
	 * slots.
	 */
	public void addCardActorNoAction(final CardActor cardActor) {
		doAddCardActor(cardActor, 0f);
	}

	final void reformat(final float actionTime) {
		switch (getChildren().size) {
			case 1:
				getChildren().get(0).addAction(Actions.moveTo(48, 0, actionTime));
				break;
			case 2:
				getChildren().get(0).addAction(Actions.moveTo(30, 0, actionTime));
				getChildren().get(1).addAction(Actions.moveTo(60, 0, actionTime));
				break;
			case 3:
				getChildren().get(0).addAction(Actions.moveTo(15, 0, actionTime));
				getChildren().get(1).addAction(Actions.moveTo(15 + 30, 0, actionTime));
				getChildren().get(2).addAction(Actions.moveTo(15 + 60, 0, actionTime));
				break;
			case 4:
				getChildren().get(0).addAction(Actions.moveTo(0, 0, actionTime));
				getChildren().get(1).addAction(Actions.moveTo(30, 0, actionTime));
				getChildren().get(2).addAction(Actions.moveTo(60, 0, actionTime));
				getChildren().get(3).addAction(Actions.moveTo(90, 0, actionTime));
				break;
			default:
				break;
		}
	}

	/**
	 * The newest card is the last child; with no children this lookup throws.
	 */
	public Card getLastThrownCard() {
		return ((CardActor) getChildren().get(getChildren().size - 1)).getCard();
	}

	public Vector2 getLastThrownCardPosition() {
		CardActor ret = (CardActor) getChildren().get(getChildren().size - 1);
		float x = 0f;
		// These x values match reformat's final slot for the newest card: 48, 60, 75 or 90.
		switch (getChildren().size) {
			case 1:
				x = getX() + 48;
				break;
			case 2:
				x = getX() + 30 + 30;
				break;
			case 3:
				x = getX() + 15 + 30 + 30;
				break;
			case 4:
				x = getX() + 90;
				break;
			default:
				break;
		}
		// The card is placed in its final slot at once, though any move already queued on it still
		// runs.
		ret.setPosition(x - getX(), 0);
		return new Vector2(x, getY());
	}

	public void finish(TextureRegion btnLeaveRoom) {
		for (Actor actor : getChildren()) {
			// A large delta runs any queued moves to the end, so the copied position is the card's
			// final slot.
			actor.act(999);
			actor.setSize(56, 68);
			ThrowCardActor throwActor = new ThrowCardActor((CardActor) actor, btnLeaveRoom);
			throwActor.setPosition(actor.getX(), actor.getY());
			throwActor.setSize(actor.getWidth(), actor.getHeight());

			// addActor puts the replacement at the end; restoring the saved z index keeps the old
			// stacking order.
			final int zIndex = actor.getZIndex();
			if (actor.remove()) {
				addActor(throwActor);
				throwActor.addAction(Actions.fadeOut(2f));
				throwActor.setZIndex(zIndex);
			}
		}
	}

	public CardActor removeCard(Card card) {
		for (Actor actor : getChildren()) {
			CardActor cardActor = (CardActor) actor;
			// Only the first card equal to the given one is removed, and the rest are moved up
			// over 0.3s; with no match this returns null and nothing moves.
			if (cardActor.getCard().equals(card)) {
				removeActor(cardActor);
				reformat(0.3f);
				return cardActor;
			}
		}

		return null;
	}
}
