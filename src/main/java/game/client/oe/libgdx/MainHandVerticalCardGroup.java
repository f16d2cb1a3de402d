/*
 * Lays out a hand of three cards in fixed slots and animates dealing them. dealCards chains three
 * moves, so each card slides to the group in turn and is attached at its slot. The last step calls
 * reveal(), which replaces the dealt actors with ones the factory builds from the list given to
 * setCards. setActor must be called before dealCards or restart, which disable and re-enable the
 * avatar.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.oe.command.OECommandSender;
import game.client.oe.libgdx.hand.OEMainHandActor;

import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup {

    private OEMainHandActor actor;
    private List<Card> cards;
    private final OECommandSender oeCommandSender;
    private CardActorFactory cardActorFactory;
    private int cardWidth;
    private int cardHeight;

    public MainHandVerticalCardGroup(CardActorFactory cardActorFactory, OECommandSender oeCommandSender, Label.LabelStyle labelStyle, Drawable background) {
        super(labelStyle, background);
        this.oeCommandSender = oeCommandSender;
        this.cardActorFactory = cardActorFactory;
        cardWidth = 61;
        cardHeight = 74;
    }

    public void setActor(OEMainHandActor actor) {
        this.actor = actor;
    }

    @Override
    public void dealCards(Actor card1, Actor card2, Actor card3) {
        clear();
        clearActions();
        // Built first but run last: card3's move starts only after card2 has landed.
        RunnableAction showRemainingCardAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                card3.addAction(Actions.sequence(Actions.moveTo(getX(),getY(),.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card3.setPosition(82f,-12f);
                        addActor(card3);
                        // reveal() clears the group, so the three dealt actors are swapped for
                        // factory-built ones; without setCards the hand ends up empty.
                        reveal();
                    }
                })));
            }
        });

        RunnableAction showTowCardAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                card2.addAction(Actions.sequence(Actions.moveTo(getX(),getY(),.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card2.setPosition(34,-12);
                        addActor(card2);
                    }
                }),showRemainingCardAction));

            }
        });

        card1.addAction(Actions.sequence(Actions.moveTo(getX(),getY(),.2f),Actions.run(new Runnable() {
            @Override
            public void run() {
                card1.setPosition(-14f,-12f);
                addActor(card1);
            }
        }),showTowCardAction));

        // These sizes apply at once, before any queued move runs, since actions only advance when
        // the actors act.
        card1.setSize(cardWidth,cardHeight);
        card2.setSize(cardWidth,cardHeight);
        card3.setSize(cardWidth,cardHeight);
        // Requires setActor first; a null actor throws here.
        actor.disableAvatar();
    }

    @Override
    public void reveal(List<CardActor> cards) {
        clear();
        clearActions();
        cardIndex = 0;
        // A full set of three replaces the stored actors, and any other count is appended. One
        // more card after three gives four actors, and every index from 2 up shares the (82, -12)
        // slot.
        if (cards.size() == 3) {
            cardActors.clear();
        }
        cardActors.addAll(cards);
        // Slot offsets are local to the group, matching the local offsets used in
        // dealCards.
        for (CardActor card : cardActors) {
            card.setSize(cardWidth,cardHeight);
            card.setPosition(getX(),getY() - 6);
            if (cardIndex == 0) {
                card.setPosition(-14f, -12f);
            } else if (cardIndex == 1) {
                card.setPosition(34f, -12f);
            } else {
                card.setPosition(82f, -12f);
            }
            addActor(card);
            cardIndex++;
        }
    }

    public void reveal() {
        clear();
        clearActions();
        // Null or empty cards leave the group empty after the clear.
        if (cards != null && cards.size() > 0) {
            int idx = 0;
            for (Card card : cards) {
                CardActor cardActor = cardActorFactory.getCardActor(card);
                cardActor.setSize(cardWidth,cardHeight);
                cardActor.setPosition(getX(),getY() - 6);
                if (idx == 0) {
                    cardActor.setPosition(-14f, -12f);
                } else if (idx == 1) {
                    cardActor.setPosition(34f, -12f);
                } else {
                    cardActor.setPosition(82f, -12f);
                }
                addActor(cardActor);
                idx++;
            }
        }
    }
    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public void restart() {
        // The stored card list is kept, so a later reveal() redraws the previous cards until
        // setCards is called again.
        actor.enableAvatar();
        cardActors.clear();
        clear();
    }
}
