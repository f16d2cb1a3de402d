/*
 * Local player's seat, fixed at the Clock_6 position, which turns table events into the buttons
 * the player may press. Clicks go to LiengCommandSender (follow, giveup, ready, unready,
 * continues), and the matching user* callbacks then update the display. One buttonTable is emptied
 * and refilled for each phase: fold, optional raise and call on a turn; ready before a hand;
 * unready after readying; continue after a hand. The ready, continue and dealt flags track which
 * phase the seat is in.
 */
package game.client.lieng.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengBetPopup;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.MainHandVerticalCardGroup;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public class LiengMainHandActor extends LiengNonHandActor {

    /**
     * Set by dealCards once a user is seated and by squeezeCards; cleared by restart.
     */
    private boolean isDealed;

    private boolean isBet = false;

    /**
     * Set true by userReady and false by readyTurn and userCancelReady; setReady writes it
     * directly.
     */
    private boolean ready = false;

    /**
     * Set true by userContinue and false by continueTurn.
     */
    private boolean isContinue = false;

    final LiengCommandSender liengCommandSender;

    final IngameAvatarPopup gameAvatarPopup;

    private final LiengBetPopup liengBetPopup;

    private final Button raiseBtn;
    private final Button callBtn;
    private final Button foldBtn;
    private final Button readyBtn;
    private final Button unreadyBtn;
    private final Button continueBtn;

    private final Toast toaster;

    private final MainHandVerticalCardGroup verticalCardGroup;

    /**
     * Logical stage width from a 480-unit height times the aspect ratio. For example, a ratio of
     * 1.6 gives 768.
     */
    private final float stageWidth;
    /**
     * Listeners created in the constructor use this table before it is assigned below. They only
     * run on clicks after construction, so the table is set by then.
     */
    final Table buttonTable;

    public LiengMainHandActor(ScreenInfo screenInfo,
                              InGameAvatarActor avatarActor,
                              ChatBubbleActor chatBubbleActor,
                              ReadyActor readyActor, FoldActor foldActor,
                              CallActor callActor, RaiseActor raiseActor,
                              LiengScoreActor scoreActor, MoneyGroup moneyGroup, ChipGroup chipGroup,
                              VerticalCardGroup verticalCardGroup, CardActorFactory cardActorFactory,
                              BetInfoActor betInfoActor, BetRaiseActor betRaiseActor,
                              IngameAvatarPopup gameAvatarPopup,
                              LiengCommandSender liengCommandSender,
                              Drawable raiseBackground,
                              LiengBetPopup liengBetPopup,
                              Button raiseBtn, Button callBtn, Button foldBtn, Button readyBtn,
                              Button unreadyBtn, Button continueBtn, CountDownActor countDownActor, Toast toaster,
                              CircleProgressBar circleProgressBar) {
        super(screenInfo, LiengHandPosition.Clock_6, avatarActor, chatBubbleActor,
                readyActor, foldActor, callActor, raiseActor, scoreActor, moneyGroup,
                chipGroup, verticalCardGroup, cardActorFactory, betInfoActor, betRaiseActor, countDownActor, circleProgressBar);
        this.liengCommandSender = liengCommandSender;
        this.gameAvatarPopup = gameAvatarPopup;
        this.liengBetPopup = liengBetPopup;
        this.raiseBtn = raiseBtn;
        this.callBtn = callBtn;
        this.foldBtn = foldBtn;

        this.readyBtn = readyBtn;
        this.unreadyBtn = unreadyBtn;
        this.continueBtn = continueBtn;

        this.toaster = toaster;

        // The caller must pass a MainHandVerticalCardGroup, or this cast throws
        // ClassCastException.
        this.verticalCardGroup = (MainHandVerticalCardGroup) verticalCardGroup;

        this.readyBtn.setPosition(75, 2);
        this.readyBtn.setPosition(75, 2);
        this.continueBtn.setPosition(75, 2);

        // Hides the action buttons while the bet popup is open. setButtonTableView or turn brings
        // them back.
        this.raiseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buttonTable.setVisible(false);
                liengBetPopup.show(getStage(),LiengMainHandActor.this);

            }
        });

        // Call and fold only send the command. The table is emptied when userFollow or userFold
        // reports the action.
        this.callBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                liengCommandSender.follow();
            }
        });

        this.foldBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                liengCommandSender.giveup();
            }
        });

        // Both branches open the popup. A pending message only clears the new-message flag, while
        // the other branch also refreshes the popup with the avatar's data.
        this.avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (LiengMainHandActor.this.avatarActor.hasNewMessage()) {
                    gameAvatarPopup.show(getStage());
                    LiengMainHandActor.this.avatarActor.setNewMessage(false);
                } else {
                    gameAvatarPopup.show(getStage());
                    gameAvatarPopup.refreshData(LiengMainHandActor.this.avatarActor.getAvatar());
                }
            }
        });

        this.readyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                liengCommandSender.ready();
            }
        });

        this.unreadyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Emptying the table stops a second press; userCancelReady later puts the ready
                // button back.
                liengCommandSender.unready();
                buttonTable.clear();
            }
        });

        this.continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                liengCommandSender.continues();
                buttonTable.clear();
            }
        });

        stageWidth = screenInfo.getWHRatio() * 480;

        this.buttonTable = new Table();
        // Width is half the stage plus 120. With the 768 example that is 504. The table sits 140
        // left of the avatar at the bottom, using the avatar's position at construction time.
        this.buttonTable.setSize(stageWidth / 2f + 120f, 55f);
        this.buttonTable.setPosition(avatarActor.getX() - 140f, 0f);

        // Right-aligns the bet popup to the stage edge, 10 units below the bottom.
        liengBetPopup.setPosition(stageWidth - liengBetPopup.getWidth(), -10);

        this.addActor(buttonTable);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setButtonTableView() {
        this.buttonTable.setVisible(true);
    }

    /**
     * The bet popup is removed and the table shown even when no user is seated; the method then
     * returns before the card-count check. rank runs before super.dealCards, so the score badge is
     * set before the cards are handed on.
     */
    @Override
    public void dealCards(List<Card> dealCards) {
        this.hideBetOptions();
        this.buttonTable.setVisible(true);
        if (!hasUser()) return;
        if (dealCards.size() != 3) {
            throw new IllegalArgumentException("dealCards must == 3");
        }
        rank(dealCards);
        isDealed = true;
        super.dealCards(dealCards);
        this.verticalCardGroup.setCards(dealCards);

    }

    /**
     * Fold is left-aligned and expands. The raise button is added only when callable is true, and
     * call sits at the right. Each button gets a 120×51 slot.
     */
    public void turn(boolean callable) {
        this.setButtonTableView();
        this.buttonTable.clear();

        this.buttonTable.add(foldBtn).width(120).height(51).expand().left();
        if (callable)
            this.buttonTable.add(raiseBtn).width(120).height(51).padRight(3f);
        this.buttonTable.add(callBtn).width(120).height(51).right().padRight(3f);
    }

    /**
     * Marks the hand as dealt and hides the bet popup.
     */
    public void squeezeCards(List<Card> squeezedCards) {

        isDealed = true;
        liengBetPopup.doHide();
    }

    /**
     * Only passes the values to the popup; the popup appears when raise is clicked.
     */
    public void showBetOptions(List<Integer> betValues) {
        liengBetPopup.setBets(betValues);
    }

    public void hideBetOptions() {
        liengBetPopup.remove();
    }

    public boolean isDealed() {
        return isDealed;
    }

    public boolean isBet() {
        return isBet;
    }

    /**
     * The table is made visible but not emptied, so buttons from the previous phase stay until the
     * next phase refills it.
     */
    @Override
    public void restart() {
        super.restart();
        this.isBet = false;
        this.isDealed = false;
        this.setButtonTableView();
        this.hideBetOptions();
    }

    /**
     * Offers a single 140×51 ready button at the bottom right and clears any earlier ready state.
     */
    public void readyTurn() {
        this.buttonTable.clear();
        this.ready = false;
        this.buttonTable.setVisible(true);
        this.buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10f).padRight(10f);
    }

    public void handFinish() {
        this.buttonTable.clear();
        this.buttonTable.setVisible(true);
    }

    public void continueTurn() {
        this.buttonTable.clear();
        this.isContinue = false;
        this.hideBetOptions();
        this.buttonTable.setVisible(true);
        this.buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padTop(10f).padRight(10f);
    }

    /**
     * The table is emptied only when it holds exactly one child, the ready button, so [ready]
     * becomes [unready]. With more children, the unready button is added after them.
     */
    public void userReady() {
        this.readyActor.setVisible(true);
        this.readyActor.toFront();
        this.ready = true;
        this.avatarActor.setReady(this.ready);
        if (buttonTable.getChildren().size == 1) {
            this.buttonTable.clear();
        }
        this.buttonTable.setVisible(true);
        this.buttonTable.add(unreadyBtn).size(140, 51).expand().right().bottom().padTop(10f).padRight(10f);
    }

    /**
     * Removes a lone continue button. The continue click has already emptied the table, so the
     * check covers a continue reported by the game instead.
     */
    public void userContinue() {
        this.isContinue = true;
        if (buttonTable.getChildren().size == 1) {
            this.buttonTable.clear();
        }
    }

    public void handReset() {
        this.buttonTable.clear();

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    public void disableAvatar() {
        avatarActor.setTouchable(Touchable.disabled);
    }

    public void enableAvatar() {
        avatarActor.setTouchable(Touchable.enabled);
    }

    /**
     * After the shared raise handling, the action buttons are cleared so no second action can be
     * sent this turn.
     */
    @Override
    public void userRaise(int money) {
        super.userRaise(money);
        this.buttonTable.clear();
    }

    @Override
    public void userFold(int money) {
        super.userFold(money);
        this.buttonTable.clear();
    }

    @Override
    public void userFollow(int money) {
        super.userFollow(money);
        this.buttonTable.clear();
    }

    /**
     * Undoes userReady: clears the avatar's ready mark and the ready badge, empties the table and
     * brings back the ready button.
     */
    @Override
    public void userCancelReady() {
        this.avatarActor.setReady(false);
        this.readyActor.setVisible(false);
        this.buttonTable.clear();
        ready = false;
        this.buttonTable.setVisible(true);
        this.buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10f).padRight(10f);
    }
}
