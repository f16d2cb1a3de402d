/*
 * Announces a single optional integer, ownerPosition, as field 1 and serializes it with
 * protostuff, acting as its own schema through the shared DEFAULT_INSTANCE. Java serialization
 * wraps the same protobuf encoding in a length-delimited graph stream through readExternal and
 * writeExternal.
 */
package game.client.message.protobuf.ingame.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_NewRoomOwner implements Message<PB_NewRoomOwner>, Schema<PB_NewRoomOwner>, Externalizable
{

    static final PB_NewRoomOwner DEFAULT_INSTANCE = new PB_NewRoomOwner();
    
    public static Schema<PB_NewRoomOwner> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PB_NewRoomOwner getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null means absent: writeTo then emits an empty message, and mergeFrom leaves any existing
     * value in place.
     */
    private Integer ownerPosition;

    public Integer getOwnerPosition()
    {
        return ownerPosition;
    }

    public void setOwnerPosition(Integer ownerPosition)
    {
        this.ownerPosition = ownerPosition;
    }	

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Externalizable needs a public no-argument constructor; the implicit default one provides
        // it, so adding any constructor must keep one.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_NewRoomOwner> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Fresh, empty instance; protostuff uses it whenever it needs a new object of this type to
     * read into.
     */
    public PB_NewRoomOwner newMessage()
    {
        return new PB_NewRoomOwner();
    }

    public Class<PB_NewRoomOwner> typeClass()
    {
        return PB_NewRoomOwner.class;
    }

    public String messageName()
    {
        return PB_NewRoomOwner.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_NewRoomOwner.class.getName();
    }
    
    
    /**
     * Nothing is required, so a message with ownerPosition null is still accepted.
     */
    public boolean isInitialized(PB_NewRoomOwner message)
    {
        return true;
    }
    

	public void mergeFrom(Input input, PB_NewRoomOwner message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                case 1:
                    // If field 1 appears more than once, each read overwrites the last, so the
                    // final value is kept.
                    message.ownerPosition = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_NewRoomOwner message) throws IOException
    {
	    if(message.ownerPosition != null)
	    {
	    	// false marks a single value, not an entry of a repeated field.
	    	output.writeInt32(1, message.ownerPosition.intValue(), false);
	    }
        
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    /**
     * Returns 0 for any name. That is the same number readFieldNumber uses to mark the end of the
     * message, so no name resolves to a field.
     */
    public int getFieldNumber(String name)
    {
        return 0;
    }    
}
