/*
 * Carries one room snapshot (stakes, state, countdown, seat positions, a player byte blob, a
 * 64-bit result and the master position) and serializes it with protostuff, with the class
 * doubling as its Schema. writeTo emits each non-null field under numbers 1 to 7. mergeFrom
 * rebuilds them until field number 0, appending one position per field-4 record. The player bytes
 * are stored and sent without being parsed here. equals and hashCode cover all seven fields.
 */
package game.client.message.protobuf.ingame.oe;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.ByteString;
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
import java.util.Objects;

/**
 * Message Báo về Client
 */
@SuppressWarnings("all")
public final class PB_OE_RoomState implements Message<PB_OE_RoomState>, Schema<PB_OE_RoomState>, Externalizable
{
	/**
	 * Shared schema; the schema methods read and write only their message argument.
	 */
	static final PB_OE_RoomState DEFAULT_INSTANCE = new PB_OE_RoomState();

	private Integer stakes;
	private Integer state;
	private Integer countdown;
	/**
	 * Repeated field 4; it stays null until positions are set or read.
	 */
	private List<PBPlayerPosition> positions;
	/**
	 * Opaque bytes that this class reads and writes with readBytes and writeBytes without looking
	 * inside.
	 */
	private ByteString players;
	/**
	 * Held as Long and written as int64, unlike the other numeric fields, which are int32.
	 */
	private Long result;
	private Integer masterPosition;

	/**
	 * Public no-arg constructor required by Externalizable before readExternal fills the object.
	 */
	public PB_OE_RoomState()
	{

	}

	// getters
	public Integer getStakes()
	{
		return stakes;
	}

	public Integer getState()
	{
		return state;
	}

	public Integer getCountdown()
	{
		return countdown;
	}

	public List<PBPlayerPosition> getPositionsList()
	{
		return positions;
	}

	public ByteString getPlayers()
	{
		return players;
	}

	public Long getResult()
	{
		return result;
	}

	public Integer getMasterPosition()
	{
		return masterPosition;
	}

	// setters

	public void setStakes(Integer stakes)
	{
		this.stakes = stakes;
	}

	public void setState(Integer state)
	{
		this.state = state;
	}

	public void setCountdown(Integer countdown)
	{
		this.countdown = countdown;
	}

	public void setPositionsList(List<PBPlayerPosition> positions)
	{
		this.positions = positions;
	}

	public void setPlayers(ByteString players)
	{
		this.players = players;
	}

	public void setResult(Long result)
	{
		this.result = result;
	}

	public void setMasterPosition(Integer masterPosition)
	{
		this.masterPosition = masterPosition;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_OE_RoomState> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_OE_RoomState newMessage()
	{
		return new PB_OE_RoomState();
	}

	public Class<PB_OE_RoomState> typeClass()
	{
		return PB_OE_RoomState.class;
	}

	public String messageName()
	{
		return PB_OE_RoomState.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_RoomState.class.getName();
	}

	public boolean isInitialized(PB_OE_RoomState message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_OE_RoomState message)
		throws IOException
	{
		// Loops until readFieldNumber gives 0. Scalars are overwritten, so the last occurrence of
		// a number wins.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.stakes = input.readInt32();
					break;

				case 2:
					message.state = input.readInt32();
					break;

				case 3:
					message.countdown = input.readInt32();
					break;

				case 4:
					// Each field-4 record is one position, read into a new object and appended.
					// The list is created on the first record.
					if (message.positions == null)
						message.positions = new ArrayList<PBPlayerPosition>();
					message.positions.add(input.mergeObject(null,
						PBPlayerPosition.getSchema()));
					break;

				case 5:
					// Replaces any earlier players bytes rather than concatenating them.
					message.players = input.readBytes();
					break;

				case 6:
					message.result = input.readInt64();
					break;

				case 7:
					message.masterPosition = input.readInt32();
					break;

				default:
					// Numbers other than 1 to 7 are left to the input's unknown-field handling.
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_OE_RoomState message)
		throws IOException
	{
		if (message.stakes != null) output.writeInt32(1, message.stakes, false);

		if (message.state != null) output.writeInt32(2, message.state, false);

		if (message.countdown != null) output.writeInt32(3, message.countdown, false);

		// Null elements are skipped and an empty list writes nothing, so [p1, null] reads back as
		// [p1], and an empty list reads back as null.
		if (message.positions != null)
		{
			for (PBPlayerPosition positions : message.positions)
			{
				if (positions != null)
					output.writeObject(4, positions, PBPlayerPosition.getSchema(),
						true);
			}
		}

		if (message.players != null)
			output.writeBytes(5, message.players, false);

		// Written as int64, so values beyond the int32 range, such as 5000000000, survive the
		// round trip.
		if (message.result != null) output.writeInt64(6, message.result, false);

		if (message.masterPosition != null)
			output.writeInt32(7, message.masterPosition, false);
	}

	public String getFieldName(int number)
	{
		// No name mapping: every number gives null here, and every name gives 0 below.
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static Schema<PB_OE_RoomState> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_RoomState getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_OE_RoomState that = (PB_OE_RoomState) o;
		// Compares all seven fields with Objects.equals, so matching nulls count as equal.
		// hashCode uses the same fields so the two stay consistent.
		return Objects.equals(stakes, that.stakes) &&
			   Objects.equals(state, that.state) &&
			   Objects.equals(countdown, that.countdown) &&
			   Objects.equals(positions, that.positions) &&
			   Objects.equals(players, that.players) &&
			   Objects.equals(result, that.result) &&
			   Objects.equals(masterPosition, that.masterPosition);
	}

	@Override
	public int hashCode()
	{
		return Objects
			.hash(stakes, state, countdown, positions, players, result,
				masterPosition);
	}
}
