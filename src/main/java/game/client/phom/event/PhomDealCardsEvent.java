/*
 * Event carrying the cards dealt to this client and the position of the first dealt player. A list
 * of Phom objects can be attached after construction through setPhoms.
 */
package game.client.phom.event;

import game.client.api.card.Card;
import game.client.phom.Phom;

import java.util.Collection;
import java.util.List;

public class PhomDealCardsEvent extends PhomEvent{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null unless setPhoms is called, since neither constructor sets it.
	 */
	private List<Phom> phoms;
	
	private Collection<Card> cards;//the collection of initial cards when dealing
	
	private int firstPlayerPosition;//first dealt player
	
	/**
	 * Leaves cards null and firstPlayerPosition at 0.
	 */
	public PhomDealCardsEvent(){
		
	}
	
	public PhomDealCardsEvent(Collection<Card> cards, int firstPlayerPosition){
		this.cards = cards;
		this.firstPlayerPosition = firstPlayerPosition;
	}

	public Collection<Card> getCards() {
		return cards;
	}

	public int getFirstPlayerPosition() {
		return firstPlayerPosition;
	}

	public void setPhoms(List<Phom> phoms) {
		this.phoms = phoms;
	}

	public List<Phom> getPhoms() {
		return phoms;
	}

	@Override
	public String toString() {
		return "PhomDealCardsEvent";
	}
	
	
	
	
}
