/*
 * Carries two lists for a push, marquees under tag 1 and announcements under tag 2, and encodes
 * them with protostuff using the class itself as schema through DEFAULT_INSTANCE. Each element is
 * a nested message handled by the PB_Marquee or PB_Announcement schema. writeTo sends every
 * marquee before any announcement. mergeFrom accepts the two tags in any interleaving and appends
 * each one to its own list in arrival order.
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

public final class PB_Push_Announcements2 implements Message<PB_Push_Announcements2>, Schema<PB_Push_Announcements2>, Externalizable
{
	static public Schema<PB_Push_Announcements2> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_Push_Announcements2 getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final PB_Push_Announcements2 DEFAULT_INSTANCE = new PB_Push_Announcements2();

	/**
	 * Both lists stay null until they are set or their first element is decoded; a null list and
	 * an empty list both write no tags.
	 */
	private List<PB_Marquee> marquees;
	private List<PB_Announcement> announcements;

	public PB_Push_Announcements2()
	{
	}

	// marquees

	public List<PB_Marquee> getMarqueesList()
	{
		return marquees;
	}

	public void setMarqueesList(final List<PB_Marquee> marquees)
	{
		this.marquees = marquees;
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

	public Schema<PB_Push_Announcements2> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	@Override
	public PB_Push_Announcements2 newMessage()
	{
		return new PB_Push_Announcements2();
	}

	@Override
	public Class<PB_Push_Announcements2> typeClass()
	{
		return PB_Push_Announcements2.class;
	}

	@Override
	public String messageName()
	{
		return PB_Push_Announcements2.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_Push_Announcements2.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_Push_Announcements2 message)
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
	public void mergeFrom(final Input input, final PB_Push_Announcements2 message) throws IOException
	{
		// The loop ends when readFieldNumber returns 0. Each tag feeds exactly one list, so mixed
		// ordering on the wire never mixes the lists.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					if (message.marquees == null)
						message.marquees = new ArrayList<>();

					// A null target makes the input create a new PB_Marquee per entry; for
					// example, tags 1, 2, 1 yield two marquees and one announcement.
					message.marquees.add(input.mergeObject(null, PB_Marquee.getSchema()));

					break;

				case 2:

					if (message.announcements == null)
						message.announcements = new ArrayList<>();

					message.announcements.add(input.mergeObject(null, PB_Announcement.getSchema()));

					break;

				default:
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_Push_Announcements2 message) throws IOException
	{
		// Null elements in either list are skipped, and the true flag writes each element as a
		// repeated nested field under its list's tag.
		if (message.marquees != null)
		{
			for (final PB_Marquee marquees : message.marquees)
			{
				if (marquees != null)
					output.writeObject(1, marquees, PB_Marquee.getSchema(), true);
			}
		}

		if (message.announcements != null)
		{
			for (final PB_Announcement announcements : message.announcements)
			{
				if (announcements != null)
					output.writeObject(2, announcements, PB_Announcement.getSchema(), true);
			}
		}
	}
}
