/*
 * Builds and drives the on-table widgets for one player seat in a three-card Lieng game: the
 * avatar, chat bubble, card column, bet labels, chips, score and the ready, fold, call and raise
 * badges. The constructor places every widget relative to the avatar for one of five seat
 * positions, on a virtual screen 480 units tall. It then adds the widgets as children in an order
 * that sets which draws on top. Game events arrive as calls such as userRaise, userFollow,
 * userFold and userBet. Each of these first hides the previous badge, so at most one action badge
 * shows at a time. The ready, fold, raise and call flags record what the seat has done.
 */
package game.client.lieng.libgdx.hand;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.List;

/**
 * avatarActor and readyActor are used here without being declared, so they come from
 * LiengAbstractHandActor, whose constructor receives the shared widgets.
 */
public class LiengNonHandActor extends LiengAbstractHandActor {

    /**
     * Makes the face-down actors used by dealCards and the face-up actors used by revealCards.
     */
    protected final CardActorFactory cardActorFactory;
    private final BetInfoActor betInfoActor;
    private final BetRaiseActor betRaiseActor;
    private final ChipGroup chipGroup;
    private final VerticalCardGroup verticalCardGroup;

    private final LiengScoreActor scoreActor;
    private Integer tablePos;
    private LiengHandPosition position;

    private FoldActor foldActor;
    private RaiseActor raiseActor;
    private CallActor callActor;

    /**
     * ready is set by userReady and cleared by userCancelReady, fold by userFold, raise by
     * userRaise and call by userFollow; isReady and isRaise report ready and raise.
     */
    boolean ready;
    boolean fold;
    boolean raise;
    boolean call;

    /**
     * This overload takes the seat enum rather than coordinates and only stores it; the layout is
     * computed once in the constructor, so calling it later moves nothing.
     */
    public void setPosition(LiengHandPosition position) {
        this.position = position;
    }

    public LiengHandPosition getHandPosition() {
        return position;
    }

    /**
     * Everything is laid out before any child is added, and most later steps depend on avatarActor
     * already having its final position.
     */
    public LiengNonHandActor(ScreenInfo screen, LiengHandPosition position, InGameAvatarActor avatarActor,
                             ChatBubbleActor chatBubbleActor, ReadyActor readyActor, FoldActor foldActor,
                             CallActor callActor, RaiseActor raiseActor,
                             LiengScoreActor scoreActor,
                             MoneyGroup moneyGroup, ChipGroup chipGroup,
                             VerticalCardGroup verticalCardGroup, CardActorFactory cardActorFactory,
                             BetInfoActor betInfoActor, BetRaiseActor betRaiseActor, CountDownActor countDownActor, CircleProgressBar circleProgressBar) {
        // The score actor goes both to the superclass and to this class's own field, so both refer
        // to the same instance.
        super(screen, avatarActor, chatBubbleActor, readyActor, scoreActor, moneyGroup, countDownActor, position, circleProgressBar);
        this.position = position;
        this.chipGroup = chipGroup;
        this.verticalCardGroup = verticalCardGroup;
        this.cardActorFactory = cardActorFactory;
        this.betInfoActor = betInfoActor;
        this.betRaiseActor = betRaiseActor;
        this.scoreActor = scoreActor;

        this.foldActor = foldActor;
        this.raiseActor = raiseActor;
        this.callActor = callActor;

        betInfoActor.setVisible(false);
        betRaiseActor.setVisible(false);

        // W and H are the layout area; W grows with the screen's width-to-height ratio, so a ratio
        // of 16/9 gives W of about 853.3. The starting x and y centre the avatar, and u puts its
        // top edge 15 below the top; an avatar 80 tall gives u = 480 - 80 - 15 = 385.
        float W = 480 * screen.getWHRatio();
        float H = 480;

        float width = avatarActor.getWidth();
        float height = avatarActor.getHeight();

        float x = (W - width) / 2;
        float y = (H - height) / 2;
        float u = H - height - 15;
        // Only these five positions are handled; for any other value the switch moves none of the
        // actors.
        switch (position) {
            case Clock_2: {
                // With W 853.3 and an avatar 80 wide, the centred x is 386.7, and this shifts it
                // one avatar width plus 10 to the right, giving 476.7.
                x = avatarActor.getWidth() + x + 10;
                avatarActor.setPosition(x, u);
                // TopCenter
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                // The bubble is anchored at the avatar's horizontal middle, 8 above its bottom
                // edge.
                float chatX = avatarActor.getX() + avatarActor.getWidth()/2;
                float chatY = avatarActor.getY() + 8;
                chatBubbleActor.setBubdlePosition(chatX, chatY);

                // The card column sits 34 above the avatar's bottom. Clock_2 and Clock_10 pass the
                // same values here and to setMove because both sit on the top row.
                verticalCardGroup.setPosition(avatarActor.getX() - 40 + (avatarActor.getWidth() - 22) / 2,
                        avatarActor.getY() + 34);
                verticalCardGroup.setMove(30, -114);

                // The bet amount goes 20 below the avatar, and the raise label goes 1 below that,
                // indented 10.
                betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() - betInfoActor.getHeight() - 20);
                betRaiseActor.setPosition(betInfoActor.getX() + 10,
                        betInfoActor.getY() - betRaiseActor.getHeight() - 1);

                readyActor.setPosition(avatarActor.getX(), avatarActor.getY() - 25);

                // The three badges share one spot because hideStatus hides all of them before any
                // one is shown.
                foldActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);
                callActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);
                raiseActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);

                break;
            }
            case Clock_3: {
                // The avatar's right edge is 5 from W, and it is centred vertically; an avatar 80
                // tall gives y = 240 - 40 = 200.
                x = W - avatarActor.getWidth() - 5;
                y = H / 2 - avatarActor.getHeight() / 2;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                float chatX = avatarActor.getX() + avatarActor.getWidth()/2;
                float chatY = avatarActor.getY() + 8;
                chatBubbleActor.setBubdlePosition(chatX, chatY);

                verticalCardGroup.setPosition(avatarActor.getX() - 42 + (avatarActor.getWidth() - 22) / 2,
                        avatarActor.getY() + 34);
                verticalCardGroup.setMove(-20, -10);

                // The bet amount sits to the left of the avatar, one avatar width plus 15 away,
                // and is centred on the avatar's height.
                betInfoActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 15,
                        avatarActor.getY() + (avatarActor.getHeight() - betInfoActor.getHeight()) / 2);

                betRaiseActor.setPosition(betInfoActor.getX() + 10,
                        betInfoActor.getY() - betRaiseActor.getHeight() - 1);

                // Only Clock_3 places the money group here. The positioning after the switch skips
                // Clock_3, so this placement is kept.
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40,
                        avatarActor.getY());

                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 20,
                        avatarActor.getY() + 40);

                foldActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 10, avatarActor.getY() + 5);
                callActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 10, avatarActor.getY() + 5);
                raiseActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 10, avatarActor.getY() + 5);

                break;
            }
            case Clock_10: {
                x = (W - width) / 2;
                // Mirrors Clock_2 by shifting one avatar width plus 10 left of the centred x.
                x = x - avatarActor.getWidth() - 10;
                avatarActor.setPosition(x, u);
                // TopCenter
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                float chatX = avatarActor.getX() + avatarActor.getWidth()/2;
                float chatY = avatarActor.getY() + 8;
                chatBubbleActor.setBubdlePosition(chatX, chatY);

                verticalCardGroup.setPosition(avatarActor.getX() - 40 + (avatarActor.getWidth() - 22) / 2,
                        avatarActor.getY() + 34);
                verticalCardGroup.setMove(30, -114);

                betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() - betInfoActor.getHeight() - 20);
                betRaiseActor.setPosition(betInfoActor.getX() + 10,
                        betInfoActor.getY() - betRaiseActor.getHeight() - 1);

                readyActor.setPosition(avatarActor.getX(), avatarActor.getY() - 25);

                foldActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);
                callActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);
                raiseActor.setPosition(avatarActor.getX() + 10, avatarActor.getY() - 28);

                break;
            }
            case Clock_6: {
                // The avatar stays horizontally centred on the bottom row, 25 above the bottom
                // edge.
                avatarActor.setPosition(x, 25);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
                // The bubble sits 30 past the avatar's right edge, 8 above its top.
                float chatX = avatarActor.getX() + avatarActor.getWidth()+30;
                float chatY = avatarActor.getY() + avatarActor.getHeight()+8;
                chatBubbleActor.setBubdlePosition(chatX , chatY);

                verticalCardGroup.setPosition(avatarActor.getX() - 30 + (avatarActor.getWidth() - 44) / 2,
                        avatarActor.getY() + 25);
                verticalCardGroup.setMove(12, 90);

                // In this case the bet amount goes above the avatar, and the raise label is
                // stacked above it by its own height plus 1, instead of below it as in the other
                // cases.
                betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY()+ avatarActor.getHeight() + 10);
                betRaiseActor.setPosition(betInfoActor.getX() + 10,
                        betInfoActor.getY() + betRaiseActor.getHeight() + 1);

                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight() + 10);

                // All three badges sit at the avatar's top-right corner.
                raiseActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY() + avatarActor.getHeight() + 5);
                foldActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY() + avatarActor.getHeight() + 5);
                callActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY() + avatarActor.getHeight() + 5);

                break;
            }
            case Clock_9: {
                // The avatar sits 5 from the left edge and is centred vertically, mirroring
                // Clock_3.
                x = 5;
                y = H / 2 - avatarActor.getHeight() / 2;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                float chatX = avatarActor.getX() + avatarActor.getWidth()/2;
                float chatY = avatarActor.getY() + 8;
                chatBubbleActor.setBubdlePosition(chatX, chatY);

                verticalCardGroup.setPosition(avatarActor.getX() - 34 + (avatarActor.getWidth() - 22) / 2,
                        avatarActor.getY() + 34);
                verticalCardGroup.setMove(45, -10);

                // The bet amount goes to the right of the avatar, with a 20-unit gap.
                betInfoActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 20,
                        avatarActor.getY() + (avatarActor.getHeight() - betInfoActor.getHeight()) / 2);
                betRaiseActor.setPosition(betInfoActor.getX() + 10,
                        betInfoActor.getY() - betRaiseActor.getHeight() - 1);

                readyActor.setPosition(avatarActor.getX() + 60, avatarActor.getY() + 40);

                foldActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getY() + 5);
                callActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getY() + 5);
                raiseActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getY() + 5);

                break;
            }
        }

        // Children added later draw on top, so the cards go first and sit under the avatar until
        // the toFront calls below reorder them.
        addActor(verticalCardGroup);

        addActor(avatarActor);

        addActor(scoreActor);
        scoreActor.setVisible(false);

        addActor(betInfoActor);
        addActor(betRaiseActor);

        addActor(moneyGroup);

        addActor(chatBubbleActor);
        addActor(readyActor);


        addActor(raiseActor);
        addActor(callActor);
        addActor(foldActor);

        circleProgressBar.setVisible(false);
        circleProgressBar.toBack();

        avatarActor.toFront();
        addActor(circleProgressBar);
        // With touch disabled, the progress bar does not take input meant for the actors beneath
        // it.
        circleProgressBar.setTouchable(Touchable.disabled);

        countDownActor.setVisible(false);
        addActor(countDownActor);

        // Runs after the ready actor and the badges are children, so every badge starts hidden.
        hideStatus();

        // The cards are brought above the avatar, then the money group and the score are raised
        // above the cards.
        verticalCardGroup.toFront();
        if (position != LiengHandPosition.Clock_3)
            moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
        // The score sits 10 below the card column and 10 to its right. For every position but
        // Clock_3 this is overwritten to 5 left of it, and the money group moves onto the avatar's
        // origin.
        scoreActor.setPosition(verticalCardGroup.getX() + 10, verticalCardGroup.getY() - 10);
        if (position != LiengHandPosition.Clock_3) {
            moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
            scoreActor.setPosition(verticalCardGroup.getX() - 5, verticalCardGroup.getY() - 10);
        }
        moneyGroup.toFront();
        scoreActor.toFront();
    }

    @Override
    public void hideCards() {
        // Removes the card actors from the column without touching the bet or score widgets.
        verticalCardGroup.clear();
    }

    @Override
    public void dealCards(List<Card> cards) {
        // An empty seat gets no deal animation.
        if (!hasUser()) {
            return;
        }

        Stage stage = getStage();

        // The three card backs start stacked at the stage centre. They are added to the stage
        // rather than to this group, and c1 is put in front before the column takes all three.
        Actor c1 = cardActorFactory.getCardBackActor();
        Actor c2 = cardActorFactory.getCardBackActor();
        Actor c3 = cardActorFactory.getCardBackActor();

        float x = (stage.getWidth() - c1.getWidth()) / 2;
        float y = (stage.getHeight() - c1.getHeight()) / 2;

        c1.setPosition(x, y);
        c2.setPosition(x, y);
        c3.setPosition(x, y);

        stage.addActor(c1);
        stage.addActor(c2);
        stage.addActor(c3);

        c1.toFront();

        verticalCardGroup.dealCards(c1, c2, c3);
    }

    public void setTablePos(int pos) {
        tablePos = pos;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    @Override
    public void restart() {
        // restart clears cards, hides the bet and score and clears the raise flag, but leaves the
        // ready/fold/call flags and status badges as they are; reset clears the badges through hideStatus.
        raise = false;
        betInfoActor.setVisible(false);
        verticalCardGroup.clear();
        scoreActor.setVisible(false);

        // Runs after the column's children are cleared, so the group's own restart starts from an
        // empty column.
        verticalCardGroup.restart();
    }

    @Override
    public void userReady() {
        // Shows the ready badge above its siblings and records ready for isReady.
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
    @Override
    public boolean isContinue() {
        // Always false for this seat; the continue and turn hooks in this class do nothing.
        return false;
    }

    @Override
    public void continueTurn() {

    }

    @Override
    public void reset() {
        // The superclass resets first, then the raise flag is cleared and every badge is hidden;
        // the ready, fold and call flags are left as they are.
        super.reset();

        raise = false;
        hideStatus();
    }

    @Override
    public void userCancelReady() {
        // Undoes userReady: the avatar and the badge lose the ready state and isReady turns false.
        avatarActor.setReady(false);
        readyActor.setVisible(false);


        ready = false;
    }

    @Override
    public void userRaise(int amount) {
        hideStatus();
        // raise stays true until reset or restart clears it, and
        // isRaise reports it.
        raise=true;

        // Shows the amount and the raise badge, then chipGroup animates chips out from the avatar.
        betInfoActor.setVisible(true);
        betInfoActor.bet(amount);

        raiseActor.setVisible(true);

        chipGroup.bet(avatarActor, amount);
    }

    @Override
    public void userFollow(int amount) {
        // Same flow as userRaise, but sets call and shows the call badge.
        hideStatus();
        call = true;
        betInfoActor.setVisible(true);
        betInfoActor.bet(amount);

        callActor.setVisible(true);

        chipGroup.bet(avatarActor, amount);
    }

    @Override
    public void userFold(int amount) {
        // Shows the amount and the fold badge, but unlike the other actions moves no chips.
        hideStatus();

        fold = true;

        betInfoActor.setVisible(true);
        betInfoActor.bet(amount);

        foldActor.setVisible(true);
    }

    @Override
    public void userBet(int amount) {
        // A plain bet shows the amount and moves chips, but shows no badge; hideStatus still
        // clears any earlier one.
        hideStatus();

        betInfoActor.setVisible(true);
        betInfoActor.bet(amount);

        chipGroup.bet(avatarActor, amount);
    }

    /**
     * Only visibility changes here; none of the ready, fold, raise or call flags are touched.
     */
    private void hideStatus() {
        readyActor.setVisible(false);

        foldActor.setVisible(false);
        callActor.setVisible(false);
        raiseActor.setVisible(false);
    }

    @Override
    public void turn(boolean visible) {

    }

    @Override
    public void revealCards(List<Card> cards) {
        // Only a list of exactly three cards is shown. Null or any other size is ignored, and the
        // score stays hidden.
        if(cards!=null && cards.size()==3) {
            scoreActor.setVisible(true);

            List<CardActor> cardActors = new ArrayList<CardActor>();
            for (Card card : cards) {
                // Each card gets a new face-up actor, kept in the same order as the list.
                CardActor cardActor = cardActorFactory.getCardActor(card);
                cardActors.add(cardActor);
            }
            verticalCardGroup.reveal(cardActors);

            // rank is inherited and runs after the column already holds the face-up actors.
            rank(cards);
        }
    }

    @Override
    public boolean isRaise() {
        // Stays true from userRaise until reset or restart clears it.
        return raise;
    }
}
