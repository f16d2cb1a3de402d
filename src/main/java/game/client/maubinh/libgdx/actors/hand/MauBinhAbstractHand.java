/*
 * Base actor for one player's seat in the card game. It gathers the avatar, money display, chat
 * bubble, status markers and result and score overlays into one group. The constructor hides every
 * status marker, so subclasses reveal them as game events arrive through the abstract callbacks.
 * Besides the constructor's setup it has three concrete methods. countdown places a timer ring
 * over the avatar, rank shows a score overlay near the avatar for three seconds, and restart hides
 * the overlays between rounds.
 */
package game.client.maubinh.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.MBRank;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.Collection;

public abstract class MauBinhAbstractHand extends AbstractHandActor {

	protected final MauBinhConfig mbConfig;

	protected CardActorFactory cardActorFactory;

	protected Actor binhLungActor;

	protected Actor mauBinhActor;

	protected CountDownActor countDownActor;

	/**
	 * Public so other code can reach the ring directly. It is created here rather than passed in.
	 */
	public CircleProgressBar circleProgressBar;

	protected final MauBinhResultActor mbResultActor;

	private final MauBinhHandPosition mbHandPosition;

	protected Actor readyActor;

	protected Actor doneActor;

	protected Actor unDoneActor;

	protected final MauBinhScoreActor scoreActor;

	public MauBinhAbstractHand(ScreenInfo screenInfo, MauBinhConfig mbConfig,
			InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
			MoneyGroup moneyGroup, CardActorFactory cardActorFactory,
			CountDownActor countDownActor, Actor readyActor, Actor mauBinhActor,
			Actor binhLungActor, Actor doneActor, Actor unDoneActor,
			MauBinhResultActor mbResultActor, MauBinhScoreActor scoreActor,
			MauBinhHandPosition mbHandPosition) {
		super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
		this.mbConfig = mbConfig;
		this.cardActorFactory = cardActorFactory;
		this.binhLungActor = binhLungActor;
		this.mauBinhActor = mauBinhActor;
		this.countDownActor = countDownActor;
		// The countdown actor starts hidden. Nothing in this class makes it visible again.
		this.countDownActor.setVisible(false);
		this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);

		this.mbResultActor = mbResultActor;
		this.mbHandPosition = mbHandPosition;

		this.binhLungActor = binhLungActor;
		this.binhLungActor.setVisible(false);

		this.mauBinhActor = mauBinhActor;
		this.mauBinhActor.setVisible(false);

		this.readyActor = readyActor;
		this.readyActor.setVisible(false);

		this.doneActor = doneActor;
		this.doneActor.setVisible(false);

		this.unDoneActor = unDoneActor;
		this.unDoneActor.setVisible(false);

		this.scoreActor = scoreActor;

		// Add child actors to this hand
		this.addActor(avatarActor);
		// Children are drawn in the order they are added, so later actors here paint over earlier
		// ones. The progress ring is added last and draws over the avatar.
		this.addActor(countDownActor);
		this.addActor(this.mauBinhActor);
		this.addActor(this.readyActor);
		this.addActor(this.binhLungActor);
		this.addActor(this.mbResultActor);
		this.addActor(this.scoreActor);
		this.addActor(this.doneActor);
		this.addActor(this.unDoneActor);
		this.addActor(moneyGroup);
		this.addActor(chatBubbleActor);
		this.addActor(circleProgressBar);
		// The ring covers the avatar, so it is made non-touchable to let taps pass through to the
		// actors beneath it.
		this.circleProgressBar.setTouchable(Touchable.disabled);

		// Raising the money display to the front after every add keeps it above the progress ring
		// and all other children.
		moneyGroup.toFront();
	}

	/**
	 * Shows the countdown ring over the avatar for the given number of seconds.
	 */
	public void countdown(int secs) {
		// The ring is sized one pixel larger than the avatar in each dimension and placed at the
		// avatar's own x and y. It therefore overlaps the avatar with its extra pixel on the right
		// and top.
		circleProgressBar.setSize(avatarActor.getWidth()+1, avatarActor.getHeight()+1);
		circleProgressBar.setSeconds(secs);
		circleProgressBar.setVisible(true);
		circleProgressBar.setPosition(avatarActor.getX(), avatarActor.getY());
	}

	/**
	 * Hides the overlays and the ring but leaves the status markers untouched.
	 */
	public void restart() {
		countDownActor.setVisible(false);
		mbResultActor.setVisible(false);
		scoreActor.setVisible(false);
		circleProgressBar.setVisible(false);
	}

	/**
	 * The overlay goes to the front first, so it draws above the ring and the money display.
	 */
	public void rank(MBRank mbRank) {
		scoreActor.setVisible(true);
		scoreActor.toFront();

		scoreActor.showRank(mbRank);

		// Centres the overlay on the avatar. For example, an avatar 100 wide at x = 500 with an
		// overlay 60 wide gives x = 500 + 20 = 520.
		scoreActor.setPosition(
				avatarActor.getX() + (avatarActor.getWidth() - scoreActor.getWidth()) / 2,
				avatarActor.getY() + (avatarActor.getHeight() - scoreActor.getHeight()) / 2);

		// A wider overlay would stick out on both sides, so it is instead left-aligned with the
		// avatar. For a right-hand seat it is right-aligned with a 5-pixel margin. With an avatar
		// at 500, 100 wide, and an overlay 150 wide, x = 500 + 100 - 150 - 5 = 445.
		if (scoreActor.getWidth() > avatarActor.getWidth()) {
			scoreActor.setX(avatarActor.getX());
			if (mbHandPosition == MauBinhHandPosition.RIGHT) {
				scoreActor.setX(avatarActor.getX() + avatarActor.getWidth()
						- scoreActor.getWidth() - 5);
			}
		}

		// The overlay hides itself after three seconds. Calling rank again adds a second delayed
		// hide without cancelling the first.
		scoreActor.addAction(Actions.delay(3, Actions.run(new Runnable() {

			@Override
			public void run() {
				scoreActor.setVisible(false);
			}
		})));

	}

	/**
	 * The remaining methods are per-event hooks that each subclass implements for its own seat.
	 */
	public abstract void userCancelReady(boolean isReady);

	public abstract void reveal(Collection<Card> cards);

	public abstract void binhlung();

	public abstract void handFinish();

	public abstract void sapLang();

	public abstract void sapHo();

	public abstract void announce();

	public abstract void dealCards(Collection<Card> collection);

	public abstract void done();

	public abstract void autoDone();

	public abstract void unDone();

	public abstract void chi1();

	public abstract void chi2();

	public abstract void chi3();

	public abstract void chiAt();

	public abstract boolean isReady();

	public abstract void readyTurn();

	public abstract void userReady();

	public abstract void maubinh();

	public abstract void userContinue();

	public abstract void continueTurn();

	public abstract boolean isContinue();
}
