/*
 * Lays out up to three PhomActor children around the group's own position, choosing a layout from
 * the table side given by setGroupPosition. Adding phoms or sending cards to one re-runs the
 * layout: children are copied and sorted widest first, each is placed on one of three vertical
 * slots spaced by three quarters of the static disY, and toFront/toBack reorder drawing so
 * overlapping rows stack. setGroupPosition must be called before addPhom or sendCard, because
 * switching on a null position throws NullPointerException. The static disX and disY are shared by
 * every instance.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.gdx.card.CardActor;
import game.client.phom.PhomHandPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhomGroup extends Group {

    /**
     * disX is passed unchanged as the third argument to each PhomActor.setPosition call; disY sets
     * the spacing between the vertical slots.
     */
    public static float disX = 0;
    public static float disY = 0;
    /**
     * Both comparators truncate the width difference to int, so widths differing by less than 1
     * compare as equal and keep their child order, since Collections.sort is stable.
     */
    private static final Comparator<PhomActor> phomWidthComparator_ASC = new Comparator<PhomActor>() {
        @Override
        public int compare(PhomActor m1, PhomActor m2) {
            return (int) (m1.getWidth() - m2.getWidth());
        }
    };
    private static final Comparator<PhomActor> phomWidthComparator_DESC = new Comparator<PhomActor>() {
        @Override
        public int compare(PhomActor m1, PhomActor m2) {
            return (int) (m2.getWidth() - m1.getWidth());
        }
    };
    private PhomHandPosition phomHandPosition;
    /**
     * Read only by left() when there are exactly two phoms, to decide which one takes the top
     * slot.
     */
    private float thrownCardsX;


    public PhomGroup() {
    }

    public void setThrownCardsPositionX(float thrownCardsX) {
        this.thrownCardsX = thrownCardsX;
    }

    public void setGroupPosition(PhomHandPosition phomHandPosition) {
        this.phomHandPosition = phomHandPosition;
    }

    /**
     * Each layout handles one to three children; with more, no switch case matches and none of the
     * children is repositioned.
     */
    public void addPhom(PhomActor... phoms) {
        if (getChildren().size + phoms.length > 3) {
        }
        for (PhomActor phom : phoms) {
            addActor(phom);
            // The cards are laid out in the hand's coordinates, so each phom's origin is the hand's.
            phom.setPosition(-getX(), -getY());
        }
        positions();
    }

    /**
     * The cards go to every child whose id equals index, or to none if no id matches; every child
     * must be a PhomActor, or the cast throws ClassCastException.
     */
    public void sendCard(int index, CardActor... cardActors) {
        for (Actor actor1 : getChildren()) {
            PhomActor phom = (PhomActor) actor1;
            if (phom.getId() == index) {
                phom.addCardActor(cardActors);
            }
        }
        positions();
    }

    /**
     * Removes all children; the side, thrownCardsX and the static spacings are kept.
     */
    public void reset() {
        clear();
    }

    private void positions() {
        switch (phomHandPosition) {

            case TOP:
                top();
                break;

            case BOTTOM:
                bottom();
                break;

            case LEFT:
                left();
                break;

            case RIGHT:
                right();
                break;
        }
    }

    /**
     * Example with disY = 40: middle is y + 30 and bottom is y + 60. With three phoms all shift 40
     * left of the group x, and the widest sits on top and is sent to the back, so narrower rows
     * draw over it.
     */
    private void top() {
        List<PhomActor> phoms = sortPhomByWidth(1);
        switch (phoms.size()) {
            case 1:
                phoms.get(0).setPosition(getX(), slotMiddle(), disX);
                break;
            case 2:
                phoms.get(0).setPosition(getX(), slotTop(), disX);
                phoms.get(1).setPosition(getX(), slotMiddle(), disX);
                phoms.get(1).toFront();
                break;
            case 3:
                phoms.get(0).setPosition(getX() - 40, slotTop(), disX);
                phoms.get(1).setPosition(getX() - 40, slotMiddle(), disX);
                phoms.get(2).setPosition(getX() - 40, slotBottom(), disX);
                phoms.get(0).toBack();
                phoms.get(1).toFront();
                phoms.get(2).toFront();
                break;
        }
    }

    /**
     * With three phoms the widest takes the middle slot and comes forward, the second widest takes
     * the top slot behind it, and the narrowest takes the bottom slot and is drawn last.
     */
    private void bottom() {
        List<PhomActor> phoms = sortPhomByWidth(1);
        switch (phoms.size()) {

            case 1:
                phoms.get(0).setPosition(getX(), slotTop(), disX);
                break;
            case 2:
                phoms.get(0).setPosition(getX(), slotTop(), disX);
                phoms.get(1).setPosition(getX(), slotMiddle(), disX);
                phoms.get(1).toFront();
                break;
            case 3:
                phoms.get(0).setPosition(getX() - 40, slotMiddle(), disX);
                phoms.get(1).setPosition(getX() - 40, slotTop(), disX);
                phoms.get(2).setPosition(getX() - 40, slotBottom(), disX);
                phoms.get(0).toFront();
                phoms.get(1).toBack();
                phoms.get(2).toFront();
                break;
        }
    }

    private void left() {
        List<PhomActor> phoms = sortPhomByWidth(1);
        switch (phoms.size()) {
            case 1:
                phoms.get(0).setPosition(getX(), slotTop(), disX);
                break;
            case 2:
                // If the widest phom, starting at the group x, would reach past thrownCardsX it
                // keeps the top slot; otherwise it drops to the middle. Example: x = 100, width
                // 200, thrownCardsX = 250 gives 300 > 250, so the widest stays on top.
                if (phoms.get(0).getWidth() + getX() > thrownCardsX) {
                    phoms.get(0).setPosition(getX(), slotTop(), disX);
                    phoms.get(1).setPosition(getX(), slotMiddle(), disX);
                } else {
                    phoms.get(0).setPosition(getX(), slotMiddle(), disX);
                    phoms.get(1).setPosition(getX(), slotTop(), disX);
                }
                phoms.get(1).toFront();
                break;
            case 3:
                phoms.get(0).setPosition(getX(), slotTop(), disX);
                phoms.get(1).setPosition(getX(), slotMiddle(), disX);
                phoms.get(2).setPosition(getX(), slotBottom(), disX);
                phoms.get(1).toFront();
                phoms.get(2).toFront();
                break;
        }
    }

    /**
     * Right-side phoms are right-aligned: each x is the group x minus that phom's own width, so
     * all right edges meet at the group x.
     */
    private void right() {
        List<PhomActor> phoms = sortPhomByWidth(1);
        switch (phoms.size()) {
            case 1:
                phoms.get(0).setPosition(getX() - phoms.get(0).getWidth(), slotTop(), disX);
                break;
            case 2:
                phoms.get(0).setPosition(getX() - phoms.get(0).getWidth(), slotTop(), disX);
                phoms.get(1).setPosition(getX() - phoms.get(1).getWidth(), slotMiddle(), disX);
                phoms.get(0).toBack();
                break;
            case 3:
                phoms.get(0).setPosition(getX() - phoms.get(0).getWidth(), slotTop(), disX);
                phoms.get(1).setPosition(getX() - phoms.get(1).getWidth(), slotMiddle(), disX);
                phoms.get(2).setPosition(getX() - phoms.get(2).getWidth(), slotBottom(), disX);
                phoms.get(1).toFront();
                phoms.get(2).toFront();
                break;
        }
    }

    private float slotTop() {
        return getY();
    }

    /**
     * Example with disY = 80: slotMiddle is y + 60 and slotBottom is y + 120.
     */
    private float slotMiddle() {
        return getY() + disY * 3 / 4;
    }

    private float slotBottom() {
        return getY() + disY * 3 / 4 * 2;
    }

    /**
     * Mode 0 sorts ascending and any other value descending; every layout passes 1. Sorting a copy
     * leaves the Group's own child order, and so the draw order, untouched except for the explicit
     * toFront/toBack calls.
     */
    private List<PhomActor> sortPhomByWidth(int mode) {
        List<PhomActor> phoms = new ArrayList<>(getChildren().size);
        for (Actor actor : getChildren()) {
            phoms.add((PhomActor) actor);
        }
        if (mode == 0) {
            Collections.sort(phoms, phomWidthComparator_ASC);
        } else {
            Collections.sort(phoms, phomWidthComparator_DESC);
        }
        return phoms;
    }
}
