/*
 * Drives the local player's seat at the bottom position, Clock_6. It wires the avatar, ready,
 * unready, continue and master (sell even, sell odd, all-in) buttons to OECommandSender, and lays
 * them out in two child tables. buttonTable receives the ready, unready or continue button, and
 * squeezeBtnTable receives the three master buttons. Clicks only send commands and clear tables.
 * New buttons appear when the game calls readyTurn, continueTurn, userReady, userCancelReady or
 * showMasterButton, which also keep the ready and isContinue flags that isReady and isContinue
 * report.
 */
package game.client.oe.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.event.EventQueue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

public class OEMainHandActor extends OENonHandActor {
    private boolean isDealed;
    private boolean isBet = false;

    final OECommandSender oeCommandSender;
    private boolean ready = false;
    private boolean isContinue = false;
    final IngameAvatarPopup gameAvatarPopup;
    private final OEBetPopup oeBetPopup;

    private final Button readyBtn;
    private final Button unreadyBtn;
    private final Button continueBtn;
    private final Button sellOldBtn;
    private final Button sellEvenBtn;
    private final Button allInBtn;

    /**
     * Master action row. It is also cleared whenever the bet popup is shown, because the popup
     * sits almost on the same spot.
     */
    final Table squeezeBtnTable;
    final Table buttonTable;


    public OEMainHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
                           ReadyActor readyActor, MoneyGroup moneyGroup, ChipGroup chipGroup,
                           IngameAvatarPopup gameAvatarPopup, OECommandSender oeCommandSender, Drawable background,
                           OEBetPopup oeBetPopup,
                           Button sellOldBtn, Button sellEvenBtn, Button allInBtn,
                           Button readyBtn, Button unreadyBtn, Button continueBtn, EventQueue eventQueue) {
        super(screenInfo, OEHandPosition.Clock_6, avatarActor, chatBubbleActor, readyActor,
              moneyGroup, chipGroup, background, eventQueue);

        this.oeCommandSender = oeCommandSender;
        this.gameAvatarPopup = gameAvatarPopup;
        this.oeBetPopup = oeBetPopup;
        this.readyBtn = readyBtn;
        this.unreadyBtn = unreadyBtn;
        this.continueBtn = continueBtn;
        this.sellOldBtn = sellOldBtn;
        this.sellEvenBtn = sellEvenBtn;
        this.allInBtn = allInBtn;

        // Both branches open the avatar popup. A pending new-message flag is cleared without
        // refreshing the popup's data, while otherwise the popup is refreshed with the avatar's
        // current data.
        avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (avatarActor.hasNewMessage()) {//show message popup
                    gameAvatarPopup.show(getStage());
                    avatarActor.setNewMessage(false);
                } else {
                    gameAvatarPopup.show(getStage());
                    gameAvatarPopup.refreshData(avatarActor.getAvatar());
                }
            }
        });

        //Listeners for ready, unready and continue buttons
        this.readyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only sends the command. The unready button is added later, when userReady is
                // called.
                oeCommandSender.ready();
            }
        });

        this.unreadyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Empties the button area right away, and nothing is added here. A later
                // userCancelReady or turn method puts a button back.
                oeCommandSender.unready();
                buttonTable.clear();
            }
        });

        this.continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.continues();
                buttonTable.clear();
            }
        });

        //Listeners for master action buttons
        sellEvenBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each master button clears the whole master row after sending. A single
                // showMasterButton call therefore lets one master action be clicked.
                oeCommandSender.masterSellEven();
                squeezeBtnTable.clear();
            }
        });

        sellOldBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.masterSellOdd();
                squeezeBtnTable.clear();
            }
        });

        allInBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.masterAllin();
                squeezeBtnTable.clear();
            }
        });


        // The click listeners above read both tables only when clicked, which is after they are
        // assigned here.
        squeezeBtnTable = new Table();
        // Placed 270 units right of the avatar's right edge and 52 up, beside the button table.
        squeezeBtnTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 270, 52);


        buttonTable = new Table();
        // The width scales with the screen ratio and the height stays at 100. With a ratio of 1.5
        // the table is 150 by 100.
        buttonTable.setSize(100 * screenInfo.getWHRatio(), 100);
        buttonTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 120, 5);

        // As children of this actor, both tables are drawn and moved with the seat.
        addActor(squeezeBtnTable);
        addActor(buttonTable);

    }

    public void setReady(boolean ready) {
        this.ready = ready;

    }

    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }


    public void setButtonTableView() {
        // Only the master row's visibility is changed here.
        squeezeBtnTable.setVisible(true);
    }


    /**
     * The amount is passed to the popup. The popup is added to the stage, not to this group, at
     * the same height as the master row and 5 units further right. Both tables are emptied so no
     * other buttons show beside it.
     */
    public void showBetOptions(long change) {
        squeezeBtnTable.clear();
        oeBetPopup.showBet(change);
        oeBetPopup.setPosition(avatarActor.getX() + avatarActor.getWidth() + 275, 52);
        getStage().addActor(oeBetPopup);
        buttonTable.clear();
    }

    public void showMasterButton() {
        squeezeBtnTable.clear();
        // Three 134 by 51 buttons with 10 units between them, so the row is 134 × 3 + 20 = 422
        // units wide.
        squeezeBtnTable.add(sellEvenBtn).size(134f, 51f);
        squeezeBtnTable.add(sellOldBtn).size(134f, 51f).padLeft(10);
        squeezeBtnTable.add(allInBtn).size(134f, 51f).padLeft(10);

    }


    public void hideBetOptions() {
        // Removing the popup when it is not on the stage does nothing, so this is also called from
        // restart without a check.
        oeBetPopup.remove();
    }

    public boolean isDealed() {
        return isDealed;
    }

    public boolean isBet() {
        return isBet;
    }

    @Override
    public void restart() {
        // After the superclass restart, the bet and deal flags go back to false and any open bet
        // popup is taken off the stage.
        super.restart();
        isBet = false;
        isDealed = false;
        hideBetOptions();
    }

    @Override
    public void readyTurn() {
        // Starts the ready phase from a clean state. The flag is reset and only the ready button
        // is placed, at the table's bottom-right.
        buttonTable.clear();
        ready = false;
        squeezeBtnTable.clear();
        buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();

    }

    public void handFinish() {
        // Both tables are emptied and made visible, undoing any earlier setVisible(false) on them.
        squeezeBtnTable.clear();
        squeezeBtnTable.setVisible(true);
        buttonTable.clear();
        buttonTable.setVisible(true);
    }

    @Override
    public void continueTurn() {
        // Same pattern as readyTurn, but for the continue phase and the continue button.
        buttonTable.clear();
        isContinue = false;
        squeezeBtnTable.clear();
        hideMasterBtn();
        buttonTable.add(continueBtn).width(120).height(51).expand().right().bottom();


    }

    @Override
    public void userReady() {// when user click on ready button
        // toFront draws the ready marker above the seat's other children.
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
        avatarActor.setReady(ready);
        // A single child means only one button is shown, such as the one put there by
        // continueTurn or readyTurn, so the tables are cleared; with any other count they are left
        // as they are. The unready button then takes the ready button's place.
        if (buttonTable.getChildren().size == 1) {
            squeezeBtnTable.clear();
            buttonTable.clear();
        }
        buttonTable.add(unreadyBtn).width(120).height(51).expand().right().bottom();
    }

    @Override
    public void userContinue() {
        // No button is added afterwards. When only the continue button was shown, the button area
        // is left empty.
        isContinue = true;
        if (buttonTable.getChildren().size == 1) {
            squeezeBtnTable.clear();
            buttonTable.clear();
        }

    }

    public void handReset() {
        // Only the button area is cleared, and the master row is kept.
        buttonTable.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    public void hideMasterBtn() {
        squeezeBtnTable.clear();
    }

    public void disableAvatar() {
        // With the avatar untouchable, its click listener cannot open the avatar popup.
        // enableAvatar turns this back on.
        avatarActor.setTouchable(Touchable.disabled);
    }

    public void enableAvatar() {
        avatarActor.setTouchable(Touchable.enabled);
    }

    /**
     * Reverses userReady: the ready marker is hidden, the avatar is unmarked and both tables are
     * cleared, leaving the ready button.
     */
    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        squeezeBtnTable.clear();
        buttonTable.clear();
        ready = false;
        buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();

    }

    @Override
    public void startBet() {
        super.startBet();
    }

    @Override
    public void stopBet() {
        // Only takes the bet popup off the stage, without calling the superclass stopBet.
        oeBetPopup.remove();
    }

    /**
     * Bet placement, bet reset and result display are handled by OENonHandActor; these overrides
     * only forward to it.
     */
    @Override
    public void userBet(OEBetValue betValue, OEBetType betType) {
        super.userBet(betValue, betType);
    }

    @Override
    public void resetBet() {
        super.resetBet();
    }

    @Override
    public void userResult(OEResultType resultType) {
        super.userResult(resultType);
    }


}
