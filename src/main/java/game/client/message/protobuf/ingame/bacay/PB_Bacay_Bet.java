/*
 * Holds a bet as two optional Integers, position and amount, and is also its own protostuff
 * schema, so one class both carries the data and encodes and decodes it. mergeFrom decodes,
 * writeTo encodes, and Java serialization runs through the same pair via GraphIOUtil. Both schema
 * methods touch only the message argument, so the single DEFAULT_INSTANCE serves as the schema for
 * every bet.
 */
package game.client.message.protobuf.ingame.bacay;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Bacay_Bet implements Message<PB_Bacay_Bet>, Schema<PB_Bacay_Bet>, Externalizable {

	public static Schema<PB_Bacay_Bet> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Bet getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Handed out by getSchema, getDefaultInstance and cachedSchema alike; the schema methods never
	 * read its own fields.
	 */
	static final PB_Bacay_Bet DEFAULT_INSTANCE = new PB_Bacay_Bet();

	private Integer position;
	private Integer amount;

	public PB_Bacay_Bet() {
		super();
	}

	// getters and setters

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		// Merges into the current state, so a field the stream lacks keeps whatever value it
		// already had.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_Bet> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_Bet newMessage() {
		return new PB_Bacay_Bet();
	}

	public Class<PB_Bacay_Bet> typeClass() {
		return PB_Bacay_Bet.class;
	}

	public String messageName() {
		return PB_Bacay_Bet.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_Bet.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_Bet message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_Bet message) throws IOException {
		// readFieldNumber returns 0 at the end of the message, and that is the only exit from this
		// loop.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			// position is field 2 and amount is field 3; if a number repeats, the later value
			// wins. Field 1 is not mapped and is skipped as unknown.
			case 2:
				message.position = input.readInt32();
				break;
			case 3:
				message.amount = input.readInt32();
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_Bet message) throws IOException {
		// Null fields are omitted, so after decoding they come back as null rather than 0.
		if (null != message.position)
			output.writeInt32(2, message.position, false);
		if (null != message.amount)
			output.writeInt32(3, message.amount, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
