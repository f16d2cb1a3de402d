/*
 * Carries a single content string for a marquee push and encodes it with protostuff, with the
 * class acting as its own schema through the shared DEFAULT_INSTANCE. writeTo sends content under
 * tag 1 only when it is set. mergeFrom reads tags until 0, storing tag 1 and leaving other tags
 * for the input to skip. Java serialization uses the same pair through GraphIOUtil.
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

public final class PB_Marquee implements Message<PB_Marquee>, Schema<PB_Marquee>, Externalizable
{
	static public Schema<PB_Marquee> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_Marquee getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared schema object returned by getSchema, getDefaultInstance and cachedSchema; schema
	 * methods act only on the message they are given.
	 */
	static final PB_Marquee DEFAULT_INSTANCE = new PB_Marquee();

	private String content;

	public PB_Marquee()
	{
	}

	// content

	public String getContent()
	{
		return content;
	}

	public void setContent(final String content)
	{
		this.content = content;
	}

	// java serialization

	@Override
	public void readExternal(final ObjectInput in) throws IOException
	{
		// Merges rather than replaces, so a stream without tag 1 leaves the current content as it
		// was.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Marquee> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema method

	@Override
	public PB_Marquee newMessage()
	{
		return new PB_Marquee();
	}

	@Override
	public Class<PB_Marquee> typeClass()
	{
		return PB_Marquee.class;
	}

	@Override
	public String messageName()
	{
		return PB_Marquee.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_Marquee.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_Marquee message)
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
	public void mergeFrom(final Input input, final PB_Marquee message) throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					// If tag 1 repeats, the last string read replaces the earlier ones.
					message.content = input.readString();

					break;

				default:
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_Marquee message) throws IOException
	{
		// A null content writes nothing, so the decoded side also ends up with null content.
		if (message.content != null)
			output.writeString(1, message.content, false);
	}
}
