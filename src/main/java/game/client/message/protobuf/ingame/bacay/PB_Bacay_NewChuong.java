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
 * Holds only a position, sent under tag 2 as in the bet message.
 */
public final class PB_Bacay_NewChuong implements v<PB_Bacay_NewChuong>, Externalizable {

	public static v<PB_Bacay_NewChuong> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Bacay_NewChuong getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	static final PB_Bacay_NewChuong DEFAULT_INSTANCE = new PB_Bacay_NewChuong();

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
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	// message method

	public v<PB_Bacay_NewChuong> cachedSchema() {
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
		return true;
	}

	@Override
	public void mergeFrom(m input, PB_Bacay_NewChuong message) throws IOException {
		// Tag 0 ends the loop; any tag other than 2 is skipped, including 1.
		for (int number = input.a(this);; number = input.a(this)) {
			switch (number) {
			case 0:
				return;
			case 2:
				// A repeated tag 2 overwrites the earlier value, so the last one read wins.
				message.position = input.f();
				break;
			default:
				input.a(number, this);
				break;
			}
		}
	}

	@Override
	public void writeTo(p output, PB_Bacay_NewChuong message) throws IOException {
		// A null position writes an empty message, which reads back with position still null.
		if (null != message.position)
			output.a(2, message.position, false);
	}

	public String getFieldName(int number) {
		return null;
	}

	public int getFieldNumber(String name) {
		return 0;
	}
}
