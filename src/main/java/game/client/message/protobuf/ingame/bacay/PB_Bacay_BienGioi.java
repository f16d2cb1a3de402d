/*
 * Describes an offer between two seats, with inviter, invitee, amount and an accepted flag, and is
 * its own protostuff schema. Decoding in mergeFrom and encoding in writeTo use field numbers 1 to
 * 4, and both read or write only the message passed in. Any field may be null. A null field is not
 * written, so it stays null when decoded. readExternal and writeExternal wrap the same logic as a
 * length-prefixed stream for Java serialization. PB_Bacay_Player carries these messages in a list.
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

public final class PB_Bacay_BienGioi implements Message<PB_Bacay_BienGioi>, Schema<PB_Bacay_BienGioi>, Externalizable {

	public static Schema<PB_Bacay_BienGioi> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_BienGioi getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Shared schema and default object; mergeFrom and writeTo never read its own fields.
	 */
	static final PB_Bacay_BienGioi DEFAULT_INSTANCE = new PB_Bacay_BienGioi();

	private Integer inviter;
	private Integer invitee;
	private Integer amount;
	/**
	 * Boolean rather than boolean, so "not sent" (null) stays distinct from false.
	 */
	private Boolean accepted;

	public PB_Bacay_BienGioi() {
		super();
	}

	// getters and setters

	public Integer getInviter() {
		return inviter;
	}

	public void setInviter(Integer inviter) {
		this.inviter = inviter;
	}

	public Integer getInvitee() {
		return invitee;
	}

	public void setInvitee(Integer invitee) {
		this.invitee = invitee;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Boolean getAccepted() {
		return accepted;
	}

	public void setAccepted(Boolean accepted) {
		this.accepted = accepted;
	}

	// java serialization

	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	// message method

	public Schema<PB_Bacay_BienGioi> cachedSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public PB_Bacay_BienGioi newMessage() {
		return new PB_Bacay_BienGioi();
	}

	public Class<PB_Bacay_BienGioi> typeClass() {
		return PB_Bacay_BienGioi.class;
	}

	public String messageName() {
		return PB_Bacay_BienGioi.class.getSimpleName();
	}

	public String messageFullName() {
		return PB_Bacay_BienGioi.class.getName();
	}

	@Override
	public boolean isInitialized(PB_Bacay_BienGioi message) {
		return true;
	}

	@Override
	public void mergeFrom(Input input, PB_Bacay_BienGioi message) throws IOException {
		// Loops until readFieldNumber returns 0, the end of the message. Each case stores into the
		// target message. A repeated number overwrites the earlier value, and any other number is
		// passed to handleUnknownField.
		for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch (number) {
			case 0:
				return;
			case 1:
				message.inviter = input.readInt32();
				break;
			case 2:
				message.invitee = input.readInt32();
				break;
			case 3:
				message.amount = input.readInt32();
				break;
			case 4:
				// A false value is still sent when accepted is non-null, because writeTo checks
				// only for null and not for the value.
				message.accepted = input.readBool();
				break;
			default:
				input.handleUnknownField(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(Output output, PB_Bacay_BienGioi message) throws IOException {
		// Writes in field-number order 1 to 4. The false argument marks each value as a single
		// field, not a repeated one.
		if (null != message.inviter)
			output.writeInt32(1, message.inviter, false);
		if (null != message.invitee)
			output.writeInt32(2, message.invitee, false);
		if (null != message.amount)
			output.writeInt32(3, message.amount, false);
		if (null != message.accepted)
			output.writeBool(4, message.accepted, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	/**
	 * No names are mapped: every name gives 0 here, and getFieldName gives null for every number.
	 */
	public int getFieldNumber(String name) {
		return 0;
	}
}
