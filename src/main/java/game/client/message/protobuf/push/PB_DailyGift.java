/*
 * Holds a daily gift push payload (a day number, a show flag, a message text and a list of reward
 * integers) and encodes it with protostuff. The class is its own schema. One shared
 * DEFAULT_INSTANCE plays the schema role, and its mergeFrom and writeTo work on the message passed
 * in rather than on their own fields. writeTo emits each non-null field under its tag, and
 * mergeFrom reads tags until 0, so a written-then-read message gets back the same non-null fields.
 * Java serialization goes through the same two methods via GraphIOUtil.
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
import java.util.Objects;

public final class PB_DailyGift implements Message<PB_DailyGift>, Schema<PB_DailyGift>, Externalizable
{
	static public Schema<PB_DailyGift> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	static public PB_DailyGift getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared schema object handed out by getSchema, getDefaultInstance and cachedSchema; the
	 * schema methods read only their message argument, not this instance's own fields.
	 */
	static final PB_DailyGift DEFAULT_INSTANCE = new PB_DailyGift();

	/**
	 * Wire tags are rewards 1, dayNumber 2, show 3 and message 4; all fields are boxed, so null
	 * means the field is left off the wire entirely.
	 */
	private Integer dayNumber;
	private Boolean show;
	private String message;
	private List<Integer> rewards;

	/**
	 * A public no-arg constructor is required by Externalizable and is also what newMessage calls.
	 */
	public PB_DailyGift()
	{
	}

	// rewards

	public List<Integer> getRewardsList()
	{
		return rewards;
	}

	public void setRewardsList(final List<Integer> rewards)
	{
		this.rewards = rewards;
	}

	// dayNumber

	public Integer getDayNumber()
	{
		return dayNumber;
	}

	public void setDayNumber(final Integer dayNumber)
	{
		this.dayNumber = dayNumber;
	}

	// show

	public Boolean getShow()
	{
		return show;
	}

	public void setShow(final Boolean show)
	{
		this.show = show;
	}

	// message

	public String getMessage()
	{
		return message;
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}

	// java serialization

	@Override
	public void readExternal(final ObjectInput in) throws IOException
	{
		// Merges a length-delimited message from the stream into this instance, passing it as both
		// target and schema; tags absent from the stream leave their fields unchanged.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException
	{
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_DailyGift> cachedSchema()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final PB_DailyGift pb_daily_gift = (PB_DailyGift) o;
		// Uses null-safe equality on all four fields, so the rewards must match element by element
		// in the same order; hashCode hashes the same four fields to stay consistent with this.
		return Objects.equals(this.rewards, pb_daily_gift.rewards)
				&& Objects.equals(this.dayNumber, pb_daily_gift.dayNumber)
				&& Objects.equals(this.show, pb_daily_gift.show)
				&& Objects.equals(this.message, pb_daily_gift.message);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(rewards, dayNumber, show, message);
	}

	@Override
	public String toString()
	{
		return "PB_DailyGift{" +
				"rewards=" + rewards +
				", dayNumber=" + dayNumber +
				", show=" + show +
				", message=" + message +
				'}';
	}

	// schema method

	@Override
	public PB_DailyGift newMessage()
	{
		return new PB_DailyGift();
	}

	@Override
	public Class<PB_DailyGift> typeClass()
	{
		return PB_DailyGift.class;
	}

	@Override
	public String messageName()
	{
		return PB_DailyGift.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return PB_DailyGift.class.getName();
	}

	@Override
	public boolean isInitialized(final PB_DailyGift message)
	{
		// No field is required, so any decoded message, even one with no tags at all, counts as
		// complete.
		return true;
	}

	@Override
	public String getFieldName(final int number)
	{
		// No mapping between names and numbers is kept: every name lookup gives 0 and every number
		// lookup gives null.
		return null;
	}

	@Override
	public int getFieldNumber(final String name)
	{
		return 0;
	}

	@Override
	public void mergeFrom(final Input input, final PB_DailyGift message) throws IOException
	{
		// Reads one tag per pass until readFieldNumber returns 0 at the end of the message.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch (number)
			{
				case 0:
					return;
				case 1:

					// Each tag-1 value appends one reward, so input 1:5, 1:7, 1:9 yields [5, 7,
					// 9]. Merging into a message whose list already holds values appends after
					// them rather than replacing them.
					if (message.rewards == null)
						message.rewards = new ArrayList<>();

					message.rewards.add(input.readInt32());

					break;
				case 2:

					// Scalar tags overwrite, so if tag 2 arrives twice the later value wins.
					message.dayNumber = input.readInt32();

					break;

				case 3:

					message.show = input.readBool();

					break;

				case 4:

					message.message = input.readString();

					break;

				default:
					// Tags other than 1 to 4 are skipped by the input, so extra data does not stop
					// the known fields from decoding.
					input.handleUnknownField(number, this);
					break;
			}
		}
	}

	@Override
	public void writeTo(final Output output, final PB_DailyGift message) throws IOException
	{
		if (message.rewards != null)
		{
			// Null rewards are skipped, so [3, null, 4] goes out as two tag-1 values and reads
			// back as [3, 4]. The true flag marks field 1 as repeated.
			for (final Integer rewards : message.rewards)
			{
				if (rewards != null)
					output.writeInt32(1, rewards.intValue(), true);
			}
		}

		if (message.dayNumber != null)
			output.writeInt32(2, message.dayNumber.intValue(), false);

		if (message.show != null)
			output.writeBool(3, message.show.booleanValue(), false);

		if (message.message != null)
			output.writeString(4, message.message, false);
	}
}
