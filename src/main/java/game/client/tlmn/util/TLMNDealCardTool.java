/*
 * Test tool run from main. It deals 13-card hands one after another, printing each sorted, until a
 * hand passes checkAllCard. The loop has no upper bound, so it runs until a passing hand comes up.
 * The shuffler is the only shared state.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TLMNDealCardTool {
    private static ShufflerDefault shufflerDefault = new ShufflerDefault();

    public static void dealCard(){
        int count = 1;
        List<Card> cardsForHand;
        do{
         // The 13 comes from the first 13 shuffled positions, because the accept-all filter never
         // rejects a card.
         cardsForHand = shufflerDefault.shuffle(ShufflerDefault.allCardsCardFilter, 13);
            // Sorts a copy, because the shuffled list is unmodifiable and sorting it in place
            // would throw UnsupportedOperationException.
            ArrayList<Card> temp = new ArrayList<Card>();
            temp.addAll(cardsForHand);
            Collections.sort(temp);
            System.out.println("DealCard_" + count + " ----> " + temp);
            count ++;
        }while (!checkAllCard(cardsForHand));
    }

    public static void main(String[] args) {
        dealCard();
    }

    // a hand passes only if it holds no extra-rank combination and no red deuce
    private static boolean checkAllCard(List<Card> cardsForHand) {
        for(CardsOutType cardsOutType : CardsOutType.CARDS_OUT_TYPES_EXTRA_RANK){
            // Checks every subset whose size is the type's minimum card count, and types each
            // subset.
            Collection<Set<Card>> combinationsFor = ListUtil.getCombinationsFor(cardsForHand, cardsOutType.getMinNumOfCard());
            for(Set<Card> cards : combinationsFor){
                CardsOutType typeCardsOut = CardsOutType.type(cards);
                if(typeCardsOut == CardsOutType.HEO){
                    // Only the first card the set's iterator yields is compared with the two red
                    // deuces.
                    Card HeoCard = cards.iterator().next();
                    if(HeoCard == Card.DIAMONDS_2||HeoCard == Card.HEARTS_2){
                        return false;
                    }
                }
                if(typeCardsOut == cardsOutType){
                  return false;
                }
            }
        }
        return true;
    }
}
