/*
 * Base for a Bacay hand actor that keeps the screen info and a score actor. It shows a hand's
 * score, either computed by CardRankTranslator from exactly three cards or given directly. It also
 * declares the deal, reveal, bet, bound, chicken, ready and continue operations that each concrete
 * hand implements.
 */
package game.client.bacay.libgdx.hand;

import game.client.api.card.Card;
import game.client.bacay.core.CardRankTranslator;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public abstract class BacayAbstractHandActor extends AbstractHandActor {

    protected final ScreenInfo screenInfo;
    /**
     * Shared by both rank overloads, and assigned only in the constructor.
     */
    private BacayScoreActor scoreActor;

    public BacayAbstractHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, ReadyActor readyActor, BacayScoreActor scoreActor, MoneyGroup moneyGroup) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.screenInfo = screenInfo;
        this.scoreActor = scoreActor;
    }

    /**
     * Rejects any list that is not exactly three cards before ranking. On success the score actor
     * is made visible and brought in front of its siblings.
     */
    public void rank(List<Card> cards) {
        if (cards.size() != 3) {
            throw new IllegalArgumentException("revealCards must == 3");
        }
        // The int rank is widened to long for setScore, the same setter the other overload feeds.
        int rank = CardRankTranslator.rank(cards);
        scoreActor.setVisible(true);
        scoreActor.toFront();
        scoreActor.setScore((long) rank);
    }

    /**
     * Adds nothing to the superclass reset.
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Shows a score supplied by the caller without looking at any cards, and brings the score
     * actor to the front as the list overload does.
     */
    public void rank(long score) {
        scoreActor.setVisible(true);
        scoreActor.toFront();
        scoreActor.setScore(score);
    }

    public abstract void dealCards(List<Card> cards);

    public abstract void revealOneCard(List<Card> cards);

    public abstract void revealCards(List<Card> cards);

    public abstract void userBet(int value, BacayGameType betX2);

    public abstract void startBet();

    public abstract boolean isChuong();

    public abstract boolean isContinue();

    abstract public void setChuong(boolean chuong);

    public abstract void dealChuong(List<Card> cards);

    public abstract void userInviteBound(int handPosition, int betValue);

    public abstract void userReplyBound(int handPosition, boolean accept);

    public abstract void userWinChicken(int chickenValue);

    public abstract void userGopGa(int ga, BacayGameType betX2);

    public abstract void userReady();

    public abstract void restart();

    public abstract void hideCards();

    public abstract void cancelBet();

    public abstract boolean isReady();

    public abstract void readyTurn();

    public abstract void userCancelReady();

    public abstract void userContinue();

    public abstract Boolean isBoundStatus();

    public abstract void continueTurn();

}
