/*
 * Loads digit and symbol regions from a texture atlas into one map when the factory is built. It
 * then passes that same map to every MoneyNumberActor it creates, so all of these actors read the
 * same keys.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;

import java.util.HashMap;
import java.util.Map;

public class MoneyNumbeActorFactory implements NumberActorFactory {

  private Map<String, TextureRegion> numberTextureRegionMap = new HashMap<>();

  public MoneyNumbeActorFactory(CustomTextureAtlas game) {
    pushNumber2Region(game);
  }

  /**
   * Fills three sets of ten digits from indexed atlas regions. Region "c" i goes under key i,
   * region "t" i under "-" + i, and region "d" i under "d" + i. MoneyNumberActor looks up digits
   * by exactly these keys.
   */
  private void pushNumber2Region(CustomTextureAtlas game) {
    for (int i = 0; i < 10; i++) {
      CustomTextureAtlas.AtlasRegion r = game.findRegion(String.valueOf("c"), i);
      numberTextureRegionMap.put(String.valueOf(i), r);
    }
    for (int i = 0; i < 10; i++) {
      CustomTextureAtlas.AtlasRegion r = game.findRegion(String.valueOf("t"), i);
      numberTextureRegionMap.put("-" + String.valueOf(i), r);
    }
    for (int i = 0; i < 10; i++) {
      CustomTextureAtlas.AtlasRegion r = game.findRegion(String.valueOf("d"), i);

      numberTextureRegionMap.put("d" + String.valueOf(i), r);
    }
    // Single symbol regions follow. The "diem" region backs both the "diem" and "diemthua" keys,
    // and "lk", "wk", "lm" and "wm" point at the atlas regions named beside them.
    numberTextureRegionMap.put("c_cong", game.findRegion("c_cong"));
    numberTextureRegionMap.put("c_cham", game.findRegion("c_cham"));
    numberTextureRegionMap.put("t_tru", game.findRegion("t_tru"));
    numberTextureRegionMap.put("t_cham", game.findRegion("t_cham"));
    numberTextureRegionMap.put("diem", game.findRegion("diem"));
    numberTextureRegionMap.put("diemthua", game.findRegion("diem"));
    numberTextureRegionMap.put("lk", game.findRegion("t_k2"));
    numberTextureRegionMap.put("wk", game.findRegion("c_k"));

    numberTextureRegionMap.put("lm", game.findRegion("t_m2"));
    numberTextureRegionMap.put("wm", game.findRegion("c_m"));
  }

  @Override
  public NumberActor getNumberActor(Long value) {
    return new MoneyNumberActor(value, numberTextureRegionMap);
  }
}
