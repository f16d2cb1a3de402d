/*
 * Carries a top-up configuration push holding up to six optional nested configuration messages,
 * each under its own protobuf field number. As with the other message classes here, the class
 * doubles as its own protostuff schema: mergeFrom reads field numbers and merges each nested
 * message, and writeTo writes every non-null field under the same number. Java serialisation goes
 * through the same two methods via a length-delimited graph encoding. Field numbers used are 1 to
 * 5 and 7; number 6 is not mapped to anything. Equality and hashing compare all six nested fields.
 */
package game.client.message;

import game.client.message.protobuf.push.PB_Push_TopupConfigCard;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPApple;
import game.client.message.protobuf.push.PB_Push_TopupConfigIAPGoogle;
import game.client.message.protobuf.push.PB_Push_TopupConfigSMS;
import game.client.message.protobuf.push.PB_SMSPlus;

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

public final class PB_Push_TopupConfig implements Message<PB_Push_TopupConfig>, Schema<PB_Push_TopupConfig>, Externalizable {
    /**
     * Single shared instance used as schema and default message; it must stay unmodified because
     * every getSchema caller receives this object.
     */
    static final PB_Push_TopupConfig DEFAULT_INSTANCE = new PB_Push_TopupConfig();
    public static Schema<PB_Push_TopupConfig> getSchema() {return DEFAULT_INSTANCE;}
    public static PB_Push_TopupConfig getDefaultInstance() {return DEFAULT_INSTANCE;}

    private PB_Push_TopupConfigSMS sms;
    public PB_Push_TopupConfigSMS getSms() {return sms;}
    public void setSms(PB_Push_TopupConfigSMS sms) {this.sms=sms;}

    private PB_Push_TopupConfigCard card;
    public PB_Push_TopupConfigCard getCard() {return card;}
    public void setCard(PB_Push_TopupConfigCard card) {this.card=card;}

    private PB_Push_TopupConfigIAPGoogle iapGoogle;
    public PB_Push_TopupConfigIAPGoogle getIapGoogle() {return iapGoogle;}
    public void setIapGoogle(PB_Push_TopupConfigIAPGoogle iapGoogle) {this.iapGoogle=iapGoogle;}

    private PB_Push_TopupConfigIAPApple iapApple;
    public PB_Push_TopupConfigIAPApple getIapApple() {return iapApple;}
    public void setIapApple(PB_Push_TopupConfigIAPApple iapApple) {this.iapApple=iapApple;}

    /**
     * Unlike the other nested types, this one comes from this package rather than the push
     * sub-package.
     */
    private PB_BuyCoin buyCoin;
    public PB_BuyCoin getBuyCoin() {return buyCoin;}
    public void setBuyCoin(PB_BuyCoin buyCoin) {this.buyCoin = buyCoin;}

    private PB_SMSPlus smsPlus;
    public PB_SMSPlus getSmsPlus() {return smsPlus;}
    public void setSmsPlus(PB_SMSPlus smsPlus) {this.smsPlus=smsPlus;}
    // java serialize
    @Override public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PB_Push_TopupConfig result = (PB_Push_TopupConfig)o;
        // Null-safe comparison of all six fields, so two messages with the same absent fields
        // compare equal.
        return Objects.equals(sms, result.sms) && Objects.equals(card, result.card) && Objects.equals(iapGoogle, result.iapGoogle) && Objects.equals(iapApple, result.iapApple) && Objects.equals(buyCoin, result.buyCoin) && Objects.equals(smsPlus, result.smsPlus);
    }
    @Override public int hashCode() {
        return Objects.hash(sms, card, iapGoogle, iapApple, buyCoin, smsPlus);
    }
    @Override public void readExternal(ObjectInput input) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    @Override public void writeExternal(ObjectOutput output) throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    // message method
    public Schema<PB_Push_TopupConfig> cachedSchema() {return DEFAULT_INSTANCE;}
    public PB_Push_TopupConfig newMessage() {return new PB_Push_TopupConfig();}
    public Class<PB_Push_TopupConfig> typeClass() {return PB_Push_TopupConfig.class;}
    public String messageName() {return PB_Push_TopupConfig.class.getSimpleName();}
    public String messageFullName() {return PB_Push_TopupConfig.class.getName();}
    public boolean isInitialized(PB_Push_TopupConfig message) {return true;}
    public void mergeFrom(Input input, PB_Push_TopupConfig message) throws IOException {
        // Loops until readFieldNumber returns 0, which marks the end of this message.
        for(int n=input.readFieldNumber(this); ; n=input.readFieldNumber(this))
            switch(n) {
                case 0: return;
                // Passing the current value to mergeObject means a second occurrence of field 1
                // merges into the existing sms object instead of replacing it; when the field is
                // still null a fresh message is created.
                case 1: message.sms=input.mergeObject(message.sms, PB_Push_TopupConfigSMS.getSchema()); break;
                case 2: message.card=input.mergeObject(message.card, PB_Push_TopupConfigCard.getSchema()); break;
                case 3: message.iapGoogle=input.mergeObject(message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema()); break;
                case 4: message.iapApple=input.mergeObject(message.iapApple, PB_Push_TopupConfigIAPApple.getSchema()); break;
                case 5: message.buyCoin=input.mergeObject(message.buyCoin, PB_BuyCoin.getSchema());
                    break;
                // Field number 7 must match the number writeTo uses for smsPlus; changing either
                // side alone breaks round trips.
                case 7: message.smsPlus=input.mergeObject(message.smsPlus, PB_SMSPlus.getSchema());
                    break;
                // Number 6, and any other unmapped number, lands here and is skipped by the input.
                default:input.handleUnknownField(n, this); break;
            }
    }
    /**
     * Writes fields in ascending number order and omits null ones, so an empty config writes
     * nothing.
     */
    public void writeTo(Output output, PB_Push_TopupConfig message) throws IOException {
        if(message.sms != null)
            output.writeObject(1, message.sms, PB_Push_TopupConfigSMS.getSchema(), false);
        if(message.card != null)
            output.writeObject(2, message.card, PB_Push_TopupConfigCard.getSchema(), false);
        if(message.iapGoogle != null)
            output.writeObject(3, message.iapGoogle, PB_Push_TopupConfigIAPGoogle.getSchema(), false);
        if(message.iapApple != null)
            output.writeObject(4, message.iapApple, PB_Push_TopupConfigIAPApple.getSchema(), false);
        if(message.buyCoin != null)
            output.writeObject(5, message.buyCoin, PB_BuyCoin.getSchema(), false);
        if(message.smsPlus != null)
            output.writeObject(7, message.smsPlus, PB_SMSPlus.getSchema(), false);
    }
    /**
     * No name mapping exists: every number yields null and every name yields 0.
     */
    public String getFieldName(int number) {return null;}
    public int getFieldNumber(String name) {return 0;}
}
