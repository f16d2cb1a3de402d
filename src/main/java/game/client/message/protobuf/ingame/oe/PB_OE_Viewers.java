/*
 * Wraps a list of PB_OE_Viewer entries and serializes it with protostuff, each entry written as a
 * nested message under repeated field 1. As in PB_OE_Viewer, the static DEFAULT_INSTANCE acts as
 * the schema, and its writeTo and mergeFrom act only on the message argument; writeExternal and
 * readExternal frame the same encoding for Java serialization. Nested entries are encoded and
 * decoded through PB_OE_Viewer.getSchema().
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PB_OE_Viewers implements Message<PB_OE_Viewers>, Schema<PB_OE_Viewers>, Externalizable {
	static final PB_OE_Viewers DEFAULT_INSTANCE = new PB_OE_Viewers();
	private List<PB_OE_Viewer> viewers;

	public static Schema<PB_OE_Viewers> getSchema() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PB_OE_Viewers viewers1 = (PB_OE_Viewers) o;
		// Uses list equality, so order matters and each element is compared with
		// PB_OE_Viewer.equals.
		return Objects.equals(viewers, viewers1.viewers);
	}

	/**
	 * Get default instance
	 * @return default instance of this message
	 */
	public static PB_OE_Viewers getDefaultInstance() {
		return DEFAULT_INSTANCE ;
	}
	
    /**
     * Field getter <code>viewers</code>
     * @return value of field viewers
     */
    public List<PB_OE_Viewer> getViewersList() {
		// Returns the live list, not a copy; it is null until set or until mergeFrom reads a first
		// entry.
		return viewers;
	}

    /**
     * Field setter <code>viewers</code>
     * @param viewers value to set
     */
	public void setViewersList(List<PB_OE_Viewer> viewers) {
		this.viewers = viewers;
	}

	@Override
	public int hashCode() {
		return Objects.hash(viewers);
	}

	public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

	@Override
	public boolean isInitialized(PB_OE_Viewers message) {
		return true;
	}

	@Override
	public void writeTo(Output output, PB_OE_Viewers message) throws IOException {		
		// serialize field 'viewers'
		if(message.viewers != null) {
			// Null elements are skipped and an empty list writes nothing, so after a round trip an
			// empty list comes back as null.
			for (PB_OE_Viewer viewer : message.viewers) {
                if (viewer != null) {
                    output.writeObject(1, viewer, PB_OE_Viewer.getSchema(), true);
                }
            }
		}
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}

	public Schema<PB_OE_Viewers> cachedSchema() {
		return DEFAULT_INSTANCE ;
	}

	@Override
	public PB_OE_Viewers newMessage() {
		return new PB_OE_Viewers() ;
	}

	public String messageName() {
		return PB_OE_Viewers.class.getSimpleName() ;
	}

	public String messageFullName() {
		return PB_OE_Viewers.class.getName() ;
	}

	public Class<PB_OE_Viewers> typeClass() {
		return PB_OE_Viewers.class;
	}

	@Override
	public void mergeFrom(Input input, PB_OE_Viewers message) throws IOException {
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
	        switch(number) {
	            case 0:
	                break f;
	            case 1:
                    // The list is created only on the first entry and an existing list is appended
                    // to, so merging twice into one message accumulates entries from both reads.
                    if (message.viewers == null) {
                        message.viewers = new ArrayList<>();
                    }
                    // Passing null makes the input build a fresh PB_OE_Viewer from the schema for
                    // each occurrence; two field-1 records yield a two-element list in stream
                    // order.
                    message.viewers.add(input.mergeObject(null, PB_OE_Viewer.getSchema()));
                    break;
	            default:
	                input.handleUnknownField(number, this) ;
	                break;
	        }
	    }		
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}
}
