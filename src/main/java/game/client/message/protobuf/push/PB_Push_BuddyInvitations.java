/*
 * Carries buddy invitation lists for a push. Received invitations travel as nested
 * PB_Push_ReceivedBuddyInvitation messages under tag 1, and sent entries as plain integers under
 * tag 2. The class is its own protostuff schema through DEFAULT_INSTANCE. mergeFrom appends each
 * tagged value to its list, and writeTo emits every non-null element in list order. Java
 * serialization goes through the same methods via GraphIOUtil.
 */
package game.client.message.protobuf.push;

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

public final class PB_Push_BuddyInvitations implements Message<PB_Push_BuddyInvitations>, Schema<PB_Push_BuddyInvitations>, Externalizable
{
	static public Schema<PB_Push_BuddyInvitations> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_Push_BuddyInvitations getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Push_BuddyInvitations DEFAULT_INSTANCE = new PB_Push_BuddyInvitations();

	/**
	 * Both lists are null until they are set or the first matching tag is decoded; decoding never
	 * creates them empty.
	 */
	private List<PB_Push_ReceivedBuddyInvitation> received;
	/**
	 * Sent entries are bare int32 values, each written as its own tag-2 field.
	 */
	private List<Integer> sent;

	public PB_Push_BuddyInvitations()
	{
	}

	// received

	public List<PB_Push_ReceivedBuddyInvitation> getReceivedList()
	{
		return received;
	}

	public void setReceivedList(final List<PB_Push_ReceivedBuddyInvitation> received)
	{
		this.received = received;
	}

	// sent

	public List<Integer> getSentList()
	{
		return sent;
	}

	public void setSentList(final List<Integer> sent)
	{
		this.sent = sent;
	}

	// java serialization

	@Override
	public void readExternal(final ObjectInput in) throws IOException
	{
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Push_BuddyInvitations> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	@Override
	public PB_Push_BuddyInvitations newMessage()
	{
		return new PB_Push_BuddyInvitations();
	}

	@Override
	public Class<PB_Push_BuddyInvitations> typeClass()
	{
		return PB_Push_BuddyInvitations.class;
	}

	@Override
	public String messageName()
	{
		return PB_Push_BuddyInvitations.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_Push_BuddyInvitations.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_Push_BuddyInvitations message)
	{
		return true;
	}

	@Override
	public String getFieldName(final int number)
	{
		return null;
	}

	@Override
	public int getFieldNumber(final String name)
	{
		return 0;
	}

	@Override
	public void mergeFrom(final Input input, final PB_Push_BuddyInvitations message) throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					if (message.received == null)
						message.received = new ArrayList<>();

					// Each tag-1 entry is decoded into a new invitation object by that type's
					// schema and appended.
					message.received.add(input.mergeObject(null, PB_Push_ReceivedBuddyInvitation.getSchema()));

					break;

				case 2:

					if (message.sent == null)
						message.sent = new ArrayList<>();

					// Tag-2 values are boxed and appended, so input 2:10, 2:20 gives sent [10,
					// 20], placed after any entries already in the list.
					message.sent.add(Integer.valueOf(input.readInt32()));

					break;

				default:
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_Push_BuddyInvitations message) throws IOException
	{
		if (message.received != null)
		{
			for (final PB_Push_ReceivedBuddyInvitation received : message.received)
			{
				if (received != null)
					output.writeObject(1, received, PB_Push_ReceivedBuddyInvitation.getSchema(), true);
			}
		}

		if (message.sent != null)
		{
			// Null entries in sent are skipped, so [4, null] writes a single tag-2 value of 4.
			for (final Integer sent : message.sent)
			{
				if (sent != null)
					output.writeInt32(2, sent.intValue(), true);
			}
		}
	}
}
