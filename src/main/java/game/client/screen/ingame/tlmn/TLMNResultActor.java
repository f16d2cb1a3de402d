package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.assets.AssetManager;

import game.client.screen.ingame.RankResultActor;
import game.client.tlmn.util.TLRank;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's finishing rank as an image from the rank atlas and takes the image's size.
 */
public class TLMNResultActor extends RankResultActor<TLRank> {
    /**
     * Atlas region names for each rank; every TLRank constant has an entry.
     */
    private static final Map<TLRank, String> rankTexture = new EnumMap<TLRank, String>(TLRank.class);
    static {
        // Every instance shares this map and the base class keeps it as given, so it must stay
        // unchanged. Each name must be a region in the rank atlas.
        rankTexture.put(TLRank.NHAT, "nhat");
        rankTexture.put(TLRank.NHI, "nhi");
        rankTexture.put(TLRank.BA, "ba");
        rankTexture.put(TLRank.BET, "bet");
        rankTexture.put(TLRank.TOI_TRANG, "toi_trang");
        rankTexture.put(TLRank.THUA, "thua");
        rankTexture.put(TLRank.CONG, "cong");
    }

    /**
     * The atlas is fetched only when a rank is shown, so it may finish loading after construction.
     */
    public TLMNResultActor(AssetManager assetManager) {
        super(assetManager, rankTexture);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void showRank(TLRank rank) {
        show(rank);
    }
}
