package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.assets.AssetManager;

import game.client.phom.core.constant.PhomResultType;
import game.client.screen.ingame.RankResultActor;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's final standing as an image from the rank atlas and takes the image's size.
 */
public class PhomResultActor extends RankResultActor<PhomResultType> {
    /**
     * Atlas region names for each result; every PhomResultType constant has an entry.
     */
    private static final Map<PhomResultType, String> rankTexture = new EnumMap<PhomResultType, String>(PhomResultType.class);
    static {
        // Every instance shares this map and the base class keeps it as given, so it must not
        // change after class loading. Each name must be a region in the rank atlas.
        rankTexture.put(PhomResultType.NHAT, "nhat");
        rankTexture.put(PhomResultType.NHI, "nhi");
        rankTexture.put(PhomResultType.BA, "ba");
        rankTexture.put(PhomResultType.BET, "bet");
        rankTexture.put(PhomResultType.U, "u");
        rankTexture.put(PhomResultType.U_KHAN, "u_khan");
        rankTexture.put(PhomResultType.U_DEN, "u_den");
        rankTexture.put(PhomResultType.HOA, "hoa");
        rankTexture.put(PhomResultType.MOM, "mom");
        rankTexture.put(PhomResultType.THUA, "thua");
    }

    /**
     * The atlas is fetched only when a rank is shown, so it may finish loading after construction.
     */
    public PhomResultActor(AssetManager assetManager) {
        super(assetManager, rankTexture);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void setRank(PhomResultType rank) {
        show(rank);
    }
}
