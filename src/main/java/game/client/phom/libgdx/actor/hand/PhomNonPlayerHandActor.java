/*
 * Draws an opponent's hand in a Phom card game. Its cards stay face down in a back-card group,
 * while thrown cards, revealed phoms and the cards shown at the end appear face up. The
 * constructor places the avatar, back cards, thrown cards, phom group, chat bubble, money, result
 * and ready actors for one of four seats. It works in a space 480 units high whose width scales
 * with the screen ratio. Later calls move actors between backCardGroup, thrownCardGroup and
 * phomGroup, and a face-up card leaving the hand starts at the position of a back card removed for
 * it. setState rebuilds the same groups from a HandInfo snapshot without animation.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.Phom;
import game.client.phom.PhomHandPosition;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.BackCardActor;
import game.client.phom.libgdx.actor.cards.BackCardGroup;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * non player hand
 * 
 */
public class PhomNonPlayerHandActor extends PhomAbstractHandActor {

	/**
	 * Texture shared by every BackCardActor this hand creates when dealing, picking or rebuilding
	 * state.
	 */
	private final TextureRegion backCard;
	protected final BackCardGroup backCardGroup;
	private final ScreenInfo screenInfo;
	private final PhomHandPosition phomHandPosition;
	/**
	 * Set by userReady, cleared by userCancelReady and read by isReady; restart leaves it
	 * unchanged.
	 */
	boolean ready;

	/**
	 * Lays out every child actor for the given seat, then fixes their drawing order. The
	 * coordinates are based on a screen 480 units high and on the avatar's final position.
	 */
	public PhomNonPlayerHandActor(ScreenInfo screenInfo,
			PhomConfig config,
			PhomHandPosition phomHandPosition,
			InGameAvatarActor avatarActor,
			MoneyGroup moneyGroup,
			ChatBubbleActor chatBubbleActor,
			PhomCardActorFactory cardActorFactory,
			CountDownActor countDownActor,
			PhomResultActor resultActor,
			PhomScoreActor scoreActor,
			ReadyActor readyActor,
			TextureRegion backCard) {
		super(screenInfo, config, avatarActor, chatBubbleActor, moneyGroup,
				cardActorFactory, countDownActor, resultActor,
				scoreActor, readyActor, phomHandPosition);
		this.backCard = backCard;
		this.screenInfo = screenInfo;
		this.phomHandPosition = phomHandPosition;

		backCardGroup = new BackCardGroup();
		addActor(backCardGroup);
		// Layout width scales 480 by the screen ratio, so a ratio of 1.5 gives 720 and the table
		// centre is at x 360.
		float spaceX = 480 * screenInfo.getWHRatio();
		// Each case places the avatar first, because every later coordinate in that case is
		// computed from the avatar's x, y, width and height.
		switch (phomHandPosition) {
		case TOP:
			avatarActor.setPosition((spaceX - avatarActor.getWidth()) / 2,
					480 - avatarActor.getHeight() - 13);
			backCardGroup.takenCardOnTop();
			// Back cards start near the table centre, so with spaceX 720 this start point is (338,
			// 240).
			backCardGroup.setStart(spaceX / 2 - 22, 480 / 2);
			backCardGroup.setDestination(avatarActor.getX()
					+ avatarActor.getWidth() + 4, avatarActor.getY()
					+ avatarActor.getHeight() - 68);
			backCardGroup.setTaken(avatarActor.getX() + avatarActor.getWidth() + 2, avatarActor.getY()
					+ avatarActor.getHeight() - 68);
			// Gap between successive back cards. It is horizontal here, vertical (0, 40) for LEFT
			// and RIGHT, and leftward (-30, 0) for BOTTOM.
			backCardGroup.setDistance(32, 0);
			backCardGroup.setReveal(avatarActor.getX() + avatarActor.getWidth() + 2, avatarActor.getY()
					+ avatarActor.getHeight() - 68);
			thrownCardGroup.setPosition(avatarActor.getWidth() * screenInfo.getWHRatio() + 8, avatarActor.getY() - 75);
			phomGroup.setPosition(avatarActor.getX() - 5, avatarActor.getY() - 24);
			phomGroup.setThrownCardsPositionX(thrownCardGroup.getX());
			phomGroup.setGroupPosition(PhomHandPosition.TOP);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
			chatBubbleActor.setBubdlePosition(avatarActor.getX(),
					avatarActor.getY() + avatarActor.getHeight() - 10);
			readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());

			backCardGroup.toFront();
			phomGroup.toFront();
			thrownCardGroup.toFront();
			break;
		case LEFT:
			// Left edge, vertically centred: an avatar 100 high sits at y 190.
			avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);
			backCardGroup.takenCardOnTop();
			// LEFT, RIGHT and BOTTOM reverse the back-card order, but TOP does not.
			backCardGroup.inverseOrder();
			backCardGroup.setStart(spaceX / 2 - 44, 480 / 2);
			backCardGroup.setDestination(avatarActor.getX(),
					avatarActor.getY() + avatarActor.getHeight() + 8);
			backCardGroup.setTaken(avatarActor.getX(), avatarActor.getY()
					+ avatarActor.getHeight() + 8);
			backCardGroup.setDistance(0, 40);
			backCardGroup.setReveal(avatarActor.getX() + avatarActor.getWidth() - 18, avatarActor.getY()
					+ avatarActor.getHeight() + 8);
			thrownCardGroup.setPosition((avatarActor.getX() + avatarActor.getWidth()) * screenInfo.getWHRatio() + 8, avatarActor.getY()
					- avatarActor.getHeight() + 20);
			phomGroup.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY()
					+ avatarActor.getHeight() - 40);
			phomGroup.setThrownCardsPositionX(thrownCardGroup.getX());
			phomGroup.setGroupPosition(PhomHandPosition.LEFT);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX(), avatarActor.getY()
					+ avatarActor.getHeight() + 40);
			readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());

			backCardGroup.toFront();
			phomGroup.toFront();

			break;
		case RIGHT:
			// Mirrors LEFT: the avatar is 5 units from the right edge of the scaled width.
			avatarActor.setPosition(spaceX - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) / 2);
			backCardGroup.takenCardOnTop();
			backCardGroup.inverseOrder();
			backCardGroup.setStart(spaceX / 2 - 4, 480 / 2);
			backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() - 53,
					avatarActor.getY() + avatarActor.getHeight() + 8);
			backCardGroup.setTaken(avatarActor.getX() + avatarActor.getWidth() - 53,
					avatarActor.getY() + avatarActor.getHeight() + 8);
			backCardGroup.setDistance(0, 40);
			backCardGroup.setReveal(avatarActor.getX() + avatarActor.getWidth() - 53,
					avatarActor.getY() + avatarActor.getHeight() + 8);
			thrownCardGroup.setPosition(avatarActor.getX() - avatarActor.getWidth() - 76
					* screenInfo.getWHRatio(), avatarActor.getY() + avatarActor.getHeight() + 7);
			phomGroup.setPosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight() - 40);
			phomGroup.setThrownCardsPositionX(thrownCardGroup.getX());
			phomGroup.setGroupPosition(PhomHandPosition.RIGHT);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(),
					avatarActor.getY() + avatarActor.getHeight() + 40);
			// On the right seat, money and result sit to the left of the avatar. That is why the
			// shared placement after the switch skips RIGHT.
			moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40,
					avatarActor.getY());
			resultActor.setPosition(avatarActor.getX() - resultActor.getWidth() - 10, avatarActor.getY()
					+ 20);
			readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15, avatarActor.getY() + avatarActor.getHeight());

			phomGroup.toFront();
			backCardGroup.toFront();
			// On this seat only, thrown cards are sent behind the other children.
			thrownCardGroup.toBack();
			moneyGroup.toFront();
			resultActor.toFront();

			break;
		case BOTTOM:
			avatarActor.setPosition((spaceX - avatarActor.getWidth()) / 2, 5);
			backCardGroup.takenCardOnTop();
			backCardGroup.inverseOrder();
			backCardGroup.setStart(spaceX / 2 - 22, 480 / 2);
			backCardGroup.setDestination(avatarActor.getX() - 56,
					avatarActor.getY());
			backCardGroup.setTaken(avatarActor.getX() - 56, avatarActor.getY());
			// Negative spacing makes the back cards run leftward from 56 units left of the avatar.
			backCardGroup.setDistance(-30, 0);
			backCardGroup.setReveal(avatarActor.getX() - 56, avatarActor.getY());
			thrownCardGroup.setPosition(spaceX - avatarActor.getWidth() * 2
					- 60 * screenInfo.getWHRatio(), avatarActor.getY()
					+ avatarActor.getHeight() + 1);
			phomGroup.setPosition(avatarActor.getX() - 10, avatarActor.getY() + avatarActor.getHeight() + 2);
			phomGroup.setGroupPosition(PhomHandPosition.BOTTOM);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2,
					avatarActor.getY() + avatarActor.getHeight() - 10);
			readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, (avatarActor.getY() + avatarActor.getHeight()) / 2);

			backCardGroup.toFront();
			phomGroup.toFront();

			break;
		}

		// Brought forward after the switch, so the bubble is drawn above every group that a case
		// moved to the front.
		chatBubbleActor.toFront();

		// For the other three seats, money and result overlay the avatar itself.
		if (phomHandPosition != PhomHandPosition.RIGHT) {
			moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
			resultActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() + 20);
		}
		moneyGroup.toFront();
		resultActor.toFront();
		scoreActor.toFront();
			
		// The ready marker is display only and does not receive touch input.
		readyActor.setTouchable(Touchable.disabled);
		readyActor.toFront();
	
	}

	@Override
	public final void dealCards(int dealer, Collection<Card> cards,
			Collection<Phom> phoms) {
		// Dealing starts a new round, so the ready marker is hidden and any earlier back cards are
		// cleared. The card and phom arguments are not used for an opponent.
		readyActor.setVisible(false);
		backCardGroup.reset();
		boolean mine = dealer == position;
		doDealCards(mine, cards);
	}

	protected void doDealCards(boolean mine, Collection<Card> cards) {
		// The dealer's hand gets 10 face-down cards and every other hand gets 9.
		int numOfCards = mine ? 10 : 9;
		for (int i = 0; i < numOfCards; i++) {
			BackCardActor backCard = new BackCardActor(this.backCard);
			backCardGroup.dealBackCard(backCard);
		}
	}

	@Override
	public void pickCard(Card card, Collection<Phom> phoms) {
		// An opponent's drawn card is never known to this client, so a non-null card is rejected
		// with an exception.
		if (card != null) {
			throw new IllegalArgumentException("viewer has card?");
		}
		BackCardActor backCard = new BackCardActor(this.backCard);
		backCardGroup.dealPickCard(backCard);
	}

	@Override
	public void throwCard(Card card, Collection<Phom> phoms) {
		// One back card leaves the hand, and the face-up card starts at its position so it seems
		// to come from the hand.
		Actor backCardActor = backCardGroup.removeBackCard();
		CardActor cardActor = cardActorFactory.getCardActor(card);
		cardActor.setPosition(backCardActor.getX(), backCardActor.getY());
		thrownCardGroup.addCardActor(cardActor);
	}

	@Override
	public void takeCard(CardActor takenCard, Collection<Phom> phoms) {
		// The taken card stays face up in the taken area of the back-card group until revealPhom
		// reuses it.
		backCardGroup.addTakenCard(takenCard);
	}

	@Override
	public void revealPhom(Collection<Phom> phoms) {
		// A null or empty collection changes nothing.
		if (phoms != null && !phoms.isEmpty()) {
			PhomActor[] phomActos = new PhomActor[phoms.size()];
			// Taken cards are already face up, so they are matched by Card value and reused. Every
			// other phom card consumes one back card instead.
			if (backCardGroup.hasTakenCards()) {
				List<CardActor> taken = backCardGroup.removeAllTakenCard();
				Map<Card, CardActor> takenMap = new HashMap<Card, CardActor>(
						taken.size());
				for (CardActor cardActor : taken) {
					takenMap.put(cardActor.getCard(), cardActor);
				}
				int index = 0;
				for (Phom phom : phoms) {
					PhomActor phomActor = new PhomActor(phom.getId());
					for (Card card : phom.getCards()) {
						CardActor cardActor;
						if (takenMap.containsKey(card)) {
							// Removing the entry means a duplicate card in a later phom falls
							// through to the back-card branch.
							cardActor = takenMap.remove(card);
						} else {
							Actor backCardActor = backCardGroup
									.removeBackCard();
							cardActor = cardActorFactory.getCardActor(card);
							cardActor.setPosition(backCardActor.getX(),
									backCardActor.getY());
						}
						// Revealed phom cards are shown at 44 by 60, whichever branch produced
						// them.
						cardActor.setSize(44, 60);
						phomActor.addCardActor(cardActor);
					}
					phomActos[index] = phomActor;
					index++;
				}
			} else {
				int index = 0;
				for (Phom phom : phoms) {
					PhomActor phomActor = new PhomActor(phom.getId());
					for (Card card : phom.getCards()) {
						Actor backCardActor = backCardGroup.removeBackCard();
						CardActor cardActor = cardActorFactory.getCardActor(card);
						cardActor.setPosition(backCardActor.getX(), backCardActor.getY());
						cardActor.setSize(44, 60);
						phomActor.addCardActor(cardActor);
					}
					phomActos[index] = phomActor;
					index++;
				}
			}
			// All phom actors are passed in one call, in the iteration order of phoms.
			phomGroup.addPhom(phomActos);
		}
	}

	@Override
	public CardActor[] removeSendCard(Collection<Card> phoms) {
		// Builds one face-up actor per card, and each one consumes a back card. The returned
		// actors are not added to any group here.
		CardActor[] cards = new CardActor[phoms.size()];
		int index = 0;
		for (Card card : phoms) {
			Actor backCardActor = backCardGroup.removeBackCard();
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(backCardActor.getX(), backCardActor.getY());
			cards[index] = cardActor;
			index++;
		}

		return cards;
	}

	@Override
	public void acceptSendCard(int index, CardActor... cards) {
		// Adds the sent cards to the phom at the given index in this hand's phom group.
		phomGroup.sendCard(index, cards);
	}

	@Override
	public void finished(Collection<Card> cards) {
		// At the end of a round the remaining cards are revealed face up at seat-specific spots.
		// Null or empty input reveals nothing.
		if (cards != null && cards.size() > 0) {
			List<CardActor> cardActors = new ArrayList<CardActor>(cards.size());
			for (Card card : cards) {
				cardActors.add(cardActorFactory.getCardActor(card));
			}
			backCardGroup.revealCards(cardActors, phomHandPosition);
		}
	}

	@Override
	public void restart() {
		// Clears all three card groups, hides the overlays and countdown, and removes the avatar.
		thrownCardGroup.reset();
		backCardGroup.reset();
		phomGroup.reset();
		resultActor.setVisible(false);
		scoreActor.setVisible(false);
		readyActor.setVisible(false);

		avatarActor.setAvatar(null);
		countDownActor.setVisible(false);
		circleProgressBar.setVisible(false);
	}

	@Override
	public void throwCardTurn() {
		// Every turn method on an opponent only starts the countdown, using the matching duration
		// from the config.
		countdown(phomConfig.getThrowTurnSeconds());
	}

	@Override
	public void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent event) {
		countdown(phomConfig.getPickOrTakeTurnSeconds());
	}

	@Override
	public void revealPhomTurn() {
		countdown(phomConfig.getRevealPhomTurnSeconds());
	}

	@Override
	public void sendCardTurn(Collection<Card> sendCards) {
		countdown(phomConfig.getSendCardSeconds());
	}

	@Override
	public void setState(HandInfo handInfo) {
		// Clears the groups before rebuilding, so calling it twice does not duplicate back cards
		// or thrown cards.
		backCardGroup.reset();
		thrownCardGroup.clear();
		int numOfCardsOnHand = handInfo.getOnHandCardsNum();
		Collection<Phom> revealPhoms = handInfo.getRevealPhoms();
		Collection<Card> thrownCards = handInfo.getThrownCards();
		Collection<Card> takenCards = handInfo.getTakenCards();
		// Taken cards are added face up at once, without animation.
		for (Card card : takenCards) {
			backCardGroup.addTakenCardNoAction(cardActorFactory.getTakenCardActor(card));
		}
		// revealed phom cards are taken from the back cards again in revealPhom
		numOfCardsOnHand -= takenCards.size();
		for (Phom phom : revealPhoms) {
			numOfCardsOnHand += phom.getCards().size();
		}
		for (int i = 0; i < numOfCardsOnHand; i++) {
			BackCardActor backCard = new BackCardActor(this.backCard);
			backCardGroup.addBackCardNoAction(backCard);
		}
		// Thrown cards are restored in collection order, without animation.
		for (Card card : thrownCards) {
			thrownCardGroup.addCardActorNoAction(cardActorFactory.getCardActor(card));
		}
		// This must run after the back and taken cards are rebuilt, because it removes cards from
		// both.
		revealPhom(revealPhoms);
	}

	@Override
	public void userReady() {
		// Marks the avatar and shows the marker above the other children; isReady then returns
		// true.
		avatarActor.setReady(true);
		readyActor.setVisible(true);
		readyActor.toFront();
		ready = true;
	}

	@Override
	public void userContinue() {
		//do nothing
	}
	
	@Override
	public void readyTurn() {
		// Restart waiting uses the restart duration from the config.
		countdown(phomConfig.getRestartSeconds());
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		// Always false, because userContinue and continueTurn do nothing for an opponent.
		return false;
	}

	@Override
	public void continueTurn() {
		//do nothing
	}

	@Override
	public void userCancelReady(boolean fromServer) {
		// The fromServer flag is ignored, and the same reset happens either way.
		avatarActor.setReady(false);
		readyActor.setVisible(false);
		ready = false;
	}

}
