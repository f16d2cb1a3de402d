/*
 * Lays out one seat's cards in two child groups: face-down cards that fly from a start point to a
 * destination, and taken cards that pile up at a cursor stepped by a fixed distance per card.
 * Callers set the geometry with setStart, setDestination, setTaken, setDistance and setReveal
 * before adding cards. revealCards drops both piles and arranges the given face-up cards in rows
 * whose shape depends on the seat side.
 */
package game.client.phom.libgdx.actor.cards;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import game.client.gdx.card.CardActor;
import game.client.phom.PhomHandPosition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class BackCardGroup extends Group {
    /**
     * Shared by all instances; used only to pick a card in removeBackCard.
     */
    protected static final Random random = new Random();

    private final Group backs;
    private final Group takens;
    private float startX;
    private float startY;
    private float desX;
    private float desY;
    private float takenX;
    private float takenY;
    private float disX;
    private float disY;
    private float revealX = 1;
    private float revealY = 1;
    private boolean inverseOrder;

    public BackCardGroup() {
        super();
        // takens is added before backs, so back cards draw over taken cards until takenCardOnTop
        // re-adds takens, which Group.addActor moves to the end of the draw order.
        takens = new Group();
        addActor(takens);
        backs = new Group();
        addActor(backs);
    }


    /**
     * Rewinds the taken cursor to the back-card destination, not to the setTaken value, so
     * setTaken must be called again after reset if the taken pile starts elsewhere.
     */
    public void reset() {
        backs.clear();
        takens.clear();
        takenX = desX;
        takenY = desY;
    }

    public void takenCardOnTop() {
        addActor(takens);
    }

    public void inverseOrder() {
        this.inverseOrder = true;
    }

    public void dealBackCard(Actor actor) {
        addBackCard(actor, .35f);
    }

    /**
     * Moves at once with no stagger delay and ignores inverseOrder, landing at the same
     * destination in 0.3 s.
     */
    public void dealPickCard(Actor actor) {
        actor.setPosition(startX, startY);
        actor.setSize(56f, 68f);
        backs.addActor(actor);
        actor.addAction(sequence(parallel(moveTo(desX, desY, .3f), sizeTo(56f, 68f, .3f))));
    }

    private void addBackCard(Actor actor, float duration) {
        actor.setPosition(startX, startY);
        actor.setSize(56f, 68f);
        backs.addActor(actor);
        if (inverseOrder) actor.toBack();
        // The delay grows by 0.05 s per card already in the pile: the fourth card waits 0.15 s
        // before its flight, and every card lands on the same desX, desY.
        actor.addAction(delay((backs.getChildren().size - 1) * .05f, parallel(moveTo(desX, desY, duration), sizeTo(56f, 68f, duration))));
    }

    public void addBackCardNoAction(Actor actor) {
        // A zero duration still waits the stagger delay; only the move itself is instant.
        addBackCard(actor, 0);
    }

    /**
     * Needs at least one back card, since Random.nextInt(0) throws IllegalArgumentException.
     */
    public Actor removeBackCard() {
        Array<Actor> children = backs.getChildren();
        return children.get(random.nextInt(children.size));
    }

    public void addTakenCard(CardActor actor) {
        doAddTakenCard(actor, .3f);
    }

    public void addTakenCardNoAction(CardActor actor) {
        doAddTakenCard(actor, 0);
    }

    private void doAddTakenCard(CardActor actor, float duration) {
        takens.addActor(actor);
        actor.setSize(56f, 68f);
        if (inverseOrder) actor.toBack();
        actor.addAction(moveTo(takenX, takenY, duration));
        // Advances the cursor after each card: with taken at (100, 50) and distance (20, 0), the
        // first card goes to x 100 and the second to x 120.
        takenX += disX;
        takenY += disY;
    }

    public int getBackCardsSize() {
        return this.backs.getChildren().size;
    }
    public int getTakenCardsSize(){
        return this.takens.getChildren().size;
    }

    public void revealCards(Collection<CardActor> cards, PhomHandPosition cardPosition) {
        // Clears both piles first, so earlier backs and taken cards leave this group before the
        // revealed cards are placed.
        backs.clear();
        takens.clear();
        switch (cardPosition) {
            case TOP:
                revealTop(cards);
                break;
            case LEFT:
                revealLeft(cards);
                break;
            case RIGHT:
                revealRight(cards);
                break;
            case BOTTOM:
                revealBottom(cards);
                break;
        }
    }

    /**
     * Up to three rows of three stepping 28 left from revealX: cards 0-2 at revealY, 3-5 at
     * revealY + 31, the rest at revealY + 61, with cards past the ninth extending the third row
     * leftward; toBack puts each later card under the earlier ones.
     */
    private void revealRight(Collection<CardActor> cards) {
        float revX = revealX;
        float revY = revealY;
        int i = 0, second = 0, third = 0;
        for (CardActor actor : cards) {
            if (i < 3) {
                actor.setPosition(revX - 28 * i, revY);
            } else if (i >= 3 && i < 6) {
                actor.setPosition(revX - 28 * second, revY + 30 + 1);
                second++;
            } else {
                actor.setPosition(revX - 28 * third, revY + 60 + 1);
                third++;
            }

            backs.addActor(actor);
            actor.toBack();
            actor.setSize(56f, 68f);
            i++;
        }
    }

    /**
     * Same layout as revealRight.
     */
    private void revealLeft(Collection<CardActor> cards) {
        float revX = revealX;
        float revY = revealY;
        int i = 0, second = 0, third = 0;
        for (CardActor actor : cards) {
            if (i < 3) {
                actor.setPosition(revX - 28 * i, revY);
            } else if (i >= 3 && i < 6) {
                actor.setPosition(revX - 28 * second, revY + 30 + 1);
                second++;
            } else {
                actor.setPosition(revX - 28 * third, revY + 60 + 1);
                third++;
            }
            backs.addActor(actor);
            actor.toBack();
            actor.setSize(56f, 68f);
            i++;
        }
    }

    /**
     * The first four cards step 28 left from revealX; the rest restart at revealX one row up, e.g.
     * the sixth card lands at (revealX - 28, revealY + 54).
     */
    private void revealBottom(Collection<CardActor> cards) {
        float revX = revealX;
        float revY = revealY;
        int i = 0, second = 0;
        for (CardActor actor : cards) {
            if (i < 4) {
                actor.setPosition(revX - 28 * i, revY);
            } else {
                actor.setPosition(revX - 28 * second, revY + 53 + 1);
                second++;
            }
            backs.addActor(actor);
            actor.toBack();
            actor.setSize(56f, 68f);
            i++;
        }
    }

    /**
     * Grows rightward: four cards at revealX + 28 × i, the rest in a second row 53 below, with
     * later cards drawn on top.
     */
    private void revealTop(Collection<CardActor> cards) {
        float revX = revealX;
        float revY = revealY;
        int i = 0, four = 0;
        for (CardActor actor : cards) {
            if (i < 4) {
                actor.setPosition(revX + 28 * i, revY);
            } else {
                actor.setPosition(revX + 28 * four, revY - 53);
                four++;
            }
            actor.setSize(56f, 68f);
            backs.addActor(actor);
            i++;
        }

    }

    public boolean hasTakenCards() {
        return takens.getChildren().size != 0;
    }

    /**
     * The cast holds because doAddTakenCard is the only path that adds children to takens; the
     * taken cursor is left where it was until reset.
     */
    public List<CardActor> removeAllTakenCard() {
        List<CardActor> result = new ArrayList<CardActor>(takens.getChildren().size);
        for (Actor actor : takens.getChildren()) {
            result.add((CardActor) actor);
        }
        takens.clear();
        return result;
    }

    public void setStart(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    public void setDestination(float desX, float desY) {
        this.desX = desX;
        this.desY = desY;
    }

    public void setTaken(float takenX, float takenY) {
        this.takenX = takenX;
        this.takenY = takenY;
    }

    public void setDistance(float disX, float disY) {
        this.disX = disX;
        this.disY = disY;
    }

    public void setReveal(float revX, float revY) {
        this.revealX = revX;
        this.revealY = revY;
    }

}
