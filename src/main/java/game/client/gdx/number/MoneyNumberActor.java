/*
 * Draws a formatted money amount or a score from glyphs in the map that MoneyNumbeActorFactory
 * shares. The amount is turned into per-character map keys once, in the constructor or in
 * setValue, and draw lays those keys out. The score and number flags from NumberActor choose the
 * layout. They also decide whether drawing follows the actor's own transform.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoneyNumberActor extends NumberActor {
  private List<String> values = new ArrayList<>();
  /**
   * Both matrices are allocated once and reused on every draw. tempMatrix keeps the batch
   * transform so it can be restored afterwards.
   */
  private final Matrix4 matrix = new Matrix4();
  private final Matrix4 tempMatrix = new Matrix4();
  private Long value;
  private Map<String, TextureRegion> numberTextureRegionMap;

  public MoneyNumberActor(Long value, Map<String, TextureRegion> numberTextureRegionMap) {
    super(value);

    this.value = value;
    setSize(32f, 34f);
    this.numberTextureRegionMap = numberTextureRegionMap;
    String s = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value);
    int v = 0;
    // For a negative value, the first formatted character is skipped and each later one gets a '-'
    // prefix, which selects the "-" glyph set. For example, a text of "-25" becomes the keys "-2"
    // and "-5".
    if (value < 0) {
      v = 1;
    }
    for (int i = v; i < s.length(); i++) {
      String t = s.substring(i, i + 1);
      if (value < 0) {
        t = "-" + t;
      }
      values.add(t);
    }
  }

  /**
   * Repeats the constructor's parsing so the glyphs match the new value, which the base class
   * keeps too.
   */
  public void setValue(Long value) {
    super.setValue(value);
    this.value = value;
    values.clear();
    String s = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(value);
    int v = 0;
    if (value < 0) {
      v = 1;
    }
    for (int i = v; i < s.length(); i++) {
      String t = s.substring(i, i + 1);
      if (value < 0) {
        t = "-" + t;
      }
      values.add(t);
    }
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Unless the number flag is set, the batch transform is saved and replaced with one built from
    // the actor's position, origin, rotation and scale, so the glyphs below, placed relative to
    // 0,0, follow the actor. With the flag set, they are drawn at raw batch coordinates.
    if (!isNumber()) {
      tempMatrix.set(batch.getTransformMatrix().val);

      {
        matrix.set(tempMatrix);
        matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        matrix.rotate(0, 0, 1, getRotation());
        matrix.scale(getScaleX(), getScaleY(), 1);
        matrix.translate(-getOriginX(), -getOriginY(), 0);
      }
      batch.setTransformMatrix(matrix);
    }

    // In money mode, a "c_cong" sign is drawn for positive values and "t_tru" otherwise, so zero
    // also gets "t_tru".
    if (!isScore() && !isNumber()) {
      if (value > 0) {
        batch.draw(numberTextureRegionMap.get("c_cong"), 0, 2, 23, 23);
      } else {
        batch.draw(numberTextureRegionMap.get("t_tru"), 0, 8, 17, 10);
      }
    }

    // posDot holds the index of the last dot seen, and every later digit then shifts one slot left
    // plus 3 pixels. maxx adds up the x of each drawn glyph rather than tracking the rightmost
    // edge.
    Integer posDot = null;
    float maxx = 0;
    for (int i = 0; i < values.size(); i++) {
      if (values.get(i).equalsIgnoreCase(".")) {
        posDot = i;
      } else if (values.get(i).equalsIgnoreCase("-.")) {
        posDot = i;
      } else {
        // With width 32 the slot step is 24, so index 0 is drawn at 24 and index 1 at 48. If a dot
        // sits at index 1, index 2 moves from 72 to 2*24+3 = 51.
        float x = (i + 1) * this.getWidth() * 3f / 4f;
        if (posDot != null) {
          x = (i) * this.getWidth() * 3f / 4f + 3;
        }

        // Score mode ignores the dot shift and uses the "d" set with any '-' prefix removed. It
        // spaces glyphs by width times 0.67, about 21.44 at width 32.
        if (isScore()) {
          float y = (i + 1) * this.getWidth() * 0.67f;

          batch.draw(
              numberTextureRegionMap.get("d" + values.get(i).replace("-", "")),
              y,
              0,
              numberTextureRegionMap.get("d" + values.get(i).replace("-", "")).getRegionWidth(),
              numberTextureRegionMap.get("d" + values.get(i).replace("-", "")).getRegionHeight());
          maxx += y;
        } else { // number money
          batch.draw(
              numberTextureRegionMap.get(values.get(i)),
              x,
              0,
              numberTextureRegionMap.get(values.get(i)).getRegionWidth(),
              numberTextureRegionMap.get(values.get(i)).getRegionHeight());
          maxx += x;
        }
      }
    }
    // The score label goes after the digits at maxx, adjusted by glyph count. One glyph gives
    // 21.44+24 = 45.44, so the label is drawn at 40.44. With three or more glyphs, 36 is
    // subtracted instead.
    if (isScore()) {

      if (values.size() == 1) {
        maxx += 24;
      } else if (values.size() == 2) {
        maxx += 6;
      } else {

        maxx -= 36f;
      }

      // Zero counts as non-negative and selects "diem". In MoneyNumbeActorFactory's map, both keys
      // hold the same region.
      if (value >= 0) {
        batch.draw(numberTextureRegionMap.get("diem"), maxx - 5, 0, 75, 31);
      } else {
        batch.draw(numberTextureRegionMap.get("diemthua"), maxx - 5, 0, 75, 31);
      }
    }

    // Restores the saved transform only when it was replaced above.
    if (!isNumber()) {
      batch.setTransformMatrix(tempMatrix);
    }
  }
}
