/*
 * Snapshots a game room as a protostuff message that is its own schema: room data, a state number,
 * seat positions, ready seats, per-player details and a countdown. Three of the fields are lists
 * written as repeated fields, one entry per non-null element. mergeFrom appends to those lists one
 * occurrence at a time, while single fields are overwritten or merged. readExternal and
 * writeExternal reuse the same schema through GraphIOUtil.
 */
package game.client.message.protobuf.ingame.lieng;

import game.client.message.protobuf.ingame.common.PBCountdown;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;
import game.client.message.protobuf.ingame.common.PB_RoomData;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class PB_Lieng_RoomState implements Message<PB_Lieng_RoomState>, Schema<PB_Lieng_RoomState>, Externalizable {
	public static Schema<PB_Lieng_RoomState> getSchema() {
		return DEFAULT_INSTANCE;
	}

	public static PB_Lieng_RoomState getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returned by getSchema and cachedSchema; it is declared after those static methods, which is
	 * fine because they only run after class initialisation has set it.
	 */
	static final PB_Lieng_RoomState DEFAULT_INSTANCE = new PB_Lieng_RoomState();

	private PB_RoomData roomData;

	private Integer state;

	/**
	 * The lists stay null until the first element of their field is read or a setter supplies one.
	 * The getters return the stored list itself, not a copy.
	 */
	private List<PBPlayerPosition> positions;

	private List<Integer> readyPlayers;

	private List<PB_Lieng_Player> players;

	private PBCountdown countDown;

	public PB_RoomData getRoomData() {
		return roomData;
	}

	public void setRoomData(PB_RoomData roomData) {
		this.roomData = roomData;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public List<PBPlayerPosition> getPositionsList() {
		return positions;
	}

	public void setPositionsList(List<PBPlayerPosition> positions) {
		this.positions = positions;
	}

	public List<Integer> getReadyPlayersList() {
		return readyPlayers;
	}

	public void setReadyPlayersList(List<Integer> readyPlayers) {
		this.readyPlayers = readyPlayers;
	}

	public List<PB_Lieng_Player> getPlayersList() {
		return players;
	}

	public void setPlayersList(List<PB_Lieng_Player> players) {
		this.players = players;
	}

	public PBCountdown getCountDown() {
		return countDown;
	}

	public void setCountDown(PBCountdown countDown) {
		this.countDown = countDown;
	}

	//
	// Serializable
	//

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	//
	// Schema<PB_Lieng_RoomState>
	//

	public Schema<PB_Lieng_RoomState> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Lieng_RoomState newMessage() {
		return new PB_Lieng_RoomState();
	}

	public Class<PB_Lieng_RoomState> typeClass() {
		return PB_Lieng_RoomState.class;
	}

	public String messageName() {
		return PB_Lieng_RoomState.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Lieng_RoomState.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Lieng_RoomState message) {
		return true;
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}

	@Override
	public void mergeFrom(Input input, PB_Lieng_RoomState message) throws IOException {
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
				break;
			case 2:
				message.state = input.readInt32();
				break;
			case 3:
				// Created lazily, so a message with no field 3 leaves positions null rather than
				// empty. Merging a second stream into the same object appends to the existing list
				// instead of replacing it.
				if (message.positions == null) {
					message.positions = new ArrayList<PBPlayerPosition>();
				}
				// Passing null makes mergeObject build a fresh PBPlayerPosition for each
				// occurrence, so every field-3 entry becomes its own list element.
				message.positions.add(input.mergeObject(null, PBPlayerPosition.getSchema()));
				break;
			case 4:
				if (message.readyPlayers == null) {
					message.readyPlayers = new ArrayList<Integer>();
				}
				// Each occurrence of field 4 adds one Integer, in the order they arrive.
				message.readyPlayers.add(input.readInt32());
				break;
			case 5:
				if (message.players == null) {
					message.players = new ArrayList<PB_Lieng_Player>();
				}
				// Each field-5 entry is decoded through PB_Lieng_Player's own mergeFrom into a new
				// player object.
				message.players.add(input.mergeObject(null, PB_Lieng_Player.getSchema()));
				break;
			case 6:
				// Unlike the lists, countDown is merged into any existing object, so a repeated
				// field 6 updates one countdown.
				message.countDown = input.mergeObject(message.countDown, PBCountdown.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Lieng_RoomState message) throws IOException {
		if (message.roomData != null) {
			output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);
		}
		if (message.state != null) {
			output.writeInt32(2, message.state, false);
		}
		// A null list and an empty list both write nothing, so an empty list reads back as null on
		// the other side.
		if (message.positions != null) {
			for (PBPlayerPosition player : message.positions) {
				// Null elements are skipped and the rest keep their order; for example,
				// readyPlayers [2, null, 5] writes two field-4 entries and reads back as [2, 5].
				if (player != null) {
					output.writeObject(3, player, PBPlayerPosition.getSchema(), true);
				}
			}
		}
		if (message.readyPlayers != null) {
			for (Integer position : message.readyPlayers) {
				if (position != null) {
					// The true flag marks the write as one element of a repeated field, unlike the
					// single fields above.
					output.writeInt32(4, position, true);
				}
			}
		}
		if (message.players != null) {
			for (PB_Lieng_Player player : message.players) {
				if (player != null) {
					output.writeObject(5, player, PB_Lieng_Player.getSchema(), true);
				}
			}
		}
		if (message.countDown != null) {
			output.writeObject(6, message.countDown, PBCountdown.getSchema(), false);
		}
	}
}
