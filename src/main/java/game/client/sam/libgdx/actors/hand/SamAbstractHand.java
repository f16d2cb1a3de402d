/*
 * Provides the shared scene2d layout and state handling for one seat's hand at the game table. The
 * constructor takes the seat's avatar, countdown, ready, give-up and result actors, hides the
 * status ones, and adds them as children together with a circular progress ring. The timer ring
 * and the result badge are then placed relative to the avatar's current bounds. Subclasses must
 * position the avatar before countdown or rank is called, and they implement the game actions,
 * such as dealing, throwing, revealing and readiness.
 */
package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.sam.share.SamRank;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;

import java.util.Collection;

public abstract class SamAbstractHand extends AbstractHandActor {

	private	ScreenInfo	screenInfo;
	protected final SamConfig samConfigObjectQuery; 
	protected CardActorFactory cardActorFactory;
	protected Actor samActor;
	protected CountDownActor countDownActor;
	/**
	 * This is the ring drawn around the avatar while a timed turn runs. It is created here, not
	 * injected.
	 */
	public CircleProgressBar circleProgressBar;
	protected ThrownCardsAreaActor thrownCardsAreaActor;
	private final SamHandPosition samHandPosition;
	protected Actor giveUpActor;
	protected final SamResultActor samResultActor;
	protected Actor readyActor;
	
	public SamAbstractHand(ScreenInfo screenInfo,
			final SamConfig samConfigObjectQuery,
			InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup,
			CardActorFactory cardActorFactory, CountDownActor countDownActor,
			ThrownCardsAreaActor thrownCardsAreaActor,
			Actor		readyActor,
			Actor giveUpActor,
			Actor samActor,
			final SamResultActor samResultActor,
			SamHandPosition handPosition) {
		super(avatarActor, chatBubbleActor,readyActor, moneyGroup);
		this.screenInfo = screenInfo;
		this.samConfigObjectQuery = samConfigObjectQuery;
		this.cardActorFactory = cardActorFactory;
		this.samActor = samActor;
		this.countDownActor = countDownActor;
		// Every status actor is hidden at construction and is shown only by later game events.
		this.countDownActor.setVisible(false);
		circleProgressBar  = new CircleProgressBar(IngameAssets.instance().rectCountDown);
		this.thrownCardsAreaActor = thrownCardsAreaActor;
		
		this.samHandPosition = handPosition;	
		
		this.giveUpActor = giveUpActor;
		this.giveUpActor.setVisible(false);
		
		this.samResultActor = samResultActor;
		this.samResultActor.setVisible(false);
		this.readyActor = readyActor;
		this.readyActor.setVisible(false);
		
		// Actors added later draw above those added earlier, so the chat bubble and the ring sit
		// over the avatar.
		addActor(avatarActor);
		addActor(this.countDownActor);
		addActor(this.giveUpActor);
		addActor(this.readyActor);
		addActor(this.samResultActor);
		addActor(moneyGroup);
		addActor(chatBubbleActor);
		
		addActor(this.circleProgressBar);
		// The ring overlaps the avatar, and disabling touch lets taps reach the avatar underneath.
		this.circleProgressBar.setTouchable(Touchable.disabled);
		
		// This is called after all the adds, so the money display ends up above the ring and the
		// chat bubble.
		moneyGroup.toFront();
	}
	
	public void countdown(final int seconds){
		// The ring is made 1 px larger than the avatar in each dimension and is placed at the
		// avatar's origin, so it frames the avatar.
		this.circleProgressBar.setSize(this.avatarActor.getWidth() +1,this.avatarActor.getHeight() +1);
		this.circleProgressBar.setSeconds(seconds);
		this.circleProgressBar.setVisible(true);
		this.circleProgressBar.setPosition(this.avatarActor.getX(), this.avatarActor.getY());;
		
	}
	abstract public void dealCards(Collection<Card> cards);
	
	abstract public void setState(SamHandInfo samHandInfo);
	
	abstract	public	void	reveal(Collection<Card> cards);
	
	/**
	 * This hides the countdown, give-up, result and ring actors. The ready badge is not hidden
	 * here.
	 */
	public	void restart(){
		this.countDownActor.setVisible(false);
		this.giveUpActor.setVisible(false);
		this.samResultActor.setVisible(false);
		circleProgressBar.setVisible(false);
	}
	
	/**
	 * The result badge is centred on the avatar. When the badge is wider than the avatar, it is
	 * instead left-aligned, or right-aligned with a 5 px inset for the RIGHT seat. For example,
	 * with avatar x 100, avatar width 80 and badge width 120, the badge is centred at 80, becomes
	 * 100 because it is wider, and becomes 100+80-120-5 = 55 on the RIGHT seat.
	 */
	public	void rank(SamRank rank){
		this.samResultActor.setVisible(true);
		this.samResultActor.toFront();
		this.samResultActor.showRank(rank);
		this.samResultActor.setPosition(
				avatarActor.getX() + (avatarActor.getWidth() - samResultActor.getWidth()) / 2,
				avatarActor.getY() + (avatarActor.getHeight() - samResultActor.getHeight()) / 2
				);
		if(samResultActor.getWidth() > avatarActor.getWidth()){
			samResultActor.setX(avatarActor.getX());
			if(this.samHandPosition == SamHandPosition.RIGHT){
				samResultActor.setX(avatarActor.getX() + avatarActor.getWidth() - samResultActor.getWidth() - 5);				
			}
		}
	}

	public abstract void cancelSam();
	
	public abstract void throwCards(Collection<Card> cards);
	
	public abstract void announceSam();
	
	public abstract void announceOneCard();
	
	public abstract	void next(SamNextEvent next);
	
	public abstract	void giveUp();
	
	public abstract void roundFinished();
	
	public abstract boolean isContinue();
	
	public abstract	void	continueTurn();
	
	public abstract	void	readyTurn();
	
	public abstract	boolean isReady();
	
	public abstract	void	userReady();
	
	public abstract	void	userCancelReady(boolean force);
	
	public abstract	void	userContinue();
	
	
}
