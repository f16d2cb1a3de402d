package game.client.screen.outgame.login;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Gesture listener that makes the icon pulse when pressed and shows the login form when released.
 */
class LoginState$19 extends ActorGestureListener {

    final LoginState loginState;
    final Actor gameIcon;

    LoginState$19(final LoginState loginState, final Actor gameIcon) {
        this.loginState = loginState;
        this.gameIcon = gameIcon;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The icon grows by 0.1 in 0.07s, then shrinks by the same amount, returning to its
        // starting scale after 0.14s.
        this.gameIcon.addAction(
                Actions.sequence(
                        Actions.scaleBy(0.10f, 0.1f, 0.07f),
                        Actions.scaleBy(-0.10f, -0.1f, 0.07f)
                )
        );
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The login form opens on any touch-up, even one that ends outside the icon.
        this.loginState.group.addActor(this.loginState.loginGroup);
    }
}
