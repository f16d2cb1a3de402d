/*
 * Wraps a single optional int32 result under field number 1 and serializes it through protostuff,
 * with the class serving as its own Schema. Java serialization delegates to the same write and
 * merge code. mergeFrom stops at field number 0 and hands any other number to the input's
 * unknown-field handling.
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
 * Kết quả
 */
@SuppressWarnings("all")
public final class PB_OE_Result implements Message<PB_OE_Result>, Schema<PB_OE_Result>, Externalizable
{
	/**
	 * Shared schema instance; only the message argument of the schema methods is used.
	 */
	static final PB_OE_Result DEFAULT_INSTANCE = new PB_OE_Result();

	private Integer result;

	/**
	 * Public no-arg constructor required by Externalizable.
	 */
	public PB_OE_Result()
	{

	}

	// getters
	public Integer getResult()
	{
		return result;
	}

	// setters

	public void setResult(Integer result)
	{
		this.result = result;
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

	public Schema<PB_OE_Result> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	// schema methods

	public PB_OE_Result newMessage()
	{
		return new PB_OE_Result();
	}

	public Class<PB_OE_Result> typeClass()
	{
		return PB_OE_Result.class;
	}

	public String messageName()
	{
		return PB_OE_Result.class.getSimpleName();
	}

	public String messageFullName()
	{
		return PB_OE_Result.class.getName();
	}

	public boolean isInitialized(PB_OE_Result message)
	{
		return true;
	}

	public void mergeFrom(Input input, PB_OE_Result message)
		throws IOException
	{
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:
					// If field 1 appears more than once, the last value read is kept.
					message.result = input.readInt32();
					break;

				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, PB_OE_Result message) throws IOException
	{
		// A null result writes an empty message, which reads back with result still null.
		if (message.result != null) output.writeInt32(1, message.result, false);
	}

	public String getFieldName(int number)
	{
		// Field names are not mapped: null for any number here, and 0 for any name below.
		return null;
	}

	public int getFieldNumber(String name)
	{
		return 0;
	}

	public static Schema<PB_OE_Result> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static PB_OE_Result getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
