/*
 * Builds and runs the on-screen seat of one player at a Bacay table. The constructor places the
 * avatar, chat bubble, card column, bet widgets and icons around one of the clock positions in a
 * virtual screen 480 units high, then adds them as children in a set draw order. Game callbacks
 * drive the seat from there: dealing sends face-down card actors from the stage centre into
 * verticalCardGroup, revealing swaps in face cards and works out a score, and the bet and bound
 * callbacks show, hide or dim the bet widgets. cardIndex, cardRank, ready, boundStatus and
 * isAccept build up over a round, and restart() clears all of them except ready. Clicking
 * cuocbienBtn posts a BacayButtonBoundClickEvent to the event queue.
 */
package game.client.bacay.libgdx.hand;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.api.event.EventQueue;
import game.client.bacay.core.CardRankTranslator;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.event.game.BacayButtonBoundClickEvent;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.List;

public class BacayNonHandActor extends BacayAbstractHandActor {

    /**
     * Seat used to choose the layout in the constructor. setPosition(BacayHandPosition) can
     * replace it later, but that does not run the layout again.
     */
    private BacayHandPosition position;

    /**
     * Every method in this class only hides this button; nothing here makes it visible.
     */
    Button cuocbienBtn;
    private final ChipGroup chipGroup;
    private final VerticalCardGroup verticalCardGroup;
    protected final CardActorFactory cardActorFactory;
    private final BetInfoActor betInfoActor;
    private final BetBoundActor betBoundActor;
    private final BacayReplyBoundPopup replyBoundPopup;
    private final BacayScoreActor scoreActor;
    /**
     * Receives the BacayButtonBoundClickEvent posted when cuocbienBtn is clicked.
     */
    final EventQueue eventQueue;
    /**
     * The visibility of this icon is the only chuong flag, so isChuong() reports whatever
     * setVisible last set on it.
     */
    protected final Image chuongIconImage;
    /**
     * Shown by userGopGa and hidden again by restart.
     */
    protected final Image gaIconImage;

    public BacayNonHandActor(final ScreenInfo screenInfo, BacayHandPosition position, final InGameAvatarActor handActor, ChatBubbleActor chatbubbleActor, ReadyActor readyActor,
            BacayScoreActor scoreActor, MoneyGroup moneyGroup, ChipGroup chipGroup, final VerticalCardGroup verticalCardGroup, CardActorFactory cardActorFactory,
            BetInfoActor betInfoActor, BetBoundActor betBoundActor, BacayReplyBoundPopup replyBoundPopup, Button cuocbienBtn, Drawable chuong, Drawable ga, EventQueue eventQueue) {
        super(screenInfo, handActor, chatbubbleActor, readyActor, scoreActor, moneyGroup);
        this.position = position;
        this.cuocbienBtn = cuocbienBtn;
        this.chipGroup = chipGroup;
        this.verticalCardGroup = verticalCardGroup;
        this.cardActorFactory = cardActorFactory;
        this.betInfoActor = betInfoActor;
        this.betBoundActor = betBoundActor;
        this.replyBoundPopup = replyBoundPopup;
        this.scoreActor = scoreActor;
        this.eventQueue = eventQueue;

        // Every bet widget starts hidden; the betting and bound callbacks show them when needed.
        this.betInfoActor.setVisible(false);
        this.cuocbienBtn.setVisible(false);
        this.betBoundActor.setVisible(false);
        this.replyBoundPopup.setVisible(false);
        // The size is fixed before the switch because the layout cases offset from
        // cuocbienBtn.getHeight(), which is 13 here.
        this.cuocbienBtn.setSize(40, 13);

        // Layout is computed in a virtual screen 480 units high
        float W = 480 * screenInfo.getWHRatio();
        float H = 480f;
        float handActorWidth = handActor.getWidth();
        float handActorHeight = handActor.getHeight();
        float centerX = (W - handActorWidth) / 2f;
        float centerY = (H - handActorHeight) / 2f;
        // Puts the avatar's top edge 15 units below the top of the virtual screen, for the three
        // seats in the top row.
        float topY = H - handActorHeight - 15;
        chuongIconImage = new Image(chuong);
        gaIconImage = new Image(ga);

        // Each case places the avatar first and derives every other widget from the avatar's
        // coordinates. Clock_12, Clock_10 and Clock_2 share the top row, Clock_9 and Clock_8 the
        // left edge, Clock_3 and Clock_4 the right edge, and Clock_6 sits at the bottom centre.
        // Any other value leaves every widget where it already is.
        switch (position) {
        case Clock_12:
            handActor.setPosition(centerX, topY);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActor.getWidth() / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 40f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(30f, -114f);
            this.betInfoActor.setPosition(handActor.getX(), handActor.getY() - betInfoActor.getHeight() - 10);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 24);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 10, handActor.getY() + 3);
            break;
        case Clock_10:
            // The seat sits one avatar width plus 10 to the left of the centre seat. With W = 720
            // and a width of 60, leftX = 330 - 60 - 10 = 260, and Clock_2 mirrors this at 60 + 330
            // + 10 = 400.
            float leftX = centerX - handActorWidth - 10;
            handActor.setPosition(leftX, topY);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActor.getWidth() / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 40f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(30f, -114f);
            this.betInfoActor.setPosition(handActor.getX(), handActor.getY() - betInfoActor.getHeight() - 10);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 24);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 10, handActor.getY() + 3);

            readyActor.setPosition(handActor.getX() + handActor.getWidth(), handActor.getY());
            break;
        case Clock_9:
            // Clock_9 sits above Clock_8 on the same left edge. With an avatar height of 60,
            // centerY = 210, so Clock_9 is at y = 250 and Clock_8 at y = 150.
            handActor.setPosition(5f, centerY + handActorHeight - 20);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActorWidth / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 34f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(90f, -20f);
            // Side seats put the bet info beside the avatar, centred on its height, rather than
            // below it.
            this.betInfoActor.setPosition(handActor.getX() + handActorWidth + 9, handActor.getY() + (handActor.getHeight() - betInfoActor.getHeight()) / 2f);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 10);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 8, handActor.getY());

            readyActor.setPosition(handActor.getX() + 20, handActor.getY() + handActor.getHeight());
            break;
        case Clock_8:
            handActor.setPosition(5f, centerY - handActorHeight);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActorWidth / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 34f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(60f, -20f);
            this.betInfoActor.setPosition(handActor.getX() + handActorWidth + 9, handActor.getY() + (handActor.getHeight() - betInfoActor.getHeight()) / 2f);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 10);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 8, handActor.getY());

            readyActor.setPosition(handActor.getX() + 20, handActor.getY() + handActor.getHeight());
            break;
        case Clock_2:
            float rightX = handActorWidth + centerX + 10;
            handActor.setPosition(rightX, topY);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActor.getWidth() / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 40f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(30f, -114f);
            this.betInfoActor.setPosition(handActor.getX(), handActor.getY() - betInfoActor.getHeight() - 10);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 24);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 10, handActor.getY() + 3);

            readyActor.setPosition(handActor.getX() + handActor.getWidth(), handActor.getY());
            break;
        case Clock_3:
            handActor.setPosition(W - handActorWidth - 5, centerY + handActorHeight - 20);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActorWidth / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 42f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(-40f, -20f);
            // On the right edge the bet info goes to the left of the avatar, one avatar width plus
            // 15 away.
            this.betInfoActor.setPosition(handActor.getX() - handActor.getWidth() - 15, handActor.getY() + (handActor.getHeight() - betInfoActor.getHeight()) / 2f);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 10);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 8, handActor.getY());
            // Only the right-edge seats place moneyGroup here, to the left of the avatar; the
            // check after the switch keeps this from being overwritten.
            moneyGroup.setPosition(handActor.getX() - moneyGroup.getWidth() - 40, handActor.getY());
            readyActor.setPosition(handActor.getX() - handActor.getWidth() + 5, handActor.getY());
            break;
        case Clock_4:
            handActor.setPosition(W - handActorWidth - 5, centerY - handActorHeight);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActorWidth / 2f, handActor.getY() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 42f + (handActor.getWidth() - 22f) / 2f, handActor.getY() + 34);
            this.verticalCardGroup.setMove(-24f, -20f);
            this.betInfoActor.setPosition(handActor.getX() - handActor.getWidth() - 5, handActor.getY() + (handActor.getHeight() - betInfoActor.getHeight()) / 2f);
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() - cuocbienBtn.getHeight() - 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() - betBoundActor.getHeight() - 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() - replyBoundPopup.getHeight() - 10);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 8, handActor.getY());
            moneyGroup.setPosition(handActor.getX() - moneyGroup.getWidth() - 40, handActor.getY());
            readyActor.setPosition(handActor.getX() - handActor.getWidth() + 5, handActor.getY());
            break;
        case Clock_6:
            handActor.setPosition(centerX, 4);
            chatbubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
            // The bottom seat puts its bubble above the avatar and 30 units past its right edge,
            // using BOTTOM_CENTER.
            chatbubbleActor.setBubdlePosition(handActor.getX() + handActor.getWidth() + 30, handActor.getY() + handActor.getHeight() + 8);

            this.verticalCardGroup.setPosition(handActor.getX() - 30f + (handActor.getWidth() - 44f) / 2f, handActor.getY() + 25f);
            this.verticalCardGroup.setMove(12f, 80f);
            // Clock_6 is the only case that sets the score scale.
            this.scoreActor.setScale(1f);
            this.betInfoActor.setPosition(handActor.getX(), handActor.getY() + handActor.getHeight() + 10);
            // At the bottom seat the button is stacked upward from the bet info, not downward as
            // in the other seats.
            this.cuocbienBtn.setPosition(betInfoActor.getX(), betInfoActor.getY() + cuocbienBtn.getHeight() + 10);
            this.betBoundActor.setPosition(betInfoActor.getX() + 10, betInfoActor.getY() + betBoundActor.getHeight() + 10);
            this.replyBoundPopup.setPosition(betInfoActor.getX(), betInfoActor.getY() + replyBoundPopup.getHeight() + 10);
            this.chuongIconImage.setPosition(handActor.getX() + handActor.getWidth() - chuongIconImage.getWidth() + 10, handActor.getY());
            this.gaIconImage.setPosition(handActor.getX() - 8, handActor.getY());

            // The y value is half of the avatar's top edge. For an avatar at y = 4 and 60 high,
            // that is (4 + 60) / 2 = 32.
            readyActor.setPosition(handActor.getX() + handActor.getWidth() + 10, (handActor.getY() + handActor.getHeight()) / 2f);
            break;

        default:
            break;
        }

        // These two lines replace the betBoundActor and replyBoundPopup positions set in every
        // case above, so all seats end with these offsets below betInfoActor.
        this.betBoundActor.setPosition(betInfoActor.getX() + 15, betInfoActor.getY() - betBoundActor.getHeight() - 5);
        this.replyBoundPopup.setPosition(betInfoActor.getX() - 10, betInfoActor.getY() - replyBoundPopup.getHeight() - 30);

        // Touch is disabled so clicks on the icon reach the actors beneath it.
        this.chuongIconImage.setTouchable(Touchable.disabled);
        this.chuongIconImage.setSize(18f, 18f);
        this.chuongIconImage.setVisible(false);

        // Children added later draw on top of earlier ones. The toFront calls below then lift the
        // card column, and after it moneyGroup and scoreActor, with scoreActor ending topmost.
        this.addActor(verticalCardGroup);
        this.addActor(handActor);
        this.addActor(scoreActor);
        this.scoreActor.setVisible(false);
        this.addActor(gaIconImage);
        this.gaIconImage.setVisible(false);
        this.gaIconImage.setSize(18f, 18f);
        this.addActor(chuongIconImage);
        this.addActor(betInfoActor);
        this.addActor(cuocbienBtn);
        this.addActor(betBoundActor);
        this.addActor(replyBoundPopup);
        this.addActor(moneyGroup);
        this.addActor(chatbubbleActor);
        this.addActor(readyActor);
        // The ready marker is visible from the moment the seat is built.
        readyActor.setVisible(true);

        this.verticalCardGroup.toFront();

        // The right-edge seats already placed moneyGroup in the switch, so only the other seats
        // put it over the avatar's origin.
        if (position != BacayHandPosition.Clock_3 && position != BacayHandPosition.Clock_4) {
            moneyGroup.setPosition(handActor.getX(), handActor.getY());
        }

        // Anchors the score 10 units below the card column's origin, so it follows the column
        // placed for each seat.
        scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() - 10);
        moneyGroup.toFront();
        scoreActor.toFront();

        this.cuocbienBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // If putEvent throws, the trace is printed and the next line is skipped, so the
                // button stays visible.
                try {
                    // getPosition() is the inherited seat value that userInviteBound compares with
                    // pos; it is not the BacayHandPosition field.
                    BacayNonHandActor.this.eventQueue.putEvent(new BacayButtonBoundClickEvent(getPosition()));
                    BacayNonHandActor.this.cuocbienBtn.setVisible(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the layout seat; the inherited getPosition() is the separate value used for events.
     */
    public BacayHandPosition getHandPosition() {
        return position;
    }

    /**
     * Changes only the stored seat; widgets placed in the constructor stay where they are.
     */
    public void setPosition(BacayHandPosition position) {
        this.position = position;
    }

    @Override
    public void setChuong(boolean isChuong) {
        this.chuongIconImage.setVisible(isChuong);
        avatarActor.setChuong(isChuong);
    }

    @Override
    public boolean isChuong() {
        return chuongIconImage.isVisible();
    }

    @Override
    public void dealChuong(List<Card> cards) {
        CardActor card = cardActorFactory.getCardActor(cards.get(0));
        Stage stage = getStage();
        card.setPosition((stage.getWidth() - card.getWidth()) / 2f, (stage.getHeight() - card.getHeight()) / 2f);
        verticalCardGroup.dealCards(card);
    }

    @Override
    public void hideCards() {
        verticalCardGroup.clear();
    }

    @Override
    public void dealCards(List<Card> cards) {
        this.cuocbienBtn.setVisible(false);

        if (this.hasUser()) {
            // Three face-down cards start at the stage center
            Stage stage = getStage();
            Actor card = cardActorFactory.getCardBackActor();
            Actor card2 = cardActorFactory.getCardBackActor();
            Actor card3 = cardActorFactory.getCardBackActor();

            // All three backs share one centred position, worked out from the first card's size.
            float x = (stage.getWidth() - card.getWidth()) / 2f, y = (stage.getHeight() - card.getHeight()) / 2f;

            card.setPosition(x, y);
            card2.setPosition(x, y);
            card3.setPosition(x, y);
            stage.addActor(card);
            stage.addActor(card2);
            stage.addActor(card3);
            // card3 was added last, so this lifts the first card above the other two.
            card.toFront();

            verticalCardGroup.dealCards(card, card2, card3);
        }
    }

    @Override
    public void revealCards(List<Card> cards) {
        List<CardActor> cardActors = new ArrayList<CardActor>();
        for (Card card : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            cardActors.add(cardActor);
        }
        verticalCardGroup.reveal(cardActors);

        // Three cards are scored through rank(List). Any other count adds CardRankTranslator.rank
        // to the running total and folds it into 1 to 10: a running 4 plus 6 gives 10, 10 % 10 is
        // 0, and 0 is reported as 10.
        if (cards.size() != 3) {
            cardRank += CardRankTranslator.rank(cards);
            cardRank = cardRank % 10;
            if (cardRank == 0) {
                cardRank = 10;
            }
            this.rank(cardRank);
        } else {
            this.rank(cards);
        }
    }

    @Override
    public void revealOneCard(List<Card> cards) {
        verticalCardGroup.revealOne(cardActorFactory.getCardActor(cards.get(0)));
        cardIndex++;
        int count = cardRank;
        cardRank = count + CardRankTranslator.getRankValue(cards.get(0).getRank());

        cardRank = cardRank % 10;
        if (cardRank == 0) {
            cardRank = 10;
        }
        if (cardIndex == 3) {
            this.rank(cardRank);
        }
    }

    @Override
    public void userBet(int value, BacayGameType gameType) {
        switch (gameType) {
        case ChoiChuong:
            betInfoActor.setVisible(true);
            betInfoActor.bet(value);
            break;
        case NhatAnTat:
            chipGroup.bet(avatarActor, value);
            break;
        default:
            break;
        }

    }

    @Override
    public void userGopGa(int value, BacayGameType gameType) {
        chipGroup.bet(avatarActor, value);
        gaIconImage.setVisible(true);
    }

    /**
     * Counts the cards shown by revealOneCard in this round.
     */
    int cardIndex = 0;
    /**
     * Running score: 0 before any card is revealed, and between 1 and 10 after the first fold.
     */
    int cardRank = 0;

    /**
     * Stays null until userReplyBound records a reply; reset() uses null to decide whether to hide
     * betBoundActor.
     */
    Boolean isAccept;

    private Integer tablePos;

    public void setTablePos(int tablePos) {
        this.tablePos = tablePos;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void restart() {
        gaIconImage.setVisible(false);
        this.betInfoActor.setVisible(false);
        this.cuocbienBtn.setVisible(false);
        this.betBoundActor.setVisible(false);
        this.replyBoundPopup.setVisible(false);

        // Goes through setChuong so that the avatar's chuong state is cleared along with the icon.
        this.setChuong(false);
        this.verticalCardGroup.clear();
        this.scoreActor.setVisible(false);
        this.verticalCardGroup.restart();
        cardIndex = 0;
        cardRank = 0;
        boundStatus = null;
        isAccept = null;
    }

    /**
     * Set by userReady, cleared by userCancelReady and reported by isReady.
     */
    boolean ready;

    @Override
    public void userReady() {
        // Marks the avatar and brings the ready marker above the other children so it is not
        // covered.
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void userContinue() {

    }

    @Override
    public void readyTurn() {

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * This seat never reports that it continues.
     */
    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void continueTurn() {

    }

    @Override
    public void reset() {
        super.reset();
        this.cuocbienBtn.setVisible(false);
        this.replyBoundPopup.setVisible(false);
        if (isAccept == null) {
            this.betBoundActor.addAction(Actions.alpha(1));
            this.betBoundActor.setVisible(false);
        }
    }

    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    @Override
    public void startBet() {
        if (!isChuong() && boundStatus == null) {
            this.betBoundActor.setVisible(false);
        } else {
            this.cuocbienBtn.setVisible(false);
        }
    }

    @Override
    public void cancelBet() {
        this.cuocbienBtn.setVisible(false);
    }

    /**
     * Holds three states: null means no invitation this round, false means invited and waiting for
     * a reply, and true means a reply came in.
     */
    private Boolean boundStatus;

    @Override
    public void userInviteBound(int pos, int value) {
        boundStatus = false;
        if (pos == getPosition()) {
            this.cuocbienBtn.setVisible(false);
            this.replyBoundPopup.setVisible(true);
            replyBoundPopup.setPos(pos);
            replyBoundPopup.setAmount(value);
        } else {
            this.betBoundActor.setVisible(true);
            betBoundActor.bet(value);
            betBoundActor.addAction(Actions.alpha(0.3f));
        }
    }

    @Override
    public Boolean isBoundStatus() {
        return boundStatus;
    }

    @Override
    public void userReplyBound(int pos, boolean accept) {
        boundStatus = true;
        isAccept = accept;
        if (accept) {
            betBoundActor.addAction(Actions.alpha(1));
            avatarActor.addAction(Actions.alpha(1));
            this.betBoundActor.setVisible(true);
            betBoundActor.bet(pos);
        } else {
            betBoundActor.addAction(Actions.alpha(1));
            this.betBoundActor.setVisible(false);

            avatarActor.addAction(Actions.alpha(1));
        }
    }

    @Override
    public void userWinChicken(int value) {
        chipGroup.finish(avatarActor, value);
    }

}
