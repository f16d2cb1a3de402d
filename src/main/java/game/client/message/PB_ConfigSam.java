/*
 * Carries five optional settings, three whole-second counts and two flags, and converts them to
 * and from protostuff's tagged binary form. The class serves as both message and schema. A null
 * field means the value is unset: writeTo emits only non-null fields under numbers 1 to 5, and
 * mergeFrom assigns only the fields present in the input. Java serialization goes through the same
 * schema via GraphIOUtil, so Externalizable output carries the same tagged fields. Equality,
 * hashing and toString all cover the five fields.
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

public final class PB_ConfigSam implements Message<PB_ConfigSam>, Schema<PB_ConfigSam>, Externalizable
{
    /**
     * One shared instance is returned by getSchema, getDefaultInstance and cachedSchema. The
     * schema methods read and write the message passed to them, not this instance's own fields.
     */
    static final PB_ConfigSam DEFAULT_INSTANCE = new PB_ConfigSam();
    
    /**
     * The fields are boxed so that null can mean "not set", and writeTo relies on that to leave a
     * field out of the output entirely.
     */
    private Integer announceSamSeconds;
    private Integer turnSeconds;
    private Integer restartSeconds;
    private Boolean enableContinue;
    private Boolean enableReady;
    
    /**
     * Externalizable needs a public no-argument constructor so that Java deserialization can
     * create the object before it calls readExternal.
     */
    public PB_ConfigSam()
    {
        
    }
    
    // getters and setters
    
    public static Schema<PB_ConfigSam> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_ConfigSam getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    public Integer getAnnounceSamSeconds()
    {
        return announceSamSeconds;
    }
    
    public void setAnnounceSamSeconds(Integer announceSamSeconds)
    {
        this.announceSamSeconds = announceSamSeconds;
    }

    public Integer getTurnSeconds()
    {
        return turnSeconds;
    }
    
    public void setTurnSeconds(Integer turnSeconds)
    {
        this.turnSeconds = turnSeconds;
    }

    public Integer getRestartSeconds()
    {
        return restartSeconds;
    }
    
    public void setRestartSeconds(Integer restartSeconds)
    {
        this.restartSeconds = restartSeconds;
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
        // Reads one length-delimited protostuff payload and merges it into this object, with this
        // object acting as its own schema. Fields absent from the stream keep whatever values they
        // already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public Schema<PB_ConfigSam> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    // schema methods
    
    @Override
    public PB_ConfigSam newMessage()
    {
        return new PB_ConfigSam();
    }
    
    public Class<PB_ConfigSam> typeClass()
    {
        return PB_ConfigSam.class;
    }
    
    public String messageName()
    {
        return PB_ConfigSam.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return PB_ConfigSam.class.getName();
    }
    
    @Override
    public boolean isInitialized(PB_ConfigSam message)
    {
        return true;
    }
    
    @Override
    public void mergeFrom(Input input, PB_ConfigSam message) throws IOException
    {
        // Reads tagged fields until readFieldNumber returns 0, which marks the end of the message,
        // so fields may arrive in any order.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If the same field number appears twice, the later read overwrites the
                    // earlier one, so the last value in the stream wins.
                    message.announceSamSeconds = input.readInt32();
                    break;
                case 2:
                    message.turnSeconds = input.readInt32();
                    break;
                case 3:
                    message.restartSeconds = input.readInt32();
                    break;
                case 4:
                    message.enableContinue = input.readBool();
                    break;
                case 5:
                    message.enableReady = input.readBool();
                    break;
                default:
                    // Numbers outside 1 to 5 are passed back to the input to be skipped, so a
                    // payload with extra fields still decodes the known ones.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }
    
    @Override
    public void writeTo(Output output, PB_ConfigSam message) throws IOException
    {
        // Each field is written only when non-null. For example, with only turnSeconds set to 30,
        // the output holds just field 2 with value 30, and reading it into a new instance leaves
        // the other four fields null.
        if(message.announceSamSeconds != null)
            output.writeInt32(1, message.announceSamSeconds, false);
        
        if(message.turnSeconds != null)
            output.writeInt32(2, message.turnSeconds, false);
        
        if(message.restartSeconds != null)
            output.writeInt32(3, message.restartSeconds, false);
        
        if(message.enableContinue != null)
            output.writeBool(4, message.enableContinue, false);
        
        if(message.enableReady != null)
            output.writeBool(5, message.enableReady, false);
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
        // Hashes exactly the fields that equals compares, so equal messages get equal hashes. Null
        // fields are accepted by Objects.hash.
        return Objects.hash(
            announceSamSeconds,
            turnSeconds,
            restartSeconds,
            enableContinue,
            enableReady
        );
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        
        // Checking the exact class behaves like instanceof here because the class is final.
        if(obj == null || getClass() != obj.getClass())
            return false;
        
        PB_ConfigSam that = (PB_ConfigSam)obj;
        
        return 
            Objects.equals(announceSamSeconds, that.announceSamSeconds) &&
            Objects.equals(turnSeconds, that.turnSeconds) &&
            Objects.equals(restartSeconds, that.restartSeconds) &&
            Objects.equals(enableContinue, that.enableContinue) &&
            Objects.equals(enableReady, that.enableReady);
    }
    
    @Override
    public String toString()
    {
        // Unset fields appear as the text null, because string concatenation prints null
        // references that way.
        return "PB_ConfigSam{" +
            "announceSamSeconds=" + announceSamSeconds +
            ", turnSeconds=" + turnSeconds +
            ", restartSeconds=" + restartSeconds +
            ", enableContinue=" + enableContinue +
            ", enableReady=" + enableReady + '}';
    }
}
