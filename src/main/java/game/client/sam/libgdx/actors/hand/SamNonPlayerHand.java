/*
 * Renders an opponent's seat, using face-down card backs for the hand, a timer ring, chat-bubble
 * announcements and status badges. positioning lays out the avatar and its satellites from the
 * seat side on a virtual 480-unit-high screen; it runs in the constructor and again on restart.
 * Dealing fills the back-card group, throwing converts cards to face-up actors that start at the
 * back-card group and are passed to the thrown-cards area, and reveal hides the backs and lays out
 * the sorted face-up cards in a side-specific arrangement. restart clears the revealed cards and
 * re-runs the layout, because revealing can move the avatar.
 */
package game.client.sam.libgdx.actors.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.api.card.Card;
import game.client.api.config.SamConfig;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.sam.card.SamCardComparator;
import game.client.sam.event.logic.SamNextEvent;
import game.client.sam.hand.SamHandInfo;
import game.client.sam.hand.SamHandPosition;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.BackCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ThrownCardsAreaActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public	class	SamNonPlayerHand extends SamAbstractHand {
	
	/**
	 * The ready flag is set by userReady and cleared by userCancelReady.
	 */
	boolean ready;
	private final	ScreenInfo screenInfo;
	private final	SamHandPosition samHandPosition;
	private	final	BackCardGroup backCardGroup;
	private final 	TextureRegion backCard;
	private final	Group cardsGroup;
	private static final	SamCardComparator CARD_COMPARATOR = new SamCardComparator();

	public SamNonPlayerHand(
			ScreenInfo screenInfo,
			SamHandPosition handPosition,
			BackCardGroup backCardGroup,
			final SamConfig samConfigObjectQuery,
			InGameAvatarActor avatarActor,
			ChatBubbleActor chatBubbleActor,
			MoneyGroup moneyGroup,
			CardActorFactory cardActorFactory,
			CountDownActor countDownActor,
			ThrownCardsAreaActor thrownCardsAreaActor,
			Actor readyActor,
			Actor giveUpActor,
			Actor samActor,
			final SamResultActor samResultActor,
			TextureRegion backCard
			) {
		super(screenInfo, samConfigObjectQuery,avatarActor, chatBubbleActor, moneyGroup, cardActorFactory,
				countDownActor, thrownCardsAreaActor, readyActor, giveUpActor, samActor, samResultActor,
				handPosition);
		
		this.screenInfo = screenInfo;
		this.samHandPosition = handPosition;
		
		this.backCardGroup = backCardGroup;
		this.backCard = backCard;
		
		addActor(this.backCardGroup);
		
		//Order of group
		addActor(samActor);
		samActor.toBack();
		samActor.setVisible(false);
		cardsGroup = new Group();
		addActor(cardsGroup);
		cardsGroup.toBack();
		
		// The RIGHT seat places its result badge and money group inside positioning, relative to
		// the avatar's left edge. Every other seat gets these offsets here.
		positioning();
		//positioning ranks
		if(handPosition != SamHandPosition.RIGHT){
			samResultActor.setPosition(avatarActor.getX(), avatarActor.getY() +  20);
			moneyGroup.setPosition(avatarActor.getX() - 20, avatarActor.getY());
		}
		
		//positioning give up
		giveUpActor.setTouchable(Touchable.disabled);
		
		giveUpActor.toFront();
		chatBubbleActor.toFront();
		
	}

	

	@Override
	public void announceSam(){
		// The badge is positioned on each announcement, using the avatar's current bounds.
		positionSamActor();
		samActor.setVisible(true);
		chatBubbleActor.show("Báo sâm");
	}
	
	public void announceOneCard(){
		chatBubbleActor.show("Báo 1 cây");
		// The opponent's visible back cards are reduced to one to match the announcement.
		backCardGroup.setNumOfCard(1);
	}

	private	void positionSamActor(){
		
		switch (samHandPosition) {
		case TOP:{
			// On the TOP seat the badge hangs below the avatar with a 2 px gap. Every other seat
			// puts it above the avatar.
			samActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - samActor.getWidth()) /2,avatarActor.getY() -samActor.getHeight() - 2);
			break;
		}
		case LEFT:
		case RIGHT:
		case BOTTOM:{
			samActor.setPosition(avatarActor.getX() + (avatarActor.getWidth() - samActor.getWidth()) /2,avatarActor.getY() +avatarActor.getHeight()+samActor.getHeight()- 5);
			break;
		}
		}
	}
	
	private	void	positioning(){

		// The layout assumes a virtual height of 480, so the width follows the aspect ratio. For
		// example, a ratio of 16/9 gives a width of about 853.3.
		float width  = screenInfo.getWHRatio() * 480;

		switch (samHandPosition) {
		case TOP:{
			//Build player position set new playerPosition
			avatarActor.setPosition((width - avatarActor.getWidth()) / 2, 480 - avatarActor.getHeight() - 13);
			// Back cards start from just left of the screen centre and move to a spot beside the
			// avatar.
			backCardGroup.setStart(width / 2 - 22, 480/2);//Middle of screen
			backCardGroup.setDestination(avatarActor.getX()+ avatarActor.getWidth() + 2, avatarActor.getY() + 20);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() +4, avatarActor.getY() + avatarActor.getHeight()/2 - 10); 
			
			giveUpActor.setPosition(avatarActor.getX() + 30, avatarActor.getY());
			readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth()  , avatarActor.getY()); 
			break;
		}
		case LEFT:{
			//Build player position set new playerPosition
			avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);
			backCardGroup.setStart(width / 2 - 22, 480/2);//Middle of screen
			backCardGroup.setDestination(avatarActor.getX()+ avatarActor.getWidth() + 2, avatarActor.getY() + 25);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() , avatarActor.getY() + avatarActor.getHeight()+40); 

			giveUpActor.setPosition(avatarActor.getX() , avatarActor.getY() + avatarActor.getHeight()  );	
			readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight()  );	
			break;
		}
		case RIGHT:{
			//Build player position set new playerPosition
			avatarActor.setPosition(width - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) / 2);
			backCardGroup.setStart(width / 2 - 22, 480/2);//Middle of screen
			// On the right seat the back cards sit to the left of the avatar, 48 units from its
			// left edge.
			backCardGroup.setDestination(avatarActor.getX() - 48, avatarActor.getY() + 25);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY() + avatarActor.getHeight()+45); 
			
			moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() -40, avatarActor.getY());
			samResultActor.setPosition(avatarActor.getX() - samResultActor.getWidth() - 10,avatarActor.getY() + 20);
			
			giveUpActor.setPosition(avatarActor.getX() - avatarActor.getWidth() +15 , avatarActor.getY() + avatarActor.getHeight() );
			
			readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() +15 , avatarActor.getY() + avatarActor.getHeight() );
			
			break;
		}
		case BOTTOM:{
			//Build player position set new playerPosition
			avatarActor.setPosition((width - avatarActor.getWidth()) / 2, 4);//4 from player avatar to bottom of screen
			backCardGroup.setStart(width / 2 - 22 , 480/2);//Middle of screen
			backCardGroup.setDestination(avatarActor.getX()+ avatarActor.getWidth() + 2, avatarActor.getY() + 20);
			chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
			chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth()  / 2, avatarActor.getY() + avatarActor.getHeight() -10);
			
			// This offset uses this group's height (getHeight), not the avatar's.
			giveUpActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
			readyActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
			break;
		}
		default:{
			break;
		}
		}

		// The ready badge ignores touches and stays above the other children on every seat.
		readyActor.setTouchable(Touchable.disabled);
		readyActor.toFront();
		
	}

	@Override
	public void setState(SamHandInfo samHandInfo) {
		this.setPosition(samHandInfo.getPosition());
		BackCardActor backCardActor = new BackCardActor(backCard);
		backCardGroup.setNumOfCard(backCardActor,100);

	}


	@Override
	public void dealCards(Collection<Card> cards) {
		backCardGroup.reset();
		this.readyActor.setVisible(false);
		doDealCards(cards);
		backCardGroup.dealed(100, 14F);
	}


	protected void doDealCards(Collection<Card> cards) {
		// Exactly ten back cards are dealt whatever the cards collection holds, because the
		// opponent's real cards are not drawn here.
		for(int i = 0; i < 10; i++){
			backCardGroup.dealBackCard(new BackCardActor(backCard));
		}
	}
	

	@Override
	public void throwCards(Collection<Card> cards) {
		List<CardActor> cardActors = new ArrayList<>(cards.size());
		for(Card card : cards){
			CardActor cardActor = cardActorFactory.getCardActor(card);
			// Each thrown card starts at the back-card group's position before being handed to the
			// thrown-cards area.
			cardActor.setPosition(backCardGroup.getX(), backCardGroup.getY());
			cardActors.add(cardActor);
		}
		// The same number of backs is removed, so the face-down count stays in step with the cards
		// played.
		backCardGroup.throwCards(cards.size());
		thrownCardsAreaActor.throwCards(cardActors);
	}
	
	@Override
	public	void next(final SamNextEvent next){
		// This hand reacts only when the event's position matches its own. It then clears the
		// give-up badge after 2 s and starts the ring for the give-up time limit.
		if(next.getPosition() == this.position){
			giveUpActor.addAction(Actions.delay(2, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					giveUpActor.setVisible(false);
				}
			})));
			countdown(samConfigObjectQuery.getGiveUpSeconds());
		}
	}
	
	@Override
	public void giveUp(){
		giveUpActor.setVisible(true);
	}

	@Override
	public void roundFinished() {
		// The give-up badge stays visible for 2 s after the round ends before being hidden.
		giveUpActor.addAction(Actions.delay(2, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				giveUpActor.setVisible(false);
			}
		})));
	}
	/**
	 * The row is centred on the back-card group, and then the avatar is moved to sit 2 px left of
	 * the first card. For example, 10 cards with a pad of 28 give startX = backX - 140.
	 */
	private void revealBottom(Collection<Card> revealCards, int revealPad){
		float startX = backCardGroup.getX() - (revealCards.size() * revealPad) / 2 ;
		float y = avatarActor.getY();
		int index = 0;
		for(Card card : revealCards){
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			cardActor.setPosition(revealPad * index + startX, y);
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			index++;
		}
		Actor firstCard = this.cardsGroup.getChildren().get(0);
		// The first child is always a card from this call, because reveal returns early on empty
		// and restart clears cardsGroup.
		avatarActor.setPosition(firstCard.getX()- avatarActor.getWidth() -2 , avatarActor.getY());
		
	}
	
	/**
	 * The first five cards form an upper row 43 units above the lower row, and the remaining cards
	 * fill the lower row from the same starting x.
	 */
	private void revealTop(Collection<Card> revealCards, int revealPad){
		
		float x = backCardGroup.getX();
		float y = avatarActor.getY() + avatarActor.getHeight() - 80 - 26;
		int index = 0;
		int indexSecondRow = 0;
		for(Card card : revealCards){
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			
			if(index < 5){
				cardActor.setPosition(revealPad * index + x, y + 53 - 10 );//first row
			}else{
				//secondRow
				cardActor.setPosition(revealPad * indexSecondRow + x, y);
				indexSecondRow++;
			}
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			index++;
		}
	}
	
	private void revealRight(Collection<Card> revealCards, int revealPad){
		
		float x = backCardGroup.getX();
		
		float y = avatarActor.getY() + avatarActor.getHeight() - 30;
		int index = 0;
		int indexSecondRow = 0;
		float startX = 0;
		
		// The starting x reserves room for at most three card spacings to the left of the avatar.
		// For example, with 10 cards, startX = avatarX - 25 - 84.
		int revealSize = revealCards.size() <4?revealCards.size():3;
		startX =  avatarActor.getX() - 25 - (revealSize * revealPad);
		
		for(Card card : revealCards){
			//reveal horizontal
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			if(index < 5){
				//single line
				cardActor.setPosition(revealPad * index + startX, y);
			}else{
				//secondRow
				cardActor.setPosition(revealPad * indexSecondRow + startX, y - 53 );
				indexSecondRow++;
			}
			cardActor.setSize(44, 60);
			cardsGroup.addActor(cardActor);
			index++;
		}
	}
	/**
	 * Left-seat cards run rightward from the back-card group's x, five per row, with a second row
	 * 53 units lower.
	 */
	private void revealLeft(Collection<Card> revealCards, int revealPad){
		
		float x = backCardGroup.getX();
		
		float y = avatarActor.getY() + avatarActor.getHeight() - 30;
		int index = 0;
		int indexSecondRow = 0;
		for(Card card : revealCards){
			//reveal horizontal
			CardActor cardActor = this.cardActorFactory.getCardActor(card);
			
			if(index < 5 ){
				//single line
				cardActor.setPosition(revealPad * index + x, y);
			}else{
				//secondRow
				cardActor.setPosition(revealPad * indexSecondRow + x, y - 53 );
				indexSecondRow++;
			}
			cardActor.setSize(44, 60);

			cardsGroup.addActor(cardActor);
			index++;
		}
	}

	public void reveal(final Collection<Card> cards){
		// The backs are hidden before the empty check, so they stay hidden even when nothing is
		// revealed.
		this.backCardGroup.setVisible(false);
		

		List<Card> sortedCards = new ArrayList<Card>(cards);
		// The cards are sorted in a copy, so the caller's collection is left in its original
		// order.
		Collections.sort(sortedCards,CARD_COMPARATOR);
		if(sortedCards.isEmpty()){
			return;
		}
		switch (this.samHandPosition) {
			case TOP:
				revealTop(sortedCards, 28);
				break;
			case LEFT:
				revealLeft(sortedCards, 28);
				break;
			case RIGHT:
				revealRight(sortedCards, 28);
				break;
			case BOTTOM:{
				revealBottom(sortedCards, 28);
				break;
			}
			default:
				break;
		}
		
	}
	@Override
	public void restart(){
		super.restart();
		cardsGroup.clear();
		this.backCardGroup.setVisible(false);
		positioning();
		readyActor.setVisible(false);
		this.samActor.setVisible(false);
	}

	@Override
	public void readyTurn() {
		// The ring is reused here to time the wait before the next game, using the restart
		// duration from the config.
		countdown(samConfigObjectQuery.getRestartSeconds() );
		
	}
	
	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void cancelSam() {
		samActor.setVisible(false);
		chatBubbleActor.show("Huỷ sâm");
	}

	@Override
	public void userReady() {
		// The avatar's ready flag and the visible badge are set together, and userCancelReady
		// undoes both.
		this.avatarActor.setReady(true);
		this.readyActor.setVisible(true);
		this.readyActor.toFront();
		this.ready = true;
	}
	@Override
	public void userContinue(){
		
	}


	@Override
	public boolean isContinue() {
		return false;
	}

	@Override
	public void continueTurn() {
		
	}
	@Override
	public void userCancelReady(boolean force) {
		this.avatarActor.setReady(false);
		this.readyActor.setVisible(false);
		this.ready = false;
	}
}
