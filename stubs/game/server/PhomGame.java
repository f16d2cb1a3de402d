// STAND-IN game server part: the game's server at a Phỏm table. Deals 9 cards (10 to the first
// player) from a shuffled deck; turns: pick from the deck or take the previous player's discard when
// it makes a phom, throw one card; a player's 4th throw brings the reveal of his phoms (hạ phỏm) and
// the sending of cards to others' phoms (gửi); ù ends the round at once; results, scores and money;
// restart. Cards and phoms are checked with the client's own rules (phom/arrange). A stand-in
// opponent plays plain legal moves; a user whose turn runs out is moved for.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptor;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBUserReady;
import game.client.message.protobuf.ingame.phom.PB_Phom;
import game.client.message.protobuf.ingame.phom.PB_PhomPlayer;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_Finish;
import game.client.message.protobuf.ingame.phom.PB_Phom_FinishHand;
import game.client.message.protobuf.ingame.phom.PB_Phom_PickCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_Reveal;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_SendCardData;
import game.client.message.protobuf.ingame.phom.PB_Phom_TakeCard;
import game.client.message.protobuf.ingame.phom.PB_Phom_ThrowCard;
import game.client.phom.CardRankTranslator;
import game.client.phom.arrange.AllTakenCardHasPhomSolutionPredicate;
import game.client.phom.arrange.PhomCards;
import game.client.phom.arrange.PhomContainAtMaxOneTakenCardPredicate;
import game.client.phom.arrange.PhomType;
import game.client.phom.core.constant.PhomResultType;
import game.client.phom.core.room.PhomTurnState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PhomGame extends SeatedCardGame {

    static final int THROWS_PER_PLAYER = 4;
    /** Stakes a place pays to the first: NHI 1, BA 2, BET 3, MOM 4; everyone pays 5 on ù. */
    static final int U_STAKES = 5;

    private static final CardEncryptor<String> CARDS = CardEncryptors.getCharCardEncryptor();

    /** One player's cards in the round. */
    static final class Hand {
        final List<Card> cards = new ArrayList<>();
        final Set<Card> taken = new HashSet<>();
        final List<Card> thrown = new ArrayList<>();
        final List<Meld> melds = new ArrayList<>();
        int throwsDone;
        boolean revealed;
        int revealOrder;
    }

    /** A revealed phom (its cards grow when others send to it). */
    static final class Meld {
        final int id;
        final int owner;
        final Set<Card> cards;

        Meld(int id, int owner, Collection<Card> cards) {
            this.id = id;
            this.owner = owner;
            this.cards = new LinkedHashSet<>(cards);
        }
    }

    private final Map<Integer, Hand> hands = new HashMap<>();
    private List<Card> deck = new ArrayList<>();
    private int turn = -1;
    private PhomTurnState turnType;
    private int lastWinner = -1;
    private int nextMeldId;
    private int reveals;

    /** Users who said after the round that they play on; they are ready when the table restarts. */
    private final Set<Player> continued = new HashSet<>();

    PhomGame(StandInServer.Table table) {
        super(table);
    }

    // ---- ready, unready, continue (GameConfigs switches them on for Phom) ----

    @Override
    synchronized void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) {
        Player player = find(session);
        if (player == null) {
            return;
        }
        switch (command) {
            case R_READY_CMD:
                if (state == WAITING && player.position != ownerPosition) {
                    super.onCommand(session, command, payload);
                }
                break;
            case R_UNREADY_CMD:
                if (state == WAITING) {
                    super.onCommand(session, command, payload);
                }
                break;
            case R_CONTINUE_CMD:
                if (state == ENDED && player.position != ownerPosition) {
                    continued.add(player);
                    player.send(ServerToClient.USER_CONTINUE, player.name.getBytes(StandardCharsets.UTF_8));
                }
                break;
            case R_START_GAME_CMD:
                for (Player p : seats) {
                    if (state == WAITING && player.position == ownerPosition && p != null && p.session != null
                            && p.position != ownerPosition && !p.ready) {
                        error(session, "Chờ người chơi sẵn sàng");
                        return;
                    }
                }
                super.onCommand(session, command, payload);
                break;
            default:
                super.onCommand(session, command, payload);
                break;
        }
    }

    @Override
    void restart() {
        super.restart();
        for (Player p : continued) {
            if (seats[p.position] == p) {
                p.ready = true;
                PBUserReady ready = new PBUserReady();
                ready.setPosition(p.position);
                sendAll(ServerToClient.USER_READY, StandInServer.encode(ready, PBUserReady.getSchema()));
            }
        }
        continued.clear();
    }

    @Override
    ServerToClient restartCommand() {
        return ServerToClient.PH_RESTART;
    }

    @Override
    void clearRound() {
        hands.clear();
        deck = new ArrayList<>();
        turn = -1;
        turnType = null;
        reveals = 0;
    }

    // ---- room state ----

    @Override
    void sendRoomState(Player to) {
        PB_Phom_RoomState room = new PB_Phom_RoomState();
        room.setRoomData(roomData());
        room.setState(state);
        room.setReadyPlayersList(readyPositions());
        room.setPendingPositionsList(positions(waitingForNextRound()));
        if (state == PLAYING || state == ENDED) {
            List<PB_PhomPlayer> players = new ArrayList<>();
            for (Player p : playing()) {
                Hand hand = hands.get(p.position);
                PB_PhomPlayer player = new PB_PhomPlayer();
                player.setPosition(position(p));
                player.setThrownCards(CARDS.encode(hand.thrown));
                player.setTakenCards(CARDS.encode(hand.taken));
                player.setNumOfCards(hand.cards.size());
                if (p == to) {
                    player.setOnHandCards(CARDS.encode(hand.cards));
                }
                player.setRevealedPhomsList(melds(hand.melds));
                players.add(player);
            }
            room.setPlayersList(players);
            room.setNocSize(deck.size());
            if (state == PLAYING && turn >= 0) {
                PBCountdown countdown = new PBCountdown();
                countdown.setPosition(turn);
                countdown.setSeconds(GameConfigs.PHOM_TURN_SECONDS);
                room.setCountDown(countdown);
                room.setTurnType(turnType.getValue());
                if (turnType == PhomTurnState.SEND_CARD) {
                    room.setCanSendCards(CARDS.encode(sendable(turn)));
                }
            }
        } else {
            room.setPositionsList(positions(seatedPlayers()));
        }
        to.send(ServerToClient.PH_ROOM_STATE_CMD, StandInServer.encode(room, PB_Phom_RoomState.getSchema()));
    }

    // ---- deal ----

    @Override
    void deal() {
        List<Player> players = playing();
        clearRound();
        deck = deck();
        int first = players.get(0).position;
        if (lastWinner >= 0 && seats[lastWinner] != null && seats[lastWinner].playing) {
            first = lastWinner;
        } else if (ownerPosition >= 0 && seats[ownerPosition] != null) {
            first = ownerPosition;
        }
        for (Player p : players) {
            Hand hand = new Hand();
            int count = p.position == first ? 10 : 9;
            for (int i = 0; i < count; i++) {
                hand.cards.add(deck.remove(0));
            }
            hands.put(p.position, hand);
        }
        state = PLAYING;
        for (Player p : seatedPlayers()) {
            PB_Phom_DealCards deal = new PB_Phom_DealCards();
            deal.setFirstPosition(first);
            if (p.playing) {
                deal.setCards(CARDS.encode(hands.get(p.position).cards));
            }
            p.send(ServerToClient.PH_DEAL_CARDS, StandInServer.encode(deal, PB_Phom_DealCards.getSchema()));
        }
        turn(first, PhomTurnState.THROW_CARD);
    }

    // ---- turns ----

    private void turn(int position, PhomTurnState type) {
        turn = position;
        turnType = type;
        step();
        Player player = seats[position];
        if (player.autoPlays()) {
            later(BOT_SECONDS, this::autoMove);
        } else {
            timeout(GameConfigs.PHOM_TURN_SECONDS + 2, this::autoMove);
        }
    }

    @Override
    void leftMidRound(Player player) {
        if (state == PLAYING && turn == player.position) {
            turn(turn, turnType);
        }
    }

    /** The move a stand-in opponent makes, and the one made for a user whose time ran out. */
    private void autoMove() {
        Hand hand = hands.get(turn);
        switch (turnType) {
            case PICK_OR_TAKE_CARD: {
                Card last = previousDiscard(turn);
                if (last != null && takes(hand, last)) {
                    take(last);
                } else {
                    pick();
                }
                break;
            }
            case THROW_CARD:
                throwCard(choose(hand));
                break;
            case REAVEAL_PHOM:
                reveal(best(hand.cards, hand.taken));
                break;
            case SEND_CARD:
                send(sendable(turn));
                break;
        }
    }

    @Override
    void onGameCommand(Player player, ClientToServer command, byte[] payload) {
        if (state != PLAYING || player.position != turn) {
            return;
        }
        Hand hand = hands.get(turn);
        List<Card> cards = new ArrayList<>(CARDS.decode(new String(payload, StandardCharsets.ISO_8859_1)));
        switch (command) {
            case PHOM_PICK_CARD_CMD:
                if (turnType == PhomTurnState.PICK_OR_TAKE_CARD) {
                    pick();
                }
                break;
            case PHOM_TAKE_CARD_CMD:
                if (turnType == PhomTurnState.PICK_OR_TAKE_CARD && cards.size() == 1) {
                    Card card = cards.get(0);
                    if (card.equals(previousDiscard(turn)) && takes(hand, card)) {
                        take(card);
                    } else {
                        error(player, "Không ăn được cây này");
                    }
                }
                break;
            case PHOM_THROW_CARD_CMD:
                if (turnType == PhomTurnState.THROW_CARD && cards.size() == 1) {
                    if (throwable(hand).contains(cards.get(0))) {
                        throwCard(cards.get(0));
                    } else {
                        error(player, "Không được đánh cây này");
                    }
                }
                break;
            case PHOM_REVEAL_PHOM_CMD:
                if (turnType == PhomTurnState.REAVEAL_PHOM) {
                    Collection<PhomCards> melds = melds(hand, cards);
                    if (melds != null) {
                        reveal(melds);
                    } else {
                        error(player, "Phỏm không hợp lệ");
                    }
                }
                break;
            case PHOM_SEND_CARDS_CMD:
                if (turnType == PhomTurnState.SEND_CARD) {
                    if (hand.cards.containsAll(cards) && placements(turn, cards) != null) {
                        send(cards);
                    } else {
                        error(player, "Không gửi được những cây này");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void pick() {
        Hand hand = hands.get(turn);
        Card card = deck.remove(0);
        hand.cards.add(card);
        int position = turn;
        PB_Phom_Finish finish = u(position);
        for (Player p : seatedPlayers()) {
            PB_Phom_PickCard pick = new PB_Phom_PickCard();
            pick.setPickPosition(position);
            if (p.position == position) {
                pick.setPickCard(CARDS.encode(List.of(card)));
            }
            pick.setFinish(finish);
            p.send(ServerToClient.PH_PICK_CARD, StandInServer.encode(pick, PB_Phom_PickCard.getSchema()));
        }
        if (finish == null) {
            turn(turn, PhomTurnState.THROW_CARD);
        }
    }

    private void take(Card card) {
        Hand hand = hands.get(turn);
        hands.get(previous(turn)).thrown.remove(card);
        hand.cards.add(card);
        hand.taken.add(card);
        PB_Phom_TakeCard take = new PB_Phom_TakeCard();
        take.setTakePosition(turn);
        take.setTakeCard(CARDS.encode(List.of(card)));
        take.setFinish(u(turn));
        sendAll(ServerToClient.PH_TAKE_CARD, StandInServer.encode(take, PB_Phom_TakeCard.getSchema()));
        if (take.getFinish() == null) {
            turn(turn, PhomTurnState.THROW_CARD);
        }
    }

    private void throwCard(Card card) {
        Hand hand = hands.get(turn);
        hand.cards.remove(card);
        hand.thrown.add(card);
        hand.throwsDone++;
        PB_Phom_ThrowCard message = new PB_Phom_ThrowCard();
        message.setThrowPosition(turn);
        message.setThrowCard(CARDS.encode(List.of(card)));
        int position = turn;
        if (hand.throwsDone < THROWS_PER_PLAYER) {
            message.setPickPosition(next(position));
            sendAll(ServerToClient.PH_THROW_CARD, StandInServer.encode(message, PB_Phom_ThrowCard.getSchema()));
            turn(next(position), PhomTurnState.PICK_OR_TAKE_CARD);
        } else if (!best(hand.cards, hand.taken).isEmpty()) {
            message.setRevealTurn(true);
            sendAll(ServerToClient.PH_THROW_CARD, StandInServer.encode(message, PB_Phom_ThrowCard.getSchema()));
            turn(position, PhomTurnState.REAVEAL_PHOM);
        } else {
            // no phom to reveal (móm): the turn moves on
            hand.revealed = true;
            hand.revealOrder = ++reveals;
            message.setFinish(finishIfOver(position));
            if (message.getFinish() == null) {
                message.setPickPosition(next(position));
            }
            sendAll(ServerToClient.PH_THROW_CARD, StandInServer.encode(message, PB_Phom_ThrowCard.getSchema()));
            moveOn(message.getFinish(), position);
        }
    }

    private void reveal(Collection<PhomCards> melds) {
        Hand hand = hands.get(turn);
        int position = turn;
        List<Meld> revealed = new ArrayList<>();
        for (PhomCards cards : melds) {
            Meld meld = new Meld(++nextMeldId, position, cards.getCards());
            hand.cards.removeAll(meld.cards);
            hand.melds.add(meld);
            revealed.add(meld);
        }
        hand.taken.clear();
        hand.revealed = true;
        hand.revealOrder = ++reveals;
        PB_Phom_Reveal message = new PB_Phom_Reveal();
        message.setRevealPosition(position);
        message.setPhomsList(melds(revealed));
        List<Card> sendable = sendable(position);
        if (!sendable.isEmpty()) {
            message.setSendCardTurn(true);
            message.setSendCards(CARDS.encode(sendable));
            sendAll(ServerToClient.PH_REVEAL_PHOMS, StandInServer.encode(message, PB_Phom_Reveal.getSchema()));
            turn(position, PhomTurnState.SEND_CARD);
            return;
        }
        message.setFinish(finishIfOver(position));
        if (message.getFinish() == null) {
            message.setPickPosition(next(position));
        }
        sendAll(ServerToClient.PH_REVEAL_PHOMS, StandInServer.encode(message, PB_Phom_Reveal.getSchema()));
        moveOn(message.getFinish(), position);
    }

    private void send(List<Card> cards) {
        Hand hand = hands.get(turn);
        int position = turn;
        PB_Phom_SendCard message = new PB_Phom_SendCard();
        if (!cards.isEmpty()) {
            Map<Meld, List<Card>> placed = placements(position, cards);
            List<PB_Phom_SendCardData> data = new ArrayList<>();
            for (Map.Entry<Meld, List<Card>> entry : placed.entrySet()) {
                hand.cards.removeAll(entry.getValue());
                entry.getKey().cards.addAll(entry.getValue());
                PB_Phom_SendCardData sent = new PB_Phom_SendCardData();
                sent.setCards(CARDS.encode(entry.getValue()));
                sent.setToPlayer(entry.getKey().owner);
                sent.setToPhom(entry.getKey().id);
                data.add(sent);
            }
            message.setSendPosition(position);
            message.setSendCardsList(data);
        }
        message.setFinish(finishIfOver(position));
        if (message.getFinish() == null) {
            message.setPickPosition(next(position));
        }
        sendAll(ServerToClient.PH_SEND_CARDS, StandInServer.encode(message, PB_Phom_SendCard.getSchema()));
        moveOn(message.getFinish(), position);
    }

    private void moveOn(PB_Phom_Finish finish, int position) {
        if (finish == null) {
            turn(next(position), PhomTurnState.PICK_OR_TAKE_CARD);
        }
    }

    // ---- rules ----

    private int next(int position) {
        List<Player> players = playing();
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).position == position) {
                return players.get((i + 1) % players.size()).position;
            }
        }
        return position;
    }

    private int previous(int position) {
        List<Player> players = playing();
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).position == position) {
                return players.get((i + players.size() - 1) % players.size()).position;
            }
        }
        return position;
    }

    /** The card the previous player threw last, if it is still on his pile. */
    private Card previousDiscard(int position) {
        List<Card> thrown = hands.get(previous(position)).thrown;
        return thrown.isEmpty() ? null : thrown.get(thrown.size() - 1);
    }

    static Collection<PhomCards> best(Collection<Card> cards, Set<Card> taken) {
        return PhomType.best(new HashSet<>(cards), taken, new PhomContainAtMaxOneTakenCardPredicate(taken),
                new AllTakenCardHasPhomSolutionPredicate(taken));
    }

    /** Whether the card makes a phom with the hand (one taken card a phom at most). */
    static boolean takes(Hand hand, Card card) {
        if (hand.revealed) {
            return false;
        }
        Set<Card> cards = new HashSet<>(hand.cards);
        cards.add(card);
        Set<Card> taken = new HashSet<>(hand.taken);
        taken.add(card);
        for (PhomCards phom : best(cards, taken)) {
            if (phom.contains(card)) {
                return true;
            }
        }
        return false;
    }

    /** Cards that may be thrown: not taken, and every taken card keeps a phom without it. */
    static List<Card> throwable(Hand hand) {
        List<Card> list = new ArrayList<>();
        for (Card card : hand.cards) {
            if (hand.taken.contains(card)) {
                continue;
            }
            List<Card> rest = new ArrayList<>(hand.cards);
            rest.remove(card);
            if (hand.taken.isEmpty() || covers(best(rest, hand.taken), hand.taken)) {
                list.add(card);
            }
        }
        return list;
    }

    private static boolean covers(Collection<PhomCards> melds, Set<Card> cards) {
        Set<Card> in = new HashSet<>();
        for (PhomCards meld : melds) {
            in.addAll(meld.getCards());
        }
        return in.containsAll(cards);
    }

    /** The throw of a plain player: the highest card outside his phoms (inside them if none). */
    static Card choose(Hand hand) {
        List<Card> candidates = throwable(hand);
        if (candidates.isEmpty()) {
            candidates = new ArrayList<>(hand.cards);
        }
        Set<Card> inMelds = new HashSet<>();
        for (PhomCards meld : best(hand.cards, hand.taken)) {
            inMelds.addAll(meld.getCards());
        }
        Card choice = null;
        for (Card card : candidates) {
            boolean better = choice == null
                    || (inMelds.contains(choice) && !inMelds.contains(card))
                    || (inMelds.contains(choice) == inMelds.contains(card) && value(card) > value(choice));
            if (better) {
                choice = card;
            }
        }
        return choice;
    }

    private static int value(Card card) {
        return CardRankTranslator.getRankValue(card.getRank());
    }

    /**
     * The phoms the user shows: the cards must split into phoms exactly and hold every taken
     * card; null otherwise.
     */
    static Collection<PhomCards> melds(Hand hand, List<Card> cards) {
        if (cards.isEmpty() || !hand.cards.containsAll(cards) || !cards.containsAll(hand.taken)) {
            return null;
        }
        Collection<PhomCards> melds = best(cards, hand.taken);
        Set<Card> in = new HashSet<>();
        for (PhomCards meld : melds) {
            in.addAll(meld.getCards());
        }
        return in.equals(new HashSet<>(cards)) ? melds : null;
    }

    /** The cards of the hand that fit others' revealed phoms (one after another). */
    private List<Card> sendable(int position) {
        Hand hand = hands.get(position);
        if (hand.melds.isEmpty()) {
            return new ArrayList<>();
        }
        List<Card> list = new ArrayList<>();
        Map<Meld, Set<Card>> grown = new HashMap<>();
        boolean found = true;
        while (found) {
            found = false;
            for (Card card : hand.cards) {
                if (list.contains(card)) {
                    continue;
                }
                Meld meld = fitting(position, card, grown);
                if (meld != null) {
                    grown.get(meld).add(card);
                    list.add(card);
                    found = true;
                }
            }
        }
        return list;
    }

    /** Where each card goes (in order, cards may extend what another sent card extended); null if one fits nowhere. */
    private Map<Meld, List<Card>> placements(int position, List<Card> cards) {
        if (hands.get(position).melds.isEmpty()) {
            return null;
        }
        Map<Meld, Set<Card>> grown = new HashMap<>();
        Map<Meld, List<Card>> placed = new LinkedHashMap<>();
        List<Card> left = new ArrayList<>(cards);
        boolean found = true;
        while (found && !left.isEmpty()) {
            found = false;
            for (Card card : new ArrayList<>(left)) {
                Meld meld = fitting(position, card, grown);
                if (meld != null) {
                    grown.get(meld).add(card);
                    placed.computeIfAbsent(meld, m -> new ArrayList<>()).add(card);
                    left.remove(card);
                    found = true;
                }
            }
        }
        return left.isEmpty() ? placed : null;
    }

    private Meld fitting(int position, Card card, Map<Meld, Set<Card>> grown) {
        for (Map.Entry<Integer, Hand> entry : hands.entrySet()) {
            if (entry.getKey() == position) {
                continue;
            }
            for (Meld meld : entry.getValue().melds) {
                Set<Card> cards = grown.computeIfAbsent(meld, m -> new HashSet<>(m.cards));
                Set<Card> with = new HashSet<>(cards);
                with.add(card);
                if (PhomType.findCompatible(with) != null) {
                    return meld;
                }
            }
        }
        return null;
    }

    // ---- the end ----

    /** Ù: after a pick or take every card of the hand but one at most is in phoms. */
    private PB_Phom_Finish u(int position) {
        Hand hand = hands.get(position);
        if (hand.revealed) {
            return null;
        }
        Collection<PhomCards> melds = best(hand.cards, hand.taken);
        Set<Card> in = new HashSet<>();
        for (PhomCards meld : melds) {
            in.addAll(meld.getCards());
        }
        if (in.size() < 9 || in.size() < hand.cards.size() - 1) {
            return null;
        }
        Map<Player, Long> amounts = newAmounts();
        List<PB_Phom_FinishHand> list = new ArrayList<>();
        for (Player p : playing()) {
            Hand h = hands.get(p.position);
            PB_Phom_FinishHand finish = new PB_Phom_FinishHand();
            finish.setPosition(p.position);
            if (p.position == position) {
                List<Meld> shown = new ArrayList<>();
                for (PhomCards meld : melds) {
                    shown.add(new Meld(++nextMeldId, position, meld.getCards()));
                }
                List<Card> rest = new ArrayList<>(h.cards);
                rest.removeAll(in);
                finish.setPhomsList(melds(shown));
                finish.setOnHandCards(CARDS.encode(rest));
                finish.setRank(PhomResultType.U.getIntValue());
            } else {
                finish.setOnHandCards(CARDS.encode(h.cards));
                finish.setRank(PhomResultType.THUA.getIntValue());
                add(amounts, p, -U_STAKES * (long) table.stake);
                add(amounts, seats[position], U_STAKES * (long) table.stake);
            }
            list.add(finish);
        }
        PB_Phom_Finish finish = new PB_Phom_Finish();
        finish.setPlayersList(list);
        end(position, amounts);
        return finish;
    }

    /** After the given player's turn: the finish when every player has thrown his last card. */
    private PB_Phom_Finish finishIfOver(int position) {
        for (Player p : playing()) {
            if (!hands.get(p.position).revealed) {
                return null;
            }
        }
        List<Player> ranked = new ArrayList<>(playing());
        ranked.sort((a, b) -> {
            Hand ha = hands.get(a.position);
            Hand hb = hands.get(b.position);
            int mom = Boolean.compare(ha.melds.isEmpty(), hb.melds.isEmpty());
            if (mom != 0) {
                return mom;
            }
            int score = Integer.compare(score(ha), score(hb));
            return score != 0 ? score : Integer.compare(ha.revealOrder, hb.revealOrder);
        });
        Map<Player, Long> amounts = newAmounts();
        List<PB_Phom_FinishHand> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Player p = ranked.get(i);
            Hand hand = hands.get(p.position);
            PhomResultType rank;
            if (i == 0) {
                rank = PhomResultType.NHAT;
            } else if (hand.melds.isEmpty()) {
                rank = PhomResultType.MOM;
            } else if (i == ranked.size() - 1) {
                rank = PhomResultType.BET;
            } else {
                rank = i == 1 ? PhomResultType.NHI : PhomResultType.BA;
            }
            int stakes = rank == PhomResultType.MOM ? 4 : rank == PhomResultType.BET ? 3 : i;
            if (i > 0) {
                add(amounts, p, -stakes * (long) table.stake);
                add(amounts, ranked.get(0), stakes * (long) table.stake);
            }
            PB_Phom_FinishHand finish = new PB_Phom_FinishHand();
            finish.setPosition(p.position);
            finish.setOnHandCards(CARDS.encode(hand.cards));
            finish.setRank(rank.getIntValue());
            list.add(finish);
        }
        PB_Phom_Finish finish = new PB_Phom_Finish();
        finish.setPlayersList(list);
        end(ranked.get(0).position, amounts);
        return finish;
    }

    static int score(Hand hand) {
        return CardRankTranslator.rank(hand.cards);
    }

    /** The round is over; money moves once the result has gone out, the table restarts later. */
    private void end(int winner, Map<Player, Long> amounts) {
        state = ENDED;
        lastWinner = winner;
        turn = -1;
        step();
        later(0.1, () -> pay(amounts));
        later(GameConfigs.PHOM_RESTART_SECONDS, this::restart);
    }

    private static List<PB_Phom> melds(List<Meld> melds) {
        List<PB_Phom> list = new ArrayList<>();
        for (Meld meld : melds) {
            PB_Phom phom = new PB_Phom();
            phom.setPhomId(meld.id);
            phom.setCards(CARDS.encode(meld.cards));
            list.add(phom);
        }
        return list;
    }
}
