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
 * The hand travels as a single string under tag 2, and this class does not split or check it.
 */
public final class PB_Bacay_DealCards implements v<PB_Bacay_DealCards>, Externalizable {

	public static v<PB_Bacay_DealCards> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_DealCards getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	static final PB_Bacay_DealCards DEFAULT_INSTANCE = new PB_Bacay_DealCards();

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
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	// message method

	public v<PB_Bacay_DealCards> cachedSchema() {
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
	public void mergeFrom(m input, PB_Bacay_DealCards message) throws IOException {
		// Tag 1 is not mapped, so a value sent there is skipped like any unknown field.
		for (int number = input.a(this);; number = input.a(this)) {
			switch (number) {
			case 0:
				return;
			case 2:
				// A later tag 2 replaces the earlier hand instead of appending to it.
				message.onHandCards = input.k();
				break;
			default:
				input.a(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(p output, PB_Bacay_DealCards message) throws IOException {
		// A null hand writes nothing, so the reader keeps null; an empty string is still written.
		if (null != message.onHandCards)
			output.a(2, message.onHandCards, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
