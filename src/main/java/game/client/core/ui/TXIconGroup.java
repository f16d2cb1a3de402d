/*
 * A draggable icon group holding a table with an icon above a countdown. updateTX shows a result
 * image that reverts to the plain icon after five seconds, and updateTXTime feeds the countdown. A
 * gesture listener on the table moves it with the finger, records whether the last gesture was a
 * tap, and on release slides it to a screen edge.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.IData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.CountDownActor;

public class TXIconGroup extends Group implements IData {
    /**
     * Set true by a tap and false by a pan; it stays as last set until the next such gesture.
     */
    boolean txTap;
    private Table tableTX;
    private CountDownActor countdown;
    Image txImage;

    public void updateTX(final Configuration configuration, int r_change) {
        // 1 shows one result image, 2 the other, and any other value the plain icon.
        if (r_change == 1) {
            txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).taiKq));
        } else if (r_change == 2) {
            txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).xiuKq));
        } else {
            txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).txIcon));
        }

        // Each call queues its own reset, and earlier ones are not removed, so each fires five
        // seconds after its own call.
        txImage.addAction(Actions.delay(5, Actions.run(new Runnable() {
            @Override
            public void run() {
                txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).txIcon));
            }
        })));
    }

    public Image getTxImage() {
        return txImage;
    }

    public boolean isTxTap() {
        return txTap;
    }

    /**
     * Only sets the seconds; the countdown starts hidden and this does not show it.
     */
    public void updateTXTime(int count) {
        countdown.setSeconds(count);
    }

    public TXIconGroup(Configuration configuration) {
        final ScreenInfo screenInfo = configuration.get(ScreenInfo.class);
        tableTX = new Table();
        countdown = new CountDownActor(configuration.get(GameAssetLoader.class).toast, configuration.get(GameAssetLoader.class).sf15BitmapFont);
        tableTX.setBackground(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).txBg));
        txImage = new Image(configuration.get(GameAssetLoader.class).txIcon);
        tableTX.add(txImage).size(35, 41).padTop(10);
        tableTX.row();
        tableTX.add(countdown).padBottom(-15);
        countdown.setVisible(false);

        txImage.setTouchable(Touchable.disabled);
        tableTX.setTouchable(Touchable.enabled);
        tableTX.setSize(46, 46);
        tableTX.addListener(new ActorGestureListener() {
            boolean pan = false;
            float xMove;
            float yMove;
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Moves the touched actor by the drag delta and keeps its new position as the
                // start point for snapping.
                event.getTarget().moveBy(deltaX, deltaY);
                xMove = event.getTarget().getX();
                yMove = event.getTarget().getY();
                pan = true;
                txTap = false;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                txTap = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Snapping uses a 480-high screen whose width is the aspect ratio times 480: on
                // the right half or the left, the distance to that side is compared with the
                // distance to the top; if the side is nearer, x goes to 0 or width - 55, otherwise
                // y goes to 0 or 425 by which half it is in. E.g. ratio 16/9 gives width about
                // 853; dropping at 700,300 compares 153 with 180, so x becomes about 798.
                if (xMove > (screenInfo.getWHRatio() * 480) / 2) {
                    if (screenInfo.getWHRatio() * 480 - xMove < 480 - yMove) {
                        if (xMove < (screenInfo.getWHRatio() * 480) / 2) {
                            xMove = 0;
                        } else {
                            xMove = (screenInfo.getWHRatio() * 480) - 55;
                        }
                    } else {
                        if (yMove < 480 / 2) {
                            yMove = 0;
                        } else {
                            yMove = 480 - 55;
                        }
                    }
                } else {
                    if (xMove < 480 - yMove) {
                        if (xMove < (screenInfo.getWHRatio() * 480) / 2) {
                            xMove = 0;
                        } else {
                            xMove = (screenInfo.getWHRatio() * 480) - 55;
                        }
                    } else {
                        if (yMove < 480 / 2) {
                            yMove = 0;
                        } else {
                            yMove = 480 - 55;
                        }
                    }
                }
                // Negative coordinates left from dragging past the left or bottom are raised to 0.
                if (xMove < 0) {
                    xMove = 0;
                }
                if (yMove < 0) {
                    yMove = 0;
                }
                // Animates only once a pan has happened, over 0.2 seconds.
                if (pan) event.getTarget().addAction(Actions.moveTo(xMove, yMove, 0.2f));
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(tableTX);
    }

    @Override
    public void setPosition(float x, float y) {
        // Positions the inner table, not the group, so the group itself stays where it is.
        tableTX.setPosition(x, y);
    }
}
