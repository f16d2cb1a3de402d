package game.client.api.card.encrytor;

import game.client.api.card.Card;

import java.util.Collection;

/**
 * Converts a collection of cards to a form T and back; decode is meant only for values this same
 * encryptor produced.
 */
public interface CardEncryptor<T> {
  
  
  /**
   * encode the specified Cards.
   * 
   * @param cards
   * @return
   */
  T encode(Collection<Card> cards);

  /**
   * decode the specified Cards encoded by <i>this</i> CardEncryptor.
   * 
   * @throws IllegalArgumentException if cards contains data not meaningful
   *                                  to CardEncryptor.
   * @param cards
   * @return
   */
  Collection<Card> decode(T cards);
  
}
