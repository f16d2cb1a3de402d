/*
 * Holds one bet as three optional integers (position, type and bet) and serializes itself with
 * protostuff as both message and Schema. writeTo writes each non-null value as int32 under numbers
 * 1 to 3, and mergeFrom reads them back until field 0. Java serialization goes through the same
 * code. The name lookups always return null and 0, so only numeric field access works.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Cược
 */
@SuppressWarnings("all")
public final class PB_OE_Bet implements Message<PB_OE_Bet>, Schema<PB_OE_Bet>, Externalizable
{
	/**
	 * Shared schema instance. The schema methods act on their message argument, not on this
	 * object's fields.
	 */
	static final PB_OE_Bet DEFAULT_INSTANCE = new PB_OE_Bet();

	private Integer position;
	private Integer type;
	private Integer bet;

	/**
	 * Public no-arg constructor required by Externalizable before readExternal fills the object.
	 */
	public PB_OE_Bet()
	{

	}

	// getters
	public Integer getPosition()
	{
		return position;
	}

	public Integer getType()
	{
		return type;
	}

	public Integer getBet()
	{
		return bet;
	}

	// setters

	public void setPosition(Integer position)
	{
		this.position = position;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	public void setBet(Integer bet)
	{
		this.bet = bet;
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

	public Schema<PB_OE_Bet> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_OE_Bet newMessage()
	{
		return new PB_OE_Bet();
	}

	public Class<PB_OE_Bet> typeClass()
	{
		return PB_OE_Bet.class;
	}

	public String messageName()
	{
		return PB_OE_Bet.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_Bet.class.getName();
	}

	public boolean isInitialized(PB_OE_Bet message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_OE_Bet message) throws IOException
	{
		// Reads field numbers until 0 ends the message. A repeated scalar number overwrites the
		// earlier value, so the last value wins.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.position = input.readInt32();
					break;

				case 2:
					message.type = input.readInt32();
					break;

				case 3:
					message.bet = input.readInt32();
					break;

				default:
					// Field numbers other than 1 to 3 go to the input's unknown-field handling
					// instead of being assigned.
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_OE_Bet message) throws IOException
	{
		// Null values are omitted, so an unset bet reads back as null, while an explicit 0 is
		// written and reads back as 0.
		if (message.position != null) output.writeInt32(1, message.position, false);

		if (message.type != null) output.writeInt32(2, message.type, false);

		if (message.bet != null) output.writeInt32(3, message.bet, false);
	}

	public String getFieldName(int number)
	{
		// No names are mapped, so every number gives null; getFieldNumber likewise answers 0 for
		// every name.
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static Schema<PB_OE_Bet> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_Bet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
