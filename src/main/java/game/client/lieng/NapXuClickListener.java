/*
 * On click, sets the isNap flag on the select-game state and then shows the PopupNapXu popup on
 * the game stage. The flag is set before the popup appears, which is the reverse of the order
 * NapXuRunnable uses.
 */
package game.client.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.SelectGameState;

class NapXuClickListener extends ClickListener {

    final LiengGameState gameState;

    NapXuClickListener(LiengGameState liengGameState) {
        this.gameState = liengGameState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameState.configuration.get(SelectGameState.class).isNap = true;
        gameState.configuration.get(PopupNapXu.class).show(gameState.stage);
    }
}
