package game.client.message.protobuf.ingame.oe;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Cược
 */
@SuppressWarnings("all")
public final class PB_OE_Bet implements v<PB_OE_Bet>, Externalizable
{
	/**
	 * This instance is both the default message and the schema returned by getSchema and
	 * cachedSchema.
	 */
	static final PB_OE_Bet DEFAULT_INSTANCE = new PB_OE_Bet();

	private Integer position;
	private Integer type;
	private Integer bet;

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
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		h.a(out, this, this);
	}

	// message method

	public v<PB_OE_Bet> cachedSchema()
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

	/**
	 * Fields 1 to 3 are position, type and bet. A repeated number overwrites the earlier value,
	 * and 0 stops the loop.
	 */
	public void mergeFrom(m input, PB_OE_Bet message) throws IOException
	{
		for (int number = input.a(this);; number = input.a(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.position = input.f();
					break;

				case 2:
					message.type = input.f();
					break;

				case 3:
					message.bet = input.f();
					break;

				// Unrecognised numbers are handed off with their number, so extra fields from a
				// sender do not abort the read.
				default:
					input.a(number, this);
			}
		}
	}

	/**
	 * Only non-null fields are written. The field numbers must stay the same as those in
	 * mergeFrom.
	 */
	public void writeTo(p output, PB_OE_Bet message) throws IOException
	{
		if (message.position != null) output.a(1, message.position, false);

		if (message.type != null) output.a(2, message.type, false);

		if (message.bet != null) output.a(3, message.bet, false);
	}

	/**
	 * No name lookup is provided for this type. Every number gives null.
	 */
	public String getFieldName(int number)
	{
		return null;
	}

	/**
	 * Every name maps to 0, so lookups by name never find a field.
	 */
	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static v<PB_OE_Bet> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_Bet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
