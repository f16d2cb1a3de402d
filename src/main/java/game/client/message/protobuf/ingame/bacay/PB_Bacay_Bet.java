package game.client.message.protobuf.ingame.bacay;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Message and its own schema in one object, so the shared default instance also serves as the
 * schema for every read and write.
 */
public final class PB_Bacay_Bet implements v<PB_Bacay_Bet>, Externalizable {

	public static v<PB_Bacay_Bet> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Bet getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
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
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	// message method

	public v<PB_Bacay_Bet> cachedSchema() {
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
	public void mergeFrom(m input, PB_Bacay_Bet message) throws IOException {
		// Field numbers start at 2, so a tag of 1 is not position; it falls to the default branch
		// like any unknown field.
		for (int number = input.a(this);; number = input.a(this)) {
			switch (number) {
			// A tag of 0 ends the message; any other unmatched tag is skipped by the input.
			case 0:
				return;
			case 2:
				// A repeated tag overwrites the earlier value, so the last one read wins.
				message.position = input.f();
				break;
			case 3:
				message.amount = input.f();
				break;
			default:
				input.a(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(p output, PB_Bacay_Bet message) throws IOException {
		// Null fields are left off the wire, so a reader sees them as null rather than zero.
		if (null != message.position)
			output.a(2, message.position, false);
		if (null != message.amount)
			output.a(3, message.amount, false);
	}

	public String getFieldName(int number) {
		// No name mapping is kept, so lookups by name or number always give null or 0.
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
