/*
 * Holds four optional settings, two whole-second counts and two flags, and reads and writes them
 * through protostuff, with the class acting as its own schema. Only non-null fields are written,
 * under numbers 1 to 4. Reading assigns each field found in the input and leaves the rest as they
 * were, so merging into an existing object only overrides what the payload contains. Java
 * serialization reuses the same schema through GraphIOUtil's length-delimited format.
 */
package game.client.message;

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

public final class PB_ConfigTL implements Message<PB_ConfigTL>, Schema<PB_ConfigTL>, Externalizable
{
    /**
     * Shared schema object handed out by the three static and instance accessors. mergeFrom and
     * writeTo act on their message argument, so any instance can serve as the schema.
     */
    static final PB_ConfigTL DEFAULT_INSTANCE = new PB_ConfigTL();
    
    /**
     * A null value means unset and is omitted on write. Zero or false is a real value and is
     * written.
     */
    private Integer turnSeconds;
    private Integer finishToRestartSeconds;
    private Boolean enableContinue;
    private Boolean enableReady;
    
    /**
     * Public no-argument constructor, which Externalizable needs in order to instantiate the
     * object before readExternal runs.
     */
    public PB_ConfigTL()
    {
        
    }
    
    // getters and setters
    
    public static Schema<PB_ConfigTL> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigTL getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public Integer getTurnSeconds()
    {
        return turnSeconds;
    }
    
    public void setTurnSeconds(Integer turnSeconds)
    {
        this.turnSeconds = turnSeconds;
    }

    public Integer getFinishToRestartSeconds()
    {
        return finishToRestartSeconds;
    }
    
    public void setFinishToRestartSeconds(Integer finishToRestartSeconds)
    {
        this.finishToRestartSeconds = finishToRestartSeconds;
    }

    public Boolean getEnableContinue()
    {
        return enableContinue;
    }
    
    public void setEnableContinue(Boolean enableContinue)
    {
        this.enableContinue = enableContinue;
    }
    
    public Boolean getEnableReady()
    {
        return enableReady;
    }
    
    public void setEnableReady(Boolean enableReady)
    {
        this.enableReady = enableReady;
    }
    
    // java serialization
    
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited payload into this object, so values already set survive unless
        // the stream carries that field.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_ConfigTL> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    @Override
    public PB_ConfigTL newMessage()
    {
        return new PB_ConfigTL();
    }
    
    public Class<PB_ConfigTL> typeClass()
    {
        return PB_ConfigTL.class;
    }
    
    public String messageName()
    {
        return PB_ConfigTL.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_ConfigTL.class.getName();
    }
    
    @Override
    public boolean isInitialized(PB_ConfigTL message)
    {
        return true;
    }
    
    @Override
    public void mergeFrom(Input input, PB_ConfigTL message) throws IOException
    {
        // Loops until readFieldNumber returns 0, the end-of-message marker. Each pass handles one
        // tagged field.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Repeated occurrences of a field number overwrite each other, leaving the
                    // last one read.
                    message.turnSeconds = input.readInt32();
                    break;
                case 2:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                case 3:
                    message.enableContinue = input.readBool();
                    break;
                case 4:
                    message.enableReady = input.readBool();
                    break;
                default:
                    // Field numbers this class does not know, anything other than 1 to 4, are
                    // skipped by the input instead of failing the read.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }
    
    @Override
    public void writeTo(Output output, PB_ConfigTL message) throws IOException
    {
        // Null checks keep unset fields off the wire. For example, enableReady set to false with
        // the rest null writes only field 4 holding false, which reads back as false rather than
        // null.
        if(message.turnSeconds != null)
            output.writeInt32(1, message.turnSeconds, false);
        
        if(message.finishToRestartSeconds != null)
            output.writeInt32(2, message.finishToRestartSeconds, false);
        
        if(message.enableContinue != null)
            output.writeBool(3, message.enableContinue, false);
        
        if(message.enableReady != null)
            output.writeBool(4, message.enableReady, false);
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }
    
    // hashCode, equals, toString
    
    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, so two equal messages always hash alike.
        return Objects.hash(
            turnSeconds,
            finishToRestartSeconds,
            enableContinue,
            enableReady
        );
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        
        // Rejects null and any other class. Since the class is final, this matches an instanceof
        // test.
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        PB_ConfigTL that = (PB_ConfigTL)obj;
        
        return 
            Objects.equals(turnSeconds, that.turnSeconds) &&
            Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) &&
            Objects.equals(enableContinue, that.enableContinue) &&
            Objects.equals(enableReady, that.enableReady);
    }
    
    @Override
    public String toString()
    {
        // Null fields print as null, which distinguishes an unset value from zero or false.
        return "PB_ConfigTL{" +
            "turnSeconds=" + turnSeconds +
            ", finishToRestartSeconds=" + finishToRestartSeconds +
            ", enableContinue=" + enableContinue +
            ", enableReady=" + enableReady + '}';
    }
}
