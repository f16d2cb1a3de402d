/*
 * Holds one player bet as a type and an amount, both optional int32 values, and encodes it with
 * protostuff acting as its own Schema. Values are written under field numbers 1 and 2 only when
 * non-null, and mergeFrom reads them back until field number 0. PB_OE_Player nests a list of these
 * as its repeated field 2.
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
 * Cược của người chơi
 */
@SuppressWarnings("all")
public final class PB_OE_PlayerBet implements Message<PB_OE_PlayerBet>, Schema<PB_OE_PlayerBet>, Externalizable
{
	/**
	 * Returned by getSchema and used by PB_OE_Player to write and read each bet; its own fields
	 * play no part.
	 */
	static final PB_OE_PlayerBet DEFAULT_INSTANCE = new PB_OE_PlayerBet();

	private Integer type;
	private Integer bet;

	/**
	 * Externalizable needs this public no-arg constructor.
	 */
	public PB_OE_PlayerBet()
	{

	}

	// getters
	public Integer getType()
	{
		return type;
	}

	public Integer getBet()
	{
		return bet;
	}

	// setters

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

	public Schema<PB_OE_PlayerBet> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_OE_PlayerBet newMessage()
	{
		return new PB_OE_PlayerBet();
	}

	public Class<PB_OE_PlayerBet> typeClass()
	{
		return PB_OE_PlayerBet.class;
	}

	public String messageName()
	{
		return PB_OE_PlayerBet.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_PlayerBet.class.getName();
	}

	public boolean isInitialized(PB_OE_PlayerBet message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_OE_PlayerBet message)
		throws IOException
	{
		// Reads until field 0. Unknown numbers go to handleUnknownField, and a repeated number
		// overwrites the earlier value.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.type = input.readInt32();
					break;

				case 2:
					message.bet = input.readInt32();
					break;

				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_OE_PlayerBet message)
		throws IOException
	{
		// Null fields are left out: with type 1 and bet null, only field 1 is written, and the bet
		// reads back as null.
		if (message.type != null) output.writeInt32(1, message.type, false);

		if (message.bet != null) output.writeInt32(2, message.bet, false);
	}

	public String getFieldName(int number)
	{
		// No name mapping exists: getFieldName answers null and getFieldNumber answers 0 for every
		// input.
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static Schema<PB_OE_PlayerBet> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_PlayerBet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
