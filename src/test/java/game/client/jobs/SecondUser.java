/*
 * Seats a second user at a table by speaking the client's wire framing over a plain socket to the
 * local server, then answers that server's messages on its own daemon thread. The constructor
 * connects and starts the reader; seatedAt then logs in, picks the game and plays now, polling
 * until the reader has matched the username from the auth reply against a room state's seats. The
 * reader thread alone changes hand and tableEmpty through dealt, thrown and the give-up branches,
 * and play decides each turn from them. send is shared by the test thread and the reader thread.
 */
package game.client.jobs;

import static org.junit.Assert.assertTrue;

import game.client.ClientCommands.ClientToServer;
import game.client.ClientCommands.ServerToClient;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.card.Card;
import game.client.api.card.encrytor.CardEncryptors;
import game.client.message.M_LoginRequest;
import game.client.message.PB_Auth_Response;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.maubinh.PB_MauBinh_RoomState;
import game.client.message.protobuf.ingame.phom.PB_Phom_DealCards;
import game.client.message.protobuf.ingame.phom.PB_Phom_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_DealCards;
import game.client.message.protobuf.ingame.sam.PB_Sam_FirstPlayer;
import game.client.message.protobuf.ingame.sam.PB_Sam_GiveUp;
import game.client.message.protobuf.ingame.sam.PB_Sam_RoomState;
import game.client.message.protobuf.ingame.sam.PB_Sam_ThrowCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_DealCards;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_GiveUp;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_RoomState;
import game.client.message.protobuf.ingame.tlmn.PB_TLMN_ThrowCards;
import game.client.tlmn.util.TLCardComparator;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.ProtostuffIOUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A second user at a TLMN, Sam, Phỏm or Mậu Binh table of the stand-in server, speaking the client's
 * framing on a plain socket: it sits down first (so it owns the table), lets the Sam window pass, leads
 * its lowest card and gives up otherwise; at Phỏm it throws its lowest card on the first turn only; at
 * Mậu Binh it only sits (the server plays its cards as they stand when the time is up).
 * For the jobs of a user who is not the table's owner.
 */
final class SecondUser implements AutoCloseable {

	/**
	 * Picks which receive method decodes every frame other than the auth reply.
	 */
	private final GameType gameType;
	private final Socket socket;
	private final DataOutputStream out;
	/**
	 * Kept sorted by TLCardComparator, so index 0 is the lowest card by that ordering; only the
	 * reader thread reads or changes it.
	 */
	private final List<Card> hand = new ArrayList<>();
	/**
	 * Null until the auth reply arrives, so a room state read before then matches no seat.
	 */
	private volatile String name;
	/**
	 * Stays -1 until a room state lists this user; volatile because seatedAt polls it from the
	 * test thread.
	 */
	private volatile int position = -1;
	/**
	 * True when this user's next throw would lead a round: set on a deal and by a new round,
	 * cleared by a throw that does not start one.
	 */
	private boolean tableEmpty = true;

	/**
	 * The "game.server.port" system property must be set, or unboxing the null from
	 * Integer.getInteger fails here.
	 */
	private SecondUser(GameType gameType) throws IOException {
		this.gameType = gameType;
		socket = new Socket("127.0.0.1", Integer.getInteger("game.server.port"));
		out = new DataOutputStream(socket.getOutputStream());
		// The reader starts before anything is sent, so no reply to the login can arrive unread;
		// as a daemon it does not keep the JVM alive.
		Thread reader = new Thread(this::read, "second-user");
		reader.setDaemon(true);
		reader.start();
	}

	/** Logs in as a guest, selects the game and sits down at the first gold table (play now). */
	static SecondUser seatedAt(GameType gameType) throws Exception {
		SecondUser user = new SecondUser(gameType);
		M_LoginRequest login = new M_LoginRequest();
		login.setLoginType(1);
		login.setImei("second-user");
		user.send(ClientToServer.LOGIN_CMD, ProtobufIOUtil.toByteArray(login, M_LoginRequest.getSchema(), LinkedBuffer.allocate(256)));
		// Game type and room type each travel as one byte holding their int value.
		user.send(ClientToServer.Z_GAME_SELECT_CMD, new byte[] {(byte) gameType.getIntValue()});
		user.send(ClientToServer.Z_PLAY_NOW_CMD, new byte[] {(byte) RoomType.GOLD.getIntValue()});
		// Waits up to JobHarness.WAIT_SECONDS, checking every 10 ms, for the reader to record a
		// seat.
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(JobHarness.WAIT_SECONDS);
		while (user.position < 0 && System.nanoTime() < end) {
			Thread.sleep(10);
		}
		assertTrue(user.position >= 0);
		return user;
	}

	/**
	 * A frame is an unsigned short counting the 2-byte command plus the payload, then the command,
	 * then the payload: an empty payload gives length 2. Synchronized because the test thread and
	 * the reader thread both send, and interleaved writes would corrupt frames.
	 */
	synchronized void send(ClientToServer command, byte[] payload) throws IOException {
		out.writeShort(payload.length + 2);
		out.writeShort(command.getShortValue());
		out.write(payload);
		out.flush();
	}

	private void read() {
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			while (true) {
				// Mirrors send's framing; the stored length includes the command, hence the 2
				// subtracted for the payload.
				int length = in.readUnsignedShort();
				short command = in.readShort();
				byte[] payload = new byte[length - 2];
				in.readFully(payload);
				// The auth reply is handled for every game type, since seated needs the name it
				// sets.
				if (command == ServerToClient.AUTH_CMD.getShortValue()) {
					PB_Auth_Response auth = new PB_Auth_Response();
					ProtobufIOUtil.mergeFrom(payload, auth, PB_Auth_Response.getSchema());
					name = auth.getUsername();
				} else if (gameType == GameType.SAM) {
					receiveSam(command, payload);
				} else if (gameType == GameType.PHOM) {
					receivePhom(command, payload);
				} else if (gameType == GameType.MB) {
					receiveMauBinh(command, payload);
				} else {
					receiveTlmn(command, payload);
				}
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void receiveTlmn(short command, byte[] payload) throws IOException {
		if (command == ServerToClient.TL_ROOM_STATE_CMD.getShortValue()) {
			PB_TLMN_RoomState roomState = new PB_TLMN_RoomState();
			ProtobufIOUtil.mergeFrom(payload, roomState, PB_TLMN_RoomState.getSchema());
			seated(roomState.getPositionsList());
		} else if (command == ServerToClient.TL_DEAL_CARDS_CMD.getShortValue()) {
			PB_TLMN_DealCards deal = new PB_TLMN_DealCards();
			ProtobufIOUtil.mergeFrom(payload, deal, PB_TLMN_DealCards.getSchema());
			dealt(deal.getCards());
			play(deal.getNextPosition());
		} else if (command == ServerToClient.TL_THROWN_CARDS_CMD.getShortValue()) {
			PB_TLMN_ThrowCards thrown = new PB_TLMN_ThrowCards();
			ProtobufIOUtil.mergeFrom(payload, thrown, PB_TLMN_ThrowCards.getSchema());
			// A non-null newRound means the round restarted after this throw, so the next throw
			// leads.
			thrown(thrown.getThrowPosition(), thrown.getThrowCards(), thrown.getNewRound() != null);
			play(thrown.getNextPosition());
		} else if (command == ServerToClient.TL_GAVE_UP_CMD.getShortValue()) {
			PB_TLMN_GiveUp giveUp = new PB_TLMN_GiveUp();
			ProtobufIOUtil.mergeFrom(payload, giveUp, PB_TLMN_GiveUp.getSchema());
			// Only ever sets the flag: a give-up that does not start a new round leaves it as it
			// was.
			tableEmpty |= giveUp.getNewRound() != null;
			play(giveUp.getNextPosition());
		}
	}

	private void receiveSam(short command, byte[] payload) throws IOException {
		if (command == ServerToClient.SAM_ROOM_STATE_CMD.getShortValue()) {
			PB_Sam_RoomState roomState = new PB_Sam_RoomState();
			// Sam frames are read with ProtostuffIOUtil, the other games' with ProtobufIOUtil.
			ProtostuffIOUtil.mergeFrom(payload, roomState, PB_Sam_RoomState.getSchema());
			seated(roomState.getPositionsList());
		} else if (command == ServerToClient.SAM_DEAL_CARDS.getShortValue()) {
			PB_Sam_DealCards deal = new PB_Sam_DealCards();
			ProtostuffIOUtil.mergeFrom(payload, deal, PB_Sam_DealCards.getSchema());
			dealt(deal.getCards());
			// The announcement window is declined at once; the first turn arrives later with
			// SAM_NEXT_CMD, not with the deal.
			send(ClientToServer.SAM_CANCEL_ANOUNCE_SAM_CMD, new byte[0]);
		} else if (command == ServerToClient.SAM_NEXT_CMD.getShortValue()) {
			PB_Sam_FirstPlayer first = new PB_Sam_FirstPlayer();
			ProtostuffIOUtil.mergeFrom(payload, first, PB_Sam_FirstPlayer.getSchema());
			play(first.getFirstPosition());
		} else if (command == ServerToClient.SAM_THROWCARD_CMD.getShortValue()) {
			PB_Sam_ThrowCards thrown = new PB_Sam_ThrowCards();
			ProtostuffIOUtil.mergeFrom(payload, thrown, PB_Sam_ThrowCards.getSchema());
			// Sam throws never mark a new round, so after any throw the table stays non-empty
			// until a give-up brings one.
			thrown(thrown.getThrowPosition(), thrown.getThrowCards(), false);
			play(thrown.getNextPosition());
		} else if (command == ServerToClient.SAM_GIVEUP_CMD.getShortValue()) {
			PB_Sam_GiveUp giveUp = new PB_Sam_GiveUp();
			ProtostuffIOUtil.mergeFrom(payload, giveUp, PB_Sam_GiveUp.getSchema());
			tableEmpty |= giveUp.getNewRound() != null;
			play(giveUp.getNextPosition());
		}
	}

	private void receivePhom(short command, byte[] payload) throws IOException {
		if (command == ServerToClient.PH_ROOM_STATE_CMD.getShortValue()) {
			PB_Phom_RoomState roomState = new PB_Phom_RoomState();
			ProtobufIOUtil.mergeFrom(payload, roomState, PB_Phom_RoomState.getSchema());
			seated(roomState.getPositionsList());
		} else if (command == ServerToClient.PH_DEAL_CARDS.getShortValue()) {
			PB_Phom_DealCards deal = new PB_Phom_DealCards();
			ProtobufIOUtil.mergeFrom(payload, deal, PB_Phom_DealCards.getSchema());
			dealt(deal.getCards());
			// Throws only when the deal names this user first; later Phỏm turns are not answered.
			if (deal.getFirstPosition() != null && deal.getFirstPosition() == position) {
				// The lowest card after sorting, encoded with the same char encryptor that decode
				// uses.
				send(ClientToServer.PHOM_THROW_CARD_CMD, CardEncryptors.getCharCardEncryptor().encode(hand.subList(0, 1)).getBytes());
			}
		}
	}

	private void receiveMauBinh(short command, byte[] payload) {
		if (command == ServerToClient.MB_ROOMSTATE.getShortValue()) {
			PB_MauBinh_RoomState roomState = new PB_MauBinh_RoomState();
			ProtobufIOUtil.mergeFrom(payload, roomState, PB_MauBinh_RoomState.getSchema());
			seated(roomState.getPositionsList());
		}
	}

	/**
	 * Null seat lists are ignored; matching is by username, and the position stays unchanged when
	 * no seat matches.
	 */
	private void seated(List<PBPlayerPosition> seats) {
		if (seats != null) {
			for (PBPlayerPosition seat : seats) {
				if (seat.getUsername().equals(name)) {
					position = seat.getPosition();
				}
			}
		}
	}

	/**
	 * A fresh deal replaces the whole hand and starts with an empty table.
	 */
	private void dealt(String cards) {
		hand.clear();
		hand.addAll(decode(cards));
		Collections.sort(hand, new TLCardComparator());
		tableEmpty = true;
	}

	private void thrown(Integer by, String cards, boolean newRound) {
		// Only this user's own throws shrink the hand; a null thrower changes nothing.
		if (by != null && by == position) {
			hand.removeAll(decode(cards));
		}
		tableEmpty = newRound;
	}

	private void play(Integer next) throws IOException {
		// Acts only on its own turn with cards left; unboxing compares the Integer next against
		// position.
		if (next == null || next != position || hand.isEmpty()) {
			return;
		}
		// On an empty table leads the lowest card; over any table it gives up, with an empty
		// payload at Sam and one zero byte at TLMN.
		if (tableEmpty) {
			byte[] card = CardEncryptors.getCharCardEncryptor().encode(hand.subList(0, 1)).getBytes();
			send(gameType == GameType.SAM ? ClientToServer.SAM_THROW_CARD_CMD : ClientToServer.TLMN_THROW_CARDS_CMD, card);
		} else {
			if (gameType == GameType.SAM) {
				send(ClientToServer.SAM_GIVE_UP_CMD, new byte[0]);
			} else {
				send(ClientToServer.TLMN_GIVE_UP_CMD, new byte[1]);
			}
		}
	}

	private static Collection<Card> decode(String cards) {
		return CardEncryptors.getCharCardEncryptor().decode(cards);
	}

	@Override
	public void close() throws IOException {
		// Closing the socket makes the reader's blocking read throw, which ends the reader thread.
		socket.close();
	}
}
