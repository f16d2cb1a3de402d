/*
 * Base display for one player's seat at a Lieng table, holding the seat's money, score badge,
 * countdown actor and circular timer on top of the shared hand actor. Subclasses supply the round
 * behaviour (dealing, revealing, betting, turns, ready and continue states) through the abstract
 * methods. This class turns three cards into either a point score or a named hand type for the
 * score badge. reset hides the score badge, countdown actor and timer, and countdown sizes and
 * places the timer over the avatar.
 */
package game.client.lieng.libgdx.hand;

import game.client.api.card.Card;
import game.client.core.ui.screen.ScreenInfo;
import game.client.lieng.card.CardRankTranslator;
import game.client.lieng.card.LiengCardComparator;
import game.client.lieng.card.LiengCards;
import game.client.lieng.card.LiengCardsResolver;
import game.client.lieng.card.LiengRankComparator;
import game.client.lieng.card.LiengSuitComparator;
import game.client.lieng.card.LiengType;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public abstract class LiengAbstractHandActor extends AbstractHandActor {

    /**
     * Plain stored amount, written only through setMoney with no range check.
     */
    private int money;

    protected final ScreenInfo screenInfo;

    private final LiengScoreActor scoreActor;

    protected final CountDownActor countDownActor;

    /**
     * Public and mutable; reset hides it and countdown resizes and places it over the avatar each
     * time.
     */
    public CircleProgressBar circleProgressBar;

    private final LiengHandPosition liengHandPosition;

    public LiengAbstractHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor,
                                  ChatBubbleActor chatBubbleActor, ReadyActor readyActor,
                                  LiengScoreActor scoreActor, MoneyGroup moneyGroup, CountDownActor countDownActor,
                                  LiengHandPosition liengHandPosition,
                                  CircleProgressBar circleProgressBar) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.screenInfo = screenInfo;
        this.scoreActor = scoreActor;
        this.countDownActor = countDownActor;
        this.circleProgressBar = circleProgressBar;
        this.liengHandPosition = liengHandPosition;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }

    public abstract void dealCards(List<Card> cards);

    public abstract void revealCards(List<Card> cards);

    public abstract void hideCards();

    public abstract void userBet(int money);

    public abstract void userFold(int money);

    public abstract void userFollow(int money);

    public abstract void userRaise(int money);

    public abstract void turn(boolean raisable);

    public abstract void restart();

    public abstract void readyTurn();

    public abstract void continueTurn();

    public abstract boolean isReady();

    public abstract boolean isContinue();

    /**
     * Rejects anything but exactly three cards. The point score comes from CardRankTranslator. The
     * hand type comes from a resolver that compares by rank and then by suit. A Diem hand shows
     * the number, and any other type shows its type badge instead. For example, a score of 10 is
     * shown as 0.
     */
    public void rank(List<Card> cardList) {
        if (cardList.size() != 3) {
            throw new IllegalArgumentException("revealCards must == 3");
        }
        int score = CardRankTranslator.rank(cardList);
        // a total of 10 counts as zero points
        score = score == 10 ? 0 : score;
        scoreActor.setVisible(true);
        scoreActor.toFront();
        // A new resolver and comparator chain is built on every call, so nothing is kept between
        // hands.
        LiengCards liengCards = new LiengCardsResolver(new LiengCardComparator(new LiengRankComparator(), new LiengSuitComparator()))
                .resolve(cardList);
        if (liengCards.getType() == LiengType.Diem) {
            scoreActor.setScore((long) score);
        } else {
            scoreActor.showRank(liengCards.getType());
        }

    }

    /**
     * After the shared reset, the score badge, countdown actor and timer are hidden so no earlier
     * turn's display stays on screen.
     */
    @Override
    public void reset() {
        super.reset();
        scoreActor.setVisible(false);
        countDownActor.setVisible(false);
        circleProgressBar.setVisible(false);
    }

    /**
     * Shows a score given from outside as is, with no card-count check and no hand-type lookup.
     */
    public void rank(long revealScore) {
        scoreActor.setVisible(true);
        scoreActor.toFront();
        scoreActor.setScore(revealScore);
    }

    /**
     * Makes the timer one unit wider and taller than the avatar and puts it at the avatar's
     * corner. For example, an 80×80 avatar gets an 81×81 timer. The countDownActor is not touched
     * here.
     */
    public void countdown(int secondPerTurn) {
        circleProgressBar.setSize(avatarActor.getWidth() + 1, avatarActor.getHeight() + 1);
        circleProgressBar.setSeconds(secondPerTurn);
        circleProgressBar.setVisible(true);
        circleProgressBar.setPosition(avatarActor.getX(), avatarActor.getY());
    }

    public CountDownActor getCountDownActor() {
        return countDownActor;
    }

    public abstract void userReady();

    public abstract void userCancelReady();

    public abstract void userContinue();

    public abstract boolean isRaise();
}
