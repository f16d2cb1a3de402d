/*
 * Announces a single seat position, carried as field 2, and serves as its own protostuff schema.
 * mergeFrom sets position when field 2 arrives and skips any other number; writeTo emits it only
 * when non-null. Java serialization passes this instance as both message and schema to
 * GraphIOUtil.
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

public final class PB_Bacay_NewChuong implements Message<PB_Bacay_NewChuong>, Schema<PB_Bacay_NewChuong>, Externalizable {

	public static Schema<PB_Bacay_NewChuong> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_NewChuong getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Acts as schema for every instance; mergeFrom and writeTo take the message as a parameter and
	 * never read this object's field.
	 */
	static final PB_Bacay_NewChuong DEFAULT_INSTANCE = new PB_Bacay_NewChuong();

	/**
	 * Null until set or decoded; it carries no default value.
	 */
	private Integer position;

	public PB_Bacay_NewChuong() {
		super();
	}

	// getters and setters

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_NewChuong> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_NewChuong newMessage() {
		return new PB_Bacay_NewChuong();
	}

	public Class<PB_Bacay_NewChuong> typeClass() {
		return PB_Bacay_NewChuong.class;
	}

	public String messageName() {
		return PB_Bacay_NewChuong.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_NewChuong.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_NewChuong message) {
		// There are no required fields, so this check always passes.
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_NewChuong message) throws IOException {
		// A 0 from readFieldNumber ends the message. Every other number goes through the switch
		// once per occurrence.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			// Only field 2 is mapped. A second occurrence overwrites the first, and other numbers
			// are handed to handleUnknownField.
			case 2:
				message.position = input.readInt32();
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_NewChuong message) throws IOException {
		// With position null, nothing is written and the encoded message is empty.
		if (null != message.position)
			output.writeInt32(2, message.position, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
