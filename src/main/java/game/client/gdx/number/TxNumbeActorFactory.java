/*
 * Creates TXNumberActor instances that all share the texture list passed in, which is indexed by
 * digit from 0 to 9.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class TxNumbeActorFactory implements NumberActorFactory {

  private List<TextureRegion> txs;

  public TxNumbeActorFactory(List<TextureRegion> txs) {
    this.txs = txs;
  }

  @Override
  public NumberActor getNumberActor(Long value) {
    return new TXNumberActor(value, txs);
  }
}
