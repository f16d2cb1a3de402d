/*
 * Lays out the local player's cards in three rows (five, five, then the rest), lets the player
 * swap cards by dragging while arranging, and turns turn events into buttons, labels and row
 * highlights. Cards enter through dealCards, which builds card actors, fills row1, row2, row3 and
 * allcars, and after a delay checks the whole hand with MBToiTrangResolver and each row with
 * MBTypeResolver. Each card's own gesture listener records its start position and z-index, then
 * hands pan and touchUp to the shared gestureListener, which swaps cards and rebuilds the rows
 * from cardGroup's child order. dealCard(int) re-lays the same actors out in an editable layout
 * (state 2) or a compact read-only one, the done button and autoDone send allcars' cards in order,
 * and chi1, chi2 and chi3 read the rows to highlight one of them.
 */
package game.client.maubinh.libgdx.actors.hand;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.GameSounds;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;
import game.client.maubinh.card.MBBinhLungChecker;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;
import game.client.maubinh.card.MBTypeInfo;
import game.client.maubinh.card.MBTypeResolver;
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhResultGroup;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreGroup;
import game.client.maubinh.libgdx.actors.MauBinhSttGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MauBinhMainHand extends MauBinhAbstractHand {

	/**
	 * Hand last passed to dealCard(Collection) or reveal; userDone, announce and maubinh re-check
	 * it for a special whole-hand type.
	 */
	private Collection<Card> cards;
	/**
	 * Actors of the first five cards in display order; row2 holds the next five and row3 the rest,
	 * and checkType and chi1-chi3 cast every entry to FullCardActor.
	 */
	List<Actor> row1 = new ArrayList<Actor>();
	List<Actor> row2 = new ArrayList<Actor>();
	List<Actor> row3 = new ArrayList<Actor>();
	/**
	 * Every card actor in the order the hand is submitted; dealCard(int) lays cards out in this
	 * order and a finished drag refills it from cardGroup's child order.
	 */
	List<Actor> allcars = new ArrayList<>();
	MBTypeResolver mbTypeResolver = new MBTypeResolver();

	/**
	 * Shared drag logic for all cards: the per-card listeners call it with the card's start X/Y in
	 * place of the touch coordinates, and startZIndex is the z-index recorded at touchDown.
	 */
	final ActorGestureListener gestureListener = new ActorGestureListener() {

		// Set on the first pan; touchUp only swaps cards when it is true, so a plain tap just
		// snaps the card back.
		private boolean pan;

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// Moves the card with the finger and draws it above its siblings while dragging.
			event.getTarget().moveBy(deltaX, deltaY);
			event.getTarget().toFront();
			CardActor target = (CardActor) event.getTarget();
			// x is the start X, so this is true when the card has moved right of where the drag
			// began, which picks the overlap test below.
			boolean right = (target.getX() > x) ? true : false;
			pan = true;
			Group cardGroup = target.getParent();
			if (cardGroup != null) {
				// A sibling is a candidate when it overlaps the dragged card: moving right, the
				// card's right edge reaches the sibling and its horizontal centre is still left of
				// the sibling's right edge; moving left, the card starts right of the sibling and
				// its left quarter is within it. Both cases also need the card's top above the
				// sibling's bottom and its vertical middle below the sibling's top.
				List<Actor> posibleTarget = new ArrayList<>();
				for (Actor actor : cardGroup.getChildren().items) {
					if (right) {
						if (actor != null && ((target.getX() + target.getWidth()) >= actor.getX()) && (target.getX() + target.getWidth() / 2) <= (actor.getX() + actor.getWidth()) && target.getY() + target.getHeight() >= actor.getY() && target.getY() + target.getHeight() / 2 <= actor.getY() + actor.getHeight()
								&& actor != target) {
							posibleTarget.add(actor);
						}
					} else {
						if (actor != null && target.getX() > actor.getX() && (target.getX() + target.getWidth() / 4) <= (actor.getX() + actor.getWidth()) && target.getY() + target.getHeight() >= actor.getY() && target.getY() + target.getHeight() / 2 <= actor.getY() + actor.getHeight() && actor != target) {
							posibleTarget.add(actor);
						}
					}
					// Clears the green highlight on every card so only the candidate picked below
					// stays marked.
					if(actor instanceof FullCardActor){
						if(((FullCardActor) actor).getBg() != null){
							((FullCardActor) actor).setBg(null);
						}
					}
				}
				// Keeps the candidate closest on both axes; a running best of 0 counts as no best
				// yet. Example: card at (280, 5), candidates at (300, 0) and (340, 0): the first
				// gives dx 20, dy 5 and is kept, the second has dx 60 > 20 and is skipped.
				float distanceX = 0.0f;
				float distanceY = 0.0f;
				Actor nearestActor = null;
				for (Actor actor : posibleTarget) {
					if ((distanceX == 0.0f || Math.abs(target.getX() - actor.getX()) <= distanceX) && (distanceY == 0.0f || Math.abs(target.getY() - actor.getY()) <= distanceY)) {
						distanceX = Math.abs(target.getX() - actor.getX());
						distanceY = Math.abs(target.getY() - actor.getY());
						nearestActor = actor;
					}
				}

				// Marks the card a drop would swap with using the green card background.
				if (nearestActor != null) {
					if (nearestActor instanceof FullCardActor) {
						if (nearestActor != target && pan) {
							((FullCardActor) nearestActor).setBg(IngameAssets.instance().card_green);
						}
					}
				}
			}
		}

		// Called from the per-card touchUp with x and y set to the card's start position, so a
		// card sent "back to x, y" returns to where the drag began.
		@Override
		public void touchUp(InputEvent event, float x, float y, int startZIndex, int button) {
			CardActor target = (CardActor) event.getTarget();
			// Candidate search and nearest pick repeat the rules in pan, so the card swapped on
			// release is the one that was highlighted last.
			boolean right = (target.getX()> x) ? true : false;
			if (target != null) {
				Group cardGroup = target.getParent();
				if (cardGroup != null) {
					Actor nearestActor = null;
					List<Actor> posibleTarget = new ArrayList<>();
					for (Actor actor : cardGroup.getChildren().items) {
						if (right) {
							if (actor != null && ((target.getX() + target.getWidth()) >= actor.getX()) && (target.getX() + target.getWidth() / 2) <= (actor.getX() + actor.getWidth()) && target.getY() + target.getHeight() >= actor.getY() && target.getY() + target.getHeight() / 2 <= actor.getY() + actor.getHeight()
									&& actor != target) {
								posibleTarget.add(actor);
							}
						} else {
							if (actor != null && target.getX() > actor.getX() && (target.getX() + target.getWidth() / 4) <= (actor.getX() + actor.getWidth()) && target.getY() + target.getHeight() >= actor.getY() && target.getY() + target.getHeight() / 2 <= actor.getY() + actor.getHeight() && actor != target) {
								posibleTarget.add(actor);
							}
						}
					}
					float distanceX = 0.0f;
					float distanceY = 0.0f;
					for (Actor actor : posibleTarget) {
						if ((distanceX == 0.0f || Math.abs(target.getX() - actor.getX()) <= distanceX) && (distanceY == 0.0f || Math.abs(target.getY() - actor.getY()) <= distanceY)) {
							distanceX = Math.abs(target.getX() - actor.getX());
							distanceY = Math.abs(target.getY() - actor.getY());
							nearestActor = actor;
						}
					}

					// Swap: the dragged card animates to the nearest card's spot over 0.3 s and
					// the nearest card animates to the dragged card's start spot.
					if (nearestActor != null && nearestActor != target && pan) {
						int nearestIndex = nearestActor.getZIndex();
						target.addAction(Actions.sequence(Actions.moveTo(nearestActor.getX(), nearestActor.getY(), 0.3f), Actions.run(new Runnable() {
							@Override
							public void run() {
							}
						})));
						// The z-index changes reorder cardGroup's children, and the rows rebuilt
						// below follow that child order, not the cards' screen positions.
						target.setZIndex(nearestIndex);
						nearestActor.setZIndex(startZIndex);
						nearestActor.addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f), Actions.run(new Runnable() {
							@Override
							public void run() {
							}
						})));
						((FullCardActor) nearestActor).setBg(null);
					} else {
						// No swap: the card goes back to its start position and its start z-index.
						target.setZIndex(startZIndex);
						target.addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f), Actions.run(new Runnable() {
							@Override
							public void run() {

							}
						})));
					}
					// rebuild the rows from the new card order
					allcars.clear();
					row1.clear();
					row2.clear();
					row3.clear();
					// Splits cardGroup's children by index: 0-4 go to row1, 5-9 to row2, 10 and
					// above to row3; allcars takes the same order, which is what the done button
					// later sends.
					int count = 0;
					for (Actor actor : MauBinhMainHand.this.cardGroup.getChildren().items) {
						if (actor != null) {
							((FullCardActor) actor).setBg(null);
							allcars.add(actor);
							if (count < 5) {
								row1.add(actor);
							} else if (count < 10) {
								row2.add(actor);
							} else {
								row3.add(actor);
							}
							count++;
						}
					}

					// Only the row or rows now holding the dragged card are resolved, so the sound
					// played matches the row the card landed in.
					List<Card> cards = new ArrayList<>();
					if (row1.contains(event.getTarget())) {
						for (Actor actor : row1) {
							cards.add(((FullCardActor) actor).getCard());
						}
					}
					if (row2.contains(event.getTarget())) {
						for (Actor actor : row2) {
							cards.add(((FullCardActor) actor).getCard());
						}
					}
					if (row3.contains(event.getTarget())) {
						for (Actor actor : row3) {
							cards.add(((FullCardActor) actor).getCard());
						}
					}
					// The type sound plays before checkType refreshes the score labels and the
					// binh lung check for all three rows.
					MBTypeInfo typeInfo = mbTypeResolver.resolveType(cards);
					Sound soundMBType = resultActor.getSoundMBType(typeInfo.getType());
					SoundManager.instance().playSound(soundMBType);
					checkType();
				}
			}
		}

	};
	
	/**
	 * ready, isContinue and userDone are UI flags set by the turn callbacks below and read back
	 * through isReady, isContinue and isUserDone.
	 */
	private boolean ready = false;
	private boolean isContinue = false;
	boolean isGiveup = false;
	private boolean userDone = false;
	final IngameAvatarPopup gameAvatarPopup;
	final MauBinhCommandSender maubinhCommandSender;
	MauBinhResultActor resultActor;
	public final Toast toast;
	public final Alert alert;
	private Image background;
	private float stageWidth;
	private float stageHeight;
	/**
	 * Parent of all card actors; its child order defines the rows after a drag and the initial
	 * contents of allcars.
	 */
	final Group cardGroup;
	/**
	 * Cleared by restart; nothing shown here fills it.
	 */
	private final Map<Card, CardActor> cardActorMap;
	private final Button readyBtn;
	private final Button unReadyBtn;
	private final Button continueBtn;
	final Button doneBtn;
	private final Button unDoneBtn;
	/**
	 * Holds whichever action button fits the current phase; the phase callbacks clear it before
	 * adding their button.
	 */
	Table buttonTable;
	MauBinhSttGroup sttGroup;
	private MauBinhScoreGroup scoreGroup;
	private MauBinhResultGroup resultGroup;
	private Group referenceGroup;

	/**
	 * Wires the shared widgets into this hand, places them relative to the avatar, and hooks the
	 * action buttons to the command sender; the order of addActor calls sets draw order, so
	 * cardGroup and buttonTable are drawn above the background and result groups.
	 */
	public MauBinhMainHand(ScreenInfo screenInfo, MauBinhCommandSender maubinhCommandSender, IngameAvatarPopup gameAvatarPopup, Button doneBtn, Button unDoneBtn, Button readyBtn, Button unReadyBtn, Button continueBtn, MauBinhConfig mauBinhConfig, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup,
			CardActorFactory cardActorFactory, CountDownActor timeCounter, Actor cancelReadyActor, Actor giveupActor, Actor commandActor, Actor looseActor, Actor winActor, MauBinhResultActor resultActor, MauBinhScoreActor scoreActor, MauBinhSttGroup sttGroup, MauBinhScoreGroup scoreGroup, MauBinhResultGroup resultGroup, Group referenceGroup,
			Toast toast, Alert alert, Image background) {
		super(screenInfo, mauBinhConfig, avatarActor, chatBubbleActor, moneyGroup, cardActorFactory, timeCounter, cancelReadyActor, giveupActor, commandActor, looseActor, winActor, resultActor, scoreActor, MauBinhHandPosition.MAIN);
		this.gameAvatarPopup = gameAvatarPopup;
		this.maubinhCommandSender = maubinhCommandSender;
		this.resultActor = resultActor;
		this.toast = toast;
		this.alert = alert;
		this.background = background;
		addActor(mauBinhActor);
		mauBinhActor.toBack();
		mauBinhActor.setVisible(false);
		// The layout uses a 480-unit-high stage whose width follows the screen ratio; for a ratio
		// of 1.5 the background is 720 x 480.
		stageWidth = screenInfo.getWHRatio() * 480;
		stageHeight = 480;
		this.background.setSize(stageWidth, stageHeight);
		this.background.setPosition(0, 0);
		this.background.setVisible(false);
		addActor(background);

		this.avatarActor.setPosition(200, 5);
		this.moneyGroup.setPosition(this.avatarActor.getX() - this.moneyGroup.getWidth() - 40, this.avatarActor.getY());
		readyActor.setPosition(this.avatarActor.getX() + avatarActor.getWidth() + 10, this.avatarActor.getY() + avatarActor.getHeight() - 10);

		cardGroup = new Group();
		cardActorMap = new HashMap<Card, CardActor>(10);
		this.chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
		this.chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getHeight() + 40);

		this.readyBtn = readyBtn;
		this.readyBtn.setPosition(75, 2);

		this.unReadyBtn = unReadyBtn;
		this.unReadyBtn.setPosition(75, 2);

		this.continueBtn = continueBtn;
		this.continueBtn.setPosition(75, 2);

		mauBinhActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 10 + this.avatarActor.getHeight());
		mauBinhActor.setScale(0.7f);

		this.resultActor.setPosition(avatarActor.getX() + 278, avatarActor.getY() + 175);

		this.scoreActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 10);

		// Both branches open the avatar popup; only when there is no pending message is its data
		// refreshed, and a pending message flag is cleared instead.
		avatarActor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (MauBinhMainHand.this.avatarActor.hasNewMessage()) {
					MauBinhMainHand.this.gameAvatarPopup.show(getStage());
					MauBinhMainHand.this.avatarActor.setNewMessage(false);
				} else {
					MauBinhMainHand.this.gameAvatarPopup.show(getStage());
					MauBinhMainHand.this.gameAvatarPopup.refreshData(avatarActor.getAvatar());
				}
			}
		});

		this.doneBtn = doneBtn;
		this.doneBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Sends the cards in allcars order, the arrangement left by the last deal or drag;
				// non-FullCardActor entries are skipped.
				List<Card> cards = new ArrayList<Card>(allcars.size());
				for (Actor a : allcars) {
					if (a != null && a instanceof FullCardActor) {
						cards.add(((FullCardActor) a).getCard());
					}
				}
				MauBinhMainHand.this.maubinhCommandSender.done(cards);
			}
		});

		this.unDoneBtn = unDoneBtn;
		this.unDoneBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MauBinhMainHand.this.maubinhCommandSender.unDone();
			}
		});

		this.readyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MauBinhMainHand.this.maubinhCommandSender.ready();
			}
		});

		this.unReadyBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MauBinhMainHand.this.maubinhCommandSender.unready();
			}
		});

		this.continueBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MauBinhMainHand.this.maubinhCommandSender.continues();
			}
		});

		// buttonTable sits near the bottom-right corner, 150 units in from the stage's right edge.
		buttonTable = new Table();
		buttonTable.setSize(200, 60);
		buttonTable.setPosition(stageWidth - 150, 10);
		
		this.sttGroup = sttGroup;
		this.scoreGroup = scoreGroup; 
		this.resultGroup = resultGroup;
		this.referenceGroup = referenceGroup;
		resultActor.toFront();
		
		resultGroup.setPosition(stageWidth - 190, 10);
		resultGroup.setVisible(false);
		
		addActor(resultGroup);
		
		scoreGroup.setSize(150, 100);
		scoreGroup.setPosition(13, 10);
		scoreGroup.setVisible(false);
		
		addActor(scoreGroup);
		
		sttGroup.setPosition(220, 120);
		sttGroup.setVisible(false);
		
		addActor(sttGroup);
		
		addActor(cardGroup);
		addActor(buttonTable);
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Moves the hand with the given state and then deals the cards with the fresh, animated deal.
	 */
	public void setState(int state, Collection<Card> cards) {
		setPosition(state);
		dealCard(cards);
	}
	
	/**
	 * Re-lays out the existing allcars actors without creating new ones. State 2 is the editable
	 * layout: background shown, 63-unit spacing from x 200, rows at y 0, 77, 154, scale 0.8 and
	 * drag listeners. Any other state is compact: 40-unit spacing from x 242, rows at y 0, 43, 86,
	 * scale 0.7 and no drag.
	 */
	public void dealCard(int state) {
		int spaceX = 0;
		int startPos = 0;
		int choose = 0;
		if(state == 2) {
			background.setVisible(true);
			spaceX = 63;
			startPos = 200;
		} else {
			spaceX = 40;
			startPos = 242;
		}
		row1.clear();
		row2.clear();
		row3.clear();
		// Clearing and re-adding in allcars order makes cardGroup's child order match allcars
		// again, which the drag row rebuild depends on.
		cardGroup.clear();
		int offsetY = 0;
		int offsetX = 0;
		for (Actor actor : allcars) {
			if(actor != null) {
				// 5 cards on row1 and row2, the rest on row3
				if (offsetX > 4 && (choose == 0 || choose == 1)) {
					// After five cards the next row starts; choose goes 0 to 1 here, and the
					// second time 1 to 2, which the next check turns into 3 for row3.
					choose++;
					offsetX = 0;
					if(state == 2) {
						offsetY = 77;
					} else {
						offsetY = 43;
					}
				}
				if (choose == 2) {
					choose++;
					offsetX = 0;
					if(state == 2) {
						offsetY = 154;
					} else {
						offsetY = 86;
					}
				}
				if (choose == 0) {
					row1.add(actor);
				} else if (choose == 1) {
					row2.add(actor);
				} else if (choose == 3) {
					row3.add(actor);
				}
				offsetX++;
				// offsetX is incremented first, so the first card in the compact layout lands at
				// 40 * 1 + 242 = 282 and in the editable layout at 63 * 1 + 200 = 263.
				actor.addAction(Actions.delay(0.1f, Actions.sequence(Actions.moveTo(spaceX * offsetX + startPos, offsetY, 0.35f))));
				actor.setScale(0.7f);
				cardGroup.addActor(actor);
				// Listeners are removed in every state, so compact layouts leave cards fixed and
				// only state 2 adds a drag listener back.
				actor.clearListeners();
				if(state == 2) {
					actor.setScale(0.8f);
					// Wrapper that records the card's start position and z-index at touchDown and
					// forwards them, instead of the touch point, to the shared gestureListener.
					actor.addListener(new ActorGestureListener() {
						float xMove;
						float yMove;
						int zIndex;

						@Override
						public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
							xMove = event.getTarget().getX();
							yMove = event.getTarget().getY();
							zIndex = event.getTarget().getZIndex();
						}

						@Override
						public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
							MauBinhMainHand.this.gestureListener.pan(event, xMove, yMove, deltaX, deltaY);
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							MauBinhMainHand.this.gestureListener.touchUp(event, xMove, yMove, zIndex, button);
						}
					});
				}
			}
		}
		// In the compact layout, row3 is brought front first and row1 last, so row1 is drawn on
		// top where the tightly spaced cards overlap.
		if(state == 1) {
			for (Actor actor : row3) {
				actor.toFront();
			}
	
			for (Actor actor : row2) {
				actor.toFront();
			}
	
			for (Actor actor : row1) {
				actor.toFront();
			}
		} else if(state == 2) {
			// In the editable layout the score labels and binh lung check are refreshed for the
			// current rows.
			checkType();
		}
		cardGroup.toFront();
	}

	/**
	 * Fresh deal: creates one actor per card, starts each at the stage centre and animates it
	 * after 0.5 s to its row, 70 units apart from x 270, rows at y 0, 87, 174. Null or empty input
	 * clears the rows and cardGroup but leaves allcars and cards as they were.
	 */
	private void dealCard(Collection<Card> cards) {
		background.setVisible(true);
		readyActor.setVisible(false);
		// clear row 1/2/3
		row1.clear();
		row2.clear();
		row3.clear();
		cardGroup.clear();
		if (cards == null || cards.size() == 0) {
			return;
		}
		this.cards = cards;
		int offsetY = 0;
		int offsetX = 0;
		int choose = 0;
		// add card to group
		for (Card card : cards) {
			// Same split as dealCard(int): five cards to row1, five to row2, the rest to row3.
			CardActor cardActor = cardActorFactory.getCardActor(card);
			if (offsetX > 4 && (choose == 0 || choose == 1)) {
				choose++;
				offsetX = 0;
				offsetY = 87;
			}
			if (choose == 2) {
				choose++;
				offsetX = 0;
				offsetY = 174;
			}
			if (choose == 0) {
				row1.add(cardActor);
			} else if (choose == 1) {
				row2.add(cardActor);
			} else if (choose == 3) {
				row3.add(cardActor);
			}
			offsetX++;
			// The move action only starts after its delay, so the setPosition below fixes the
			// start point at the stage centre that the card slides from.
			cardActor.addAction(Actions.delay(0.5f, Actions.sequence(Actions.moveTo(70 * offsetX + 200, offsetY, 0.35f))));
			cardActor.setPosition(stageWidth / 2 - 22, stageHeight / 2);
			cardActor.setScale(0.9f);
			cardGroup.addActor(cardActor);
			// Same start-position wrapper as in dealCard(int), so freshly dealt cards can be
			// dragged at once.
			cardActor.addListener(new ActorGestureListener() {
				float xMove;
				float yMove;
				int zIndex;

				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
					xMove = event.getTarget().getX();
					yMove = event.getTarget().getY();
					zIndex = event.getTarget().getZIndex();
				}

				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					MauBinhMainHand.this.gestureListener.pan(event, xMove, yMove, deltaX, deltaY);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					MauBinhMainHand.this.gestureListener.touchUp(event, xMove, yMove, zIndex, button);
				}
			});
		}

		// allcars is appended to here, not cleared; restart is what empties it between hands.
		for (Actor actor : cardGroup.getChildren().items) {
			if (actor != null) {
				allcars.add(actor);
			}
		}

		// Runs after the 0.5 s delay plus 0.35 s slide have finished: shows the done button, swaps
		// the avatar for the status group and then checks the whole hand.
		cardGroup.addAction(Actions.delay(1.3000001f, Actions.run(new Runnable() {
			@Override
			public void run() {
				buttonTable.clear();
				buttonTable.add(doneBtn).size(140, 51).expand().left();
				avatarActor.setVisible(false);
				sttGroup.setVisible(true);
				// A non-null result means a special whole-hand type: checkMauBinh has already
				// shown it and announced it, then userDone switches to the compact layout and the
				// type is shown again; otherwise the rows are scored.
				MBToiTrangType checkMauBinh = checkMauBinh(cards);
				if (checkMauBinh != null) {
					(MauBinhMainHand.this).userDone();
					showMauBinh(checkMauBinh);
				} else {
					checkType();
				}
			}
		})));
		
		cardGroup.toFront();
	}

	@Override
	public void dealCards(Collection<Card> cards) {
		dealCard(cards);
	}

	/**
	 * Resolves a special whole-hand type; the cast needs cards to be a List. On a match it shows
	 * the type and sends announce with the cards, so every caller also sends that command; null
	 * means no match and nothing is shown or sent.
	 */
	final MBToiTrangType checkMauBinh(Collection<Card> cards) {
		// check type
		MBToiTrangType showMauBinh = MBToiTrangResolver.resolveToiTrangType((List<Card>) cards);
		if (showMauBinh != null) {
			showMauBinh(showMauBinh);
			maubinhCommandSender.announce(cards);
		}
		return showMauBinh;
	}

	/**
	 * Display-only variant of checkMauBinh: returns null for null or empty input and never sends a
	 * command.
	 */
	private MBToiTrangType showMauBinh(Collection<Card> cards) {
		MBToiTrangType showMauBinh = null;
		if (cards == null || cards.size() == 0) {
			return null;
		}
		showMauBinh = MBToiTrangResolver.resolveToiTrangType((List<Card>) cards);
		if (showMauBinh != null) {
			showMauBinh(showMauBinh);
		}
		return showMauBinh;
	}

	/**
	 * Puts the special-type label above the avatar and shows mauBinhActor just above it.
	 */
	private void showMauBinh(MBToiTrangType showMauBinh) {
		resultActor.showMBToiTrangType(showMauBinh);
		resultActor.setVisible(true);

		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);

		mauBinhActor.setPosition(avatarActor.getX() - 5, avatarActor.getY() + avatarActor.getHeight() + 5);
		mauBinhActor.setVisible(true);
	}

	/**
	 * Resolves each row's type, shows them in scoreGroup in order row3, row2, row1, then shows the
	 * binh lung label when MBBinhLungChecker reports it for the three types; otherwise resultActor
	 * is hidden, which also hides any other label it showed.
	 */
	final void checkType() {
		List<Card> cards = new ArrayList<>();
		for (Actor actor : row1) {
			cards.add(((FullCardActor) actor).getCard());
		}
		MBTypeInfo mbType1 = mbTypeResolver.resolveType(cards);
		cards = new ArrayList<>();
		for (Actor actor : row2) {
			cards.add(((FullCardActor) actor).getCard());
		}
		MBTypeInfo mbType2 = mbTypeResolver.resolveType(cards);
		cards = new ArrayList<>();
		for (Actor actor : row3) {
			cards.add(((FullCardActor) actor).getCard());
		}
		MBTypeInfo mbType3 = mbTypeResolver.resolveType(cards);

		scoreGroup.setResult(resultActor.getMBType(mbType3.getType()), resultActor.getMBType(mbType2.getType()), resultActor.getMBType(mbType1.getType()));

		scoreGroup.setVisible(true);

		// logical for detect binh lung
		if(MBBinhLungChecker.isBingLung(mbType1, mbType2, mbType3)) {
			// This label sits further right (x + 285, y + 175) than the special-type and done
			// labels at x + 95, y + 165.
			resultActor.showMBBinhLung();
			resultActor.setVisible(true);
			resultActor.setPosition(avatarActor.getX() + 285, avatarActor.getY() + 175);
		} else {
			// resultActor is hidden whenever the rows are not binh lung.
			resultActor.setVisible(false);
		}
	}

	/**
	 * Shows another set of cards in the compact layout at once, with no animation and no
	 * listeners; it replaces rows and cardGroup but leaves allcars untouched.
	 */
	@Override
	public void reveal(Collection<Card> cards) {

		this.cards = cards;

		cardGroup.clear();

		// clear row 1/2/3
		row1.clear();
		row2.clear();
		row3.clear();
		// add card to group
		int offsetY = 0;
		int offsetX = 0;
		int choose = 0;
		for (Card card : cards) {
			CardActor cardActor = cardActorFactory.getCardActor(card);
			if (offsetX > 4 && (choose == 0 || choose == 1)) {
				choose++;
				offsetX = 0;
				offsetY = 43;
			}
			if (choose == 2) {
				choose++;
				offsetX = 0;
				offsetY = 86;
			}
			if (choose == 0) {
				row1.add(cardActor);
			} else if (choose == 1) {
				row2.add(cardActor);
			} else if (choose == 3) {
				row3.add(cardActor);
			}
			offsetX++;
			// Same compact spacing as dealCard(1): the first card is at 40 * 1 + 242 = 282 and the
			// sixth starts row2 at 282, y 43.
			cardActor.setPosition(40 * offsetX + 242, offsetY);
			cardActor.setScale(0.8f);
			cardGroup.addActor(cardActor);
		}

		// Row1 is brought front last so it is drawn over the rows it overlaps.
		for (Actor actor : row3) {
			actor.toFront();
		}

		for (Actor actor : row2) {
			actor.toFront();
		}

		for (Actor actor : row1) {
			actor.toFront();
		}

	}

	

	/**
	 * Returns the hand to its empty pre-deal state: no cards, rows or allcars, no buttons, and
	 * every result, score and status widget hidden.
	 */
	@Override
	public void restart() {
		super.restart();
		cardGroup.clear();
		background.setVisible(false);
		cardActorMap.clear();
		buttonTable.clear();
		isGiveup = false;
		row1.clear();
		row2.clear();
		row3.clear();
		userDone = false;
		allcars.clear();
		sttGroup.setVisible(false);
		scoreGroup.setVisible(false);
		resultActor.setVisible(false);
		scoreActor.setVisible(false);
		mauBinhActor.setVisible(false);
		resultGroup.setVisible(false);
	}

	/**
	 * Offers the ready button and resets the ready flag until userReady sets it.
	 */
	@Override
	public void readyTurn() {
		buttonTable.clear();
		ready = false;
		buttonTable.add(readyBtn).size(140, 51).expand().right().padBottom(20).padRight(75);
	}
	
	/**
	 * At the end of a hand, shows the finish state and switches the cards to the compact read-only
	 * layout.
	 */
	@Override
	public void handFinish() {
		buttonTable.clear();
		resultGroup.showFinish();
		resultActor.setVisible(false);
		// State 1 selects the compact layout and removes the drag listeners.
		dealCard(1);
	}

	@Override
	public void continueTurn() {
		buttonTable.clear();
		isContinue = false;
		buttonTable.add(continueBtn).size(140, 51).expand().right().padBottom(20).padRight(75);
	}

	/**
	 * Marks the player ready, shows the ready marker and offers the unready button.
	 */
	@Override
	public void userReady() {
		ready = true;
		avatarActor.setReady(ready);
		readyActor.setVisible(true);
		readyActor.toFront();
		// Clear the table only when it holds just the ready button; the unready button takes its place.
		if (buttonTable.getChildren().size == 1) {
			buttonTable.clear();
		}
		buttonTable.add(unReadyBtn).size(140, 51).expand().right().padBottom(20).padRight(75);
	}

	/**
	 * The continue button is removed once the player has chosen to continue.
	 */
	@Override
	public void userContinue() {
		isContinue = true;
		buttonTable.clear();
	}

	@Override
	public boolean isReady() {
		return ready;
	}
	
	/**
	 * Clears the action buttons only; flags and cards stay as they are.
	 */
	public void handReset() {
		buttonTable.clear();
	}

	@Override
	public boolean isContinue() {
		return isContinue;
	}

	/**
	 * Cancels ready state; showReadyButton decides whether the ready button is offered again.
	 */
	@Override
	public void userCancelReady(boolean showReadyButton) {
		avatarActor.setReady(false);
		readyActor.setVisible(false);
		buttonTable.clear();
		ready = false;
		if (showReadyButton) {
			buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
		}
	}

	public boolean isUserDone() {
		return userDone;
	}

	/**
	 * Confirms the player's arrangement: userDone switches to the compact layout, then the done
	 * label replaces anything userDone showed and the undone button is offered.
	 */
	@Override
	public void done() {
		userDone = true;
		background.setVisible(false);
		buttonTable.clear();
		resultActor.setVisible(false);
		// userDone hides resultActor and may show a special type; showDone below then overrides
		// the label text and position.
		userDone();
		resultActor.showDone();
		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
		resultActor.setVisible(true);
		buttonTable.add(unDoneBtn).size(140, 51).expand().left();
	}

	/**
	 * Same submission as the done button: cards in allcars order, skipping non-FullCardActor
	 * entries.
	 */
	@Override
	public void autoDone() {
		List<Card> cards = new ArrayList<Card>(allcars.size());
		for (Actor a : allcars) {
			if (a != null && a instanceof FullCardActor) {
				cards.add(((FullCardActor) a).getCard());
			}
		}

		maubinhCommandSender.done(cards);
	}

	/**
	 * Leaves arranging mode: hides the background, status and score widgets, shows the avatar
	 * again and lays the cards out compactly without drag.
	 */
	public void userDone() {
		
		background.setVisible(false);
		sttGroup.setVisible(false);
		scoreGroup.setVisible(false);
		resultActor.setVisible(false);
		avatarActor.setVisible(true);
		buttonTable.clear();
		dealCard(1);
		// Display-only check of the stored hand, so no announce is sent from here; on a match the
		// label is placed above the avatar.
		MBToiTrangType showMauBinh = showMauBinh(cards);
		if (showMauBinh != null) {
			resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
		}
	}

	/**
	 * Runs done, then re-checks the stored hand with checkMauBinh, which shows the type and sends
	 * announce.
	 */
	@Override
	public void announce() {
		done();
		checkMauBinh(cards);
		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
	}

	/**
	 * Back to arranging: shows status and scores, hides the avatar, restores the editable drag
	 * layout and offers the done button again.
	 */
	@Override
	public void unDone() {
		sttGroup.setVisible(true);
		scoreGroup.setVisible(true);
		avatarActor.setVisible(false);
		// dealCard(2) also reattaches drag listeners and calls checkType.
		dealCard(2);
		buttonTable.clear();
		buttonTable.add(doneBtn).size(140, 51).expand().left();
	}

	/**
	 * checkMauBinh both shows the special type and sends announce for the stored cards before the
	 * sound plays.
	 */
	@Override
	public void maubinh() {
		checkMauBinh(cards);
		SoundManager.instance().playSound(GameSounds.instance().mau_binh);
		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
	}

	/**
	 * Plays the binh lung sound and shows its label above the avatar.
	 */
	@Override
	public void binhlung() {
		SoundManager.instance().playSound(GameSounds.instance().binh_lung);
		resultActor.showMBBinhLung();
		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
		resultActor.setVisible(true);
	}

	/**
	 * Compares row1: brings it to the front, shades row2 and row3 with the hover background and
	 * shows row1's type beside it.
	 */
	@Override
	public void chi1() {
		resultGroup.showChi1();
		resultGroup.setVisible(true);
		
		List<Card> cards = new ArrayList<Card>();
		for (Actor actor : row1) {
			actor.toFront();
			cards.add(((FullCardActor) actor).getCard());
		}
		
		// hoverCard is set on the rows not being compared.
		for (Actor actor : row2) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		for (Actor actor : row3) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		// Unlike chi2, row1's type always uses the plain label.
		MBTypeInfo typeInfo = mbTypeResolver.resolveType(cards);
		resultActor.showMBType(typeInfo.getType());
		
		resultActor.setPosition(avatarActor.getX() + 150, avatarActor.getY() + 10);
		resultActor.setVisible(true);
		resultActor.toFront();
	}

	/**
	 * Compares row2: clears its shading, shades row1 and row3 and shows its type; full house,
	 * straight flush and four of a kind use the special label.
	 */
	@Override
	public void chi2() {
		resultGroup.showChi2();
		resultGroup.setVisible(true);
		
		List<Card> cards = new ArrayList<Card>();
		
		for (Actor actor : row2) {
			actor.toFront();
			((FullCardActor) actor).setBg(null);
			cards.add(((FullCardActor) actor).getCard());
		}
		
		for (Actor actor : row1) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		for (Actor actor : row3) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		MBTypeInfo typeInfo = mbTypeResolver.resolveType(cards);
		if(typeInfo.getType() == MBType.FULL_HOUSE 
				|| typeInfo.getType() == MBType.STRAIGHT_FLUSH 
				|| typeInfo.getType() == MBType.FOUR_OF_A_KIND) {
			resultActor.showMBTypeSpecial(typeInfo.getType());
		} else {
			resultActor.showMBType(typeInfo.getType());
		}
		
		resultActor.setPosition(avatarActor.getX() + 147, avatarActor.getY() + 52);
		resultActor.setVisible(true);
		resultActor.toFront();
	}

	/**
	 * Compares row3 the same way as chi2, but always with the plain label.
	 */
	@Override
	public void chi3() {
		resultGroup.showChi3();
		resultGroup.setVisible(true);
		
		List<Card> cards = new ArrayList<Card>();
		
		for (Actor actor : row3) {
			actor.toFront();
			((FullCardActor) actor).setBg(null);
			cards.add(((FullCardActor) actor).getCard());
		}
		
		for (Actor actor : row2) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		for (Actor actor : row1) {
			((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
		}
		
		MBTypeInfo typeInfo = mbTypeResolver.resolveType(cards);
		resultActor.showMBType(typeInfo.getType());
		
		resultActor.setPosition(avatarActor.getX() + 107, avatarActor.getY() + 92);
		resultActor.setVisible(true);
		resultActor.toFront();
	}

	/**
	 * Shows the sap 3 chi label above the avatar.
	 */
	@Override
	public void sapHo() {
		resultActor.showSap3Chi();
		resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
		resultActor.setVisible(true);
	}
	
	@Override
	public void sapLang() {
	}

	/**
	 * Shows the same result-group state as chi3.
	 */
	@Override
	public void chiAt() {
		resultGroup.showChi3();
		resultGroup.setVisible(true);
	}
}
