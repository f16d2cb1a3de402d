/*
 * Builds a CountDownNumberActor for each requested value, and every actor it builds shares the one
 * digit texture list given to the constructor.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class CountDownNumbeActorFactory implements NumberActorFactory {

  private List<TextureRegion> txs;

  public CountDownNumbeActorFactory(List<TextureRegion> txs) {
    this.txs = txs;
  }

  @Override
  public NumberActor getNumberActor(Long value) {
    return new CountDownNumberActor(value, txs);
  }
}
