/*
 * Carries one room snapshot (room data, state, seat positions, the on-hand cards string, a result
 * and a countdown) and encodes it with protostuff, with the class acting as its own Schema.
 * writeTo emits each non-null field under its number from 1 to 6. mergeFrom reads numbered fields
 * back until field number 0 ends the message, appending repeated positions and merging nested
 * objects. Java serialization goes through the same pair by way of GraphIOUtil. The static
 * DEFAULT_INSTANCE serves as the schema for every message, and the field numbers must agree across
 * mergeFrom, writeTo, getFieldName and __fieldMap.
 */
package game.client.message.protobuf.ingame.maubinh;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Message Báo về Client
 */
@SuppressWarnings("all")
public final class PB_MauBinh_RoomState implements Message<PB_MauBinh_RoomState>, Schema<PB_MauBinh_RoomState>, Externalizable
{
	/**
	 * Shared schema returned by cachedSchema and getSchema. The schema methods touch only their
	 * message argument, so this instance's own fields never affect encoding.
	 */
	static final PB_MauBinh_RoomState DEFAULT_INSTANCE = new PB_MauBinh_RoomState();
	/**
	 * Name-to-number index for getFieldNumber, filled once in the static block. Its entries must
	 * mirror the switch in getFieldName.
	 */
	private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();

	static
	{
		__fieldMap.put("roomData", 1);
		__fieldMap.put("state", 2);
		__fieldMap.put("positions", 3);
		__fieldMap.put("onHandCards", 4);
		__fieldMap.put("result", 5);
		__fieldMap.put("countdown", 6);
	}

	private PB_RoomData roomData;
	private Integer state;
	/**
	 * Repeated field 3. It stays null until positions are set or read, so callers of
	 * getPositionsList must handle null.
	 */
	private List<PBPlayerPosition> positions;
	private String onHandCards;
	private PB_MauBinh_Result result;
	private Integer countdown;

	/**
	 * Externalizable requires a public no-arg constructor, because Java deserialization builds an
	 * empty instance here and then fills it in readExternal.
	 */
	public PB_MauBinh_RoomState()
	{

	}

	// getters
	public PB_RoomData getRoomData()
	{
		return roomData;
	}

	public Integer getState()
	{
		return state;
	}

	/**
	 * Returns the field itself rather than a copy, so changes made through it show up in later
	 * writeTo calls.
	 */
	public List<PBPlayerPosition> getPositionsList()
	{
		return positions;
	}

	public String getOnHandCards()
	{
		return onHandCards;
	}

	public PB_MauBinh_Result getResult()
	{
		return result;
	}

	public Integer getCountdown()
	{
		return countdown;
	}

	// setters

	public void setRoomData(PB_RoomData roomData)
	{
		this.roomData = roomData;
	}

	public void setState(Integer state)
	{
		this.state = state;
	}

	public void setPositionsList(List<PBPlayerPosition> positions)
	{
		this.positions = positions;
	}

	public void setOnHandCards(String onHandCards)
	{
		this.onHandCards = onHandCards;
	}

	public void setResult(PB_MauBinh_Result result)
	{
		this.result = result;
	}

	public void setCountdown(Integer countdown)
	{
		this.countdown = countdown;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		// Reads a length-prefixed protostuff graph and merges it into this object, so fields
		// already set are overwritten, or appended to in the case of positions.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_MauBinh_RoomState> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_MauBinh_RoomState newMessage()
	{
		return new PB_MauBinh_RoomState();
	}

	public Class<PB_MauBinh_RoomState> typeClass()
	{
		return PB_MauBinh_RoomState.class;
	}

	public String messageName()
	{
		return PB_MauBinh_RoomState.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_MauBinh_RoomState.class.getName();
	}

	public boolean isInitialized(PB_MauBinh_RoomState message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_MauBinh_RoomState message) throws IOException
	{
		// Loops over incoming field numbers until readFieldNumber yields 0 at the end of the
		// message, which returns.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					// Merges into any existing roomData instead of replacing it, so a partial
					// update keeps the fields the input omits.
					message.roomData = input.mergeObject(message.roomData, PB_RoomData.getSchema());
					break;

				case 2:
					// Scalars are overwritten, so if field 2 appears twice the last value wins.
					message.state = input.readInt32();
					break;

				case 3:
					// Each occurrence of field 3 is one element. The list is created on the first
					// one and appended to after that, so three field-3 records give a
					// three-element list.
					if (message.positions == null)
						message.positions = new ArrayList<PBPlayerPosition>();
					message.positions.add(input.mergeObject(null,
						PBPlayerPosition.getSchema()));
					break;

				case 4:
					message.onHandCards = input.readString();
					break;

				case 5:
					message.result = input.mergeObject(message.result,
						PB_MauBinh_Result.getSchema());
					break;

				case 6:
					message.countdown = input.readInt32();
					break;

				default:
					// Unknown field numbers are handed to the input's unknown-field handling, so
					// input carrying extra fields still parses.
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_MauBinh_RoomState message)
		throws IOException
	{
		// Null fields are left out entirely, so a null here reads back as null on the other side.
		if (message.roomData != null)
			output.writeObject(1, message.roomData, PB_RoomData.getSchema(), false);

		if (message.state != null) output.writeInt32(2, message.state, false);

		if (message.positions != null)
		{
			// Null elements are skipped and an empty list writes nothing. For example, [a, null,
			// b] reads back as [a, b], and an empty list reads back as null.
			for (PBPlayerPosition positions : message.positions)
			{
				if (positions != null)
					output.writeObject(3, positions, PBPlayerPosition.getSchema(),
						true);
			}
		}

		if (message.onHandCards != null) output.writeString(4, message.onHandCards, false);

		if (message.result != null)
			output.writeObject(5, message.result, PB_MauBinh_Result.getSchema(),
				false);

		if (message.countdown != null) output.writeInt32(6, message.countdown, false);
	}

	/**
	 * Reverse of getFieldNumber; numbers outside 1 to 6 give null.
	 */
	public String getFieldName(int number)
	{
		switch (number)
		{
			case 1:
				return "roomData";
			case 2:
				return "state";
			case 3:
				return "positions";
			case 4:
				return "onHandCards";
			case 5:
				return "result";
			case 6:
				return "countdown";
			default:
				return null;
		}
	}

	public int getFieldNumber(String name)
	{
		Integer n = __fieldMap.get(name);
		// Unknown names map to 0, the same number that marks the end of a message in mergeFrom.
		return n == null ? 0 : n.intValue();
	}

	public static Schema<PB_MauBinh_RoomState> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_MauBinh_RoomState getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_MauBinh_RoomState that = (PB_MauBinh_RoomState) o;
		// Compares field by field with Objects.equals, so two nulls count as equal. hashCode
		// hashes the same six fields so the two stay consistent.
		return Objects.equals(roomData, that.roomData) &&
			   Objects.equals(state, that.state) &&
			   Objects.equals(positions, that.positions) &&
			   Objects.equals(onHandCards, that.onHandCards) &&
			   Objects.equals(result, that.result) &&
			   Objects.equals(countdown, that.countdown);
	}

	@Override
	public int hashCode()
	{
		return Objects
			.hash(roomData, state, positions, onHandCards, result, countdown);
	}

	@Override
	public String toString()
	{
		return "PB_MauBinh_RoomState{" +
			   "roomData=" + roomData +
			   ", state=" + state +
			   ", positions=" + positions +
			   ", onHandCards=" + onHandCards +
			   ", result=" + result +
			   ", countdown=" + countdown +
			   '}';
	}
}
