/*
 * Splits the value's decimal text into one-character strings and draws each digit as the texture
 * at that digit's index in the shared list, so the list's indexes 0 to 9 must hold the digit
 * glyphs. setValue rebuilds the list of characters whenever the value changes.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class CountDownNumberActor extends NumberActor {
  private List<String> values = new ArrayList<>();
  private List<TextureRegion> txs;

  public CountDownNumberActor(Long value, List<TextureRegion> txs) {
    super(value);
    this.txs = txs;
    setSize(29, 37);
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
      // Digits start two cells in and sit one actor width apart: with width 29, digit 0 lands at x
      // 58 and digit 1 at x 87. Each glyph is drawn at 80 percent of its region width.
      float x = (i + 2) * this.getWidth();
      batch.draw(
          txs.get(Integer.parseInt(values.get(i))),
          x,
          0,
          txs.get(Integer.parseInt(values.get(i))).getRegionWidth() * .8f,
          txs.get(Integer.parseInt(values.get(i))).getRegionHeight());
    }
  }
}
