/*
 * Holds one player's record: position, userId, username, gold, coin, avatar, fbId, fullname,
 * winCount and loseCount. All ten fields are optional and numbered 1 to 10 on the wire. The class
 * serializes itself with protostuff as its own schema through the shared DEFAULT_INSTANCE, and
 * PBNewPlayer and PBRestartGame embed it by passing getSchema to mergeObject and writeObject.
 * mergeFrom and writeTo must agree on each field's number and type; changing only one side breaks
 * data exchanged with peers that still use the other.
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

public final class PBPlayerPosition implements Message<PBPlayerPosition>, Schema<PBPlayerPosition>, Externalizable
{

    static final PBPlayerPosition DEFAULT_INSTANCE = new PBPlayerPosition();
    
    public static Schema<PBPlayerPosition> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static PBPlayerPosition getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every field is a boxed type so that null can mean "not sent"; writeTo checks each one, and
     * mergeFrom sets only the fields found in the input.
     */
    private Integer position;
    private Integer userId;
    private String username;
    /**
     * gold, coin and fbId travel as int64 (fields 4, 5 and 7), so values beyond the int range
     * round-trip intact, unlike the Integer fields.
     */
    private Long gold;
    private Long coin;
    private String avatar;
    private Long fbId;
    private String fullname;
    private Integer winCount;
    private Integer loseCount;

    public Integer getPosition()
    {
        return position;
    }

    public void setPosition(Integer position)
    {
        this.position = position;
    }

    public Integer getUserId()
    {
        return userId;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public Long getGold()
    {
        return gold;
    }

    public void setGold(Long gold)
    {
        this.gold = gold;
    }

    public Long getCoin()
    {
        return coin;
    }

    public void setCoin(Long coin)
    {
        this.coin = coin;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public Long getFbId()
    {
        return fbId;
    }

    public void setFbId(Long fbId)
    {
        this.fbId = fbId;
    }

    public String getFullname()
    {
        return fullname;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }
    
    public Integer getWinCount()
    {
        return winCount;
    }

    public void setWinCount(Integer winCount)
    {
        this.winCount = winCount;
    }
    
    public Integer getLoseCount()
    {
        return loseCount;
    }

    public void setLoseCount(Integer loseCount)
    {
        this.loseCount = loseCount;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph and merges it into this object, using this as
        // the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBPlayerPosition> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PBPlayerPosition newMessage()
    {
        // protostuff calls this when a nested record is read into a null slot, as PBRestartGame
        // does for each list entry.
        return new PBPlayerPosition();
    }

    public Class<PBPlayerPosition> typeClass()
    {
        return PBPlayerPosition.class;
    }

    public String messageName()
    {
        return PBPlayerPosition.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PBPlayerPosition.class.getName();
    }
    
    
    
    public boolean isInitialized(PBPlayerPosition message)
    {
        return true;
    }
    

	/**
	 * Fills message, not this; this serves only as the schema passed to readFieldNumber and
	 * handleUnknownField.
	 */
	public void mergeFrom(Input input, PBPlayerPosition message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;                
                // Fields may arrive in any order and may repeat. Each case overwrites, so for any
                // number the last value read wins.
                case 1:
                    message.position = input.readInt32();
                    break;
                case 2:
                    message.userId = input.readInt32();
                    break;
                case 3:
                    message.username = input.readString();
                    break;
                case 4:
                    message.gold = input.readInt64();
                    break;
                case 5:
                    message.coin = input.readInt64();
                    break;
                case 6:
                	message.avatar = input.readString();
                    break;
                case 7:
                    message.fbId = input.readInt64();
                    break;
                case 8:
                	message.fullname = input.readString();
                    break;
                case 9:
                	message.winCount = input.readInt32();
                    break;
                case 10:
                	message.loseCount = input.readInt32();
                    break;
                default:
                    // Numbers above 10 and any others without a case are handed to
                    // handleUnknownField, so extra fields from a sender do not stop the read.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Writes fields in number order from 1 to 10 and skips nulls. A record with only userId 42 set
     * produces just field 2 with value 42.
     */
    public void writeTo(Output output, PBPlayerPosition message) throws IOException
    {
    	if(message.position != null)
    	{
    		output.writeInt32(1, message.position.intValue(), false);
    	}
    	
    	if(message.userId != null)
    	{
    		output.writeInt32(2, message.userId.intValue(), false);
    	}
    	
    	if(message.username != null)
    	{
    		// Only null is skipped; an empty string is still written as field 3 and reads back as
    		// an empty string.
    		output.writeString(3, message.username, false);
    	}
    	
    	if(message.gold != null)
    	{
    		output.writeInt64(4, message.gold.longValue(), false);
    	}
    	
    	if(message.coin != null)
    	{
    		output.writeInt64(5, message.coin.longValue(), false);
    	}
    	
    	if(message.avatar != null)
    	{
    		output.writeString(6, message.avatar, false);
    	}
    	
    	if(message.fbId != null)
    	{
    		output.writeInt64(7, message.fbId.longValue(), false);
    	}
    	
    	if(message.fullname != null)
    	{
    		output.writeString(8, message.fullname, false);
    	}
    	
    	if(message.winCount != null)
    	{
    		output.writeInt32(9, message.winCount.intValue(), false);
    	}
    	
    	if(message.loseCount != null)
    	{
    		output.writeInt32(10, message.loseCount.intValue(), false);
    	}
    }
    
    /**
     * Returns null for every number, so this schema maps no field number to a name.
     */
    public String getFieldName(int number)
    {
        return null;
    }
    
    public int getFieldNumber(String name)
    {
        return 0;
    }    
}
