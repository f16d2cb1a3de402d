/*
 * Draws a number by splitting its decimal text into single characters and drawing each one as the
 * texture at that digit's index in the shared list. setValue rebuilds the characters whenever the
 * value changes.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class TXNumberActor extends NumberActor {
  private List<String> values = new ArrayList<>();
  private List<TextureRegion> txs;

  public TXNumberActor(Long value, List<TextureRegion> txs) {
    super(value);
    this.txs = txs;
    setSize(35, 52);
    String s = String.valueOf(value);
    for (int i = 0; i < s.length(); i++) {
      values.add(s.substring(i, i + 1));
    }
  }

  public void setValue(Long value) {
    super.setValue(value);
    values.clear();
    String s = String.valueOf(value);
    for (int i = 0; i < s.length(); i++) {
      String v = s.substring(i, i + 1);
      values.add(v);
    }
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    for (int i = 0; i < values.size(); i++) {
      // Each digit fills a cell the size of the actor, 35 by 52, starting two cells in, so digit 0
      // is drawn at x 70 and digit 1 at x 105.
      float x = (i + 2) * this.getWidth();
      batch.draw(txs.get(Integer.parseInt(values.get(i))), x, 0, this.getWidth(), this.getHeight());
    }
  }
}
