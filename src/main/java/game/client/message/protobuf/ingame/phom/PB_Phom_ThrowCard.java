/*
 * Carries one throw-card message, with seven optional fields that include a nested PB_Phom_Finish,
 * and acts as its own protostuff schema. mergeFrom fills the message passed in, tag by tag, until
 * field 0. writeTo emits each non-null field under a fixed number from 1 to 7. readExternal and
 * writeExternal wrap the same encoding in a length prefix for Java serialization. Tag numbers must
 * match between the two methods, or a written field would be read into the wrong member.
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

public final class PB_Phom_ThrowCard implements Message<PB_Phom_ThrowCard>, Schema<PB_Phom_ThrowCard>, Externalizable {

    /**
     * Shared by every caller of getSchema, cachedSchema and getDefaultInstance, so it holds no
     * data of its own during reads and writes.
     */
    static final PB_Phom_ThrowCard DEFAULT_INSTANCE = new PB_Phom_ThrowCard();

    public static Schema<PB_Phom_ThrowCard> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PB_Phom_ThrowCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private PB_Phom_Finish finish;
    private String throwCard;
    private Integer throwPosition;
    /**
     * Boolean rather than boolean, so an unset flag (null) is left out on write, while false is
     * still written under tag 4 or 5 and reads back as false, not null.
     */
    private Boolean revealTurn;
    private Boolean sendCardTurn;
    private String sendCards;
    private Integer pickPosition;

    public PB_Phom_Finish getFinish() {
        return finish;
    }
    public void setFinish(PB_Phom_Finish finish) {
        this.finish = finish;
    }

    public String getThrowCard() {
        return throwCard;
    }
    public void setThrowCard(String throwCard) {
        this.throwCard = throwCard;
    }

    public Integer getThrowPosition() {
        return throwPosition;
    }
    public void setThrowPosition(Integer throwPosition) {
        this.throwPosition = throwPosition;
    }

    public Boolean getRevealTurn() {
        return revealTurn;
    }
    public void setRevealTurn(Boolean revealTurn) {
        this.revealTurn = revealTurn;
    }

    public Boolean getSendCardTurn() {
        return sendCardTurn;
    }
    public void setSendCardTurn(Boolean sendCardTurn) {
        this.sendCardTurn = sendCardTurn;
    }

    public String getSendCards() {
        return sendCards;
    }
    public void setSendCards(String sendCards) {
        this.sendCards = sendCards;
    }

    public Integer getPickPosition() {
        return pickPosition;
    }
    public void setPickPosition(Integer pickPosition) {
        this.pickPosition = pickPosition;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this object rather than replacing it, so values already set survive unless
        // the stream carries their tag.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_Phom_ThrowCard> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    public PB_Phom_ThrowCard newMessage() {
        return new PB_Phom_ThrowCard();
    }

    public Class<PB_Phom_ThrowCard> typeClass() {
        return PB_Phom_ThrowCard.class;
    }

    public String messageName() {
        return PB_Phom_ThrowCard.class.getSimpleName();
    }

    public String messageFullName() {
        return PB_Phom_ThrowCard.class.getName();
    }

    /**
     * No field is required, so a message with every field null is accepted.
     */
    public boolean isInitialized(PB_Phom_ThrowCard message) {
        return true;
    }

    public void mergeFrom(Input input, PB_Phom_ThrowCard message) throws IOException {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into any finish already present; the other cases overwrite, so for
                    // them the last occurrence of a tag wins.
                    message.finish = input.mergeObject(message.finish, PB_Phom_Finish.getSchema());
                    break;
                case 2:
                    message.throwCard = input.readString();
                    break;
                case 3:
                    message.throwPosition = input.readInt32();
                    break;
                case 4:
                    message.revealTurn = input.readBool();
                    break;
                case 5:
                    message.sendCardTurn = input.readBool();
                    break;
                case 6:
                    message.sendCards = input.readString();
                    break;
                case 7:
                    message.pickPosition = input.readInt32();
                    break;
                default:
                    // Lets the input skip tags above 7 or unknown ones, keeping the fields that
                    // are known.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, PB_Phom_ThrowCard message) throws IOException {
        // Example: revealTurn false, pickPosition 0 and all else null writes tag 4 as false and
        // tag 7 as 0, and nothing for tags 1, 2, 3, 5 and 6. The false argument marks each field
        // as non-repeated.
        if(null != message.finish)
            output.writeObject(1, message.finish, PB_Phom_Finish.getSchema(), false);

        if(null != message.throwCard)
            output.writeString(2, message.throwCard, false);

        if(null != message.throwPosition)
            output.writeInt32(3, message.throwPosition, false);

        if(null != message.revealTurn)
            output.writeBool(4, message.revealTurn, false);

        if(null != message.sendCardTurn)
            output.writeBool(5, message.sendCardTurn, false);

        if(null != message.sendCards)
            output.writeString(6, message.sendCards, false);

        if(null != message.pickPosition)
            output.writeInt32(7, message.pickPosition, false);
    }

    /**
     * No name is mapped for any number, and getFieldNumber returns 0 for any name.
     */
    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }

}
