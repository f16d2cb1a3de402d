/*
 * Pairs one player position with a list of that player's bets and serializes both through
 * protostuff, with the class as its own Schema. writeTo emits the position as nested field 1 and
 * each non-null bet as a repeated field 2. mergeFrom rebuilds them until field number 0, merging
 * the position and appending one PB_OE_PlayerBet per field-2 record. Java serialization reuses
 * these methods through GraphIOUtil.
 */
package game.client.message.protobuf.ingame.oe;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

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

/**
 * Message and schema in one class. DEFAULT_INSTANCE is returned as the schema, and the schema
 * methods act only on their message argument.
 */
@SuppressWarnings("all")
public final class PB_OE_Player implements Message<PB_OE_Player>, Schema<PB_OE_Player>, Externalizable
{
	static final PB_OE_Player DEFAULT_INSTANCE = new PB_OE_Player();

	private PBPlayerPosition position;
	/**
	 * Repeated field 2; it stays null until bets are set or read.
	 */
	private List<PB_OE_PlayerBet> bets;

	/**
	 * Public no-arg constructor needed by Externalizable to rebuild the object before
	 * readExternal.
	 */
	public PB_OE_Player()
	{

	}

	// getters
	public PBPlayerPosition getPosition()
	{
		return position;
	}

	public List<PB_OE_PlayerBet> getBetsList()
	{
		return bets;
	}

	// setters

	public void setPosition(PBPlayerPosition position)
	{
		this.position = position;
	}

	public void setBetsList(List<PB_OE_PlayerBet> bets)
	{
		this.bets = bets;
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

	public Schema<PB_OE_Player> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_OE_Player newMessage()
	{
		return new PB_OE_Player();
	}

	public Class<PB_OE_Player> typeClass()
	{
		return PB_OE_Player.class;
	}

	public String messageName()
	{
		return PB_OE_Player.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_Player.class.getName();
	}

	public boolean isInitialized(PB_OE_Player message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_OE_Player message) throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					// Merges into an existing position rather than replacing it, so fields absent
					// from the input keep their values.
					message.position = input.mergeObject(message.position,
						PBPlayerPosition.getSchema());
					break;

				case 2:
					// Each field-2 record adds one bet. Passing null to mergeObject makes the
					// input build a new bet for each record rather than reusing one.
					if (message.bets == null)
						message.bets = new ArrayList<PB_OE_PlayerBet>();
					message.bets.add(input.mergeObject(null,
						PB_OE_PlayerBet.getSchema()));
					break;

				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_OE_Player message) throws IOException
	{
		if (message.position != null)
			output.writeObject(1, message.position, PBPlayerPosition.getSchema(),
				false);

		if (message.bets != null)
		{
			// Null entries are skipped, so [b1, null, b2] reads back as [b1, b2], and an empty
			// list reads back as null.
			for (PB_OE_PlayerBet bets : message.bets)
			{
				if (bets != null)
					output.writeObject(2, bets, PB_OE_PlayerBet.getSchema(), true);
			}
		}
	}

	public String getFieldName(int number)
	{
		// No field names are mapped: any number gives null here, and any name gives 0 below.
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static Schema<PB_OE_Player> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_Player getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
