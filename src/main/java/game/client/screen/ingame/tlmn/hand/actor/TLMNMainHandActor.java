/*
 * Runs the local player's hand at a card table: it lays out card actors in a row, lets the player
 * tap cards to raise them and drag cards to reorder them, and sends throw, give-up, ready, unready
 * and continue commands through the command sender. A non-null nonce means this hand may act.
 * next() sets or clears it, and the throw, tap and give-up handlers check it through isInTurn. The
 * selection lives both in the selected set and in each card's Y (15 when raised, 0 when lowered),
 * and cardActorMap turns suggested Cards back into actors. The button table is rebuilt for each
 * phase: dealCards installs the play buttons, and the ready, unready and continue paths each
 * install their own single button.
 */
package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import game.client.GameUtils;
import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.api.util.CollectionUtil;
import game.client.core.commander.tlmn.TLMNCommandSender;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.SuggestCardActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.screen.ingame.tlmn.ThrowAbleSignActor;
import game.client.tlmn.event.TLMNNextEvent;
import game.client.tlmn.hand.TLMNHandInfo;
import game.client.tlmn.hand.TLMNHandPosition;
import game.client.tlmn.util.CardsOut;
import game.client.tlmn.util.CardsOutType;
import game.client.tlmn.util.TLCardComparator;
import game.client.tlmn.util.TLCardsOutComparator;
import game.client.tlmn.util.TLMNCardActorFactory;
import game.client.tlmn.util.TLMNSuggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TLMNMainHandActor extends TLMNAbstractHandActor {
  final TLMNCommandSender tlmnCommandSender;
  private final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
  /**
   * Decides whether the raised set beats the latest thrown set; a result of zero or less means it
   * does not.
   */
  final TLCardsOutComparator cardsOutComparator = new TLCardsOutComparator();
  private final ScreenInfo screenInfo;
  /**
   * Maps each held card to its actor so suggestion results can be raised; thrown cards are removed
   * from it.
   */
  final Map<Card, CardActor> cardActorMap;
  /**
   * Width of a virtual stage that is 480 high, scaled by the screen aspect ratio; a 16:9 ratio
   * gives about 853.3.
   */
  float stageWidth;
  private float stageHeight;
  /**
   * Orders actors by ascending z-index, which for cardGroup children is their slot in the row.
   */
  static Comparator<Actor> actorZIndexComparator = new Comparator<Actor>() {
    @Override
    public int compare(Actor o1, Actor o2) {
      return o1.getZIndex() - o2.getZIndex();
    }
  };
  /**
   * Holds only CardActors; each child's z-index doubles as the slot index passed to getCardX.
   */
  final Group cardGroup;
  ThrowAbleSignActor throwAbleSignActor;
  final Button unSelectCardsBtn;
  private final Button arrangeCardsBtn;
  final Button throwCardsBtn;
  private final Button giveUpBtn;
  private final Button readyBtn;
  private final Button unreadyBtn;
  private final Button continueBtn;
  private Table buttonTable;
  private boolean ready = false;
  private boolean isContinue = false;
  boolean dirtyArrange = true;
  /**
   * Spacing between card slots: the stage width minus 135 px of margins, divided by the card count
   * and capped at 70. For example, (853.3 - 135) / 13 ≈ 55.3.
   */
  private float distanceX;
  // Lets the player drag a card to a new slot, shifting the cards in between
  private final EventListener gestureListener = new ActorGestureListener() {
    // True once the card has moved during the current touch, so touchUp can tell a drag from a
    // tap; it is reset at the end of touchUp.
    private boolean pan;

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      event.getTarget().moveBy(deltaX, deltaY);
      pan = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      CardActor target = (CardActor) event.getTarget();
      if (target != null) {
        Group parent = target.getParent();

        if (parent != null) {
          // Finds the child under the dragged card's left edge on the row's baseline; when that is
          // nothing or the dragged card itself, the card only snaps back.
          Actor hituu = parent.hit(target.getX(), 0, true);
          if (hituu != null && hituu != target && pan) {

            int startZIndex, startIndex;
            int endIndex, endZIndex;
            int zIndex = hituu.getZIndex();
            int currentZindex = target.getZIndex();
            int p;
            // Takes the z-index range between the old and the drop slots; p is 0 when the card
            // moves to a higher slot and 1 when it moves to a lower one.
            if (zIndex > currentZindex) {
              startZIndex = currentZindex;
              startIndex = currentZindex;
              endZIndex = zIndex;
              endIndex = zIndex;
              p = 0;
            } else {
              startZIndex = zIndex;
              startIndex = zIndex;
              endZIndex = currentZindex;
              endIndex = currentZindex;
              p = 1;
            }
            // Collects every card whose slot lies in the range, both ends included.
            List<Actor> actors = new ArrayList<Actor>();
            for (Actor actor : parent.getChildren().items) {
              if (actor != null) {

                if (actor.getZIndex() >= startZIndex && actor.getZIndex() <= endZIndex) {
                  actors.add(actor);
                }
              }
            }

            Collections.sort(actors, actorZIndexComparator);

            // Moving left: the net result is that the dragged card, last in the sorted list, ends
            // at startIndex and the cards between shift one slot right. Dropping slot 5 onto slot
            // 2 leaves it in slot 2, with the former slots 2–4 now in 3–5.
            if (p != 0) {
              for (int i = 0; i < actors.size(); i++) {
                Actor actor = actors.get(i);
                actor.setZIndex(actor.getZIndex() + 1);
              }
              actors.get(actors.size() - 1).setZIndex(startIndex);
            } else {
              // Moving right: the dragged card, first in the sorted list, ends at endIndex and the
              // cards between shift one slot left. Dropping slot 1 onto slot 4 puts it in 4, with
              // the former 2–4 now in 1–3.
              for (int i = 1; i < actors.size(); i++) {
                Actor actor = actors.get(i);
                actor.setZIndex(actor.getZIndex() - 1);
              }
              actors.get(0).setZIndex(endIndex);
            }

            // Animates each affected card over 0.3 s to the x of its new slot, so on-screen order
            // matches z order.
            for (Actor actor : actors) {
              actor.addAction(Actions.moveTo(getCardX(actor.getZIndex()), 0, 0.3f));
            }
            dirtyArrange = true;
            // A reorder cancels the selection so that no raised card sits at a stale height.
            unSelectAll();

          } else if (pan) {
            unSelectAll();
            target.addAction(Actions.moveTo(getCardX(target.getZIndex()), 0, 0.3f));
          }
          // The unselect button is enabled exactly when the selection is non-empty after the
          // gesture.
          if (!selected.isEmpty()) {
            unSelectCardsBtn.setDisabled(false);
          } else {
            unSelectCardsBtn.setDisabled(true);
          }
          pan = false;
        }
      }
    }
  };

  /**
   * Turn token: it comes from TLMNHandInfo in setState, is replaced by a one-byte marker in next
   * and checkThrowCard, and is sent with the give-up command.
   */
  byte[] nonce;
  /**
   * Set by next() when no suggestion can beat the latest throw; while it is true, tapping a card
   * does not enable the throw button.
   */
  boolean isGiveup = false;
  boolean isRound = false;
  /**
   * Cards currently raised. The throw button reads the selection from Y == 15, so each add here is
   * paired with setY(15) and each removal with setY(0).
   */
  final Set<CardActor> selected = CollectionUtil.newSetFromMap(new HashMap<CardActor, Boolean>());
  private Toast toast;
  /**
   * True while an out-of-turn throw offer from checkThrowCard is open; next() then keeps the nonce
   * set.
   */
  private boolean isAysnTurn;

  /**
   * Places the avatar at the bottom left, sets the row spacing for 13 cards, and wires each button
   * to its command.
   */
  public TLMNMainHandActor(ScreenInfo screenInfo, final IngameAvatarPopup popup,
                           final TLMNCommandSender tlmnCommandSender, Button throwCardsBtn, Button giveUpBtn,
                           Button unSelectCardsBtn, Button arrangeCardsBtn, Button readyBtn, Button unreadyBtn,
                           Button continueBtn, final TLMNConfig tlmnConfig, final InGameAvatarActor avatar, ChatBubbleActor chatBubbleActor,
                           MoneyGroup moneyGroup, TLMNCardActorFactory cardActorFactory, CountDownActor countDownActor,
                           ThrownCardsAreaActor thrownCardsAreaActor, ThrowAbleSignActor throwAbleSignActor,
                           Actor readyActor, Actor giveUpActor, TLMNResultActor resultActor, Toast toast) {
    super(screenInfo, tlmnConfig, avatar, chatBubbleActor, moneyGroup, cardActorFactory, countDownActor, thrownCardsAreaActor,
        readyActor, giveUpActor, resultActor, TLMNHandPosition.MAIN);
    this.toast = toast;
    this.tlmnCommandSender = tlmnCommandSender;
    this.screenInfo = screenInfo;
    cardActorMap = new HashMap<Card, CardActor>(13);

    stageWidth = this.screenInfo.getWHRatio() * 480;
    stageHeight = 480f;
    distanceX = ((stageWidth - 130 - 5) / 13f);
    avatarActor.setPosition(5, 5);
    avatarActor.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // A click while a message marker is showing only clears the marker; otherwise it opens the
        // profile popup on the configured Stage.
        if (avatarActor.hasNewMessage()) {
          avatarActor.setNewMessage(false);
        } else {
          popup.show(GameUtils.getConfiguration().get(Stage.class));
          popup.refreshData(avatar.getAvatar());
        }
      }
    });
    readyActor.setPosition(avatarActor.getX() + avatar.getWidth() + 10, avatarActor.getY() + avatar.getHeight() - 10);
    cardGroup = new Group();
    giveUpActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 95);
    chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
    chatBubbleActor.setBubdlePosition(avatar.getX() + avatar.getWidth() + 10, avatar.getHeight() + 40);

    // Buttons
    this.throwAbleSignActor = throwAbleSignActor;

    this.unSelectCardsBtn = unSelectCardsBtn;
    this.unSelectCardsBtn.setPosition(75, 2);

    this.arrangeCardsBtn = arrangeCardsBtn;
    this.arrangeCardsBtn.setPosition(75, 2);

    this.throwCardsBtn = throwCardsBtn;
    // Centres the throw button but keeps it at least 15 px right of the unselect button. With
    // unselect at 75 and 120 wide, and a stage 853.3 wide with a 120 button, it picks max(210,
    // 366.7) = 366.7.
    this.throwCardsBtn.setPosition(Math.max(unSelectCardsBtn.getX() + unSelectCardsBtn.getWidth() + 15,
        (stageWidth - throwCardsBtn.getWidth()) / 2), 2);

    this.giveUpBtn = giveUpBtn;
    this.giveUpBtn.setPosition(stageWidth - this.giveUpBtn.getWidth() - 10, 2);

    this.readyBtn = readyBtn;
    this.readyBtn.setPosition(75, 2);

    this.unreadyBtn = unreadyBtn;
    this.unreadyBtn.setPosition(75, 2);

    this.continueBtn = continueBtn;
    this.continueBtn.setPosition(75, 2);

    this.throwCardsBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Gathers every card raised to Y 15 and rejects sets that CardsOutType cannot classify.
        // When a throw is already on the table, the set must strictly beat it; with no throw on
        // the table, any valid set is sent.
        if (isInTurn()) {
          List<Card> list = new ArrayList<Card>();
          for (Actor actor : cardGroup.getChildren()) {
            CardActor card = (CardActor) actor;
            if (card.getY() == 15) {
              list.add(card.getCard());
            }
          }
          if (CardsOutType.type(list) == CardsOutType.UNCATEGORIZED) {
            toast.showToast("Bài không hợp lệ", 2);

          } else {

            Set<Card> lastestCards = thrownCardsAreaActor.getLastestCards();
            if (lastestCards != null) {
              if (cardsOutComparator.compare(new CardsOut(list), new CardsOut(new ArrayList<Card>(lastestCards))) <= 0) {
                toast.showToast("Bài không hợp lệ", 2);
                return;
              }

              tlmnCommandSender.throwCards(list);
            } else {
              tlmnCommandSender.throwCards(list);
            }
            throwAbleSignActor.setVisible(false);
          }
        } else {
          // Outside the turn, the toast appears only when something is selected.
          if (!selected.isEmpty()) {
            toast.showToast("Mời bạn chọn quân bài", 2);
          }
        }
      }
    });

    this.giveUpBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Give-up is sent only in turn and while the button is enabled, carrying the current
        // nonce.
        if (isInTurn() && !giveUpBtn.isDisabled()) {
          tlmnCommandSender.giveUp(nonce);
          throwAbleSignActor.setVisible(false);
        }
      }
    });
    this.unSelectCardsBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        unSelectAll();
        unSelectCardsBtn.setDisabled(true);
      }
    });
    this.readyBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        tlmnCommandSender.ready();
      }
    });
    this.unreadyBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        tlmnCommandSender.unready();
      }
    });
    this.continueBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        tlmnCommandSender.continues();
      }
    });

    // The ready and give-up indicators are display-only, so taps pass through to what lies
    // beneath.
    giveUpActor.setTouchable(Touchable.disabled);
    readyActor.setTouchable(Touchable.disabled);
    resultActor.setPosition(avatar.getX(), avatar.getY() + 10);
    buttonTable = new Table();
    // The table fills the width to the right of the avatar; the phase methods fill it with
    // buttons.
    buttonTable.setSize(stageWidth - 150, 80);
    buttonTable.setPosition(avatarActor.getWidth() + 10, avatarActor.getHeight() + 15);
    // cardGroup is added first, so the button table draws over the cards.
    addActor(cardGroup);
    addActor(buttonTable);
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setContinue(boolean isContinue) {
    this.isContinue = isContinue;
  }

  /**
   * Stores the nonce after dealing, so a hand restored mid-turn counts as in turn whenever the
   * state carries a nonce.
   */
  @Override
  public void setState(TLMNHandInfo state) {
    dealCards(state.getOnHandCards());
    nonce = state.getNonce();
  }

  /**
   * Deals without touching the nonce, so the turn state stays as it was.
   */
  public void setState(Collection<Card> onHandCards) {
    dealCards(onHandCards);
  }

  /**
   * Replaces each SuggestCardActor child with a plain actor from the factory, copying its
   * position, listeners and z slot, and points cardActorMap at the new actor.
   */
  private void resetCardGroup() {
    for (Actor actor : cardGroup.getChildren()) {
      if (actor instanceof SuggestCardActor) {
        CardActor newCard;
        Card card = ((CardActor) actor).getCard();
        newCard = cardActorFactory.getCardActor(card);
        newCard.setPosition(actor.getX(), actor.getY());
        Array<EventListener> listeners = actor.getListeners();
        for (EventListener eventListener : listeners) {
          newCard.addListener(eventListener);
        }
        int zIndex = actor.getZIndex();
        actor.remove();
        cardActorMap.remove(card);
        cardActorMap.put(card, newCard);
        cardGroup.addActor(newCard);
        newCard.setZIndex(zIndex);
      }
    }
  }

  @Override
  public void dealCards(Collection<Card> cards) {
    readyActor.setVisible(false);
    throwAbleSignActor.setVisible(false);
    buttonTable.clear();
    buttonTable.add(giveUpBtn).width(120).height(51).expand().left();
    buttonTable.add(throwCardsBtn).width(120).height(51).padRight(3);
    buttonTable.add(unSelectCardsBtn).width(120).height(51).right().padRight(3);
    unSelectCardsBtn.setDisabled(true);
    giveUpBtn.setDisabled(true);
    throwCardsBtn.setDisabled(true);
    cardGroup.clear();

    // Counts the cards dealt so far; it staggers the slide by 0.05 s each, so the fifth card
    // (count 4) starts after 0.2 s.
    int currentX = 0;
    for (Card card : cards) {
      final CardActor cardActor = cardActorFactory.getCardActor(card);
      cardActor.addAction(Actions.delay(currentX * 0.05f,
          Actions.sequence(Actions.moveTo(getCardX(cardGroup.getChildren().size), 0, 0.35f))));
      cardActor.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {

          CardActor card = (CardActor) event.getTarget();
          // A tap toggles the card: a raised card is lowered, and any other card is raised.
          if (selected.contains(card)) {
            card.setY(0);
            selected.remove(card);
          } else {

            List<Card> list = new ArrayList<Card>();
            list.add(card.getCard());

            card.setY(15);
            selected.add(card);

            // In turn, and not forced to give up, the tapped card serves as a hint for
            // TLMNSuggestion.best against the held cards and the latest throw. A non-empty
            // suggestion replaces the whole selection.
            if (isInTurn()) {
              if (!isGiveup) {
                if (thrownCardsAreaActor.getLastestCards() != null) {
                  List<Card> suggestionList = TLMNSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()),
                      new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()),
                      list);
                  if (suggestionList != null && suggestionList.size() > 0) {
                    for (CardActor actor : selected) {
                      actor.setY(0);
                    }
                    selected.clear();
                    for (Card card1 : suggestionList) {
                      CardActor find = cardActorMap.get(card1);
                      find.setY(15);
                      selected.add(find);
                    }
                  }
                }
                // Any card raised in turn enables throwing even without a suggestion; validity is
                // checked later, when the button is clicked.
                throwCardsBtn.setDisabled(false);
                throwAbleSignActor.setPosition(stageWidth - 260, 140);
                throwAbleSignActor.setVisible(true);
                throwCardsBtn.setDisabled(false);
              }
            }
          }
          if (!selected.isEmpty()) {
            unSelectCardsBtn.setDisabled(false);
          } else {
            unSelectCardsBtn.setDisabled(true);
            if (isInTurn()) {
              if (!isGiveup) {
                throwCardsBtn.setDisabled(true);
                throwAbleSignActor.setVisible(false);
              }
            }
          }
        }

      });
      cardActor.setPosition(stageWidth / 2 - 22, stageHeight / 2);
      cardGroup.addActor(cardActor);
      // Each card gets both the tap toggle and the shared drag-to-reorder listener.
      cardActor.addListener(gestureListener);

      cardActorMap.put(card, cardActor);
      currentX++;
    }

  }

  /**
   * Returns the x of the slot after the current last child, 100 + distanceX × childCount. With 3
   * children at 55.3 that is 265.9. It also caps distanceX at 70 for good.
   */
  private float getCardX() {
    if (distanceX > 70) {
      distanceX = 70;
    }
    return 100 + distanceX * cardGroup.getChildren().size;
  }

  /**
   * Returns the x of a slot; the 100 px offset keeps the row clear of the avatar. Slot 0 is at
   * 100, and slot 12 at 55.3 spacing is at 763.6.
   */
  final float getCardX(int index) {
    if (distanceX > 70) {
      distanceX = 70;
    }
    return 100 + distanceX * index;
  }

  @Override
  public void throwCards(List<Card> cards) {
    List<CardActor> thrownCards = new ArrayList<CardActor>(cards.size());
    for (Actor actor : cardGroup.getChildren()) {
      CardActor card = (CardActor) actor;
      if (cards.contains(card.getCard())) {
        thrownCards.add(card);
      }
    }

    for (Card card : cards) {
      cardActorMap.remove(card);
    }

    List<CardActor> thrownCards2 = new ArrayList<CardActor>(cards.size());

    for (CardActor card : thrownCards) {
      card.remove();
      card.setScale(1);
      card.getListeners().clear();
      card.removeListener(gestureListener);
      thrownCards2.add(card);
    }

    selected.removeAll(thrownCards);
    unSelectAll();
    thrownCardsAreaActor.throwCards(thrownCards2);
    for (Actor actor : cardGroup.getChildren()) {
      // Runs only while cards remain, so the divisor is at least 1. With 8 cards left on an
      // 853.3-wide stage it gives 89.8, capped to 70, and each card moves to the x of its z slot
      // over 0.5 s.
      distanceX = ((stageWidth - 130 - 5) / cardGroup.getChildren().size);
      if (distanceX >= 70) {
        distanceX = 70;
      }
      actor.addAction(Actions.moveTo(100 + distanceX * actor.getZIndex(), 0, 0.5f));
    }
    // After a throw in turn, all three play buttons are disabled until next() hands the turn back.
    if (isInTurn()) {
      giveUpBtn.setDisabled(true);
      throwCardsBtn.setDisabled(true);
      unSelectCardsBtn.setDisabled(true);
    }
    throwAbleSignActor.setVisible(false);
    // A throw ends any open out-of-turn offer and marks the round as still running.
    isRound = false;
    isAysnTurn = false;
  }

  /**
   * When the latest throw on the table is a HEO, QUADRO, COUPLE_HEO, or three or four straight
   * couples, it looks in the hand for four straight couples. A FOUR_STRAIGHT_COUPLE throw is
   * passed as the hint list; otherwise the hint is empty.
   */
  public void checkThrowCard(List<Card> cards) {
    if (thrownCardsAreaActor.getLastestCards() != null &&
        (CardsOutType.type(cards) == CardsOutType.HEO
            || CardsOutType.type(cards) == CardsOutType.QUADRO
            || CardsOutType.type(cards) == CardsOutType.COUPLE_HEO
            || CardsOutType.type(cards) == CardsOutType.THREE_STRAIGHT_COUPLE
            || CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE)) {
      List<Card> hintVips = new ArrayList<Card>();
      if (CardsOutType.type(cards) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
        hintVips.addAll(cards);
      }
      List<Card> list = TLMNSuggestion.findFourStraightCouple(new ArrayList<Card>(cardActorMap.keySet()), hintVips);
      if (list != null && list.size() > 0) {
        // Grants an out-of-turn throw: a non-null nonce makes isInTurn true, and isAysnTurn keeps
        // it non-null when next() moves the turn elsewhere, until this hand throws or the round
        // or game ends.
        isAysnTurn = true;
        nonce = new byte[1];
        throwCardsBtn.setTouchable(Touchable.enabled);
        // The found cards are raised and added to the selection; cards that were already raised
        // stay raised.
        for (Card card : list) {
          CardActor find = cardActorMap.get(card);
          find.setY(15);
          selected.add(find);
        }
        throwCardsBtn.setDisabled(false);
        throwAbleSignActor.setPosition(stageWidth - 260, 140);
        throwAbleSignActor.setVisible(true);
        giveUpActor.setVisible(false);
      }
    }

  }

  /**
   * Lowers every raised card and empties the selection; the button states are left to callers.
   */
  final void unSelectAll() {
    for (CardActor cardActor : selected) {
      cardActor.setY(0);
    }
    selected.clear();
  }

  @Override
  public void giveUp() {
    giveUpActor.setVisible(true);
    giveUpActor.toFront();
    unSelectAll();
    if (isInTurn()) {
      giveUpBtn.setDisabled(true);
      throwCardsBtn.setDisabled(true);
    }
    throwAbleSignActor.setVisible(false);
    isGiveup = false;
  }

  @Override
  public void reveal(Collection<Card> cards) {
    for (Actor actor : cardGroup.getChildren()) {
      actor.clearListeners();
    }
    cardGroup.clearListeners();
    cardGroup.clear();
    List<Card> list = new ArrayList<Card>(cards);
    Collections.sort(list, CARD_COMPARATOR);
    for (Card card : list) {
      CardActor cardActor = cardActorFactory.getCardActor(card);
      // getCardX() reads the child count before the add, so successive cards fill slots 0, 1, 2 in
      // order.
      cardActor.setPosition(getCardX(), 0);
      cardGroup.addActor(cardActor);
    }
    cardGroup.toBack();
  }

  @Override
  public void next(TLMNNextEvent event) {
    if (event.getPosition() == position) {
      throwCardsBtn.setTouchable(Touchable.enabled);
      giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
        @Override
        public void run() {
          giveUpActor.setVisible(false);
        }
      })));
      unSelectCardsBtn.setDisabled(true);
      giveUpBtn.setDisabled(false);
      ArrayList<Card> list = new ArrayList<Card>();
      // With a throw on the table, an empty hint is passed to the suggestion. When nothing can
      // beat the throw, isGiveup is set and the sign moves beside the avatar.
      if (thrownCardsAreaActor.getLastestCards() != null) {
        List<Card> suggestCards =
            TLMNSuggestion.best(new ArrayList<Card>(cardActorMap.keySet()),
                new ArrayList<Card>(thrownCardsAreaActor.getLastestCards()), list);
        if (suggestCards != null && suggestCards.size() > 0) {
          if (selected.size() > 0) {
            throwAbleSignActor.setPosition(stageWidth - 260, 140);
            throwAbleSignActor.setVisible(true);
            throwCardsBtn.setDisabled(false);
          }
        } else {
          isGiveup = true;
          throwAbleSignActor.setPosition(avatarActor.getWidth() + 57, 140);
          throwAbleSignActor.setVisible(true);
        }
      } else {
        // Opening a round has nothing to beat, so giving up is disabled; a selection carried over
        // enables throwing straight away.
        giveUpBtn.setDisabled(true);
        if (selected.size() > 0) {
          throwCardsBtn.setDisabled(false);
          throwAbleSignActor.setPosition(stageWidth - 260, 140);
          throwAbleSignActor.setVisible(true);
        }
      }
      nonce = new byte[1];
      countdown(tlmnConfig.getGiveUpSeconds());
    } else {
      // When the turn is elsewhere, the throw button becomes untouchable and the nonce is dropped,
      // unless an out-of-turn offer is open.
      if (isAysnTurn) {
        nonce = new byte[1];
      } else {
        throwCardsBtn.setTouchable(Touchable.disabled);
        nonce = null;
      }
    }
  }

  /**
   * The nonce is the only in-turn flag; any non-null value counts.
   */
  final boolean isInTurn() {
    return nonce != null;
  }

  @Override
  public void roundFinished() {
    isRound = true;
    isAysnTurn = false;
    giveUpActor.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
      @Override
      public void run() {
        giveUpActor.setVisible(false);
      }
    })));
  }

  @Override
  public void restart() {
    super.restart();
    distanceX = ((stageWidth - 130 - 5) / 13f);
    cardGroup.clear();
    cardActorMap.clear();
    buttonTable.clear();
    giveUpActor.setVisible(false);
    isRound = false;
    isGiveup = false;
    isAysnTurn = false;
    nonce = null;
  }

  @Override
  public void readyTurn() {
    buttonTable.clear();
    ready = false;
    buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    throwAbleSignActor.setPosition(stageWidth - 155, 130);
    throwAbleSignActor.setVisible(true);
  }

  public void handFinish() {
    buttonTable.clear();
  }

  public void handReset() {
    buttonTable.clear();
    throwAbleSignActor.setVisible(false);
  }

  @Override
  public void continueTurn() {
    buttonTable.clear();
    isContinue = false;
    buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
  }

  @Override
  public void userReady() {
    ready = true;
    throwAbleSignActor.setVisible(false);
    avatarActor.setReady(ready);
    readyActor.setVisible(true);
    readyActor.toFront();
    // Clears the table only when it holds the single ready button; the unready button takes its place.
    if (buttonTable.getChildren().size == 1) buttonTable.clear();
    buttonTable.add(unreadyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
  }

  @Override
  public void userContinue() {
    isContinue = true;
    // As with ready, the table is cleared only when it holds the single continue button.
    if (buttonTable.getChildren().size == 1) buttonTable.clear();
    throwAbleSignActor.setVisible(false);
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
  public void userCancelReady(boolean ute) {
    avatarActor.setReady(false);
    readyActor.setVisible(false);
    buttonTable.clear();
    ready = false;
    if (ute) {
      throwAbleSignActor.setPosition(stageWidth - 180, 130);
      throwAbleSignActor.setVisible(true);
      buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }
  }
}
