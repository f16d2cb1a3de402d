/*
 * Describes one received buddy invitation: an integer id, three strings for inviter,
 * inviterFullname and inviterAvatar, and a 64-bit inviterFbId. The class is its own protostuff
 * schema via DEFAULT_INSTANCE. writeTo emits each non-null field under tags 1 to 5 in declaration
 * order, and mergeFrom reads tags until 0, overwriting the matching field.
 * PB_Push_BuddyInvitations uses it as the element type of its received list, reaching it through
 * getSchema.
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

public final class PB_Push_ReceivedBuddyInvitation implements Message<PB_Push_ReceivedBuddyInvitation>, Schema<PB_Push_ReceivedBuddyInvitation>, Externalizable
{
	static public Schema<PB_Push_ReceivedBuddyInvitation> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_Push_ReceivedBuddyInvitation getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Push_ReceivedBuddyInvitation DEFAULT_INSTANCE = new PB_Push_ReceivedBuddyInvitation();

	/**
	 * Tags are id 1, inviter 2, inviterFullname 3, inviterAvatar 4 and inviterFbId 5; every field
	 * is boxed, so null means the tag was not sent.
	 */
	private Integer id;
	private String inviter;
	private String inviterFullname;
	private String inviterAvatar;
	/**
	 * Held as Long and sent as int64, so values beyond the int range survive the round trip.
	 */
	private Long inviterFbId;

	/**
	 * A public no-arg constructor is required by Externalizable and is called by newMessage for
	 * each decoded element.
	 */
	public PB_Push_ReceivedBuddyInvitation()
	{
	}

	// id

	public Integer getId()
	{
		return id;
	}

	public void setId(final Integer id)
	{
		this.id = id;
	}

	// inviter

	public String getInviter()
	{
		return inviter;
	}

	public void setInviter(final String inviter)
	{
		this.inviter = inviter;
	}

	// inviterFullname

	public String getInviterFullname()
	{
		return inviterFullname;
	}

	public void setInviterFullname(final String inviterFullname)
	{
		this.inviterFullname = inviterFullname;
	}

	// inviterAvatar

	public String getInviterAvatar()
	{
		return inviterAvatar;
	}

	public void setInviterAvatar(final String inviterAvatar)
	{
		this.inviterAvatar = inviterAvatar;
	}

	// inviterFbId

	public Long getInviterFbId()
	{
		return inviterFbId;
	}

	public void setInviterFbId(final Long inviterFbId)
	{
		this.inviterFbId = inviterFbId;
	}

	// java serialization

	@Override
	public void readExternal(final ObjectInput in) throws IOException
	{
		// Merges a length-delimited message into this instance; any field missing from the stream
		// keeps whatever value this instance already held.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Push_ReceivedBuddyInvitation> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	@Override
	public PB_Push_ReceivedBuddyInvitation newMessage()
	{
		return new PB_Push_ReceivedBuddyInvitation();
	}

	@Override
	public Class<PB_Push_ReceivedBuddyInvitation> typeClass()
	{
		return PB_Push_ReceivedBuddyInvitation.class;
	}

	@Override
	public String messageName()
	{
		return PB_Push_ReceivedBuddyInvitation.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_Push_ReceivedBuddyInvitation.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_Push_ReceivedBuddyInvitation message)
	{
		// None of the five fields is required, so an invitation with no tags at all still decodes
		// as complete.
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
	public void mergeFrom(final Input input, final PB_Push_ReceivedBuddyInvitation message) throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					// A repeated scalar tag overwrites the earlier value, so input 1:3 then 1:8
					// leaves id at 8.
					message.id = Integer.valueOf(input.readInt32());

					break;
				case 2:

					message.inviter = input.readString();

					break;

				case 3:

					message.inviterFullname = input.readString();

					break;

				case 4:

					message.inviterAvatar = input.readString();

					break;

				case 5:

					message.inviterFbId = Long.valueOf(input.readInt64());

					break;

				default:
					// Unmatched tags, such as a tag 6, are skipped by the input and leave the five
					// known fields untouched.
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_Push_ReceivedBuddyInvitation message) throws IOException
	{
		// The false flag marks each field as a single value. A null field is simply not written,
		// so it decodes as null on the other side.
		if (message.id != null)
			output.writeInt32(1, message.id.intValue(), false);

		if (message.inviter != null)
			output.writeString(2, message.inviter, false);

		if (message.inviterFullname != null)
			output.writeString(3, message.inviterFullname, false);

		if (message.inviterAvatar != null)
			output.writeString(4, message.inviterAvatar, false);

		if (message.inviterFbId != null)
			output.writeInt64(5, message.inviterFbId.longValue(), false);
	}
}
