/*
 * Carries one viewer entry, a name and a Long balance, and serializes it with protostuff. The
 * class is its own Schema: the static DEFAULT_INSTANCE is handed out as the schema, and its
 * writeTo and mergeFrom work only on the message passed to them. Java serialization goes through
 * writeExternal and readExternal, which wrap those same two methods in a length-delimited frame,
 * so both paths share one wire layout: name as field 1, balance as field 2.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class PB_OE_Viewer implements Message<PB_OE_Viewer>, Schema<PB_OE_Viewer>, Externalizable {
	/**
	 * Serves as the schema for every instance; getSchema, cachedSchema and getDefaultInstance all
	 * return this one object.
	 */
	static final PB_OE_Viewer DEFAULT_INSTANCE = new PB_OE_Viewer() ;

	private Long balance;
	private String name;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_OE_Viewer viewer = (PB_OE_Viewer) o;
		// Both fields are compared null-safely, matching the two fields hashed in hashCode, so two
		// viewers with null names and equal balances are equal.
		return Objects.equals(name, viewer.name) && Objects.equals(balance, viewer.balance);
	}
	
	public static Schema<PB_OE_Viewer> getSchema() {
		return DEFAULT_INSTANCE ;
	}
	
	/**
	 * Get default instance
	 * @return default instance of this message
	 */
	public static PB_OE_Viewer getDefaultInstance() {
		return DEFAULT_INSTANCE ;
	}
	
    /**
     * Field getter <code>name</code>
     * @return value of field name
     */
 	public String getName() {
 		return name;
    }

    /**
     * Field setter <code>name</code>
     * @param name value to set
     */
 	public void setName(String name) {
 		this.name = name;
    }

    /**
     * Field getter <code>balance</code>
     * @return value of field balance
     */
 	public Long getBalance() {
 		return balance;
    }

    /**
     * Field setter <code>balance</code>
     * @param balance value to set
     */
 	public void setBalance(Long balance) {
 		this.balance = balance;
    }

	@Override
	public int hashCode() {
		return Objects.hash(name, balance);
	}

	public String getFieldName(int number) {
        return null;
    }

    /**
     * Every name maps to 0, the number mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name) {
        return 0;
    }

	@Override
	public boolean isInitialized(PB_OE_Viewer message) {
		return true;
	}

	@Override
	public void writeTo(Output output, PB_OE_Viewer message) throws IOException {		
		// serialize field 'name'
		if(message.name != null) {
			// A null field is skipped entirely, so it reads back as null rather than as an empty
			// string or zero.
			output.writeString(1, message.name, false);
		}
		// serialize field 'balance'
		if(message.balance != null) {
			output.writeInt64(2, message.balance, false);
		}
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public Schema<PB_OE_Viewer> cachedSchema() {
		return DEFAULT_INSTANCE ;
	}

	@Override
	public PB_OE_Viewer newMessage() {
		return new PB_OE_Viewer() ;
	}

	public String messageName() {
		return PB_OE_Viewer.class.getSimpleName() ;
	}

	public String messageFullName() {
		return PB_OE_Viewer.class.getName() ;
	}

	public Class<PB_OE_Viewer> typeClass() {
		return PB_OE_Viewer.class;
	}

	@Override
	public void mergeFrom(Input input, PB_OE_Viewer message) throws IOException {
        // Reads field numbers until 0 ends the message; a field seen twice is overwritten, e.g.
        // balance 5 then 7 leaves 7.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
	        switch(number) {
	            case 0:
	                break f;
	            case 1:
	            	message.name = input.readString();
	                break;
	            case 2:
	            	message.balance = input.readInt64();
	                break;
	            default:
	                // Numbers other than 0, 1 and 2 are handed back to the input with this schema,
	                // so they do not stop the loop.
	                input.handleUnknownField(number, this) ;
	                break;
	        }
	    }
		
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this object rather than resetting it, so a field missing from the stream
		// keeps the value it had before the call.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
