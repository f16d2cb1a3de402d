/*
 * Draws an opponent's seat at a Mau Binh table, with one of four screen positions deciding where
 * the avatar, chat bubble, ready marker, result labels and card rows go. A round runs in stages:
 * dealCards fills the back-card group with 13 face-down cards, whose start is the table centre and
 * whose destination depends on the seat, and done/unDone switch that group's status. reveal then
 * swaps the back cards for face cards laid out in rows of 5, 5 and 3. After that, chi1, chi2,
 * chi3, maubinh, binhlung, sapHo or handFinish uncover rows and show the resolved hand type. The
 * stored cards and the three row lists are state shared by these calls: the chi and result methods
 * act only on the actors the last reveal built, and restart empties them and re-runs the layout.
 */
package game.client.maubinh.libgdx.actors.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;
import game.client.maubinh.card.MBTypeInfo;
import game.client.maubinh.card.MBTypeResolver;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.BackCardGroup;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.sam.card.SamCardComparator;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MauBinhNonPlayerHand extends MauBinhAbstractHand {
    private final static SamCardComparator CARD_COMPARATOR = new SamCardComparator();
    /**
     * Holds the collection last passed to reveal by reference; handFinish re-reveals from it,
     * maubinh resolves it, and restart clears it in place.
     */
    private Collection<Card> cards;
    /**
     * Face-card actors per chi as built by the last reveal: row1 gets the first five cards, row2
     * the next five and row3 the rest; chi1, chi2 and chi3 read them to resolve and highlight each
     * chi.
     */
    private List<Actor> row1 = new ArrayList<>();
    private List<Actor> row2 = new ArrayList<>();
    private List<Actor> row3 = new ArrayList<>();
    private final ScreenInfo screenInfo;
    private final MauBinhHandPosition mbHandPosition;
    private final BackCardGroup backCardGroup;
    private final TextureRegion backCard;
    /**
     * Parent of the face-card actors; each reveal clears and refills it, and the constructor sends
     * it to the back so cards draw beneath the other children of this hand.
     */
    private final Group cardsGroup;

    /**
     * Set by userReady and cleared by userCancelReady.
     */
    boolean ready;
    public MauBinhNonPlayerHand(ScreenInfo screenInfo, MauBinhHandPosition mbHandPosition,
                                BackCardGroup backCardGroup, MauBinhConfig mbConfig, InGameAvatarActor avatarActor,
                                ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup, CardActorFactory cardActorFactory,
                                CountDownActor countDownActor, Actor mbHandActor, Actor binhLungActor, Actor readyActor,
                                Actor chanAtActor, Actor chiAtActor, MauBinhResultActor mbResultActor, MauBinhScoreActor scoreActor,
                                TextureRegion backCard) {
        super(screenInfo, mbConfig, avatarActor, chatBubbleActor, moneyGroup, cardActorFactory, countDownActor,
                mbHandActor, binhLungActor, readyActor, chanAtActor, chiAtActor,
                mbResultActor, scoreActor, mbHandPosition);
        this.screenInfo = screenInfo;
        this.mbHandPosition = mbHandPosition;
        this.backCardGroup = backCardGroup;
        this.backCard = backCard;
        // backCardGroup and mauBinhActor are added before cardsGroup, but cardsGroup.toBack()
        // below still puts the face cards beneath both.
        addActor(this.backCardGroup);
        addActor(mauBinhActor);
        // The mau binh marker is shrunk to 70% and stays hidden until maubinh() shows it.
        mauBinhActor.setScale(0.7f);
        mauBinhActor.setVisible(false);
        cardsGroup = new Group();
        addActor(cardsGroup);
        cardsGroup.toBack();
        // positioning places the avatar first, because every other actor it moves is placed
        // relative to the avatar.
        positioning();
        // For every seat but RIGHT this runs after positioning and overrides it: score and result
        // labels go 20 above the avatar's origin and money goes at the origin, so the TOP
        // scoreActor moves from avatar x+30 to avatar x. RIGHT keeps the left-of-avatar placements
        // that positioning gave it.
        if (mbHandPosition != MauBinhHandPosition.RIGHT) {
            scoreActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);
            mbResultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);
            this.moneyGroup.setPosition(this.avatarActor.getX(), this.avatarActor.getY());
        }
        // The busted-hand marker ignores touches and is raised above every child added so far.
        this.binhLungActor.setTouchable(Touchable.disabled);
        this.binhLungActor.toFront();
        chatBubbleActor.toFront();
    }

    @Override
    public void announce() {

    }

    private void positioning() {
        // Layout uses a virtual height of 480 with width scaled by the aspect ratio: a ratio of
        // 16/9 gives 480 × 16/9 ≈ 853.3. For every seat the back cards start 22 left of the centre
        // point (screenWidth/2, 240).
        final float screenWidth = screenInfo.getWHRatio() * 480;
        switch (mbHandPosition) {
            case TOP:
                // Avatar is centred horizontally and sits 13 below the top edge; back cards land 5
                // right of the avatar and 53 above its bottom.
                avatarActor.setPosition((screenWidth - avatarActor.getWidth()) / 2, 480 - avatarActor.getHeight() - 13);
                backCardGroup.setStart(screenWidth/ 2 - 22, 480/ 2);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth()+ 5, avatarActor.getY() + 53);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 4, avatarActor.getY() + avatarActor.getHeight()/ 2 - 10);
                mauBinhActor.setPosition(avatarActor.getX() - 5, avatarActor.getY() - mauBinhActor.getHeight() + 5);
                scoreActor.setPosition(avatarActor.getX() + 30, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case LEFT:
                // Avatar sits 5 from the left edge, centred vertically; back cards go 60 above the
                // avatar's top.
                avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);
                backCardGroup.setStart(screenWidth/ 2 - 22, 480/ 2);
                backCardGroup.setDestination(avatarActor.getX() + 5, avatarActor.getY() + avatarActor.getHeight() + 60);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() , avatarActor.getY() + avatarActor.getHeight() + 40);
                mauBinhActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 2, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20 , avatarActor.getY() + avatarActor.getHeight());
                break;
            case RIGHT:
                // The seat is at the right edge, so back cards, money, score and result labels sit
                // to the avatar's left; these are the only placements the constructor leaves
                // unchanged.
                avatarActor.setPosition(screenWidth - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) / 2);
                backCardGroup.setStart(screenWidth/ 2 - 22, 480/ 2);
                backCardGroup.setDestination(avatarActor.getX() - 75, avatarActor.getY() - 55);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() , avatarActor.getY() + avatarActor.getHeight() + 45);
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40, avatarActor.getY());
                mbResultActor.setPosition(avatarActor.getX() - mbResultActor.getWidth() - 10, avatarActor.getY() + 20);
                scoreActor.setPosition(avatarActor.getX() - scoreActor.getWidth() - 10, avatarActor.getY() + 20);
                mauBinhActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 3, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15 , avatarActor.getY() + avatarActor.getHeight());
                break;
            case BOTTOM:
                // Avatar is placed 30 left of centre and 4 above the bottom. The marker and ready
                // offsets here add this group's own getHeight(), not the avatar's.
                avatarActor.setPosition((screenWidth - avatarActor.getWidth()) / 2 - 30, 4);
                backCardGroup.setStart(screenWidth/ 2 - 22, 480/ 2);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth()+ 2, avatarActor.getY() + 40);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth()/ 2, avatarActor.getY() + avatarActor.getHeight() - 10);
                mauBinhActor.setPosition(avatarActor.getX() + 80 , avatarActor.getY() + getHeight() + 50);
                readyActor.setPosition(avatarActor.getX() + 80 , avatarActor.getY() + getHeight() + 50);
                break;
        }
        // For every seat the ready marker ignores touches and is raised above the other children.
        readyActor.setTouchable(Touchable.disabled);
        readyActor.toFront();
    }

    @Override
    public void dealCards(Collection<Card> cards) {
        // The group is reset so a new round starts without the previous round's back cards, and
        // the ready marker is hidden as play begins.
        backCardGroup.reset();
        readyActor.setVisible(false);
        doDealCards(cards);
    }

    protected void doDealCards(Collection<Card> cards) {
        backCardGroup.setVisible(true);
        // Deals 13 back cards, one per card in a full hand, whatever the argument holds, so
        // nothing of the real cards shows before reveal.
        for (int i = 0; i < 13; i++) {
            backCardGroup.dealBackCard(new BackCardActor(backCard));
        }
        // Status 0 is the same value unDone sets; done switches it to 1.
        backCardGroup.setStatus(0);
    }


    @Override
    public void reveal(Collection<Card> cards) {
        // The reference is kept so that handFinish and maubinh can rebuild and resolve the same
        // cards later.
        this.cards = cards;
        backCardGroup.setVisible(false);
        Collections.sort(new ArrayList<>(cards), CARD_COMPARATOR);
        // An empty collection leaves the rows and cardsGroup as they were; only the back cards are
        // hidden.
        if (!cards.isEmpty()) {
            row1.clear();
            row2.clear();
            row3.clear();
            // Each seat has its own layout method, and the four differ only in where the card
            // block starts relative to the avatar.
            switch (mbHandPosition) {
                case TOP:
                    revealTop(cards, 28);
                    break;
                case LEFT:
                    revealLeft(cards, 28);
                    break;
                case RIGHT:
                    revealRight(cards, 28);
                    break;
                case BOTTOM:
                   revealBottom(cards, 28);
                    break;
            }
        }
    }


    /**
     * Starts the block 50 right of and 50 below the avatar's origin.
     */
    private void revealBottom(Collection<Card> cards, int cardSpacing) {
        float x = avatarActor.getX() + 50;
        float y = avatarActor.getY() - 50;
        readyActor.setVisible(false);
        cardsGroup.clear();
        final int cardSize = 5;
        int rowOffset = 0;
        int index = 0;
        int row = 0;

        // lays the cards out in rows of 5, 5 and 3
        for (Card card : cards) {

            CardActor actor = cardActorFactory.getCardActor(card);
            // Row stepping: cards 1–5 stay in row 0 with index 1 to 5. On card 6 index is 5, so
            // row becomes 1, the offset becomes 35 and index restarts. On card 11 row 1 becomes 2
            // here, and the next check moves it straight to 3 with offset 70, so the value 2 never
            // holds a card. Row 3 never advances, so any card past the thirteenth also lands in
            // row3.
            if (index >= cardSize && (row == 0 || row == 1)) {
                row++;
                rowOffset = 35;
                index = 0;

            }
            if (row == 2) {
                row++;
                rowOffset = 70;
                index = 0;
            }
            // Row values 0, 1 and 3 feed row1, row2 and row3.
            if (row == 0) {
                row1.add(actor);
            }
            else if (row == 1) {
                row2.add(actor);
            }
            else   if (row == 3) {
                row3.add(actor);
            }
            // index is raised before positioning, so the first card of each row sits 35 right of
            // x, not at x.
            index++;
            final CardActor cardActor = actor;
            // Cards step 35 apart in x, and rows step 35 in y, which points up in libGDX, so row3
            // is the highest row. For example, card 7 is index 2 of row2 and lands at (x + 70, y +
            // 35).
            cardActor.setPosition(35 * index + x, rowOffset + y);
            // Cards are drawn at 60%. The cast needs the factory to return a FullCardActor. The
            // back texture set as background here is cleared row by row later by chi1–chi3,
            // maubinh, binhlung and handFinish.
            cardActor.setScale(0.6f);
            ((FullCardActor)cardActor).setBg(backCard);
            cardsGroup.addActor(cardActor);

        }
        // Bringing row3, then row2, then row1 to the front leaves row1 topmost, so each lower row
        // overlaps the one above it.
        for (Actor actor :row3) {
            actor.toFront();
        }
        for (Actor actor :row2) {
            actor.toFront();
        }
        for (Actor actor :row1) {
            actor.toFront();
        }
    }

    /**
     * Same stepping as revealBottom, with the origin 50 right of and 23 below the avatar, so rows
     * land at avatar y −23, +12 and +47, the heights the TOP chi labels follow.
     */
    private void revealTop(Collection<Card> cards, int cardSpacing) {
        float x = avatarActor.getX() + 50;
        float y = avatarActor.getY() - 23;
        readyActor.setVisible(false);
        cardsGroup.clear();
        final int cardSize = 5;
        int rowOffset = 0;
        int index = 0;
        int row = 0;

        // lays the cards out in rows of 5, 5 and 3
        for (Card card : cards) {

            CardActor actor = cardActorFactory.getCardActor(card);
            if (index >= cardSize && (row == 0 || row == 1)) {
                row++;
                rowOffset = 35;
                index = 0;

            }
            if (row == 2) {
                row++;
                rowOffset = 70;
                index = 0;
            }
            if (row == 0) {
                row1.add(actor);
            }
            else if (row == 1) {
                row2.add(actor);
            }
            else   if (row == 3) {
                row3.add(actor);
            }
            index++;
            final CardActor cardActor = actor;
            cardActor.setPosition(35 * index + x, rowOffset + y);
            ((FullCardActor)cardActor).setBg(backCard);
            cardActor.setScale(0.6f);
            cardsGroup.addActor(cardActor);

        }
        for (Actor actor :row3) {
            actor.toFront();
        }
        for (Actor actor :row2) {
            actor.toFront();
        }
        for (Actor actor :row1) {
            actor.toFront();
        }
    }


    /**
     * Origin is 147 left of and 141 below the avatar, so rows sit at avatar y −141, −106 and −71,
     * just under the RIGHT chi labels at −135, −95 and −67.
     */
    private void revealRight(Collection<Card> cards, int cardSpacing) {
        float x = avatarActor.getX() - 147;
        float y = avatarActor.getY() - 141;
        readyActor.setVisible(false);
        cardsGroup.clear();
        final int cardSize = 5;
        int rowOffset = 0;
        int index = 0;
        int row = 0;

        // lays the cards out in rows of 5, 5 and 3
        for (Card card : cards) {
            CardActor actor = cardActorFactory.getCardActor(card);
            if (index >= cardSize && (row == 0 || row == 1)) {
                row++;
                rowOffset = 35;
                index = 0;

            }
            if (row == 2) {
                row++;
                rowOffset = 70;
                index = 0;
            }
            if (row == 0) {
                row1.add(actor);
            }
            else if (row == 1) {
                row2.add(actor);
            }
            else   if (row == 3) {
                row3.add(actor);
            }
            index++;
            final CardActor cardActor = actor;
            cardActor.setPosition(35 * index + x, rowOffset + y);
            ((FullCardActor)cardActor).setBg(backCard);
            cardActor.setScale(0.6f);
            cardsGroup.addActor(cardActor);

        }
        for (Actor actor :row3) {
            actor.toFront();
        }
        for (Actor actor :row2) {
            actor.toFront();
        }
        for (Actor actor :row1) {
            actor.toFront();
        }
    }

    /**
     * Origin is 40 left of the avatar and 3 above its top edge, so rows start at the top plus 3,
     * 38 and 73.
     */
    private void revealLeft(Collection<Card> cards, int cardSpacing) {
        float x = avatarActor.getX() - 40;
        float y = avatarActor.getY() + avatarActor.getHeight() + 3;

        readyActor.setVisible(false);
        cardsGroup.clear();
        final int cardSize = 5;
        int rowOffset = 0;
        int index = 0;
        int row = 0;

        // lays the cards out in rows of 5, 5 and 3
        for (Card card : cards) {

            CardActor actor = cardActorFactory.getCardActor(card);
            if (index >= cardSize && (row == 0 || row == 1)) {
                row++;
                rowOffset = 35;
                index = 0;

            }
            if (row == 2) {
                row++;
                rowOffset = 70;
                index = 0;
            }
            if (row == 0) {
                row1.add(actor);
            }
            else if (row == 1) {
                row2.add(actor);
            }
            else   if (row == 3) {
                row3.add(actor);
            }
            index++;
            final CardActor cardActor = actor;
            cardActor.setPosition(35 * index + x, rowOffset + y);
            ((FullCardActor)cardActor).setBg(backCard);
            cardActor.setScale(0.6f);
            cardsGroup.addActor(cardActor);

        }
        for (Actor actor :row3) {
            actor.toFront();
        }
        for (Actor actor :row2) {
            actor.toFront();
        }
        for (Actor actor :row1) {
            actor.toFront();
        }
    }


    @Override
    public void restart() {
        super.restart();
        row1.clear();
        row2.clear();
        row3.clear();
        // cards is the reference reveal received, so clear() empties the caller's collection too,
        // and a later handFinish then finds it empty and does nothing.
        if (cards != null)
        cards.clear();
        cardsGroup.clear();
        backCardGroup.setVisible(false);
        // Re-running positioning restores seat placements moved during the round, such as the
        // RIGHT result label that chi1–chi3 shifted.
        positioning();
        readyActor.setVisible(false);
        scoreActor.setVisible(false);
        mauBinhActor.setVisible(false);
        binhLungActor.setVisible(false);
    }

    @Override
    public void readyTurn() {

    }

    @Override
    public boolean isReady() {
        // Always false for an opponent seat, whatever ready holds.
        return false;
    }

    @Override
    public void userReady() {
        // Marks the avatar ready and raises the ready marker above the cards.
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void handFinish() {
        System.out.println("card" + cards);
        // Nothing happens if reveal never ran or restart has emptied the collection.
        if (cards != null && cards.size() > 0) {
            // reveal rebuilds every card actor from the stored cards and clears the rows first, so
            // the loops below act on fresh actors.
            reveal(cards);
            // All three rows lose their background with row1 ending topmost, and any chi label is
            // hidden.
            for (Actor actor1 : row3) {
                actor1.toFront();
                ((FullCardActor)actor1).setBg(null);
            }
            for (Actor actor1 : row2) {
                actor1.toFront();
                ((FullCardActor)actor1).setBg(null);
            }
            for (Actor actor1 : row1) {
                actor1.toFront();
                ((FullCardActor)actor1).setBg(null);
            }
            mbResultActor.setVisible(false);
        }
    }

    @Override
    public void userContinue() {

    }

    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void continueTurn() {

    }

    @Override
    public void userCancelReady(boolean isPlaying) {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready =false;
    }

    @Override
    public void done() {
        // Switches the back-card group to status 1; unDone returns it to the 0 that dealing set.
        backCardGroup.setStatus(1);
    }

    @Override
    public void unDone() {
        backCardGroup.setStatus(0);
    }

    @Override
    public void maubinh() {
        // Shows the marker, shows the instant-win type if one resolves, then uncovers all thirteen
        // cards.
        mauBinhActor.setVisible(true);
        checkMauBinh(cards);
        for (Actor actor : row3) {
            ((FullCardActor) actor).setBg(null);
        }
        for (Actor actor : row1) {
            ((FullCardActor) actor).setBg(null);
        }
        for (Actor actor : row2) {
            ((FullCardActor) actor).setBg(null);
        }

    }

    private void checkMauBinh(Collection<Card> cards) {
        // The cast needs cards to be a List. A null type means no instant win, and the label is
        // then neither changed nor shown.
        MBToiTrangType toiTrangType = MBToiTrangResolver.resolveToiTrangType((List<Card>) cards);
        if (toiTrangType != null) {
            mbResultActor.showMBToiTrangType(toiTrangType);
            // BOTTOM has no branch, so the label keeps its current position there.
            if (mbHandPosition == MauBinhHandPosition.TOP) {
                mbResultActor.setPosition(avatarActor.getX() + 105,  avatarActor.getY() - 25);
            } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
                mbResultActor.setPosition(avatarActor.getX() + 40,  avatarActor.getY() + avatarActor.getHeight() + 6);
            } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
                mbResultActor.setPosition(avatarActor.getX() - 80,  avatarActor.getY() - 15);
            }
            mbResultActor.setVisible(true);
        }
    }


    @Override
    public void binhlung() {
        // handFinish runs first to re-reveal the cards face up and hide the chi label; the bust
        // label then takes its place.
        handFinish();
        mbResultActor.showMBBinhLung();
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 105,  avatarActor.getY() - 25);
        } else   if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40,  avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 80,  avatarActor.getY() - 15);
        }
        mbResultActor.setVisible(true);
        for (Actor actor : row3) {
            ((FullCardActor)actor).setBg(null);
        }
        for (Actor actor : row1) {
            ((FullCardActor)actor).setBg(null);
        }
        for (Actor actor : row2) {
            ((FullCardActor)actor).setBg(null);
        }
    }

    /**
     * One resolver per hand, shared by chi1, chi2 and chi3.
     */
    private MBTypeResolver mbTypeResolver = new MBTypeResolver();

    @Override
    public void chi1() {
        // Collects row1's cards in layout order while uncovering them and raising them, then
        // resolves the type of those five cards.
        List<Card> cs = new ArrayList<>();

        for (Actor a : row1) {
            a.toFront();
            ((FullCardActor)a).setBg(null);
            cs.add(((FullCardActor)a).getCard());
        }
        MBTypeInfo resolveType = mbTypeResolver.resolveType(cs);
        mbResultActor.showMBType(resolveType.getType());
        // Label heights follow the rows: for TOP, row1 sits at avatar y −23 and its label at −20,
        // and chi2 and chi3 move up to +14 and +50 as the rows do. BOTTOM keeps the label where it
        // was.
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 135,  avatarActor.getY() - 20);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40,  avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 85,  avatarActor.getY() - 135);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();
    }

    @Override
    public void chi2() {
        List<Card> cs = new ArrayList<>();

        for (Actor a : row2) {
            a.toFront();
            cs.add(((FullCardActor)a).getCard());
            ((FullCardActor)a).setBg(null);
        }
        // Row1, already compared, gets the hoverCard background, while row3 still has the back
        // texture from reveal, so after a plain reveal row2 is the only row without one.
        for (Actor a : row1) {
            ((FullCardActor)a).setBg(IngameAssets.instance().hoverCard);
        }
        MBTypeInfo resolveType = mbTypeResolver.resolveType(cs);
        // A full house, straight flush or four of a kind in the middle chi uses the special label;
        // any other type uses the plain one.
        if (resolveType.getType() == MBType.FULL_HOUSE || resolveType.getType() == MBType.STRAIGHT_FLUSH || resolveType.getType() == MBType.FOUR_OF_A_KIND) {
            mbResultActor.showMBTypeSpecial(resolveType.getType());
        } else {
            mbResultActor.showMBType(resolveType.getType());
        }
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 135,  avatarActor.getY() + 14);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40,  avatarActor.getY() + avatarActor.getHeight() + 40);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 85,  avatarActor.getY() - 95);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();
    }
  

    @Override
    public void chi3() {
        List<Card> cs = new ArrayList<>();
        for (Actor a : row3) {
            a.toFront();
            cs.add(((FullCardActor) a).getCard());
            ((FullCardActor) a).setBg(null);
        }
        // Both earlier rows get hoverCard. row3 holds three cards after a 13-card reveal, so the
        // resolver receives a three-card list.
        for (Actor a : row1) {
            ((FullCardActor) a).setBg(IngameAssets.instance().hoverCard);
        }
        for (Actor a : row2) {
            ((FullCardActor) a).setBg(IngameAssets.instance().hoverCard);
        }
        MBTypeInfo resolveType = mbTypeResolver.resolveType(cs);
        // Unlike chi2, every type here uses the plain label.
        mbResultActor.showMBType(resolveType.getType());
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 96,  avatarActor.getY() + 50);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 15,  avatarActor.getY() + avatarActor.getHeight() + 76);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 105,  avatarActor.getY() - 67);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();
    }

    @Override
    public void sapHo() {
        // Same flow as binhlung: re-reveal the cards, then show the three-chi result label at the
        // seat's usual result spot.
        handFinish();
        mbResultActor.showSap3Chi();
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 105,  avatarActor.getY() - 25);
        }  else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40,  avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 80,  avatarActor.getY() - 15);
        }
        mbResultActor.setVisible(true);
    }

    @Override
    public void autoDone() {

    }

    @Override
    public void sapLang() {
    }

    @Override
    public void chiAt() {

    }
}
