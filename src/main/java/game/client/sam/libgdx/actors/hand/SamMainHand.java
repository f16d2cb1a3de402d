/*
 * Runs the local player's hand in a Sâm card game on a scene2d stage: it lays out the avatar, the
 * card row and a button table, and sends player actions through SamCommandSender. Dealt cards live
 * as CardActors in cardGroup, keyed by card in cardActorMap. A card is selected by adding it to
 * `selected` and raising it to y 15, and the throw button reads the raised cards back.
 * Server-driven calls switch the button table between phases: dealCards shows the sâm buttons,
 * next() shows the play buttons, and readyTurn/continueTurn show single buttons. The hand counts
 * as in turn only while `nonce` is non-null; next() sets it and restart() or another player's turn
 * clears it.
 */
package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.card.SamCardsOut;
import game.client.sam.card.SamCardsOutComparator;
import game.client.sam.card.SamCardsOutType;
import game.client.sam.card.SamSuggestion;
import game.client.sam.command.SamCommandSender;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SamMainHand extends SamAbstractHand {
	/**
	 * Sorts actors by ascending z-index, which is also their slot order in the card row.
	 */
	static Comparator<Actor> actorZIndexComparator = new Comparator<Actor>() {
		public int compare(Actor o1, Actor o2) {
			return o1.getZIndex() - o2.getZIndex();
		}
	};
	/**
	 * Only null versus non-null matters in the shown code: non-null marks this hand's turn, and
	 * the contents are never read.
	 */
	private byte[] nonce;
	final SamCardsOutComparator cardsOutComparator = new SamCardsOutComparator();
	/**
	 * Lets a card be dragged sideways and dropped onto another card to reorder the hand; a plain
	 * tap without panning leaves the layout alone.
	 */
	private final EventListener gestureListener = new ActorGestureListener() {
		// Set by any pan movement and reset at the end of every touchUp, so touchUp can tell a
		// drag from a tap.
		private boolean pan;

		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			event.getTarget().moveBy(deltaX, deltaY);
			pan = true;
		}

		// Finishes a drag: it either moves the dragged card into the slot it was dropped on, or
		// snaps it back to its own slot.
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			CardActor targetActor = (CardActor) event.getTarget();
			if (targetActor == null) {
				return;
			}
			Group parent = targetActor.getParent();
			if (parent == null) {
				return;
			}
			// Probes the group at the dragged card's left edge, 2 units above the bottom, to find
			// the card it now lies over.
			Actor hit = parent.hit(targetActor.getX(), 2f, true);
			if (hit != null && hit != targetActor && pan) {
				// reorder the cards between the dragged card and the card it was dropped on
				int targetZIndex = targetActor.getZIndex();
				int hitZIndex = hit.getZIndex();
				List<Actor> actors = new ArrayList<Actor>();
				boolean add = true;
				// Sorts the two indices into a low/high pair, and remembers from the comparison
				// whether the card was dragged left (add) or right.
				if (hitZIndex > targetZIndex) {
					add = false;
					int c = targetZIndex;
					targetZIndex = hitZIndex;
					hitZIndex = c;
				}
				// Collects every card whose z-index lies in the closed range between the two
				// slots, including both end cards.
				for (Actor tmp : parent.getChildren().<Actor>toArray(Actor.class)) {
					if (tmp != null && (tmp.getZIndex() >= hitZIndex) && (tmp.getZIndex() <= targetZIndex)) {
						actors.add(tmp);
					}
				}
				Collections.sort(actors, actorZIndexComparator);
				if (add) {
					for (int i = 0; i < actors.size(); i++) {
						Actor actor = actors.get(i);
						actor.setZIndex(actor.getZIndex() + 1);
					}
					// setZIndex reorders the group's children, so these shifts interact with each
					// other. Traced with the dragged card at 5 dropped on the card at 2, the net
					// result is that the dragged card ends at 2 and the cards from 2 to 4 each
					// move one slot right.
					actors.get(actors.size() - 1).setZIndex(hitZIndex);
				} else {
					// Mirror case: with the dragged card at 2 dropped on the card at 5, it ends at
					// 5 and the cards from 3 to 5 each move one slot left.
					for (int i = 1; i < actors.size(); i++) {
						Actor actor = actors.get(i);
						actor.setZIndex(actor.getZIndex() - 1);
					}
					actors.get(0).setZIndex(targetZIndex);
				}
				// Slides each affected card to the x of its new slot, so the positions match the
				// z-order again.
				for (Actor actor : actors) {
					actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0, 0.2f));
				}
				unSelectAll();
			} else if (pan) {
				unSelectAll();
				targetActor.addAction(Actions.moveTo(getCardX(targetActor.getZIndex()), 0, 0.2f));
			}
			pan = false;
			// Keeps the unselect button enabled only while some card is still raised.
			if (!selected.isEmpty()) {
				unSelectCardsBtn.setDisabled(false);
			} else {
				unSelectCardsBtn.setDisabled(true);
			}
		}
	};
	private boolean ready = false;
	private boolean isContinue = false;
	/**
	 * Set by next() when no card set can answer the one on the table; while true, a card tap no
	 * longer auto-selects a suggestion. giveUp() and restart() clear it.
	 */
	boolean isGiveup = false;
	private final ScreenInfo screenInfo;
	final IngameAvatarPopup gameAvatarPopup;
	final SamCommandSender samCommandSender;
	public final Toast toast;
	public final Alert alert;
	/**
	 * Card actors currently raised. Every add goes with setY(15) and every removal with setY(0),
	 * so membership and height stay in step.
	 */
	final Set<CardActor> selected;
	float stageWidth;
	/**
	 * Horizontal spacing between card slots, capped at 70 wherever it is used or recomputed.
	 */
	private float distanceX;
	private float stageHeight;
	final Group cardGroup;
	/**
	 * Maps each card in hand to its actor; it provides the hand list for SamSuggestion and maps
	 * suggested cards back to actors.
	 */
	final Map<Card, CardActor> cardActorMap;
	ThrowAbleSignActor throwAbleSignActor;
	private final Button samBtn;
	private final Button cancelSamBtn;
	final Button unSelectCardsBtn;
	final Button throwCardsBtn;
	private final Button giveUpBtn;
	private final Button readyBtn;
	private final Button unReadyBtn;
	private final Button continueBtn;
	private Table buttonTable;

	/**
	 * Positions the shared actors and wires every button to a SamCommandSender call. The play
	 * buttons start disabled until next() enables them for this hand's turn.
	 */
	public SamMainHand(ScreenInfo screenInfo, SamCommandSender samCommandSender,
			final IngameAvatarPopup gameAvatarPopup, final Button samBtn, final Button cancelSamBtn,
			final Button throwCardsBtn, final Button giveUpBtn, final Button unSelectCardsBtn, final Button readyBtn,
			final Button unReadyBtn, final Button continueBtn, SamConfig samConfigObjectQuery,
			final InGameAvatarActor inGameAvatarActor, final ChatBubbleActor chatBubbleActor,
			final MoneyGroup moneyGroup, CardActorFactory cardActorFactory, CountDownActor countDownActor,
			ThrownCardsAreaActor thrownCardsAreaActor, ThrowAbleSignActor throwAbleSignActor, Actor samActor,
			Actor readyActor, Actor giveUpActor, SamResultActor resultActor, Toast toast, Alert alert) {
		super(screenInfo, samConfigObjectQuery, inGameAvatarActor, chatBubbleActor, moneyGroup, cardActorFactory,
				countDownActor, thrownCardsAreaActor, samActor, readyActor, giveUpActor, resultActor,
				SamHandPosition.MAIN);
		this.screenInfo = screenInfo;
		this.gameAvatarPopup = gameAvatarPopup;
		this.samCommandSender = samCommandSender;
		this.toast = toast;
		this.alert = alert;
		selected = CollectionUtil.newSetFromMap(new HashMap<CardActor, Boolean>());

		addActor(samActor);
		samActor.toBack();
		samActor.setVisible(false);

		// The stage is treated as 480 units high, with its width scaled by the screen ratio.
		stageWidth = 480 * screenInfo.getWHRatio();
		// Starts with 10-card spacing. At a ratio of 1.5 the width is 720, so (720 - 140) / 10 =
		// 58.
		distanceX = (stageWidth - 130 - 10) / 10;
		stageHeight = 480;

		avatarActor.setPosition(5, 5);
		readyActor.setPosition(avatarActor.getX() + inGameAvatarActor.getWidth() + 10,
				avatarActor.getY() + inGameAvatarActor.getHeight() - 10);
		cardGroup = new Group();
		cardActorMap = new HashMap<Card, CardActor>(10);
		giveUpActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 95);

		this.throwAbleSignActor = throwAbleSignActor;
		chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
		chatBubbleActor.setBubdlePosition(inGameAvatarActor.getX() + inGameAvatarActor.getWidth() + 10,
				inGameAvatarActor.getHeight() + 40);
		this.samBtn = samBtn;
		this.samBtn.setSize(80, 30);
		this.cancelSamBtn = cancelSamBtn;
		this.cancelSamBtn.setSize(80, 30);
		this.cancelSamBtn.setPosition(75, 2);
		this.unSelectCardsBtn = unSelectCardsBtn;
		this.unSelectCardsBtn.setSize(100, 30);

		this.unSelectCardsBtn.setPosition(75, 2);
		this.throwCardsBtn = throwCardsBtn;
		this.throwCardsBtn.setSize(80, 30);
		// Keeps the throw and sâm buttons 15 units right of the unselect button, or centered on
		// the stage if that is further right. Once a button is added to buttonTable, the table's
		// layout places it instead.
		float x = unSelectCardsBtn.getX() + unSelectCardsBtn.getWidth() + 15;

		this.throwCardsBtn.setPosition(Math.max(x, (stageWidth - throwCardsBtn.getWidth()) / 2), 2);
		this.samBtn.setPosition(Math.max(x, (stageWidth - throwCardsBtn.getWidth()) / 2), 2);
		this.giveUpBtn = giveUpBtn;
		this.giveUpBtn.setSize(100, 30);
		this.giveUpBtn.setPosition(stageWidth - this.giveUpBtn.getWidth() - 10, 2);
		this.readyBtn = readyBtn;
		this.readyBtn.setPosition(75, 2);
		this.unReadyBtn = unReadyBtn;
		this.unReadyBtn.setPosition(75, 2);
		this.continueBtn = continueBtn;
		this.continueBtn.setPosition(75, 2);

		resultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 10);

		// Tapping the avatar always opens the popup; its data is refreshed only when there is no
		// new message flag to clear.
		avatarActor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (avatarActor.hasNewMessage()) {
					gameAvatarPopup.show(getStage());
					avatarActor.setNewMessage(false);
				} else {
					gameAvatarPopup.show(getStage());
					gameAvatarPopup.refreshData(inGameAvatarActor.getAvatar());
				}
			}
		});
		// Announcing sâm asks for confirmation first, and the command is sent only from the Yes
		// callback.
		samBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				alert.showWarningYesNo(getStage(), Arrays.asList("Bạn có chắc muốn báo sâm?"), new Runnable() {

					@Override
					public void run() {
						samCommandSender.announceSam();
					}
				});
			}
		});

		this.cancelSamBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.cancelSam();
			}
		});

		// Throws only in turn with a selection, and validates locally before anything is sent.
		this.throwCardsBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (isInTurn() && !selected.isEmpty()) {
					List<Card> cards = new ArrayList<Card>();
					// The cards to throw are the actors sitting at y 15, the height selection
					// raises them to, taken in the group's child order.
					for (Actor actor : cardGroup.getChildren()) {
						CardActor cardActor = (CardActor) actor;
						if (cardActor.getY() == 15)
							cards.add(cardActor.getCard());
					}
					if (SamCardsOutType.getSamCardsOut(cards) == null) {
						toast.showToast("Bài đánh không hợp lệ", 2);
					} else {
						// A null latest set means the table is empty, so any valid set may lead.
						Set<Card> lastestCards = thrownCardsAreaActor.getLastestCards();
						if (lastestCards != null) {
							SamCardsOut out = SamCardsOutType.getSamCardsOut(cards);
							SamCardsOut latestOut = SamCardsOutType.getSamCardsOut(lastestCards);
							// When there is a card set on the table, the new set must beat it
							// strictly; an equal set is rejected, and so is any set when the table
							// cards form no type, since nothing can beat them.
							if (latestOut == null || cardsOutComparator.compare(out, latestOut) <= 0) {
								toast.showToast("Bài đánh không hợp lệ", 2);
								return;
							}
							samCommandSender.throwCards(cards);
						} else {
							samCommandSender.throwCards(cards);
						}
						// The sign is hidden as soon as the command is sent; the card actors are
						// removed later by throwCards.
						SamMainHand.this.throwAbleSignActor.setVisible(false);
					}

				}
			}
		});

		// Passing is sent only in turn and while the button is enabled; next() disables it when
		// this hand leads an empty table.
		this.giveUpBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (isInTurn() && !giveUpBtn.isDisabled()) {
					samCommandSender.giveUp();
					SamMainHand.this.throwAbleSignActor.setVisible(false);
				}
			}
		});

		this.unSelectCardsBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				unSelectAll();
			}
		});

		this.readyBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.ready();
			}
		});

		this.unReadyBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.unready();
			}
		});

		this.continueBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				samCommandSender.continues();
			}
		});

		// Non-touchable so the give-up marker over the avatar never blocks taps meant for the
		// avatar.
		giveUpActor.setTouchable(Touchable.disabled);
		this.unSelectCardsBtn.setDisabled(true);
		this.throwCardsBtn.setDisabled(true);
		this.giveUpBtn.setDisabled(true);
		// Holds the phase-specific buttons. The methods below clear and refill it, which is what
		// switches the visible controls.
		buttonTable = new Table();

		buttonTable.setSize(stageWidth - 150, 80);
		buttonTable.setPosition(avatarActor.getWidth() + 10, avatarActor.getHeight() + 15);

		addActor(cardGroup);
		addActor(buttonTable);
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Restores a full hand state. A non-null nonce from the hand info puts the hand directly in
	 * turn.
	 */
	public void setState(SamHandInfo handInfo) {
		setPosition(handInfo.getPosition());
		dealCards(handInfo.getOnHandCards());
		this.nonce = handInfo.getNonce();
	}

	/**
	 * Lays out cards for a position without adding the sâm buttons and without changing the turn
	 * state.
	 */
	public void setState(int position, Collection<Card> onHandCards) {
		setPosition(position);
		dealCard(onHandCards);
	}

	public void announceSam() {
		positionSamActor();
		samActor.setVisible(true);
	}

	/**
	 * Centers the 16×16 marker over the avatar, 11 units above its top edge (16 - 5).
	 */
	private void positionSamActor() {
		samActor.setSize(16, 16);
		samActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - samActor.getWidth()) / 2,
				avatarActor.getY() + avatarActor.getHeight() + samActor.getHeight() - 5);
	}

	/**
	 * Appends the given cards to the hand with a staggered deal animation and the full selection
	 * behaviour.
	 */
	private void dealCard(Collection<Card> onHandCards) {
		throwAbleSignActor.setVisible(false);
		readyActor.setVisible(false);

		int i = 0;
		for (Card card : onHandCards) {
			final CardActor cardActor = cardActorFactory.getCardActor(card);
			// The slot is the number of cards already in the group, read before this actor is
			// added. For example, the third card (i = 2) goes to slot 2, x = 100 + 2 × distanceX,
			// after a 0.1 s delay.
			cardActor.addAction(Actions.delay(0.05f * i,
					Actions.sequence(Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0.35f))));
			cardActor.addListener(gestureListener);
			cardActor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					final CardActor cardActor = (CardActor) event.getTarget();
					// Tapping a raised card lowers it and drops it from the selection.
					if (selected.contains(cardActor)) {
						cardActor.setY(0);
						selected.remove(cardActor);
					} else {
						List<Card> cardOuts = new ArrayList<>();
						cardOuts.add(cardActor.getCard());
						// Auto-suggestion and enabling the throw button happen only in turn and
						// before the hand has been marked unable to answer.
						if (isInTurn() && !isGiveup) {
							if (thrownCardsAreaActor.getLastestCards() != null) {
								// Asks SamSuggestion.best for a set from the whole hand against
								// the table's latest set, with the tapped card as the third
								// argument.
								List<Card> suggestion = SamSuggestion.best(
										new ArrayList<Card>(cardActorMap.keySet()),
										new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()), cardOuts);
								if (suggestion == null || suggestion.size() <= 0) {
								} else {
									// A non-empty suggestion replaces the current selection: old
									// cards are lowered first so only the suggested set stays
									// raised.
									for (Iterator<CardActor> iterator = selected.iterator(); iterator.hasNext();) {
										CardActor actor = iterator.next();
										actor.setY(0);
									}
									selected.clear();
									for (Card c : suggestion) {
										CardActor actor = cardActorMap.get(c);
										actor.setY(15);
										selected.add(actor);
									}
								}
							}
							throwCardsBtn.setDisabled(false);
							throwAbleSignActor.setPosition(stageWidth - 253, 150);
							throwAbleSignActor.setVisible(true);
							throwCardsBtn.setDisabled(false);
						}
						// The tapped card is raised even when the suggestion did not include it,
						// and also out of turn.
						cardActor.setY(15);
						selected.add(cardActor);
					}
					// When the last card is lowered, throwing is disabled again, but only during
					// this hand's turn.
					if (!selected.isEmpty()) {
						unSelectCardsBtn.setDisabled(false);
					} else {
						unSelectCardsBtn.setDisabled(true);
						unSelectCardsBtn.setDisabled(true);
						if (isInTurn()) {
							throwCardsBtn.setDisabled(true);
							throwAbleSignActor.setVisible(false);
						}
					}
				}
			});
			// Each card starts at the stage center; the queued move action carries it to its slot.
			cardActor.setPosition(stageWidth / 2 - 22, stageHeight / 2);
			cardGroup.addActor(cardActor);
			cardActorMap.put(card, cardActor);
			i++;
		}
	}

	/**
	 * Start of a deal: puts the sâm and cancel buttons in the table, then deals.
	 */
	public void dealCards(Collection<Card> onHandCards) {
		buttonTable.clear();
		buttonTable.add(samBtn).size(140, 51).expand().left();
		buttonTable.add(cancelSamBtn).size(140, 51).right().padRight(30);
		samBtn.setDisabled(false);
		cancelSamBtn.setDisabled(false);
		dealCard(onHandCards);
	}

	/**
	 * Rebuilds the row from scratch with no animation. Its tap listener only toggles selection and
	 * does not touch the buttons or cardActorMap.
	 */
	public void addHandCard(Collection<Card> onHandCards) {
		cardGroup.clear();
		for (Card card : onHandCards) {
			final CardActor cardActor = cardActorFactory.getCardActor(card);
			// A zero-duration move, so each card lands at its slot on its first act.
			cardActor.addAction(Actions
					.sequence(Actions.parallel(Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0f))));
			cardActor.addListener(gestureListener);
			cardActor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					CardActor cardActor = (CardActor) event.getTarget();
					if (selected.contains(cardActor)) {
						cardActor.setY(0);
						selected.remove(cardActor);
					} else {
						cardActor.setY(15);
						selected.add(cardActor);
					}
				}
			});
			cardGroup.addActor(cardActor);
		}
	}

	/**
	 * Next free slot, computed from the current child count, so repeated calls place cards left to
	 * right.
	 */
	private float getCardX() {
		if (distanceX > 70) {
			distanceX = 70;
		}
		return 100 + distanceX * cardGroup.getChildren().size;
	}

	/**
	 * x of a slot: 100 + distanceX × index. At spacing 58, slot 3 is at 274.
	 */
	final float getCardX(int index) {
		if (distanceX > 70) {
			distanceX = 70;
		}
		return 100 + distanceX * index;
	}

	/**
	 * Moves the thrown cards out of the hand into the thrown-cards area and closes up the
	 * remaining row.
	 */
	public void throwCards(Collection<Card> cards) {
		List<CardActor> actors = new ArrayList<CardActor>(cards.size());
		for (Actor actor : cardGroup.getChildren()) {
			CardActor cActor = (CardActor) actor;
			if (cards.contains(cActor.getCard()))
				actors.add(cActor);
		}
		for (Card c : cards) {
			cardActorMap.remove(c);
		}
		// Listeners are cleared so thrown actors no longer react as hand cards.
		for (CardActor actor : actors) {
			actor.remove();
			actor.setScale(1f);
			actor.getListeners().clear();
		}

		selected.removeAll(actors);
		unSelectAll();
		thrownCardsAreaActor.throwCards(actors);

		// Re-spreads the remaining cards over the same width. For example, with 8 left at width
		// 720, (720 - 140) / 8 = 72.5, which is capped to 70. The loop body only runs when cards
		// remain, so the division never has a zero count.
		for (Actor actor : cardGroup.getChildren()) {
			distanceX = (stageWidth - 130 - 10) / cardGroup.getChildren().size;
			if (distanceX >= 70) {
				distanceX = 70;
			}
			actor.addAction(Actions.moveTo(100 + distanceX * actor.getZIndex(), 0, 0.3f));
		}

		// After this hand's own throw, its play buttons stay off until the next turn.
		if (isInTurn()) {
			this.giveUpBtn.setDisabled(true);
			this.throwCardsBtn.setDisabled(true);
			this.unSelectCardsBtn.setDisabled(true);
		}
		throwAbleSignActor.setVisible(false);
	}

	/**
	 * Starts a new turn. It swaps in the play buttons, then either arms this hand or disables its
	 * controls.
	 */
	public void next(SamNextEvent nextEvent) {
		alert.doHide();
		// Any sâm phase is over once play begins.
		if (samBtn.hasParent()) {
			buttonTable.removeActor(samBtn);
			buttonTable.removeActor(cancelSamBtn);
		}
		// The play buttons are added only when they are not already in place, so the table is not
		// rebuilt every turn.
		if (unSelectCardsBtn.hasParent()) {

		} else {
			buttonTable.clear();
			buttonTable.add(giveUpBtn).width(120).height(51).expand().left();
			buttonTable.add(throwCardsBtn).width(120).height(51).padRight(3);
			buttonTable.add(unSelectCardsBtn).width(120).height(51).right().padRight(3);
		}

		// It is this hand's turn: show the countdown, then decide between passing and throwing.
		if (nextEvent.getPosition() == position) {
			giveUpActor.addAction(Actions.delay(2f, Actions.run(new Runnable() {
				public void run() {
					giveUpActor.setVisible(false);
				}
			})));
			this.nonce = new byte[1];
			countdown(samConfigObjectQuery.getGiveUpSeconds());
			unSelectCardsBtn.setDisabled(true);
			giveUpBtn.setDisabled(false);

			// An empty reject list asks whether any set in hand can beat the table.
			ArrayList<Card> rejects = new ArrayList<Card>();
			if (thrownCardsAreaActor.getLastestCards() != null) {
				List<Card> suggestion = SamSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()),
						new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()), rejects);
				// No answering set: the sign is shown by the give-up side and tap suggestions are
				// turned off.
				if (suggestion == null || suggestion.size() <= 0) {
					throwAbleSignActor.setPosition(avatarActor.getWidth() + 57, 150);
					throwAbleSignActor.setVisible(true);
					isGiveup = true;
				} else {
					if (selected.size() > 0) {
						throwAbleSignActor.setPosition(stageWidth - 253, 150);
						throwAbleSignActor.setVisible(true);
						throwCardsBtn.setDisabled(false);
					}
				}
			} else {
				// An empty table means this hand leads, so passing is not allowed.
				giveUpBtn.setDisabled(true);
				if (selected.size() > 0) {
					throwCardsBtn.setDisabled(false);
					throwAbleSignActor.setPosition(stageWidth - 253, 150);
					throwAbleSignActor.setVisible(true);
				}

			}
			this.nonce = new byte[1];
		} else {
			unSelectCardsBtn.setDisabled(true);
			throwCardsBtn.setDisabled(true);
			giveUpBtn.setDisabled(true);
			nonce = null;
		}
	}

	/**
	 * The give-up marker is shown in front and the hand's selection and flag are reset.
	 */
	public void giveUp() {
		giveUpActor.setVisible(true);
		giveUpActor.toFront();
		isGiveup = false;
		unSelectAll();
	}

	/**
	 * Hides the give-up marker after 2 s, the same delay next() uses.
	 */
	public void roundFinished() {
		giveUpActor.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			public void run() {
				giveUpActor.setVisible(false);
			}
		})));
		throwAbleSignActor.setVisible(false);
	}

	/**
	 * Shows the given cards in a plain row with no listeners, behind the other hand actors.
	 */
	public void reveal(Collection<Card> cards) {
		cardGroup.clear();
		for (Card card : new ArrayList<Card>(cards)) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			cardActor.setPosition(getCardX(), 0);
			cardGroup.addActor(cardActor);
		}
		cardGroup.toBack();
	}

	/**
	 * Returns to the pre-deal state: no cards, default spacing, no play buttons and out of turn.
	 */
	public void restart() {
		super.restart();
		samActor.setVisible(false);
		distanceX = (stageWidth - 130 - 10) / 10;
		cardGroup.clear();
		cardActorMap.clear();
		buttonTable.removeActor(samBtn);
		buttonTable.removeActor(cancelSamBtn);
		buttonTable.removeActor(throwCardsBtn);
		buttonTable.removeActor(giveUpBtn);
		buttonTable.removeActor(unSelectCardsBtn);
		isGiveup = false;
		nonce = null;
	}

	/**
	 * Lowers every selected card and empties the selection; button states are left to the callers.
	 */
	final void unSelectAll() {
		for (Iterator<CardActor> iterator = selected.iterator(); iterator.hasNext();) {
			CardActor actor = iterator.next();
			actor.setY(0);
		}
		selected.clear();
	}

	// the hand is in turn while a nonce is set
	final boolean isInTurn() {
		return nonce != null;
	}

	/**
	 * Removes the sâm choice once it has been declined or decided.
	 */
	public void cancelSam() {
		buttonTable.removeActor(samBtn);
		buttonTable.removeActor(cancelSamBtn);
	}

	/**
	 * Shows only the ready button, with the sign beside it.
	 */
	public void readyTurn() {
		buttonTable.clear();
		ready = false;
		buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
		throwAbleSignActor.setPosition(stageWidth - 135, 130);
		throwAbleSignActor.setVisible(true);
	}

	public void handFinish() {
		buttonTable.clear();
	}

	/**
	 * Shows only the continue button and resets the continue flag until userContinue is called.
	 */
	public void continueTurn() {
		buttonTable.clear();
		isContinue = false;
		buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
	}

	public void userReady() {
		ready = true;
		avatarActor.setReady(ready);
		readyActor.setVisible(true);
		readyActor.toFront();
		// If the table holds only the ready button, it is removed once the player is ready and the
		// unready button takes its place.
		if (buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
		buttonTable.add(unReadyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
	}

	public void userContinue() {
		isContinue = true;
		throwAbleSignActor.setVisible(false);
		buttonTable.clear();
	}

	public boolean isReady() {
		return ready;
	}

	public void handReset() {
		buttonTable.clear();
	}

	public boolean isContinue() {
		return isContinue;
	}

	/**
	 * Always leaves the ready state; the ready button and sign return only when status is true.
	 */
	public void userCancelReady(boolean status) {
		avatarActor.setReady(false);
		readyActor.setVisible(false);
		buttonTable.clear();
		ready = false;
		if (status) {
			throwAbleSignActor.setPosition(stageWidth - 180, 130);
			throwAbleSignActor.setVisible(true);
			buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
		}
	}

	/**
	 * Shows a fixed message in this hand's chat bubble.
	 */
	@Override
	public void announceOneCard() {
		chatBubbleActor.show("Báo 1 cây");
	}
}
