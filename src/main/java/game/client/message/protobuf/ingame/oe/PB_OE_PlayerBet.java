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
 * Cược của người chơi
 */
@SuppressWarnings("all")
public final class PB_OE_PlayerBet implements v<PB_OE_PlayerBet>, Externalizable
{
	/**
	 * Default instance shared as this type's schema.
	 */
	static final PB_OE_PlayerBet DEFAULT_INSTANCE = new PB_OE_PlayerBet();

	private Integer type;
	private Integer bet;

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
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		h.a(out, this, this);
	}

	// message method

	public v<PB_OE_PlayerBet> cachedSchema()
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

	/**
	 * Field 1 is type and field 2 is bet. A later occurrence overwrites an earlier one, and 0 ends
	 * the read.
	 */
	public void mergeFrom(m input, PB_OE_PlayerBet message)
		throws IOException
	{
		for (int number = input.a(this);; number = input.a(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					message.type = input.f();
					break;

				case 2:
					message.bet = input.f();
					break;

				// Unknown numbers are passed on so the rest of the message can still be read.
				default:
					input.a(number, this);
			}
		}
	}

	/**
	 * Unset fields are left out of the output, and the reader then keeps them null.
	 */
	public void writeTo(p output, PB_OE_PlayerBet message)
		throws IOException
	{
		if (message.type != null) output.a(1, message.type, false);

		if (message.bet != null) output.a(2, message.bet, false);
	}

	/**
	 * Name lookup is not supported here. It always gives null, and getFieldNumber always gives 0.
	 */
	public String getFieldName(int number)
	{
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static v<PB_OE_PlayerBet> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_PlayerBet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
