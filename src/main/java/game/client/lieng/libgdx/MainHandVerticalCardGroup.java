/*
 * Lays out the three cards of the player's own hand, either by animating dealt card backs into
 * place or by placing face-up card actors directly. dealCards chains the three deal tweens one
 * after another and ends by calling reveal(), which builds face actors from the list given to
 * setCards, so setCards must come before the last card lands. The hand actor given to setActor has
 * its avatar disabled on deal and enabled on restart, so setActor must be called before either.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.libgdx.hand.LiengMainHandActor;

import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup {
    private final LiengCommandSender bacayCommandSender;
    private final CardActorFactory   cardActorFactory;
    private       List<Card>         cards;
    private       LiengMainHandActor actor;
    /**
     * Every card gets this fixed size. The slots are 48 apart, so neighbouring 61-wide cards
     * overlap by 13.
     */
    private final int                cardWidth;
    private final int                cardHeight;

    public MainHandVerticalCardGroup(final CardActorFactory cardActorFactory,
                                     final LiengCommandSender bacayCommandSender,
                                     Label.LabelStyle scoreLabelStyle,
                                     Drawable background) {
        super(scoreLabelStyle, background);
        this.bacayCommandSender = bacayCommandSender;
        this.cardActorFactory = cardActorFactory;
        cardWidth = 61;
        cardHeight = 74;
    }

    public void setActor(LiengMainHandActor actor) {
        this.actor = actor;
    }

    @Override
    public void dealCards(final Actor card1, final Actor card2, final Actor card3) {
        // Removing old children and pending group actions lets a new deal start from an empty
        // group.
        clear();
        clearActions();
        // Built first but run last: this is the third card's tween, and when it finishes it adds
        // card3 and swaps the backs for faces through reveal().
        final RunnableAction action = Actions.run(new java.lang.Runnable() {
            @Override
            public void run() {
                card3.addAction(
                        Actions.sequence(
                                Actions.moveTo(MainHandVerticalCardGroup.this.getX(), MainHandVerticalCardGroup.this.getY(), 0.2f),
                                Actions.run(new java.lang.Runnable() {
                                    @Override
                                    public void run() {
                                        card3.setPosition(82, -12);
                                        addActor(card3);
                                        reveal();
                                    }
                                })
                        )
                );
            }
        });
        // Runs after card1 is placed; it tweens card2 and then starts the third-card action.
        final RunnableAction action1 = Actions.run(new java.lang.Runnable() {
            @Override
            public void run() {
                card2.addAction(
                        Actions.sequence(
                                Actions.moveTo(MainHandVerticalCardGroup.this.getX(), MainHandVerticalCardGroup.this.getY(), 0.2f),
                                Actions.run(new java.lang.Runnable() {
                                    @Override
                                    public void run() {
                                        card2.setPosition(34, -12);
                                        addActor(card2);
                                    }
                                }), action
                        ));
            }
        });
        // Starts the chain: each card moves to the group's own x and y over 0.2 seconds and is
        // then made a child at its slot, so the cards land about 0.2, 0.4 and 0.6 seconds after
        // the call.
        card1.addAction(
                Actions.sequence(
                        Actions.moveTo(MainHandVerticalCardGroup.this.getX(), MainHandVerticalCardGroup.this.getY(), 0.2f),
                        Actions.run(new java.lang.Runnable() {
                            @Override
                            public void run() {
                                card1.setPosition(-14, -12);
                                addActor(card1);
                            }
                        }), action1
                ));
        // Sizes are set now, before the tweens run, so the cards move at their final size.
        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);
        this.actor.disableAvatar();
    }

    @Override
    public void reveal(List<CardActor> cards) {
        clear();
        clearActions();
        this.cardIndex = 0;
        // A full hand of three replaces the stored actors; any other count is appended to those
        // already stored, and all of them are laid out again.
        if (cards.size() == 3) {
            this.cardActors.clear();
        }
        this.cardActors.addAll(cards);
        for (CardActor cardActor : this.cardActors) {
            cardActor.setSize(cardWidth, cardHeight);
            cardActor.setPosition(getX(), getY() - 6);
            // Slots by index: 0 at x -14, 1 at 34, and every later index at 82.
            if (this.cardIndex == 0) {
                // Group-relative, as in dealCards: the faces take the places of the backs.
                cardActor.setPosition(-14, -12);
            } else if (this.cardIndex == 1) {
                cardActor.setPosition(34, -12);
            } else {
                cardActor.setPosition(82, -12);
            }
            this.addActor(cardActor);
            this.cardIndex++;
        }
    }

    public void reveal() {
        // Builds new face actors from the stored Card list on each call; with a null or empty list
        // the group is left empty. The inherited cardActors list is not touched.
        clear();
        clearActions();
        int cardIndex = 0;
        if (cards != null && cards.size() > 0) {
            for (Card card : cards) {
                CardActor cardActor = cardActorFactory.getCardActor(card);
                cardActor.setSize(cardWidth, cardHeight);
                cardActor.setPosition(getX(), getY() - 6);
                if (cardIndex == 0) {
                    cardActor.setPosition(-14, -12);
                } else if (cardIndex == 1) {
                    cardActor.setPosition(34, -12);
                } else {
                    cardActor.setPosition(82, -12);
                }
                this.addActor(cardActor);
                cardIndex++;
            }
        }
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public void restart() {
        // Clears both the stored face actors and the children, so the next reveal(List) starts
        // from nothing.
        actor.enableAvatar();
        cardActors.clear();
        this.clear();
    }
}
