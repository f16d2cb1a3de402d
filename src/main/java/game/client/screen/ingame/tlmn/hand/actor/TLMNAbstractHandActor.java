/*
 * Base for one player seat: it owns the overlays shown around the avatar (countdown, give-up and
 * ready markers, result badge, progress ring, money and chat) and leaves card handling and turn
 * logic to subclasses. The constructor hides the countdown, give-up, ready, result and ring
 * overlays and adds everything as children in a fixed order, so later ones draw above earlier
 * ones, with money brought to the front. rank, countdown and restart show, place and hide these
 * overlays relative to the avatar's current bounds.
 */
package game.client.screen.ingame.tlmn.hand.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.TLMNConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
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

import java.util.Collection;
import java.util.List;

public abstract class TLMNAbstractHandActor extends AbstractHandActor {
    protected final TLMNConfig tlmnConfig;
    public final ScreenInfo screenInfo;
    protected final CountDownActor countDownActor;
    protected final TLMNCardActorFactory cardActorFactory;
    protected final ThrownCardsAreaActor thrownCardsAreaActor;

    /**
     * Seat side; rank uses it to choose which avatar edge a wide result badge aligns to.
     */
    private final TLMNHandPosition tlmnHandPosition;

    protected final Actor giveUpActor;
    protected final Actor readyActor;
    protected final TLMNResultActor tLMNResultActor;
    public CircleProgressBar circleProgressBar;

    public TLMNAbstractHandActor(ScreenInfo screenInfo, TLMNConfig tlmnConfig, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup, TLMNCardActorFactory cardActorFactory, CountDownActor countDownActor,
                                 ThrownCardsAreaActor thrownCardsAreaActor, Actor giveUpActor, Actor readyActor, TLMNResultActor tLMNResultActor, TLMNHandPosition tlmnHandPosition) {
        // readyActor is also passed to the base class, so both levels refer to the same instance.
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.tlmnConfig = tlmnConfig;
        this.screenInfo = screenInfo;
        this.cardActorFactory = cardActorFactory;
        this.countDownActor = countDownActor;
        this.countDownActor.setVisible(false);
        this.tlmnHandPosition = tlmnHandPosition;
        this.thrownCardsAreaActor = thrownCardsAreaActor;
        this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        this.giveUpActor = giveUpActor;
        this.giveUpActor.setVisible(false);
        this.readyActor = readyActor;
        this.readyActor.setVisible(false);
        this.tLMNResultActor = tLMNResultActor;
        this.tLMNResultActor.setVisible(false);
        this.circleProgressBar.setVisible(false);
        // Child order sets drawing order: the ring added last sits above the avatar, and toFront
        // then lifts the money group over everything.
        addActor(this.avatarActor);
        addActor(this.countDownActor);
        addActor(this.giveUpActor);
        addActor(this.readyActor);
        addActor(this.tLMNResultActor);
        addActor(this.moneyGroup);
        addActor(this.chatBubbleActor);
        addActor(this.circleProgressBar);
        // Disabled so touches on the ring fall through to the avatar beneath it.
        circleProgressBar.setTouchable(Touchable.disabled);
        moneyGroup.toFront();
    }

    public void rank(TLRank rank) {
        tLMNResultActor.setVisible(true);
        tLMNResultActor.toFront();
        tLMNResultActor.showRank(rank);
        // Centres the badge over the avatar; a badge wider than the avatar gets a negative offset
        // and sticks out on both sides.
        tLMNResultActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - tLMNResultActor.getWidth()) / 2, avatarActor.getY() + (avatarActor.getHeight() - tLMNResultActor.getHeight()) / 2);
        // A badge wider than the avatar is edge-aligned instead: left edge for most seats, right
        // edge inset by 5 for RIGHT and TOP. With avatar x 100, width 80 and badge width 120,
        // centring gives 80, left alignment 100, and right alignment 100 + 80 - 120 - 5 = 55.
        if (tLMNResultActor.getWidth() > avatarActor.getWidth()) {
            tLMNResultActor.setX(avatarActor.getX());
            if (tlmnHandPosition == TLMNHandPosition.RIGHT || tlmnHandPosition == TLMNHandPosition.TOP) {
                tLMNResultActor.setX(avatarActor.getX() + avatarActor.getWidth() - tLMNResultActor.getWidth() - 5);
            }
        }
    }

    /**
     * Hides only the countdown, result and ring; the give-up and ready markers keep their current
     * visibility.
     */
    public void restart() {
        countDownActor.setVisible(false);
        tLMNResultActor.setVisible(false);
        circleProgressBar.setVisible(false);
    }

    public void countdown(int second) {
        // Stops the previous countdown before the ring is resized and given the new duration.
        circleProgressBar.stop();
        // One unit larger than the avatar so the ring outlines it; it is placed at the avatar's
        // current corner, so it must be called again if the avatar moves.
        circleProgressBar.setSize(this.avatarActor.getWidth() + 1, this.avatarActor.getHeight() + 1);
        circleProgressBar.setSeconds(second);
        circleProgressBar.setVisible(true);
        circleProgressBar.setPosition(this.avatarActor.getX(), this.avatarActor.getY());
    }

    /**
     * Dealing, throwing, revealing, readiness and turn changes are left to subclasses, which can
     * use the protected overlays, factory and thrown-cards area held here.
     */
    public abstract void throwCards(List<Card> cardActors);

    public abstract void dealCards(Collection<Card> cards);


    public abstract boolean isReady();

    public abstract boolean isContinue();

    public abstract void reveal(Collection<Card> cards);

    public abstract void readyTurn();

    public abstract void continueTurn();

    public abstract void userContinue();

    public abstract void userReady();

    public abstract void userCancelReady(boolean toCall);

    public abstract void setState(TLMNHandInfo tlmnHandInfo);

    public abstract void roundFinished();

    public abstract void giveUp();

    public abstract void next(TLMNNextEvent event);

    public CountDownActor getCountDownActor() {
        return this.countDownActor;
    }

}
