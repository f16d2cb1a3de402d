/*
 * Shows the player's own three-card hand as a row of face-down cards that are dealt in one by one
 * and turned face up by clicking. dealCards chains three 0.2-second slides so each card's arrival
 * starts the next, then attaches a click listener to every back. A click swaps that back for the
 * face of the next card from the list passed to setCards and sends it out through the command
 * sender. The field index counts these turns and is shared by the click handler, revealOne and
 * restart, while cardActors gathers the face actors passed to revealOne and reveal.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.bacay.command.BacayCommandSender;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;

import java.util.ArrayList;
import java.util.List;

public class MainHandVerticalCardGroup extends VerticalCardGroup {

    private BacayMainHandActor actor;

    /**
     * Faces are taken from this list in order, so it must hold at least three cards before the
     * third click; with null or an empty list, clicks do nothing.
     */
    List<Card> cards;

    /**
     * Number of faces turned by clicking, from 0 to 3; it is also the position in cards of the
     * next face to show, and only restart sets it back to 0.
     */
    int index = 0;

    List<CardActor> cardActors = new ArrayList<>();

    final BacayCommandSender bacayCommandSender;

    CardActorFactory cardActorFactory;

    int cardWidth;

    int cardHeight;

    public MainHandVerticalCardGroup(CardActorFactory cardActorFactory, BacayCommandSender bacayCommandSender, Label.LabelStyle labelStyle, Drawable drawable) {
        super(labelStyle, drawable);
        this.bacayCommandSender = bacayCommandSender;
        this.cardActorFactory = cardActorFactory;
        // Every card placed in this group, dealt back or face, is given this fixed size of 61 by
        // 74.
        this.cardWidth = 61;
        this.cardHeight = 74;
    }

    public void setActor(BacayMainHandActor actor){
        this.actor = actor;
    }

    @Override
    public void dealCards(final Actor card1, final Actor card2, final Actor card3) {
        // Removes the previous hand's actors so the new backs are the only children.
        this.clear();
        // Built before card1's sequence because each step embeds the next one: card1's sequence
        // ends by starting card2's, and card2's ends by starting card3's.
        RunnableAction addCard3RunAction = Actions.run(new Runnable()
        {
            @Override
            public void run () {
                card3.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new Runnable()
                {
                    @Override
                    public void run () {
                        card3.setPosition(82, -12);
                        addActor(card3);
                    }
                })));
            }
        });
        RunnableAction addCard2RunAction = Actions.run(new Runnable()
        {
            @Override
            public void run () {
                card2.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new Runnable()
                {
                    @Override
                    public void run () {
                        card2.setPosition(34, -12);
                        addActor(card2);
                    }
                }), addCard3RunAction));
            }
        });
        card1.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Once the slide ends the card is re-placed in this group's own coordinates at
                // slot x = -14 and then added, so its position no longer depends on its former
                // parent.
                card1.setPosition(-14, -12);
                addActor(card1);
            }
        }), addCard2RunAction));
        // Sizes are set at once, before any slide has finished.
        card1.setSize(cardWidth, cardHeight);
        card2.setSize(cardWidth, cardHeight);
        card3.setSize(cardWidth, cardHeight);

        // Remove avatar
        this.actor.disableAvatar();

        cardClick(card1);
        cardClick(card2);
        cardClick(card3);
    }

    private void cardClick(final Actor card){
        card.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event,
                                float x,
                                float y){
                // Which back was clicked only decides the slot; the face comes from list order, so
                // clicking the third back first shows cards.get(0) at x = 82.
                if(cards != null && cards.size() > 0 && index < 3) {
                    // Replace the clicked card back with the face of the next card and announce it
                    CardActor cardActor = cardActorFactory.getCardActor(cards.get(index));
                    bacayCommandSender.revealOne(cardActor.getCard());
                    cardActor.setSize(cardWidth, cardHeight);
                    // The face takes the back's place in this group (group-relative).
                    cardActor.setPosition(card.getX(), -12);
                    card.remove();
                    addActor(cardActor);
                    index++;
                }
            }
        });
    }

    @Override
    public void revealOne(CardActor actor){
        cardActors.add(actor);
        // index reaches 3 only after the third successful click, so the reveal button and avatar
        // change only once all three faces are up.
        if(index == 3){
            this.actor.hideRevealBtn();
            this.actor.enableAvatar();
        }
    }

    @Override
    public void reveal(List<CardActor> list) {
        this.clear();
        this.clearActions();
        // cardIndex picks the slot (0, 1 or 2 and beyond) for each actor; slots past the third all
        // share the 82 position.
        cardIndex = 0;
        // A full list of three replaces the stored faces; a shorter list is appended, so two faces
        // from revealOne plus a list of one lays out as three.
        if(list.size() == 3){
            cardActors.clear();
        }
        cardActors.addAll(list);
        for (CardActor actor : cardActors ){
            actor.setSize(cardWidth, cardHeight);
            actor.setPosition(getX(), getY() - 6);
            if(cardIndex == 0){
                actor.setPosition(-14, -12);
            } else if(cardIndex == 1){
                actor.setPosition(34, -12);
            } else{
                actor.setPosition(82, -12);
            }
            this.addActor(actor);
            cardIndex ++;
        }
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public void restart(){
        // Clearing cardActors and resetting index lets the next hand start with no stored faces
        // and be revealed again by clicking.
        cardActors.clear();
        this.actor.enableAvatar();
        clear();
        this.index = 0;
    }
}
