/*
 * Describes one raise as a protostuff message that is its own schema: the acting position, the
 * bet, the next position, whether raising is disabled, and an optional nested finish result.
 * writeTo emits each non-null field under numbers 1 to 5, and mergeFrom reads them back by the
 * same numbers until field 0. Java serialization goes through the same schema via GraphIOUtil in a
 * length-delimited form.
 */
package game.client.message.protobuf.ingame.lieng;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_Raise implements Message<PB_Lieng_Raise>, Schema<PB_Lieng_Raise>, Externalizable {
	/**
	 * Shared schema instance for every PB_Lieng_Raise; the schema methods read and write only the
	 * message argument, never this instance's own fields.
	 */
	static final PB_Lieng_Raise DEFAULT_INSTANCE = new PB_Lieng_Raise();

	public static Schema<PB_Lieng_Raise> getSchema() {
		return DEFAULT_INSTANCE;
	}

	public static PB_Lieng_Raise getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Boxed types let null mean absent. A Boolean false is still a value, so raiseDisabled false
	 * is sent while null is not.
	 */
	private Integer position;
	private Long betAmount;
	private Integer nextPosition;
	private Boolean raiseDisabled;
	private PB_Lieng_Finish finish;

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Long getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(Long betAmount) {
		this.betAmount = betAmount;
	}

	public Integer getNextPosition() {
		return nextPosition;
	}

	public void setNextPosition(Integer nextPosition) {
		this.nextPosition = nextPosition;
	}

	public Boolean getRaiseDisabled() {
		return raiseDisabled;
	}

	public void setRaiseDisabled(Boolean raiseDisabled) {
		this.raiseDisabled = raiseDisabled;
	}

	public PB_Lieng_Finish getFinish() {
		return finish;
	}

	public void setFinish(PB_Lieng_Finish finish) {
		this.finish = finish;
	}
	
	//
	// Serializable
	//
	
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into the current object, so any field the stream leaves out keeps its earlier
		// value.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	//
	// Schema<PB_Lieng_Raise>
	//

	public Schema<PB_Lieng_Raise> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Lieng_Raise newMessage() {
		return new PB_Lieng_Raise();
	}

	public Class<PB_Lieng_Raise> typeClass() {
		return PB_Lieng_Raise.class;
	}

	public String messageName() {
		return PB_Lieng_Raise.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Lieng_Raise.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Lieng_Raise message) {
		return true;
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}

	@Override
	public void mergeFrom(Input input, PB_Lieng_Raise message) throws IOException {
		// Field 0 ends the message. Scalar fields take the last value read, and unknown numbers go
		// to handleUnknownField instead of aborting.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				message.position = input.readInt32();
				break;
			case 2:
				message.betAmount = input.readInt64();
				break;
			case 3:
				message.nextPosition = input.readInt32();
				break;
			case 4:
				message.raiseDisabled = input.readBool();
				break;
			case 5:
				// Merges into the existing finish if one is already set, otherwise mergeObject
				// builds a new one from the PB_Lieng_Finish schema.
				message.finish = input.mergeObject(message.finish, PB_Lieng_Finish.getSchema());
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Lieng_Raise message) throws IOException {
		// Only null fields are skipped. For example, position 2, betAmount 1000 and raiseDisabled
		// false write fields 1, 2 and 4, and leave out 3 and 5.
		if(message.position != null)
			output.writeInt32(1, message.position, false);
		if(message.betAmount != null)
			output.writeInt64(2, message.betAmount, false);
		if(message.nextPosition != null)
			output.writeInt32(3, message.nextPosition, false);
		if(message.raiseDisabled != null)
			output.writeBool(4, message.raiseDisabled, false);
		if(message.finish != null)
			output.writeObject(5, message.finish, PB_Lieng_Finish.getSchema(), false);
	}
}
