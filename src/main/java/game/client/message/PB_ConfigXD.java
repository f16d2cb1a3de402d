/*
 * Carries four optional whole-second counts and one flag, and serializes them with protostuff. The
 * class serves as both the message and its schema. A field is written under its number, 1 to 5,
 * only when non-null, and reading assigns just the fields present in the input, so a merge into an
 * existing object overrides only what the payload carries. Externalizable methods route Java
 * serialization through the same schema in GraphIOUtil's length-delimited form. Value equality and
 * hashing span all five fields.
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

public final class PB_ConfigXD implements Message<PB_ConfigXD>, Schema<PB_ConfigXD>, Externalizable
{
    /**
     * Shared schema instance. mergeFrom and writeTo use their message parameter, so this object's
     * own field values play no part when it acts as the schema.
     */
    static final PB_ConfigXD DEFAULT_INSTANCE = new PB_ConfigXD();
    
    /**
     * Null means unset and is left out when writing. Zero is sent as an ordinary value.
     */
    private Integer startToBetSeconds;
    private Integer betSeconds;
    private Integer masterTimeSeconds;
    private Integer finishToRestartSeconds;
    private Boolean enableContinue;
    
    /**
     * Externalizable needs this public no-argument constructor so that deserialization can build
     * the object before readExternal fills it.
     */
    public PB_ConfigXD()
    {
        
    }
    
    // getters and setters
    
    public static Schema<PB_ConfigXD> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigXD getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public Integer getStartToBetSeconds()
    {
        return startToBetSeconds;
    }
    
    public void setStartToBetSeconds(Integer startToBetSeconds)
    {
        this.startToBetSeconds = startToBetSeconds;
    }

    public Integer getBetSeconds()
    {
        return betSeconds;
    }
    
    public void setBetSeconds(Integer betSeconds)
    {
        this.betSeconds = betSeconds;
    }
    
    public Integer getMasterTimeSeconds()
    {
        return masterTimeSeconds;
    }
    
    public void setMasterTimeSeconds(Integer masterTimeSeconds)
    {
        this.masterTimeSeconds = masterTimeSeconds;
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
    
    // java serialization
    
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited payload into this object. Fields absent from the stream are
        // not reset.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_ConfigXD> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    @Override
    public PB_ConfigXD newMessage()
    {
        return new PB_ConfigXD();
    }
    
    public Class<PB_ConfigXD> typeClass()
    {
        return PB_ConfigXD.class;
    }
    
    public String messageName()
    {
        return PB_ConfigXD.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_ConfigXD.class.getName();
    }
    
    @Override
    public boolean isInitialized(PB_ConfigXD message)
    {
        return true;
    }
    
    @Override
    public void mergeFrom(Input input, PB_ConfigXD message) throws IOException
    {
        // Reads tagged fields until the end marker 0, so the order of fields in the input does not
        // matter.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.startToBetSeconds = input.readInt32();
                    break;
                case 2:
                    // As with the other cases, a later occurrence of the same number replaces the
                    // earlier value.
                    message.betSeconds = input.readInt32();
                    break;
                case 3:
                    message.masterTimeSeconds = input.readInt32();
                    break;
                case 4:
                    message.finishToRestartSeconds = input.readInt32();
                    break;
                case 5:
                    message.enableContinue = input.readBool();
                    break;
                default:
                    // Unknown field numbers are skipped through the input instead of stopping the
                    // read.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }
    
    @Override
    public void writeTo(Output output, PB_ConfigXD message) throws IOException
    {
        // Skips null fields. For example, betSeconds 20 and enableContinue true, with the rest
        // null, produce field 2 holding 20 and field 5 holding true. Merging that into an object
        // whose startToBetSeconds is 5 leaves 5 in place.
        if(message.startToBetSeconds != null)
            output.writeInt32(1, message.startToBetSeconds, false);
        
        if(message.betSeconds != null)
            output.writeInt32(2, message.betSeconds, false);
        
        if(message.masterTimeSeconds != null)
            output.writeInt32(3, message.masterTimeSeconds, false);
        
        if(message.finishToRestartSeconds != null)
            output.writeInt32(4, message.finishToRestartSeconds, false);
        
        if(message.enableContinue != null)
            output.writeBool(5, message.enableContinue, false);
    }
    
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }
    
    // hashCode, equals
    
    @Override
    public int hashCode()
    {
        // Uses the same five fields as equals, so equal messages produce equal hashes even when
        // some fields are null.
        return Objects.hash(
            startToBetSeconds,
            betSeconds,
            masterTimeSeconds,
            finishToRestartSeconds,
            enableContinue
        );
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        
        // Requires the exact same class. Because the class is final, no subclass can make this
        // differ from instanceof.
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        PB_ConfigXD that = (PB_ConfigXD)obj;
        
        return 
            Objects.equals(startToBetSeconds, that.startToBetSeconds) &&
            Objects.equals(betSeconds, that.betSeconds) &&
            Objects.equals(masterTimeSeconds, that.masterTimeSeconds) &&
            Objects.equals(finishToRestartSeconds, that.finishToRestartSeconds) &&
            Objects.equals(enableContinue, that.enableContinue);
    }
}
