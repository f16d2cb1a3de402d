/*
 * Carries one string, onHandCards, and serves as its own protostuff schema. mergeFrom reads it
 * from field 2 and writeTo writes it there only when it is non-null. Java serialization delegates
 * to the same schema through GraphIOUtil. The class holds the string as given; it neither parses
 * nor checks it.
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

public final class PB_Bacay_DealCards implements Message<PB_Bacay_DealCards>, Schema<PB_Bacay_DealCards>, Externalizable {

	public static Schema<PB_Bacay_DealCards> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_DealCards getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Both the default message and the schema object; the schema methods act only on their message
	 * argument.
	 */
	static final PB_Bacay_DealCards DEFAULT_INSTANCE = new PB_Bacay_DealCards();

	/**
	 * Null means "not present". An empty string is distinct from null and is written.
	 */
	private String onHandCards;

	public PB_Bacay_DealCards() {
		super();
	}

	// getters and setters

	public String getOnHandCards() {
		return onHandCards;
	}

	public void setOnHandCards(String onHandCards) {
		this.onHandCards = onHandCards;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		// Reads a length-prefixed message and merges it into this instance, using this instance as
		// the schema.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_DealCards> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_DealCards newMessage() {
		return new PB_Bacay_DealCards();
	}

	public Class<PB_Bacay_DealCards> typeClass() {
		return PB_Bacay_DealCards.class;
	}

	public String messageName() {
		return PB_Bacay_DealCards.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_DealCards.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_DealCards message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_DealCards message) throws IOException {
		// readFieldNumber returns 0 at the end, which ends the loop.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			// Field 2 is the only known number. Field 1 or any other goes to handleUnknownField
			// and is skipped, and a second field 2 replaces the first.
			case 2:
				message.onHandCards = input.readString();
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_DealCards message) throws IOException {
		// Skipping null keeps the field absent, so a decoded copy also has null.
		if (null != message.onHandCards)
			output.writeString(2, message.onHandCards, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
