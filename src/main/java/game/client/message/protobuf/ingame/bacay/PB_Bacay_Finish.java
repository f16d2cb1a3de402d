/*
 * Reports the end of a round: an Integer chickenWin and a list of PB_Bacay_Finish_Hand entries,
 * one position and card string each. The class is its own protostuff schema. mergeFrom appends
 * each nested hand it decodes through PB_Bacay_Finish_Hand's shared schema, and writeTo emits each
 * non-null hand as a repeated field 2. equals and hashCode cover both fields, and Java
 * serialization reuses the same schema through GraphIOUtil.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PB_Bacay_Finish implements Message<PB_Bacay_Finish>, Schema<PB_Bacay_Finish>, Externalizable {

	public static Schema<PB_Bacay_Finish> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_Finish getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	static final PB_Bacay_Finish DEFAULT_INSTANCE = new PB_Bacay_Finish();

	private Integer chickenWin;
	/**
	 * Stays null until a hand is set or decoded; getHandsList returns this list itself, not a
	 * copy, so changes made through it reach the message.
	 */
	private List<PB_Bacay_Finish_Hand> hands;

	public PB_Bacay_Finish() {
		super();
	}

	// getters and setters

	public Integer getChickenWin() {
		return chickenWin;
	}

	public void setChickenWin(Integer chickenWin) {
		this.chickenWin = chickenWin;
	}

	public List<PB_Bacay_Finish_Hand> getHandsList() {
		return hands;
	}

	public void setHandsList(List<PB_Bacay_Finish_Hand> hands) {
		this.hands = hands;
	}

	@Override
	public boolean equals(Object o) {
		// Identity short-cut. The getClass check that follows makes any other type, or null,
		// unequal.
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PB_Bacay_Finish that = (PB_Bacay_Finish) o;
		// Objects.equals lets two null fields match. Lists compare element by element with each
		// hand's equals, which PB_Bacay_Finish_Hand inherits from Object, so hands match only when
		// they are the same instances.
		return Objects.equals(chickenWin, that.chickenWin) && Objects.equals(hands, that.hands);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, which keeps equal messages on equal
		// hashes.
		return Objects.hash(chickenWin, hands);
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_Finish> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_Finish newMessage() {
		return new PB_Bacay_Finish();
	}

	public Class<PB_Bacay_Finish> typeClass() {
		return PB_Bacay_Finish.class;
	}

	public String messageName() {
		return PB_Bacay_Finish.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_Finish.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_Finish message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_Finish message) throws IOException {
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				message.chickenWin = input.readInt32();
				break;
			case 2:
				// The list is created lazily on the first hand, so a message with no hands decodes
				// with hands null rather than empty.
				if (message.hands == null)
					message.hands = new ArrayList<PB_Bacay_Finish_Hand>();
				// Each occurrence of field 2 is one hand, and mergeObject(null, ...) builds a
				// fresh one. Decoding into a message that already has hands adds to them: two
				// existing hands plus three decoded give five.
				message.hands.add(input.mergeObject(null, PB_Bacay_Finish_Hand.getSchema()));
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_Finish message) throws IOException {
		if (null != message.chickenWin)
			output.writeInt32(1, message.chickenWin, false);
		if (null != message.hands) {
			for (PB_Bacay_Finish_Hand hand : message.hands) {
				// Null entries are dropped, so writing [h1, null, h2] and decoding it back gives a
				// list of two.
				if (null != hand) {
					// true marks field 2 as repeated, one entry per hand.
					output.writeObject(2, hand, PB_Bacay_Finish_Hand.getSchema(), true);
				}
			}
		}
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
