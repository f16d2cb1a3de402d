/*
 * The abstract base for one OE seat on the in-game screen. It extends AbstractHandActor with the
 * screen info and a set of abstract hooks that subclasses implement. The hooks cover the ready and
 * continue phases, opening and closing betting, placing, returning and resetting bets, and showing
 * a result. The ready, continue and "cai" state is also read and written through these hooks.
 */
package game.client.oe.libgdx.hand;

import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.Map;

public abstract class OEAbstractHandActor extends AbstractHandActor {


    /**
     * Kept for subclasses, which use it for layout that depends on the screen's width-to-height
     * ratio.
     */
    protected final ScreenInfo screenInfo;


    public OEAbstractHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, ReadyActor readyActor, MoneyGroup moneyGroup) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.screenInfo = screenInfo;
    }



    @Override
    public void reset() {
        // Adds nothing beyond the superclass reset.
        super.reset();

    }




    public abstract void readyTurn();
    public abstract void continueTurn();
    public abstract void startBet();

    public abstract void stopBet();

    public abstract void restart() ;

    public abstract void userReady();

    public abstract void userCancelReady();

    public abstract void userContinue();

    public abstract void userBet(OEBetValue value, OEBetType betType);

    public abstract void userResult(OEResultType resultType);

    public abstract void returnBet(long amount, OEBetType betType);

    public abstract void resetBet();

    public abstract boolean isReady();

    public abstract boolean isContinue();

    public abstract boolean isCai();

    public abstract void setCai(boolean isCai);

    /**
     * Bets are grouped first by bet type and then by bet value, each mapped to an Integer held for
     * that pair.
     */
    public abstract Map<OEBetType, Map<OEBetValue, Integer>> getBets();

    public abstract void setBets(Map<OEBetType, Map<OEBetValue, Integer>> betsList);
}
