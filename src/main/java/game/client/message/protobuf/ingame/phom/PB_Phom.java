/*
 * Holds one phom as an Integer id and a cards String and serializes it with protostuff, id as
 * field 1 and cards as field 2. The static DEFAULT_INSTANCE is the schema returned by getSchema
 * and cachedSchema; PB_PhomPlayer and PB_Phom_FinishHand use it to read and write their phom
 * lists. writeExternal and readExternal wrap the same encoding in a length-delimited frame.
 */
package game.client.message.protobuf.ingame.phom;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * No equals or hashCode is defined here, so two phoms compare by identity.
 */
public final class PB_Phom implements Message<PB_Phom>, Schema<PB_Phom>, Externalizable {
    static final PB_Phom DEFAULT_INSTANCE = new PB_Phom();
    private Integer phomId;
    private String cards;

    public static Schema<PB_Phom> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Integer getPhomId() {
        return phomId;
    }

    public void setPhomId(Integer phomId) {
        this.phomId = phomId;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PB_Phom> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_Phom newMessage() {
        return new PB_Phom();
    }

    public Class<PB_Phom> typeClass() {
        return PB_Phom.class;
    }

    public String messageName() {
        return PB_Phom.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom.class.getName();
    }

    @Override
    public boolean isInitialized(PB_Phom message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_Phom message) throws IOException {
        // Field numbers are read until 0; numbers other than 1 and 2 go to handleUnknownField, and
        // a field seen twice keeps its last value.
        f : for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    break f;
                case 1:
                    message.phomId = input.readInt32();
                    break;
                case 2:
                    message.cards = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this) ;
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_Phom message) throws IOException {
        // Null fields are left out of the output and therefore read back as null.
        if(message.phomId != null) {
            output.writeInt32(1, message.phomId, false);
        }

        if(message.cards != null) {
            output.writeString(2, message.cards, false);
        }
    }

    public String getFieldName(int number) {
        return null;
    }

    /**
     * Returns 0 for any name, the same number that ends the mergeFrom loop.
     */
    public int getFieldNumber(String name) {
        return 0;
    }
}
