/*
 * Draws an opponent's seat at the card table: the avatar, a face-down card stack, the chat bubble,
 * money, the ready and give-up markers, and the face-up cards shown at the end of a round. The
 * constructor adds the back-card group and a separate face-up card group as children, then calls
 * positioning(). positioning() lays everything out around the avatar on a virtual screen that is
 * 480 high, with a width scaled by the screen ratio. After that, game events drive the seat
 * through the overridden methods. setState and dealCards change the face-down stack, throwCards
 * sends face-up cards to the shared thrown area, reveal replaces the stack with face-up rows, and
 * restart clears the seat and runs positioning() again.
 */
package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLRank;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 非玩家手牌节点展示
 */
public class TLMNNonPlayerHandActor extends TLMNAbstractHandActor {

	/**
	 * Texture for every BackCardActor made in setState and doDealCards.
	 */
	private final TextureRegion backCard;
	private final ScreenInfo screenInfo;
	private final TLMNHandPosition tlmnHandPosition;
	private final BackCardGroup backCardGroup;
	private final Group cardsGroup;
	/**
	 * Set to true by userReady and to false by userCancelReady.
	 */
	boolean ready;

	public TLMNNonPlayerHandActor(TLMNConfig tlmnConfig, ScreenInfo screenInfo,
			TLMNHandPosition tlmnHandPosition, InGameAvatarActor inGameAvatar,
			ChatBubbleActor chatBubble, MoneyGroup moneyGroup,
			TLMNCardActorFactory cardActorFactory, CountDownActor countdown,
			ThrownCardsAreaActor thrownCardsAreaActor, Actor readyActor,
			Actor giveUpActor, TLMNResultActor resultActor,
			BackCardGroup backCardGroup, TextureRegion backCard) {

		super(screenInfo, tlmnConfig, inGameAvatar, chatBubble, moneyGroup,
				cardActorFactory, countdown, thrownCardsAreaActor, readyActor,
				giveUpActor, resultActor, tlmnHandPosition);
		this.backCard = backCard;
		this.screenInfo = screenInfo;

		this.tlmnHandPosition = tlmnHandPosition;
		this.backCardGroup = backCardGroup;
		addActor(backCardGroup);

		// Holds only the face-up cards placed by the reveal helpers. toBack makes it the first
		// child, so it is drawn first and every other child draws over it.
		cardsGroup = new Group();
		addActor(cardsGroup);
		cardsGroup.toBack();

		// Must run before the money placement below, because that placement reads the avatar
		// coordinates set here.
		positioning();// 位置安排

		this.giveUpActor.setTouchable(Touchable.disabled);

		// For the RIGHT seat, positioning() already put the money to the left of the avatar. Every
		// other seat puts it at the avatar's own origin.
		if (tlmnHandPosition != TLMNHandPosition.RIGHT)
			this.moneyGroup.setPosition(avatarActor.getX(),
					avatarActor.getY());

		chatBubble.toFront();

		// Raised after the chat bubble, so the ready marker ends up topmost.
		readyActor.toFront();
		resultPosition();

	}

	private void resultPosition() {
	}

	@Override
	public void setState(TLMNHandInfo handInfo) {
		// A fresh back-card actor serves as the template for the stack, and only the count of
		// cards in hand is used. This seat never sees the opponent's card faces.
		BackCardActor cardActor = new BackCardActor(backCard);
		backCardGroup.setNumOfCard(cardActor, handInfo.getOnHandCardsNum());
	}

	private void positioning() {

		// The virtual width is 480 times the width/height ratio. For example, a ratio of 1.5 gives
		// 720, so the stack start (width/2 - 22, 240) becomes (338, 240), which is the table
		// centre shifted left by 22.
		float width = 480 * screenInfo.getWHRatio();
		switch (tlmnHandPosition) {
		case TOP:
			// TOP: the avatar is centred horizontally, 13 below the top edge, and the stack sits
			// just to its right.
			avatarActor.setPosition((width - avatarActor.getWidth()) / 2f,
					480 - avatarActor.getHeight() - 13);
			backCardGroup.setStart(width / 2f - 22f, 480 / 2f);
			backCardGroup.setDestination(avatarActor.getX()
					+ avatarActor.getWidth() + 2, avatarActor.getY() + 30);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
			chatBubbleActor.setBubdlePosition(avatarActor.getX(),
					avatarActor.getY() + avatarActor.getHeight() - 10);
			giveUpActor.setPosition(avatarActor.getX() + 30,
					avatarActor.getY());
			readyActor.setPosition(avatarActor.getX()
					+ avatarActor.getWidth(), avatarActor.getY());
			break;
		case LEFT:
			// LEFT: the avatar is 5 from the left edge and centred vertically.
			avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2f);
			backCardGroup.setStart(width / 2f - 22f, 480 / 2f);
			backCardGroup.setDestination(avatarActor.getX()
					+ avatarActor.getWidth() + 5, avatarActor.getY() + 25);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX(),
					avatarActor.getY() + avatarActor.getHeight() + 40);
			giveUpActor.setPosition(avatarActor.getX(),
					avatarActor.getY() + avatarActor.getHeight());
			readyActor.setPosition(avatarActor.getX() + 20,
					avatarActor.getY() + avatarActor.getHeight());
			break;
		case RIGHT:
			avatarActor.setPosition(width - avatarActor.getWidth() - 5,
					(480 - avatarActor.getHeight()) / 2f);
			backCardGroup.setStart(width / 2f - 22f, 480 / 2f);
			// RIGHT: the stack goes 48 to the left of the avatar, on the table side.
			backCardGroup.setDestination(avatarActor.getX() - 48,
					avatarActor.getY() + 25);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX()
					+ avatarActor.getWidth(), avatarActor.getY()
					+ avatarActor.getHeight() + 45);
			// The money sits further left than the stack, with its own width plus 40 of clearance
			// from the avatar.
			moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth()
					- 40, avatarActor.getY());
			giveUpActor.setPosition(avatarActor.getX()
					- avatarActor.getWidth() + 15, avatarActor.getY()
					+ avatarActor.getHeight());

			readyActor.setPosition(avatarActor.getX()
					- avatarActor.getWidth() + 15, avatarActor.getY()
					+ avatarActor.getHeight());
			break;
		case BOTTOM:
			// BOTTOM: the avatar is centred horizontally, 5 above the bottom edge.
			avatarActor.setPosition((width - avatarActor.getWidth()) / 2f, 5);
			backCardGroup.setStart(width / 2f - 22f, 480 / 2f);
			backCardGroup.setDestination(avatarActor.getX()
					+ avatarActor.getWidth() + 2, avatarActor.getY() + 20);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX()
					+ avatarActor.getWidth() / 2f, avatarActor.getY()
					+ avatarActor.getHeight() - 10);
			giveUpActor.setPosition(avatarActor.getX() + 60,
					avatarActor.getY() + getHeight() + 40);

			readyActor.setPosition(avatarActor.getX()
					+ avatarActor.getWidth() + 10,
					(avatarActor.getY() + avatarActor.getHeight()) / 2f);
			break;
		default:
			break;
		}

		// The ready marker is display-only in every seat.
		readyActor.setTouchable(Touchable.disabled);
		readyActor.toFront();
	}

	@Override
	public void dealCards(Collection<Card> cards) {
		// The reset comes before dealing, so the stack starts empty. The 13 back cards are queued
		// first, and only then is dealed called.
		backCardGroup.reset();
		
		readyActor.setVisible(false);
		doDealCards(cards);
		backCardGroup.dealed(13, 14f);

	}
	
	protected void doDealCards(Collection<Card> cards) {
		
		// Always queues exactly 13 back cards. The size and contents of the collection do not
		// change the count.
		for (int i=0; i<13;i++) {
			backCardGroup.dealBackCard(new BackCardActor(backCard));
		}
	}

	@Override
	public void throwCards(List<Card> cards) {
		// Each face-up actor starts at the stack's position, so the thrown cards move out from
		// this seat. The stack then drops the same number of cards.
		List<CardActor> cardActors = new ArrayList<CardActor>(cards.size());
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(backCardGroup.getX(), backCardGroup.getY());
			cardActors.add(cardActor);
		}

		backCardGroup.throwCards(cards.size());
		thrownCardsAreaActor.throwCards(cardActors);

	}

	@Override
	public void giveUp() {
		giveUpActor.setVisible(true);
		giveUpActor.toFront();

	}

	@Override
	public void next(TLMNNextEvent nextEvent) {
		// Only the seat whose position matches the event reacts. The give-up marker stays visible
		// for another 0.5 s before it is hidden, and then the countdown starts with the configured
		// give-up time.
		if (nextEvent.getPosition() == position) {
			giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

				@Override
				public void run() {
					giveUpActor.setVisible(false);

				}
			})));

			countdown(tlmnConfig.getGiveUpSeconds());
		}

	}

	@Override
	public void rank(TLRank rank) {
		resultPosition();
		super.rank(rank);
	}

	@Override
	public void roundFinished() {

		// As in next(), the give-up marker is hidden after a 0.5 s delay rather than at once.
		giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

			@Override
			public void run() {
				giveUpActor.setVisible(false);

			}
		})));
		
	}

	@Override
	public void reveal(Collection<Card> cards) {
		// The stack is hidden even when no cards are given. Cards are 44 wide and placed 28 apart,
		// so neighbours overlap by 16.
		backCardGroup.setVisible(false);
		if (!cards.isEmpty())
			switch (tlmnHandPosition) {
			case TOP:
				revealTop(cards, 28);
				break;
			case LEFT:
				revealLeft(cards, 28);
				break;
			case RIGHT:
				revealRight(cards, 28);
				break;
			case BOTTOM:
				revealBottom(cards, 28);
				break;
			default:
				break;
			}
	}

	private void revealBottom(Collection<Card> cards, int cardsOffset) {
		// This is one row centred on the stack's x. The offset uses integer division, so 5 cards
		// give 5*28/2 = 70, and the row starts 70 left of the stack.
		float bottomX = backCardGroup.getX() - cards.size() * cardsOffset / 2;
		float y = avatarActor.getY();
		int i = 0;
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(i * cardsOffset + bottomX, y);
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);

			i++;
		}

		// The list can't be empty here, because reveal only calls this for a non-empty collection.
		// The avatar then moves so its right edge sits 2 left of the first child.
		Actor actor = cardsGroup.getChildren().get(0);
		avatarActor.setPosition(actor.getX() - avatarActor.getWidth() - 2, avatarActor.getY());
	}

	private void revealTop(Collection<Card> cards, int cardsOffset) {
		float x = backCardGroup.getX(); 
		// Two rows start at the stack's x. The first five cards go on the upper row at y + 43, and
		// the rest go at y. For example, 8 cards give 5 above and 3 below.
		float y = avatarActor.getY() + avatarActor.getHeight() - 106;
		int i = 0;
		int j = 0;
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			if (i < 5) {
				cardActor.setPosition(i * cardsOffset + x, y + 53 - 10);
			} else {
				cardActor.setPosition(j * cardsOffset + x, y);
				j++;
			}
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			i++;
		}

	}

	private void revealRight(Collection<Card> cards, int cardsOffset) {
		int i = 0;
		int j = 0;
		float x = backCardGroup.getX();
		float y = avatarActor.getY() + avatarActor.getHeight() - 30;
		// The row start is taken from at most 5 cards, so for 13 cards x = avatarX - 25 - 140. The
		// loop puts the first six cards on the upper row and the rest 53 lower, so 13 cards give 6
		// and 7.
		int firstRowCards = cards.size() < 6 ? cards.size() : 5;
		x = avatarActor.getX() - 25 - firstRowCards * cardsOffset; 
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			if (i < 6) {
				cardActor.setPosition(i * cardsOffset + x, y);
			} else {
				cardActor.setPosition(j * cardsOffset + x, y - 53);
				j++;
			}
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			i++;
		}
	}

	private void revealLeft(Collection<Card> cards, int cardsOffset) {
		int i = 0;
		int j = 0;
		float x = backCardGroup.getX();
		// This uses the same two-row split as the RIGHT seat, but starts at the stack's x, which
		// lies to the right of the avatar.
		float y = avatarActor.getY() + avatarActor.getHeight() - 30;
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			if (i < 6) {
				cardActor.setPosition(i * cardsOffset + x, y);
			} else {
				cardActor.setPosition(j * cardsOffset + x, y - 53);
				j++;
			}
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			i++;
		}
	}

	@Override
	public void restart() {
		super.restart();
		// Clears the revealed cards and hides the stack and markers. positioning() runs again
		// because revealBottom moves the avatar.
		cardsGroup.clear();
		backCardGroup.setVisible(false);

		giveUpActor.setVisible(false);
		readyActor.setVisible(false);

		positioning();

	}

	@Override
	public boolean isReady() {

		// Returns false whatever the ready field holds.
		return false;
	}

	@Override
	public void userReady() {

		avatarActor.setReady(true);
		readyActor.setVisible(true);

		readyActor.toFront();
		ready = true;

	}

	@Override
	public void userCancelReady(boolean hasInvited) {

		avatarActor.setReady(false);
		readyActor.setVisible(false);

		ready = false;

	}

	@Override
	public void readyTurn() {

		// The countdown uses the configured restart time.
		countdown(tlmnConfig.getRestartSeconds());

	}

	@Override
	public void continueTurn() {
	}

	@Override
	public boolean isContinue() {
		// An opponent seat always reports false. continueTurn and userContinue do nothing.
		return false;
	}

	@Override
	public void userContinue() {
	}
}
