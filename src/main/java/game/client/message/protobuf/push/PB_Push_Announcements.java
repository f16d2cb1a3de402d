/*
 * Wraps a list of announcement messages for a push and encodes it with protostuff, with the class
 * serving as its own schema via DEFAULT_INSTANCE. Each announcement travels as a separate nested
 * message under tag 1, written and read through PB_Announcement's schema. mergeFrom builds the
 * list lazily, so a message with no tag-1 entries decodes with a null list rather than an empty
 * one.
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

public final class PB_Push_Announcements implements Message<PB_Push_Announcements>, Schema<PB_Push_Announcements>, Externalizable
{
	static public Schema<PB_Push_Announcements> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_Push_Announcements getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Push_Announcements DEFAULT_INSTANCE = new PB_Push_Announcements();

	/**
	 * Stays null until it is set or a tag-1 entry is decoded; writeTo treats null and empty alike
	 * by emitting nothing.
	 */
	private List<PB_Announcement> announcements;

	public PB_Push_Announcements()
	{
	}

	// announcements

	public List<PB_Announcement> getAnnouncementsList()
	{
		return announcements;
	}

	public void setAnnouncementsList(final List<PB_Announcement> announcements)
	{
		this.announcements = announcements;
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

	public Schema<PB_Push_Announcements> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	@Override
	public PB_Push_Announcements newMessage()
	{
		return new PB_Push_Announcements();
	}

	@Override
	public Class<PB_Push_Announcements> typeClass()
	{
		return PB_Push_Announcements.class;
	}

	@Override
	public String messageName()
	{
		return PB_Push_Announcements.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_Push_Announcements.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_Push_Announcements message)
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
	public void mergeFrom(final Input input, final PB_Push_Announcements message) throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					// The list is created only on the first entry. Later entries, and any entries
					// already present when merging into an existing message, are kept and appended
					// to.
					if (message.announcements == null)
						message.announcements = new ArrayList<>();

					// Passing null as the target makes the input build a fresh element from the
					// nested bytes with PB_Announcement's schema.
					message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));

					break;

				default:
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_Push_Announcements message) throws IOException
	{
		if (message.announcements != null)
		{
			for (final PB_Announcement announcements : message.announcements)
			{
				// Null elements are dropped, so a three-element list holding one null goes out as
				// two tag-1 messages. The true flag marks the field as repeated.
				if (announcements != null)
					output.writeObject(1, announcements, PB_Announcement.getSchema(), true);
			}
		}
	}
}
