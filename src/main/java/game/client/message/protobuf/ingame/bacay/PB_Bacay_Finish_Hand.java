/*
 * Pairs a seat position with a remainCards string and is its own protostuff schema.
 * PB_Bacay_Finish nests it as its repeated field 2 and reaches mergeFrom and writeTo through
 * getSchema. Both fields are optional and are written only when non-null. Standalone Java
 * serialization goes through GraphIOUtil with the same schema.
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

public final class PB_Bacay_Finish_Hand implements Message<PB_Bacay_Finish_Hand>, Schema<PB_Bacay_Finish_Hand>, Externalizable {

	public static Schema<PB_Bacay_Finish_Hand> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Finish_Hand getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * The nested list in PB_Bacay_Finish decodes through this shared instance; it is never itself
	 * filled with data.
	 */
	static final PB_Bacay_Finish_Hand DEFAULT_INSTANCE = new PB_Bacay_Finish_Hand();

	/**
	 * Nullable; position is field 1 and remainCards is field 2.
	 */
	private Integer position;
	private String remainCards;

	public PB_Bacay_Finish_Hand() {
		super();
	}

	// getters and setters

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getRemainCards() {
		return remainCards;
	}

	public void setRemainCards(String remainCards) {
		this.remainCards = remainCards;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		// Merges rather than replaces: a field set before the call stays if the stream does not
		// send it.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_Finish_Hand> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_Finish_Hand newMessage() {
		return new PB_Bacay_Finish_Hand();
	}

	public Class<PB_Bacay_Finish_Hand> typeClass() {
		return PB_Bacay_Finish_Hand.class;
	}

	public String messageName() {
		return PB_Bacay_Finish_Hand.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_Finish_Hand.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_Finish_Hand message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_Finish_Hand message) throws IOException {
		// A nested hand ends when readFieldNumber returns 0. Control then goes back to the outer
		// PB_Bacay_Finish decoder, which appends the result.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				message.position = input.readInt32();
				break;
			case 2:
				// If field 2 appears twice, the later string replaces the earlier one.
				message.remainCards = input.readString();
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_Finish_Hand message) throws IOException {
		if (null != message.position)
			output.writeInt32(1, message.position, false);
		// A non-null empty string is still written. Only null is left out.
		if (null != message.remainCards)
			output.writeString(2, message.remainCards, false);
	}

	/**
	 * Number-to-name lookup is not mapped: this returns null for every number, and getFieldNumber
	 * returns 0 for every name.
	 */
	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
