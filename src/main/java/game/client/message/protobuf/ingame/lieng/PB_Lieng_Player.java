/*
 * Carries one player's seat position, hand cards, bet and action as a protostuff message that is
 * also its own schema, so the same class holds the data and also reads and writes it. writeTo
 * emits only the non-null fields, under numbers 1 to 4. mergeFrom reads them back by the same
 * numbers until the input reports field 0. readExternal and writeExternal route Java serialization
 * through this same schema in a length-delimited form.
 */
package game.client.message.protobuf.ingame.lieng;

import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Lieng_Player implements Message<PB_Lieng_Player>, Schema<PB_Lieng_Player>, Externalizable{
    public static Schema<PB_Lieng_Player> getSchema() {
		return DEFAULT_INSTANCE;
	}
	
	public static PB_Lieng_Player getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; the schema
	 * methods act only on the message passed to them, so one instance serves every message.
	 */
	static final PB_Lieng_Player DEFAULT_INSTANCE = new PB_Lieng_Player();
	
	/**
	 * Every field is boxed so that null can mean absent: writeTo skips nulls, and a field missing
	 * from the input stays null after mergeFrom.
	 */
	private PBPlayerPosition position;
	private String onHandCards;
    private Long betAmount;
    private Integer action;


    public PB_Lieng_Player() {
        
    }
    
    public PBPlayerPosition getPosition() {
		return position;
	}
	public void setPosition(PBPlayerPosition position) {
		this.position = position;
	}

	public String getOnHandCards() {
		return onHandCards;
	}
	public void setOnHandCards(String onHandCards) {
		this.onHandCards = onHandCards;
	}
	
    public Long getBetAmount() {
        return betAmount;
    }
    public void setBetAmount(Long betAmount) {
        this.betAmount = betAmount;
    }
    
    
    public Integer getAction() {
		return action;
	}
	public void setAction(Integer action) {
		this.action = action;
	}
	
	
	//
    // Serializable
    //
 
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than clearing it first, so fields already set keep their
        // values unless the stream carries them again.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
 
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
 
    //
    // Schema<PB_Lieng_Player>
    //

    public Schema<PB_Lieng_Player> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Lieng_Player newMessage() {
        return new PB_Lieng_Player();
    }

    public Class<PB_Lieng_Player> typeClass() {
        return PB_Lieng_Player.class;
    }

    public String messageName() {
        return PB_Lieng_Player.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Lieng_Player.class.getName();
    }

    public boolean isInitialized(PB_Lieng_Player message) {
        return true;
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

    public void mergeFrom(Input input, PB_Lieng_Player message) throws IOException {
        // Reads field numbers until 0, which ends the message. A repeated scalar number overwrites
        // the earlier value, while field 1 is merged into any existing position object through
        // mergeObject.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                message.position = input.mergeObject(message.position, PBPlayerPosition.getSchema());
                break;
            case 2:
            	message.onHandCards = input.readString();
                break;
            case 3:
            	message.betAmount = input.readInt64();
            	break;
            case 4:
            	message.action = input.readInt32();
            	break;
                
            default:
                // Unrecognised numbers are handed back to the input to deal with rather than
                // failing the read here.
                input.handleUnknownField(number, this);
                break;
            }
        }
    }

    public void writeTo(Output output, PB_Lieng_Player message) throws IOException {
        // The false flag marks each write as a single, non-repeated field; for example, a player
        // with only betAmount 500 set produces just field 3.
        if (message.position != null)
            output.writeObject(1, message.position, PBPlayerPosition.getSchema(), false);

        if (message.onHandCards != null)
        output.writeString(2, message.onHandCards, false);
        
        if( message.betAmount != null)
        output.writeInt64(3, message.betAmount, false );
        
        if( message.action != null)
        output.writeInt32(4, message.action, false );
    }
}
