/*
 * The local player's hand, fixed at BacayHandPosition.Clock_6, built on BacayNonHandActor. It adds
 * reveal, bet, ready, unready and continue buttons that send commands through BacayCommandSender.
 * Two tables sit to the right of the avatar: squeezeBtnTable holds the reveal button, and
 * buttonTable holds the ready, unready or continue button. Each game-event method clears and
 * refills these tables so only the control that fits the current step is shown. The ready,
 * isContinue and isDealed flags record that step, and restart clears the per-round state.
 */
package game.client.bacay.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.GameUtils;
import game.client.api.card.Card;
import game.client.api.event.EventQueue;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayBetPopup;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.MainHandVerticalCardGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public class BacayMainHandActor extends BacayNonHandActor {
    private final Button revealBtn;
    private final Button showBetBtn;
    private final Button readyBtn;
    private final Button unreadyBtn;
    private final Button continueBtn;
    private final BacayBetPopup bacayBetPopup;
    private MainHandVerticalCardGroup verticalCardGroup;
    private boolean isDealed;
    private boolean isBet = false;
    final BacayCommandSender bacayCommandSender;
    final IngameAvatarPopup gameAvatarPopup;
    final Table buttonTable;
    final Table squeezeBtnTable;
    private final Image squeezeBackgroundImage;
    private List<Integer> betsChuong;

    public BacayMainHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
                              ReadyActor readyActor, BacayScoreActor scoreActor, MoneyGroup moneyGroup, ChipGroup chipGroup, VerticalCardGroup cardGroup, CardActorFactory cardActorFactory,
                              BetInfoActor betInfoActor, BetBoundActor betBoundActor, BacayReplyBoundPopup replyBoundPopup,
                              final IngameAvatarPopup gameAvatarPopup, final BacayCommandSender bacayCommandSender,
                              Drawable bgDrawable, Drawable frameDrawable, Drawable squeezeBackgroundDrawable, final BacayBetPopup bacayBetPopup, Button revealBtn, Button showBetBtn, Button readyBtn, Button unreadyBtn, Button continueBtn, Button gopGaButton, EventQueue eventQueue) {
        super(screenInfo, BacayHandPosition.Clock_6, avatarActor, chatBubbleActor, readyActor, scoreActor, moneyGroup, chipGroup, cardGroup, cardActorFactory, betInfoActor, betBoundActor, replyBoundPopup, gopGaButton, bgDrawable, frameDrawable, eventQueue);
        this.bacayCommandSender = bacayCommandSender;
        this.gameAvatarPopup = gameAvatarPopup;
        this.bacayBetPopup = bacayBetPopup;
        this.revealBtn = revealBtn;
        this.showBetBtn = showBetBtn;
        this.readyBtn = readyBtn;
        this.unreadyBtn = unreadyBtn;
        this.continueBtn = continueBtn;
        // The card group passed in must be a MainHandVerticalCardGroup, or this cast throws
        // ClassCastException.
        this.verticalCardGroup = (MainHandVerticalCardGroup) cardGroup;
        scoreActor.setScale(1);

        this.revealBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The reveal button is removed from its table right after the command is sent, and
                // it comes back only through squeezeCards.
                bacayCommandSender.reveal();
                hideRevealBtn();
            }
        });

        this.showBetBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                squeezeBtnTable.setVisible(false);
                // The popup opens to the right of the avatar, at its x plus width plus 140 and y
                // -5. The reveal table stays hidden meanwhile, and dealCards shows it again
                // through setButtonTableView.
                bacayBetPopup.show(getStage(), BacayMainHandActor.this);
                bacayBetPopup.setPosition(avatarActor.getX() + avatarActor.getWidth() + 20 + 100 + 20, -5);
            }
        });
        avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The popup opens either way. With a pending message only the flag is cleared;
                // otherwise the popup is refreshed with this avatar's data.
                if (avatarActor.hasNewMessage()) {
                    gameAvatarPopup.show(getStage());
                    avatarActor.setNewMessage(false);
                } else {
                    gameAvatarPopup.show(getStage());
                    gameAvatarPopup.refreshData(avatarActor.getAvatar());
                }

            }
        });

        this.readyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                bacayCommandSender.ready();
            }
        });
        this.unreadyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                bacayCommandSender.unready();
                // Sending unready or continue empties buttonTable, so the button is gone until a
                // later event refills it.
                buttonTable.clear();
            }
        });
        this.continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                bacayCommandSender.continues();
                buttonTable.clear();
            }
        });
        squeezeBackgroundImage = new Image(squeezeBackgroundDrawable);
        squeezeBackgroundImage.setTouchable(Touchable.disabled);
        squeezeBackgroundImage.setVisible(false);

        squeezeBtnTable = new Table();
        // Both tables are 100 times WHRatio wide and 100 high, at y 5. squeezeBtnTable starts 60
        // and buttonTable 120 to the right of the avatar's right edge, and both are added after
        // the background so they draw over it.
        squeezeBtnTable.setSize(100 * screenInfo.getWHRatio(), 100);
        squeezeBtnTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 60, 5);
        buttonTable = new Table();
        buttonTable.setSize(100 * screenInfo.getWHRatio(), 100);
        buttonTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 120, 5);
        addActor(squeezeBackgroundImage);
        addActor(squeezeBtnTable);
        addActor(buttonTable);
    }

    /**
     * Set by userReady, and cleared by readyTurn and userCancelReady.
     */
    private boolean ready = false;

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Set by userContinue and cleared by continueTurn.
     */
    private boolean isContinue = false;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    @Override
    public void dealCards(List<Card> cards) {
        // Any open bet popup is closed and the reveal table is made visible again, since the bet
        // button hides it.
        hideBetOptions();
        setButtonTableView();
        betsChuong = null;
        // Only a seated hand checks the card count, runs the base deal and hands the cards to the
        // card group. The controls below are reset either way.
        if (hasUser()) {
            if (cards.size() != 3) {
                throw new IllegalArgumentException("dealCards must == 3");
            }
            super.dealCards(cards);
            isDealed = true;
            squeezeCards(cards);
            verticalCardGroup.setCards(cards);

        }
        buttonTable.clear();
        // squeezeCards clears before adding, so a second call still leaves a single reveal button.
        squeezeCards(cards);
    }

    @Override
    public void userBet(int value, BacayGameType betX2) {
        super.userBet(value, betX2);
    }

    public void squeezeCards(List<Card> cards) {
        // Marks the hand dealt even with no user seated, because dealCards always reaches this
        // call.
        isDealed = true;
        bacayBetPopup.doHide();
        squeezeBtnTable.clear();
        // The reveal button is 120 by 51 and pinned to the table's bottom-right.
        squeezeBtnTable.add(revealBtn).width(120).height(51).expand().right().bottom();
    }

    public void hideRevealBtn() {
        squeezeBtnTable.clear();
    }

    @Override
    public void revealCards(List<Card> cards) {
        // Once the cards are face up no control is left: the popup, the reveal button and
        // buttonTable all go.
        super.revealCards(cards);
        hideBetOptions();
        squeezeBtnTable.clear();
        buttonTable.clear();
    }

    @Override
    public void dealChuong(List<Card> cards) {
        // Only the first card is used, so the list must not be empty.
        CardActor cardActor = cardActorFactory.getCardActor(cards.get(0));
        Stage stage = getStage();
        // Centers the card on the stage, so the hand must be attached to one, since getStage
        // returns null otherwise. The single-card deal then moves the card to the target set with
        // setMove.
        cardActor.setPosition((stage.getWidth() - cardActor.getWidth()) / 2, (stage.getHeight() - cardActor.getHeight()) / 2);
        verticalCardGroup.dealCards(
                cardActor
        );
        squeezeBtnTable.clear();
        buttonTable.clear();
    }

    public void showBetOptions(List<Integer> availableBets, boolean containsZero) {
        // The chuong gets only cleared tables. Other hands get the popup pinned to the stage's
        // right edge at y -10, filled with the offered bets.
        if (!isChuong()) {
            squeezeBtnTable.clear();
            bacayBetPopup.show(getStage(), this);
            bacayBetPopup.setPosition(GameUtils.getConfiguration().get(Stage.class).getWidth() - bacayBetPopup.getWidth(), -10);
            bacayBetPopup.setBets(availableBets);
            buttonTable.clear();
        } else {
            squeezeBtnTable.clear();
            buttonTable.clear();

        }


    }

    public void setButtonTableView() {
        squeezeBtnTable.setVisible(true);
    }

    public void showBetOptions(List<Integer> availableBets, int potValue) {
        squeezeBtnTable.clear();
        // This overload places the popup 160 left of the avatar and adds it straight to the stage,
        // without setting bets.
        bacayBetPopup.setPosition(avatarActor.getX() - 160, 5);
        getStage().addActor(bacayBetPopup);
        buttonTable.clear();
    }

    public void showBoundButton(int handPosition) {
        // Asks the hand found at that table position to start its bet. Nothing happens if no hand
        // is found there.
        final BacayAbstractHandActor handActor = BacayGameState.findByPosition(handPosition);
        if (handActor != null) {
            handActor.startBet();
        }
    }

    public void hideBetOptions() {
        // Detaches the popup from its parent; dealCards, revealCards and restart all go through
        // this.
        bacayBetPopup.remove();
    }

    public boolean isDealed() {
        return isDealed;
    }

    public boolean isBet() {
        return isBet;
    }

    @Override
    public void restart() {
        // After the base restart, the round flags and stored chuong bets are cleared and any popup
        // is removed.
        super.restart();
        isBet = false;
        isDealed = false;
        betsChuong = null;
        hideBetOptions();
    }

    public void readyTurn() {
        // Both tables are emptied so the ready button is the only control, and the ready flag is
        // reset for the new round.
        buttonTable.clear();
        ready = false;
        squeezeBtnTable.clear();
        buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();
    }

    public void handFinish() {
        // Empties both tables and makes both visible, leaving them ready for the next button.
        squeezeBtnTable.clear();
        squeezeBtnTable.setVisible(true);
        buttonTable.clear();
        buttonTable.setVisible(true);
    }

    public void continueTurn() {
        buttonTable.clear();
        isContinue = false;
        squeezeBtnTable.clear();
        hideRevealBtn();
        // Like readyTurn, but the continue flag is reset and the continue button is shown alone.
        buttonTable.add(continueBtn).width(120).height(51).expand().right().bottom();
    }

    @Override
    public void startBet() {

    }

    @Override
    public void userInviteBound(int handPosition, int betValue) {

    }

    @Override
    public void userReplyBound(int handPosition, boolean accept) {

    }

    @Override
    public void userReady() {
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
        avatarActor.setReady(ready);
        // With exactly one child, such as the ready button from readyTurn, both tables are cleared
        // so the unready button replaces it. An empty table just receives the unready button, and
        // with more children it is added beside them.
        if (buttonTable.getChildren().size == 1) {
            squeezeBtnTable.clear();
            buttonTable.clear();
        }
        buttonTable.add(unreadyBtn).width(120).height(51).expand().right().bottom();
    }

    @Override
    public void userContinue() {
        isContinue = true;
        // Same one-child check: the continue button from continueTurn is taken away once the user
        // continues, and otherwise the tables are left alone.
        if (buttonTable.getChildren().size == 1) {
            squeezeBtnTable.clear();
            buttonTable.clear();
        }
    }

    public void handReset() {
        buttonTable.clear();
    }

    public void disableAvatar() {
        // A disabled avatar ignores touches, so its popup listener cannot fire.
        avatarActor.setTouchable(Touchable.disabled);
    }

    public void enableAvatar() {
        avatarActor.setTouchable(Touchable.enabled);
    }

    @Override
    public void userCancelReady() {
        // Undoes userReady and puts the ready button back as the only control.
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        squeezeBtnTable.clear();
        buttonTable.clear();
        ready = false;
        buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();
    }

    public void setBetChuong(List<Integer> betsChuong) {
        // Cleared again by dealCards and restart.
        this.betsChuong = betsChuong;
    }
}
