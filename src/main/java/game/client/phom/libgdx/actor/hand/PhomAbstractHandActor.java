/*
 * Base for one player's seat at the Phom table. The constructor stores the config, card factory
 * and seat parts. It hides the countdown, result, score, chat bubble, ready marker and progress
 * ring, then adds the parts as children in an order that sets what draws on top. rank shows the
 * round result over the avatar and, for a scored result, a score placed by the seat's side.
 * countdown restarts the progress ring over the avatar. The game-flow reactions, such as dealing,
 * picking, taking, throwing, sending and readiness, are left abstract for subclasses.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.PhomConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.phom.CardRankTranslator;
import game.client.phom.Phom;
import game.client.phom.PhomHandPosition;
import game.client.phom.core.constant.PhomResultType;
import game.client.phom.event.picktake.PhomPickOrTakeCardTurnEvent;
import game.client.phom.event.table.HandInfo;
import game.client.phom.libgdx.actor.cards.PhomCardActorFactory;
import game.client.phom.libgdx.actor.cards.PhomGroup;
import game.client.phom.libgdx.actor.cards.PhomResultActor;
import game.client.phom.libgdx.actor.cards.PhomScoreActor;
import game.client.phom.libgdx.actor.cards.ThrownCardGroup;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.Collection;
import java.util.List;

public abstract class PhomAbstractHandActor extends AbstractHandActor {

	protected final PhomConfig phomConfig;
	public final ScreenInfo screenInfo;
	protected final PhomCardActorFactory cardActorFactory;
	protected CountDownActor countDownActor;

	protected final PhomResultActor resultActor;
	protected final PhomScoreActor scoreActor;
	protected final PhomHandPosition phomHandPosition;

	protected final ThrownCardGroup thrownCardGroup;
	protected final PhomGroup phomGroup;
	
	public CircleProgressBar circleProgressBar;

	public PhomAbstractHandActor(
			ScreenInfo screenInfo,
			PhomConfig phomConfig,
			InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor,
			MoneyGroup moneyGroup,
			PhomCardActorFactory cardActorFactory,
			CountDownActor countDownActor,
			PhomResultActor resultActor,
			PhomScoreActor scoreActor,
			ReadyActor readyActor,
			PhomHandPosition phomHandPosition) {

		super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
		this.phomConfig = phomConfig;
		this.screenInfo = screenInfo;
		this.cardActorFactory = cardActorFactory;
		this.countDownActor = countDownActor;
		this.countDownActor.setVisible(false);

		this.resultActor = resultActor;
		this.resultActor.setVisible(false);
		this.scoreActor = scoreActor;
		this.scoreActor.setVisible(false);
		
		chatBubbleActor.setVisible(false);

		readyActor.setVisible(false);
		
		this.phomHandPosition = phomHandPosition;
		this.thrownCardGroup = new ThrownCardGroup();
		this.thrownCardGroup.setTouchable(Touchable.disabled);
		// These static fields are assigned by class name, so every PhomGroup shares them; they are
		// set before the group is built, and each new hand writes the same values.
		PhomGroup.disX = 30f;
		PhomGroup.disY = -52f;
		this.phomGroup = new PhomGroup();

		circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
	
		// Later children draw over earlier ones: the meld group and thrown cards sit behind the
		// avatar, result, score and chat. moneyGroup.toFront below then lifts the money above even
		// the progress ring added last.
		addActor(phomGroup);

		addActor(thrownCardGroup);

		addActor(avatarActor);
		addActor(resultActor);
		addActor(scoreActor);
		addActor(readyActor);
		addActor(countDownActor);
		addActor(moneyGroup);
		addActor(chatBubbleActor);
		
		addActor(circleProgressBar);
		circleProgressBar.setVisible(false);
		circleProgressBar.setTouchable(Touchable.disabled);

		moneyGroup.toFront();
	}

	public ThrownCardGroup getThrownCardGroup() {
		return this.thrownCardGroup;
	}

	public void rank(PhomResultType rank, List<Card> cards, boolean mom) {
		resultActor.setVisible(true);
		resultActor.setRank(rank);
		
		//don't show score if this is mom
		if (!mom 
				&& rank != PhomResultType.MOM 
				&& cards != null
				&& cards.size() > 0) {
			
			long score = CardRankTranslator.rank(cards);
			scoreActor.setScore(rank, score);
			scoreActor.setVisible(true);
		}

		// This centres the result on the avatar; example: avatar at x 200 with width 100 and a
		// result of width 60 gives x 220.
		resultActor.setPosition(
				avatarActor.getX() + (avatarActor.getWidth() - resultActor.getWidth()) / 2,
				avatarActor.getY() + (avatarActor.getHeight() - resultActor.getHeight()) / 2);

		// A result wider than the avatar starts at the avatar's left edge. On the RIGHT seat its
		// right edge instead sits 5 units inside the avatar's: avatar at 200 with width 100 and a
		// result of width 140 gives 200 + 100 - 140 - 5 = 155.
		if (resultActor.getWidth() > avatarActor.getWidth()) {
			resultActor.setX(avatarActor.getX());
			if (phomHandPosition == PhomHandPosition.RIGHT) {
				resultActor.setX(avatarActor.getX() + avatarActor.getWidth() - resultActor.getWidth() - 5);
			}
		}
		
		// This offset is kept only when phomHandPosition matches none of the four cases below.
		scoreActor.setX(resultActor.getX() + 100);
		scoreActor.setY(resultActor.getY());

		if (phomHandPosition == PhomHandPosition.RIGHT) {
			scoreActor.setX(resultActor.getX() - 25);
			scoreActor.setY(resultActor.getY() + 95);
		} else if (phomHandPosition == PhomHandPosition.LEFT) {
			scoreActor.setX(resultActor.getX() - 20);
			scoreActor.setY(resultActor.getY() + 95);
		} else if (phomHandPosition == PhomHandPosition.BOTTOM) {
			scoreActor.setX(resultActor.getX() - 164);
			scoreActor.setY(resultActor.getY() - 24);
		} else if (phomHandPosition == PhomHandPosition.TOP) {
			scoreActor.setX(resultActor.getX() + 100);
			scoreActor.setY(resultActor.getY() + 24);
		}
		// Brings the score in front of its siblings, the money group included.
		scoreActor.toFront();
	}

	public void countdown(int seconds) {
		// Stopping first makes a running countdown give way to the new one; the ring is one unit
		// larger than the avatar and shares its bottom-left corner.
		circleProgressBar.stop();
		circleProgressBar.setSize(avatarActor.getWidth() + 1, avatarActor.getHeight() + 1);
		circleProgressBar.setSeconds(seconds);
  		circleProgressBar.setVisible(true);
		circleProgressBar.setPosition(avatarActor.getX(), avatarActor.getY());
	}

	public abstract void revealPhomTurn();
	public abstract boolean isReady();
	public abstract boolean isContinue();
	public abstract void pickCard(Card card, Collection<Phom> revealedPhoms);
	public abstract void takeCard(final CardActor droppedCard,
			Collection<Phom> phoms);
	public abstract void continueTurn();
	public abstract void acceptSendCard(int amount, CardActor... card);
	public abstract void userCancelReady(boolean ready);
	public abstract void dealCards(int numberPlayers, Collection<Card> dealingCards, Collection<Phom> phoms);
	public abstract void finished(Collection<Card> collection);
	public abstract void readyTurn();
	public abstract void revealPhom(Collection<Phom> phoms);
	public abstract void userReady();
	public abstract void userContinue();
	public abstract void throwCardTurn();
	public abstract void throwCard( Card topCard, Collection<Phom> revealedPhoms);
	public abstract void setState(HandInfo handInfo);
	public abstract void sendCardTurn(Collection<Card> sendableCards);
	public abstract CardActor[] removeSendCard(Collection<Card> sendingCards);
	public abstract void pickOrTakeCardTurn(PhomPickOrTakeCardTurnEvent event);
	public abstract void restart();

}
