package game.client.sam.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;

import game.client.sam.share.SamRank;
import game.client.screen.ingame.RankResultActor;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a player's result (win, draw or loss, with or without Sâm) as an image from the rank
 * atlas and takes the image's size.
 */
public class SamResultActor extends RankResultActor<SamRank> {
    /**
     * Atlas region names for each rank; every SamRank constant has an entry.
     */
    private static final Map<SamRank, String> rankTexture = new EnumMap<SamRank, String>(SamRank.class);
    static {
        // Every instance shares this map and the base class keeps it as given, so it must stay
        // unchanged. Each name must be a region in the rank atlas.
        rankTexture.put(SamRank.HOA, "hoa");
        rankTexture.put(SamRank.THANG_SAM, "thang_sam");
        rankTexture.put(SamRank.THANG_CHAT_SAM, "thang_chat_sam");
        rankTexture.put(SamRank.THANG, "thang");
        rankTexture.put(SamRank.THUA, "thua");
        rankTexture.put(SamRank.THUA_SAM, "thua_sam");
        rankTexture.put(SamRank.THUA_CHAT_SAM, "thua_chat_sam");
    }

    /**
     * The atlas is fetched only when a rank is shown, so it may finish loading after construction.
     */
    public SamResultActor(AssetManager assetManager) {
        super(assetManager, rankTexture);
    }

    /**
     * A null rank (an unknown code from the server) shows nothing.
     */
    public void showRank(SamRank rank) {
        show(rank);
    }
}
