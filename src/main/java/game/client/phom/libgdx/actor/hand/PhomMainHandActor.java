/*
 * Shows the local player's hand and turns server events into card moves and button layouts. Card
 * actors live in cardGroup and are keyed by Card in cardActorMap; a card's z-index in that group
 * is its slot, and getCardX turns the slot into an x position. The turn callbacks set
 * handTurnState, start the countdown and fill btnTable, while buttonTable carries the ready,
 * unready and continue buttons. Button and sign listeners send commands through phomCommandSender
 * together with nonce. CardGestureListener shares the selected set and handTurnState to drive
 * selection, and arrangeCard asks PhomType.best for melds, then reorders and restyles the cards.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.asset.SoundManager;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.HandTurnState;
import game.client.phom.Phom;
import game.client.phom.PhomCardComparator;
import game.client.phom.PhomHandPosition;
import game.client.phom.arrange.AllTakenCardHasPhomSolutionPredicate;
import game.client.phom.arrange.PhomCards;
import game.client.phom.arrange.PhomContainAtMaxOneTakenCardPredicate;
import game.client.phom.arrange.PhomType;
import game.client.phom.command.PhomCommandSender;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.NocActor;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.PhomCardActor;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.PickSignActor;
import game.client.phom.libgdx.actor.cards.TakenCardActor;
import game.client.phom.libgdx.actor.cards.TakenSignActor;
import game.client.phom.libgdx.actor.cards.ThrownCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main hand (current player)
 * 
 */
public class PhomMainHandActor extends PhomAbstractHandActor {

	private final ScreenInfo screenInfo;

	private static final int BTN_WIDTH = 100;
	private static final int BTN_HEIGHT = 51;

	private final Table btnTable;

	/**
	 * Sorts actors by ascending z-index; CardGestureListener uses it before shifting a range of
	 * cards.
	 */
	static Comparator<Actor> actorZIndexComparator = new ZIndexComparator();

	private final TakenSignActor takenSignActor;
	final PickSignActor pickSignActor;

	private final Group cardGroup;
	/**
	 * Cards currently in the hand. Its key set is the input to every meld search here, and its
	 * values are swapped when a card changes style.
	 */
	private final Map<Card, CardActor> cardActorMap;
	/**
	 * Last meld list received; setNewPhoms replaces it only when the incoming list adds something
	 * new.
	 */
	private final List<Phom> phoms;
	private final float stageWidth;
	private final float stageHeight;

	/**
	 * Horizontal step between card slots, capped at 70 the first time getCardX runs. With a
	 * width/height ratio of 16/9 the stage is about 853.3 wide, so the step is (853.3 - 190) / 11,
	 * about 60.3.
	 */
	private float distanceX;

	/**
	 * When true, the next arrangeCard first turns meld-styled actors back into plain ones so the
	 * new melds can be restyled.
	 */
	private boolean dirtyPhom;
	final IngameAvatarPopup gameAvatarPopup;

	private final EventListener gestureListener = new CardGestureListener(this);
	/**
	 * Set whenever cards are added or reordered; arrangeCard clears it.
	 */
	boolean dirtyArrange = true;

	/**
	 * Flipped by the arrange button; decides which of two card groups arrangeCard pushes to the
	 * far left.
	 */
	boolean orderPhom;

	/**
	 * Raised cards, shared with CardGestureListener and read by the throw, reveal and send
	 * buttons.
	 */
	final Set<CardActor> selected;

	final Button pickBtn;

	final Button throwBtn;

	final Button revealBtn;

	final Button sendBtn;

	final Button cancelSendBtn;

	private final Button arangeBtn;
	private boolean ready = false;
	private boolean isContinue = false;
	private final Button readyBtn;
	private final Button unReadyBtn;
	private final Button continueBtn;
	final Table buttonTable;

	/**
	 * Current phase of this hand. It is null until the first turn callback, and
	 * CardGestureListener treats null like the pick-or-take turn.
	 */
	HandTurnState handTurnState;

	final PhomCommandSender phomCommandSender;

	/**
	 * Sent with every command; isInTurn is true only while it is non-null.
	 */
	byte[] nonce;

	/**
	 * Must be set before pickOrTakeCardTurn runs, because that method reads its last thrown card
	 * without a null check.
	 */
	private ThrownCardGroup previousThrownCardGroup;
	/**
	 * Cards taken from another player's discard. They are fed to each meld search and its two
	 * predicates, and revealPhom and restart clear them.
	 */
	private final Set<Card> takenCards = new HashSet<Card>();

	public PhomMainHandActor(ScreenInfo screenInfo,
							 final PhomConfig phomConfig, final PhomCommandSender phomCommandSender,
							 final InGameAvatarActor avatarActor, MoneyGroup moneyGroup,
							 final ChatBubbleActor chatBubbleActor,
							 final IngameAvatarPopup gameAvatarPopup,
							 final PhomCardActorFactory cardActorFactory,
							 final CountDownActor countDownActor, PhomResultActor phomResultActor,
							 PhomScoreActor scoreActor, final TakenSignActor takenSignActor,
							 final PickSignActor pickSignActor, ReadyActor readyActor,
							 NocActor nocActor, Button pickBtn, Button throwBtn,
							 Button revealBtn, Button sendBtn, Button cancelSendBtn,
							 Button arangeBtn, Button readyBtn, Button unReadyBtn,
							 Button continueBtn) {
		super(screenInfo, phomConfig, avatarActor, chatBubbleActor, moneyGroup,
				cardActorFactory, countDownActor, phomResultActor, scoreActor,
				readyActor, PhomHandPosition.MAIN);

		this.gameAvatarPopup = gameAvatarPopup;
		this.takenSignActor = takenSignActor;
		this.pickSignActor = pickSignActor;
		this.screenInfo = screenInfo;
		this.phomCommandSender = phomCommandSender;

		avatarActor.setPosition(5, 5);
		readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getY() + avatarActor.getHeight() - 10);

		cardActorMap = new HashMap<Card, CardActor>(10);
		selected = CollectionUtil.newSetFromMap(new HashMap<CardActor, Boolean>());
		phoms = new ArrayList<Phom>(3);

		// The logical stage is 480 high, with its width scaled by the screen ratio; these sizes
		// drive all layout below.
		stageWidth = this.screenInfo.getWHRatio() * 480f;
		stageHeight = 480f;

		distanceX = (stageWidth - 180 - 10) / 11f;

		avatarActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The popup always opens. It is refreshed with this avatar only when there is no
				// new message; otherwise the new-message flag is just cleared.
				if (avatarActor.hasNewMessage()) {
					gameAvatarPopup.show(getStage());
					avatarActor.setNewMessage(false);
				} else {
					gameAvatarPopup.show(getStage());
					gameAvatarPopup.refreshData(getAvatar());
				}
			}
		});

		this.takenSignActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends a take request for the card the sign points at, then hides the sign.
				TakenSignActor takeSignActor = (TakenSignActor) event.getTarget();
				PhomMainHandActor.this.phomCommandSender.takeCard(takeSignActor.getCard(), nonce);
				takeSignActor.setVisible(false);
			}
		});

		this.pickBtn = pickBtn;
		this.pickBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends a pick request, then disables the button and hides the pick sign.
				PhomMainHandActor.this.phomCommandSender.pickCard(nonce);
				PhomMainHandActor.this.pickBtn.setDisabled(true);
				PhomMainHandActor.this.pickSignActor.setVisible(false);
			}
		});

		nocActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Tapping nocActor acts like the pick button, but only while isInTurn holds.
				if (isInTurn()) {
					PhomMainHandActor.this.phomCommandSender.pickCard(nonce);
					PhomMainHandActor.this.pickBtn.setDisabled(true);
					PhomMainHandActor.this.pickSignActor.setVisible(false);
				}
			}
		});

		this.throwBtn = throwBtn;
		this.throwBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Exactly one raised card is thrown; any other count, none or several, only lowers
				// all raised cards.
				if (selected.size() == 1) {
					phomCommandSender.throwCard(selected.iterator().next().getCard(), nonce);
				} else {
					synchronized (selected) {
						// iterate over a copy, unselectCard removes from the set
						for (CardActor actor : new ArrayList<CardActor>(selected)) {
							unselectCard(actor);
						}
					}
				}
				// throwCardTurn clears nonce, so in a throw turn isInTurn is false and the button
				// is disabled after every press.
				if (!isInTurn()) {
					PhomMainHandActor.this.throwBtn.setDisabled(true);
				}
			}
		});

		this.revealBtn = revealBtn;
		this.revealBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends the raised cards in the set's iteration order, or null when none are
				// raised.
				if (!selected.isEmpty()) {
					List<Card> cards = new ArrayList<Card>(selected.size());
					for (CardActor actor : selected) {
						cards.add(actor.getCard());
					}
					phomCommandSender.revealPhom(cards, nonce);
				} else {
					phomCommandSender.revealPhom(null, nonce);
				}
				PhomMainHandActor.this.revealBtn.setDisabled(true);
			}
		});

		this.sendBtn = sendBtn;
		this.sendBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same rule as the reveal button: the raised cards, or null for none.
				if (!selected.isEmpty()) {
					List<Card> cards = new ArrayList<Card>(selected.size());

					for (Iterator<CardActor> iter = selected.iterator(); iter
							.hasNext();) {
						CardActor actor = iter.next();
						cards.add(actor.getCard());
					}
					phomCommandSender.sendCard(cards, nonce);
				} else {
					phomCommandSender.sendCard(null, nonce);
				}
				PhomMainHandActor.this.sendBtn.setDisabled(true);
			}
		});

		this.cancelSendBtn = cancelSendBtn;
		this.cancelSendBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sends a null card list and lowers every raised card.
				phomCommandSender.sendCard(null, nonce);
				resetSelected();
				PhomMainHandActor.this.cancelSendBtn.setDisabled(true);
			}
		});

		this.arangeBtn = arangeBtn;
		this.arangeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Toggles orderPhom, then rebuilds the order at once.
				if (orderPhom) {
					orderPhom = false;
				} else {
					orderPhom = true;
				}
				arrangeCard();
				SoundManager.instance().playCardFlip();
			}
		});

		this.readyBtn = readyBtn;
		this.readyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				phomCommandSender.ready();
			}
		});

		this.unReadyBtn = unReadyBtn;
		this.unReadyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buttonTable.clear();
				phomCommandSender.unready();
			}
		});

		this.continueBtn = continueBtn;
		this.continueBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				phomCommandSender.continues();
				buttonTable.clear();
			}
		});

		cardGroup = new Group();

		thrownCardGroup.setPosition(stageWidth - avatarActor.getWidth() * 2 - 78 * screenInfo.getWHRatio(), avatarActor.getY() + avatarActor.getHeight() + 2);
		phomResultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);

		chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_LEFT);
		chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getHeight() + 40);

		phomGroup.setPosition((stageWidth - avatarActor.getWidth()) / 2, avatarActor.getY() + avatarActor.getHeight());
		phomGroup.setGroupPosition(PhomHandPosition.BOTTOM);

		btnTable = new Table();

		btnTable.setSize(BTN_WIDTH * screenInfo.getWHRatio(), BTN_WIDTH);
		btnTable.setPosition(stageWidth - btnTable.getWidth() + 12 * screenInfo.getWHRatio(), 2);
		buttonTable = new Table();
		buttonTable.setSize(stageWidth, BTN_HEIGHT - 3);
		buttonTable.setPosition(0, 2);

		// Children added later draw above earlier ones. The toFront calls then lift the card group
		// above the meld group, money and chat bubble, and leave phomResultActor on top.
		addActor(cardGroup);
		addActor(thrownCardGroup);
		addActor(btnTable);
		addActor(buttonTable);
		phomGroup.toFront();
		moneyGroup.toFront();
		chatBubbleActor.toFront();
		cardGroup.toFront();
		phomResultActor.toFront();
		// Starts from an empty hand and a cleared button table.
		restart();
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Rebuilds the visual order of the hand. Each toBack moves an actor to index 0, so groups
	 * handled later land further left, and within one group the list order is reversed on screen.
	 * Unmatched cards go back first and end up rightmost, followed by related cards, same-rank
	 * cards, optionally the extended group, and last the melds, which end up at the left.
	 * repositionCards then turns z-indices into slots.
	 */
	final void arrangeCard() {
		Collection<PhomCards> solutions = PhomType
				.best(cardActorMap.keySet(), takenCards,
						new PhomContainAtMaxOneTakenCardPredicate(takenCards),
						new AllTakenCardHasPhomSolutionPredicate(takenCards));
		// The groups read after the sort are static fields of PhomCardComparator, so its state is
		// cleared before each sort.
		PhomCardComparator.INSTANCE.clear();

		// Holds the hand minus the cards of every meld found above.
		List<Card> meldedCards = new ArrayList<Card>(cardActorMap.keySet());
		for (PhomCards cards : solutions) {
			meldedCards.removeAll(cards.getCards());
		}

		// sort non-melded cards
		PhomCardComparator.INSTANCE.sort(meldedCards);
		// Keeps the cards of cardsNoRelated that are in neither of the other two groups.
		Set<Card> cardsNoPhomNotRelate = new HashSet<Card>();
		for (Card card : PhomCardComparator.cardsNoRelated) {
			if (!PhomCardComparator.cardsSameRank.contains(card)
					&& !PhomCardComparator.cardsRelated.contains(card)) {
				cardsNoPhomNotRelate.add(card);
			}
		}

		ArrayList<Card> cardsNoRelate = new ArrayList<Card>(cardsNoPhomNotRelate);
		ArrayList<Card> cardsSameRank = new ArrayList<Card>(PhomCardComparator.cardsSameRank);
		ArrayList<Card> cardsRelate = new ArrayList<Card>(PhomCardComparator.cardsRelated);
		ArrayList<Card> cards = new ArrayList<Card>(PhomCardComparator.cardsRelated);

		Collections.sort(cardsNoRelate, PhomCardComparator.INSTANCE);
		Collections.sort(cardsSameRank, PhomCardComparator.INSTANCE);
		Collections.sort(cardsRelate, PhomCardComparator.INSTANCE);
		Collections.sort(cards, PhomCardComparator.INSTANCE);
		// Collections.sort is stable, so this second pass groups cards by suit while keeping the
		// INSTANCE order within each suit.
		Collections.sort(cardsRelate, PhomCardComparator.SUIT_COMPARATOR);
		Collections.sort(cards, PhomCardComparator.SUIT_COMPARATOR);

		for (Card card : cardsNoRelate) {
			CardActor actor = cardActorMap.get(card);
			if (actor != null) {
				actor.toBack();
			}
		}

		for (Card card : cardsRelate) {
			CardActor actor = cardActorMap.get(card);
			if (actor != null) {
				actor.toBack();
			}
		}

		// Pairs: take a card that has exactly one other card of its rank here and also sits in
		// cardsRelate. Its partner is inserted into cards at the card's index in cardsRelate, one
		// further on if the preceding related card shares its suit. The insert is skipped when the
		// partner is already there or belongs to a meld.
		for (int i = 0; i < cardsSameRank.size(); i++) {
			Card card = cardsSameRank.get(i);
			int countEqual = getCountInListByCard(cardsSameRank, card);
			if (cardsRelate.contains(card) && countEqual == 2) {
				int index = cardsRelate.indexOf(card);
				if (index > 0) {
					if (cardsRelate.get(index - 1).getSuit() == card.getSuit()) {
						index++;
					}
				} else {
					index = 0;
				}
				int indexOfSame = i + 1;
				Card sameCard;
				// The partner is the next card if it shares the rank, else the previous one;
				// running past the end also falls back to the previous card.
				try {
					Card c = cardsSameRank.get(indexOfSame);
					if (c.getRank() != card.getRank()) {
						sameCard = cardsSameRank.get(i - 1);
					} else {
						sameCard = cardsSameRank.get(indexOfSame);
					}
				} catch (Exception e) {
					sameCard = cardsSameRank.get(i - 1);
				}

				if (!cards.contains(sameCard)) {
					boolean notContains = true;
					for (PhomCards cardTmp : solutions) {
						List<Card> listCard = new ArrayList<Card>(
								cardTmp.getCards());
						if (listCard.contains(sameCard)) {
							notContains = false;
						}
					}

					if (notContains) {
						cards.add(index, sameCard);
					}
				}
			}

			CardActor actor = cardActorMap.get(card);
			if (actor != null) {
				actor.toBack();
			}

		}

		// This runs only when partners were inserted. The group pushed back last lands leftmost,
		// so orderPhom true puts the extended run left of the same-rank cards, and false does the
		// reverse.
		if (cards.size() > cardsRelate.size()) {
			if (orderPhom) {
				for (Card card : cardsSameRank) {
					CardActor actor = cardActorMap.get(card);
					if (actor != null) {
						actor.toBack();
					}
				}
				for (Card card : cards) {
					CardActor actor = cardActorMap.get(card);
					if (actor != null) {
						actor.toBack();
					}
				}
			} else {
				for (Card card : cards) {
					CardActor actor = cardActorMap.get(card);
					if (actor != null) {
						actor.toBack();
					}
				}
				for (Card card : cardsSameRank) {
					CardActor actor = cardActorMap.get(card);
					if (actor != null) {
						actor.toBack();
					}
				}
			}
		}

		if (dirtyPhom) {
			// put here only replaces values of existing keys, which HashMap does not count as a
			// structural change, so iterating keySet stays valid. Replacement actors keep the old
			// position, get the gesture listener, and are appended after all other children.
			for (Card card : cardActorMap.keySet()) {
				CardActor actor = cardActorMap.get(card);

				boolean change = false;
				boolean taken = false;
				if (actor instanceof TakenCardActor) {
					taken = true;
					if (((TakenCardActor) actor).isPhom()) {
						change = true;
					}
				}

				if (actor instanceof PhomCardActor) {
					change = true;
				}

				if (change) {

					CardActor newCardActor = cardActorFactory.getCardActor(card);
					if (taken) {
						newCardActor = cardActorFactory.getTakenCardActor(card);
					}
					newCardActor.setPosition(actor.getX(), actor.getY());
					cardActorMap.put(card, newCardActor);
					actor.remove();
					cardGroup.addActor(newCardActor);
					newCardActor.addListener(gestureListener);
				}
			}
			dirtyPhom = false;
		}

		// The first meld gets Phom1 styling and every later one Phom2; actors that are already
		// meld-styled are only pushed back. The swap keeps the on-screen position, so the move
		// animation starts where the card was.
		int order = 1;
		for (PhomCards phomCard : solutions) {
			List<Card> meldeds = new ArrayList<Card>(phomCard.getCards());
			Collections.sort(meldeds, PhomCardComparator.INSTANCE);
			for (Card meldedCard : meldeds) {
				if (cardsRelate.contains(meldedCard)) {
				}
				CardActor actor = cardActorMap.get(meldedCard);
				if (actor != null) {
					CardActor phomActor;
					if (actor instanceof PhomCardActor) {
						actor.toBack();
						continue;
					} else {
						if (actor instanceof TakenCardActor) {
							if (((TakenCardActor) actor).isPhom()) {
								actor.toBack();
								continue;
							} else {
								if (order == 1) {
									phomActor = cardActorFactory.getPhom1TakenCardActor(meldedCard);
								} else {
									phomActor = cardActorFactory.getPhom2TakenCardActor(meldedCard);
								}
							}
						} else {
							if (order == 1) {
								phomActor = cardActorFactory.getPhom1CardActor(meldedCard);
							} else {
								phomActor = cardActorFactory.getPhom2CardActor(meldedCard);
							}
						}
					}
					phomActor.setPhomScale(1);
					phomActor.setPosition(actor.getX(), actor.getY());
					cardActorMap.remove(meldedCard);
					cardActorMap.put(meldedCard, phomActor);
					actor.remove();
					cardGroup.addActor(phomActor);
					phomActor.addListener(gestureListener);
					phomActor.toBack();
				}
			}
			order++;
		}

		// reposition
		repositionCards();
		dirtyArrange = false;
	}

	/**
	 * Counts the cards that share the given card's rank, including the card itself when it is in
	 * the list; a null list gives 0.
	 */
	private int getCountInListByCard(List<Card> cards, Card card) {
		int countEqual = 0;
		if (cards != null) {
			for (Card c : cards) {
				if (c.getRank() == card.getRank()) {
					countEqual++;
				}

			}
		}
		return countEqual;
	}

	public void setPreviousThrownCardGroup(
			ThrownCardGroup previousThrownCardGroup) {
		this.previousThrownCardGroup = previousThrownCardGroup;
	}

	@Override
	public void dealCards(int dealCardsLeft, Collection<Card> hands,
						  Collection<Phom> phoms) {
		// A null or empty hand returns right after hiding the ready marker, leaving the buttons as
		// they were. Otherwise each card flies in from the centre in turn, and only the arrange
		// button remains.
		this.readyActor.setVisible(false);
		if (hands == null || hands.isEmpty()) {
			return;
		}

		for (Card card : hands) {
			addCard(card);
		}

		setNewPhoms(phoms);

		buttonTable.clear();

		btnTable.clear();
		btnTable.row();
		btnTable.add(arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT);
	}

	@Override
	public void throwCard(Card card, Collection<Phom> phoms) {

		// Melds are computed before the update so the method can tell whether the thrown card
		// broke one. If it did, arrangeCard runs with dirtyPhom set so the remaining cards lose
		// their meld styling. The card must be in the hand, since its actor is used unchecked.
		Collection<PhomCards> phomsOld = PhomType
				.best(cardActorMap.keySet(), takenCards,
						new PhomContainAtMaxOneTakenCardPredicate(takenCards),
						new AllTakenCardHasPhomSolutionPredicate(takenCards));

		setNewPhoms(phoms);
		CardActor actor = findCard(card);
		actor.setScale(1f);
		removeCard(card, actor);
		// The discard pile shows a plain actor rather than the meld-styled one.
		if (actor instanceof PhomCardActor) {
			actor = cardActorFactory.getCardActor(card);
		}

		thrownCardGroup.addCardActor(actor);
		repositionCards();
		if (handTurnState == HandTurnState.THROW_TURN) {
			throwBtn.setDisabled(true);
		}

		for (PhomCards phomCard : phomsOld) {
			if (phomCard.contains(card)) {
				dirtyPhom = true;
				arrangeCard();
				dirtyPhom = false;
				break;
			}
		}

		// Set last, after the throw button check above has seen the old THROW_TURN state.
		handTurnState = HandTurnState.THROWED_TURN;
	}

	/**
	 * Detaches a card from the hand: it stops the card's animations and drops all its listeners,
	 * including the gesture listener. It then removes the card from the selection, the group and
	 * the map; a null actor is ignored.
	 */
	private void removeCard(Card card, CardActor actor) {
		if (actor != null) {
			actor.clearActions();
			actor.getListeners().clear();
			selected.remove(actor);
			cardGroup.removeActor(actor);
			cardActorMap.remove(card);
		}
	}

	private CardActor findCard(Card card) {
		return cardActorMap.get(card);
	}

	@Override
	public void pickCard(Card card, Collection<Phom> phoms) {
		this.takenSignActor.setVisible(false);
		this.pickSignActor.setVisible(false);
		setNewPhoms(phoms);
		addCard(card);
		// Unlike takeCard, this only flags dirtyPhom and does not rearrange straight away.
		dirtyPhom = true;
	}

	private void addCard(Card card) {
		CardActor actor = cardActorFactory.getCardActor(card);
		actor.setPosition(stageWidth / 2 - 22f,
				stageHeight / 2);
		// Each card waits 0.05 s for every card already in the group, then moves over 0.35 s to
		// the slot at that count. For example, the fifth card waits 0.2 s and goes to getCardX(4),
		// which is also its z-index once added.
		actor.addAction(Actions.sequence(
				Actions.delay(0.05f * cardGroup.getChildren().size),
				Actions.parallel(Actions.moveTo(
						getCardX(cardGroup.getChildren().size), 0, 0.35f))));
		addCardToHand(actor);
		cardGroup.toFront();

	}

	/**
	 * x = 100 + distanceX * index, so with distanceX about 60.3, slot 3 lands near 280.9. The cap
	 * also writes 70 back into distanceX.
	 */
	final float getCardX(int index) {
		if (distanceX > 70) {
			distanceX = 70;
		}
		return 100 + distanceX * index;
	}

	private void addCardToHand(CardActor actor) {
		dirtyArrange = true;
		cardGroup.addActor(actor);
		cardActorMap.put(actor.getCard(), actor);
		actor.addListener(gestureListener);
	}

	final boolean isSelected(CardActor actor) {
		return selected.contains(actor);
	}

	final void unselectCard(CardActor actor) {
		selected.remove(actor);
		actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0, 0.2f));
		// In a throw turn the gesture listener keeps at most one card raised, so unselecting
		// leaves nothing to throw.
		if (handTurnState == HandTurnState.THROW_TURN) {
			throwBtn.setDisabled(true);
		}
	}

	/**
	 * Select a card in hand
	 * 
	 * @param actor
	 *            card actor
	 */
	final void selectCard(CardActor actor) {
		// Raises the card 20 units above the row, and the throw button becomes usable only in a
		// throw turn. A null actor fails at addAction, so callers must pass cards that are in the
		// hand.
		selected.add(actor);
		if (handTurnState == HandTurnState.THROW_TURN) {
			throwBtn.setDisabled(false);
		}
		actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 20, 0.2f));
	}

	/**
	 * Snaps raised cards straight back to the row without animation, then empties the set.
	 */
	final void resetSelected() {
		for (CardActor actor : selected) {
			actor.setPosition(getCardX(actor.getZIndex()), 0);
		}
		selected.clear();
	}

	@Override
	public void takeCard(CardActor actor, Collection<Phom> phoms) {

		// The taken card slides over 0.4 s to the next free slot. It is recorded in takenCards
		// before arrangeCard so the meld search counts it as taken, and the hand is rearranged at
		// once with dirtyPhom set.
		this.takenSignActor.setVisible(false);
		setNewPhoms(phoms);
		actor.addAction(Actions.parallel(Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0.4f)));
		takenCards.add(actor.getCard());
		addCardToHand(actor);
		dirtyPhom = true;
		arrangeCard();
	}

	private void setNewPhoms(Collection<Phom> phoms) {
		// Replaces the stored melds only when the incoming list holds one not stored yet: with
		// [P1, P2] stored, receiving [P1] changes nothing. A null list is ignored.
		if (phoms != null && !this.phoms.containsAll(phoms)) {
			this.phoms.clear();
			this.phoms.addAll(phoms);
			this.dirtyArrange = true;
		}
	}

	@Override
	public void revealPhom(Collection<Phom> phoms) {
		// Moves each meld's cards out of the hand into a new PhomActor as fresh 44x60 actors,
		// keeping taken styling for taken cards. A card that is not in the hand is still shown, as
		// a plain actor. takenCards is cleared even when no melds are passed.
		if (phoms != null && phoms.size() > 0) {
			PhomActor[] phomActors = new PhomActor[phoms.size()];
			int i = 0;
			for (Phom phom : phoms) {
				PhomActor actor = new PhomActor(phom.getId());

				for (Card card : phom.getCards()) {
					CardActor cardActor = findCard(card);
					removeCard(card, cardActor);

					CardActor newCardActor;
					if (cardActor instanceof TakenCardActor) {
						newCardActor = cardActorFactory.getTakenCardActor(card);
					} else {
						newCardActor = cardActorFactory.getCardActor(card);
					}

					newCardActor.setSize(44f, 60f);
					newCardActor.setScale(1);

					actor.addCardActor(newCardActor);
				}
				phomActors[i] = actor;
				i++;
			}
			phomGroup.addPhom(phomActors);

			repositionCards();
		}
		takenCards.clear();
	}

	private void repositionCards() {
		// Animates every child to the slot of its position in the child list, on the row y 0, so
		// raised cards are lowered too.
		int index = 0;
		for (Actor act : cardGroup.getChildren()) {
			if (selected.contains(act)) {
				act.addAction(Actions.moveTo(getCardX(index), 0, 0.2f));
				index++;
			} else {
				act.addAction(Actions.moveTo(getCardX(index), 0, 0.2f));
				index++;
			}
		}
	}

	@Override
	public CardActor[] removeSendCard(Collection<Card> cardsToSend) {
		// Each card must be in the hand. The detached actors come back without listeners, in the
		// collection's iteration order.
		CardActor[] actors = new CardActor[cardsToSend.size()];
		int i = 0;
		for (Card card : cardsToSend) {
			CardActor actor = findCard(card);
			actor.setScale(1.0f);
			actors[i] = actor;
			removeCard(card, actor);
			i++;
		}
		repositionCards();
		return actors;
	}

	@Override
	public void acceptSendCard(int position, CardActor... actors) {
		// Hands the actors to the meld group at the given position.
		phomGroup.sendCard(position, actors);
	}

	@Override
	public void finished(Collection<Card> hands) {
		if (cardGroup.getChildren() != null
				&& cardGroup.getChildren().size < 0) {
			if (hands != null && !hands.isEmpty()) {
				for (Card card : hands) {
					addCard(card);
				}
			}
		}
		// Hides the side buttons and draws the hand behind the other children.
		btnTable.clear();
		cardGroup.toBack();
	}

	@Override
	public void restart() {
		// Clears the selection, melds, taken cards, card actors, thrown cards and meld display.
		// nonce, handTurnState and the ready and continue flags keep their values.
		selected.clear();
		phoms.clear();
		takenCards.clear();

		cardActorMap.clear();
		dirtyArrange = true;
		thrownCardGroup.reset();
		phomGroup.reset();
		cardGroup.clear();

		resultActor.setVisible(false);
		scoreActor.setVisible(false);

		btnTable.clear();
		countDownActor.setVisible(false);

	}

	final boolean isInTurn() {
		// In this class only pickOrTakeCardTurn makes the nonce non-null, and throwCardTurn clears
		// it.
		return nonce != null;
	}

	@Override
	public void throwCardTurn() {
		nonce = null;
		handTurnState = HandTurnState.THROW_TURN;
		countdown(phomConfig.getThrowTurnSeconds());
		btnTable.clear();
		buttonTable.clear();
		// The throw turn layout is the throw button, a 5-unit spacer, then the arrange button. The
		// throw button starts disabled, and selectCard enables it when a card is raised.
		btnTable.add(throwBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		throwBtn.setDisabled(true);
		btnTable.row();
		btnTable.add().height(5);
		btnTable.row();
		btnTable.add(arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent event) {
		boolean showPickActor = false;
		nonce = new byte[1];
		countdown(phomConfig.getPickOrTakeTurnSeconds());
		handTurnState = HandTurnState.PICK_OR_TAKE_TURN;
		pickBtn.setDisabled(false);

		// Simulates taking the last thrown card: it joins the hand and counts as taken in the meld
		// search. If a best meld uses it, the take sign points at that card; otherwise, including
		// when no meld is found, the pick sign is shown.
		Set<Card> takenCardsCopy = new HashSet<Card>();
		takenCardsCopy.addAll(takenCards);
		takenCardsCopy.add(previousThrownCardGroup.getLastThrownCard());

		Set<Card> cards = new HashSet<Card>();
		cards.addAll(cardActorMap.keySet());
		cards.add(previousThrownCardGroup.getLastThrownCard());
		Collection<PhomCards> bestPhom = PhomType
				.best(cards, takenCardsCopy,
						new PhomContainAtMaxOneTakenCardPredicate(takenCardsCopy),
						new AllTakenCardHasPhomSolutionPredicate(takenCardsCopy));

		if (bestPhom != null && !bestPhom.isEmpty()) {

			boolean found = false;
			for (PhomCards phomCard : bestPhom) {
				if (phomCard.contains(previousThrownCardGroup.getLastThrownCard())) {
					takenSignActor.setCard(previousThrownCardGroup.getLastThrownCard());
					takenSignActor.setCardPosition(previousThrownCardGroup.getLastThrownCardPosition());
					takenSignActor.setVisible(true);
					found = true;
					break;
				}
			}
			showPickActor = !found;
		} else {
			showPickActor = true;
		}

		if (showPickActor) {
			pickSignActor.setPosition(stageWidth - 80, 50);
			pickSignActor.setVisible(true);
		}

		btnTable.clear();
		buttonTable.clear();
		btnTable.add(pickBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();

		btnTable.row();
		btnTable.add().height(5);
		btnTable.row();

		btnTable.add(arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void revealPhomTurn() {
		handTurnState = HandTurnState.REVEAL_PHOM_TURN;
		revealBtn.setDisabled(false);
		countdown(phomConfig.getRevealPhomTurnSeconds());
		Collection<PhomCards> melds = PhomType
				.best(cardActorMap.keySet(), takenCards,
						new PhomContainAtMaxOneTakenCardPredicate(takenCards),
						new AllTakenCardHasPhomSolutionPredicate(takenCards));
		// Pre-raises every card of the best melds, so pressing reveal sends them unless the player
		// toggles cards first.
		for (PhomCards meld : melds) {
			List<Card> cards = new ArrayList<Card>(meld.getCards());
			Collections.sort(cards, PhomCardComparator.INSTANCE);
			for (Card card : cards) {
				selectCard(findCard(card));
			}
		}

		btnTable.clear();
		buttonTable.clear();
		btnTable.add(revealBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		btnTable.row();
		btnTable.add().height(5);
		btnTable.row();
		btnTable.add(arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
	}

	@Override
	public void sendCardTurn(Collection<Card> phomCards) {
		handTurnState = HandTurnState.SEND_CARD_TURN;
		countdown(phomConfig.getSendCardSeconds());
		// Pre-raises the cards named by the caller; each must be in the hand.
		for (Card card : phomCards) {
			selectCard(findCard(card));
		}
		sendBtn.setDisabled(false);
		btnTable.clear();
		buttonTable.clear();
		btnTable.add(sendBtn).width(BTN_WIDTH).height(BTN_HEIGHT).expandX();
		btnTable.row();
		btnTable.add().height(5);
		btnTable.row();
		btnTable.add(cancelSendBtn).width(BTN_WIDTH).height(BTN_HEIGHT)
				.expandX();
	}

	@Override
	public void setState(HandInfo handInfo) {
		cardGroup.clear();
		thrownCardGroup.clear();
		btnTable.clear();
		buttonTable.clear();
		btnTable.row();
		btnTable.add(arangeBtn).width(BTN_WIDTH).height(BTN_HEIGHT);

		// Rebuilds the hand from a snapshot: the hand cards plus the cards of its melds, minus the
		// taken cards. Taken cards get taken-style actors and are added first, so they take the
		// lowest slots.
		Collection<Card> hands = new HashSet<Card>(handInfo.getOnHandCards());
		Collection<Phom> revealPhoms = handInfo.getRevealPhoms();
		Collection<Phom> phoms = handInfo.getPhoms();
		Collection<Card> thrownCards = handInfo.getThrownCards();
		Collection<Card> takenCards = handInfo.getTakenCards();

		if (phoms != null && phoms.size() > 0) {
			for (Phom phom : phoms) {
				hands.addAll(phom.getCards());
			}
		}

		hands.removeAll(takenCards);
		for (Card card : takenCards) {
			addCardToHand(cardActorFactory.getTakenCardActor(card));
		}
		for (Card card : hands) {
			addCardToHand(cardActorFactory.getCardActor(card));
		}
		revealPhom(revealPhoms);
		// revealPhom clears takenCards, so the snapshot's taken cards are added only afterwards
		// and then trimmed to cards still in the hand.
		this.takenCards.addAll(takenCards);
		this.takenCards.retainAll(cardActorMap.keySet());
		repositionCards();

		for (Card card : thrownCards) {
			// Thrown cards are placed without animation.
			thrownCardGroup.addCardActorNoAction(cardActorFactory.getCardActor(card));
		}
	}

	@Override
	public void readyTurn() {
		buttonTable.clear();
		// The flag stays false until userReady sets it; the ready button sits at the bottom right.
		this.ready = false;
		buttonTable.add(readyBtn).size(140f, 51)
				.expand()
				.right()
				.bottom()
				.padBottom(30)
				.padRight(30);
	}
	
	public void handFinish() {
		buttonTable.clear();
	}
	
	@Override
	public void continueTurn() {
		buttonTable.clear();
		// The flag stays false until userContinue sets it.
		this.isContinue = false;
		buttonTable.add(continueBtn).size(140f, 51)
				.expand()
				.right()
				.bottom()
				.padBottom(30)
				.padRight(10);
	}
	
	@Override
	public void userReady() {
		this.readyActor.setVisible(true);
		this.readyActor.toFront();
		this.ready = true;
		this.avatarActor.setReady(this.ready);
		// Clears the table only when it holds just the ready button; the unready button takes its place.
		if (this.buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
		buttonTable.add(unReadyBtn).size(140f, 51).expand().right().bottom().padBottom(30).padRight(10);
	}
	
	@Override
	public void userContinue() {
		this.isContinue = true;
		// Removes the continue button when it is the only child.
		if (this.buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
	}
	
	public void handReset() {
		this.buttonTable.clear();
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}
	
	@Override
	public void userCancelReady(boolean unready) {
		this.avatarActor.setReady(false);
		this.readyActor.setVisible(false);
		this.buttonTable.clear();
		this.ready = false;
		// The ready button returns only when unready is true, and with more padding than in
		// readyTurn.
		if (unready) {
			this.buttonTable.add(readyBtn).size(140f, 51).expand().right().bottom().padBottom(80).padRight(80);
		}
		
	}
}
