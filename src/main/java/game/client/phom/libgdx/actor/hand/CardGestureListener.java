/*
 * Lets the player drag a hand card onto another to reorder the hand, and tap a card to select or
 * unselect it. pan moves the touched card with the pointer and records that a drag happened.
 * touchUp then either rewrites z-indices, which PhomMainHandActor.getCardX turns into x positions,
 * or applies the tap rule for the hand's current turn state.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.gdx.card.CardActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardGestureListener extends ActorGestureListener {

	private boolean pan;
	final PhomMainHandActor mainHand;

	CardGestureListener(final PhomMainHandActor mainHand) {
		this.mainHand = mainHand;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
		Actor actor = event.getTarget();
		actor.moveBy(deltaX, deltaY);
		pan = true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
		final CardActor cardActor = (CardActor) event.getTarget();
		Group parent = cardActor.getParent();
		if (parent != null) {
			// Hit-tests the parent at the card's left edge on the resting row y 0 to find the card
			// it was dropped over.
			Actor targetActor = parent.hit(cardActor.getX(), 0, true);
			if (targetActor != null && targetActor != cardActor && pan) {
				int targetZIndex = targetActor.getZIndex();
				int cardZIndex = cardActor.getZIndex();
				int fromIndex;
				int toIndex;
				boolean push;
				// Net effect: the dragged card takes the target's index, and the cards between
				// shift one place toward its old slot. For example, dragging D onto B in A,B,C,D
				// gives A,D,B,C.
				if (targetZIndex > cardZIndex) {
					fromIndex = cardZIndex;
					toIndex = targetZIndex;
					push = false;
				} else {
					fromIndex = targetZIndex;
					toIndex = cardZIndex;
					push = true;
				}

				List<Actor> swapActors = new ArrayList<Actor>();

				Actor[] array = parent.getChildren().items;
				for (Actor actor : array) {
					if (actor != null && actor.getZIndex() >= fromIndex
							&& actor.getZIndex() <= toIndex) {
						swapActors.add(actor);
					}
				}
				Collections.sort(swapActors, PhomMainHandActor.actorZIndexComparator);
				if (push) {
					for (int index = 0; index < swapActors.size(); index++) {
						Actor actor = swapActors.get(index);
						actor.setZIndex(actor.getZIndex() + 1);
					}
					Actor actor = swapActors.get(swapActors.size() - 1);
					actor.setZIndex(fromIndex);
				} else {
					for (int index = 1; index < swapActors.size(); index++) {
						Actor actor = swapActors.get(index);
						actor.setZIndex(actor.getZIndex() - 1);
					}
					Actor actor = swapActors.get(0);
					actor.setZIndex(toIndex);
				}

				for (Actor actor : swapActors) {
					actor.addAction(Actions.moveTo(mainHand.getCardX(actor.getZIndex()), 0, 0.2f));
				}
				mainHand.dirtyArrange = true;
			} else {
				// Taps come here, and so do drags that end over no other card. Throw turns keep at
				// most one card selected, while reveal and send turns allow several. In the
				// pick-or-take turn, or with no turn state, the card just slides back to its slot.
				if (mainHand.handTurnState != null) {
					switch (mainHand.handTurnState) {
						case THROW_TURN:
						case THROWED_TURN:
							if (mainHand.isSelected(cardActor)) {
								mainHand.unselectCard(cardActor);
							} else {
								mainHand.resetSelected();
								mainHand.selectCard(cardActor);
							}
							break;
						case REVEAL_PHOM_TURN:
						case SEND_CARD_TURN:
							if (mainHand.isSelected(cardActor)) {
								mainHand.unselectCard(cardActor);
							} else {
								mainHand.selectCard(cardActor);
							}
							break;
						case PICK_OR_TAKE_TURN:
							cardActor.addAction(Actions.moveTo(
									mainHand.getCardX(cardActor.getZIndex()), 0,
									0.2f));
							break;
					}
				} else {
					cardActor.addAction(Actions.moveTo(
							mainHand.getCardX(cardActor.getZIndex()), 0, 0.2f));
				}
			}
			// Cleared so that the next gesture counts as a tap unless pan fires again.
			pan = false;
		}
	}
}
