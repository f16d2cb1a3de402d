/*
 * Holds seven optional numbers, six 32-bit and one 64-bit, and serializes them through protostuff,
 * with the class acting as its own schema. writeTo emits each non-null field under a fixed number
 * from 1 to 7, and mergeFrom maps those same numbers back onto the fields until it reaches the end
 * tag. The shared DEFAULT_INSTANCE is returned as the schema by getSchema and cachedSchema, and
 * readExternal and writeExternal route Java serialization through that same schema.
 */
package game.client.message.protobuf.ingame.taixiu;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_TX_Finish implements Message<PB_TX_Finish>, Schema<PB_TX_Finish>, Externalizable{

    /**
     * Its own fields stay null; it is used only for its schema methods, which work on the message
     * passed to them.
     */
    static final PB_TX_Finish DEFAULT_INSTANCE = new PB_TX_Finish();

    /**
     * Null marks a field as absent, and absent fields are neither written nor overwritten when
     * reading.
     */
    private Integer dices;
    /**
     * The 64-bit value sits at number 2 here, so the int64 read and write calls must stay paired
     * with that number.
     */
    private Long balance;
    private Integer balanceSequence;
    private Integer winTai;
    private Integer winXiu;
    private Integer returnTai;
    private Integer returnXiu;

    public PB_TX_Finish(){
        super();
    }

    public static Schema<PB_TX_Finish> getSchema(){
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_Finish getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    // dices

    public Integer getDices() {
        return dices;
    }
    public void setDices(Integer dices) {
        this.dices = dices;
    }

    // balance

    public Long getBalance() {
        return balance;
    }
    public void setBalance(Long balance) {
        this.balance = balance;
    }

    // balance-sequence

    public Integer getBalanceSequence() {
        return balanceSequence;
    }
    public void setBalanceSequence(Integer balanceSequence) {
        this.balanceSequence = balanceSequence;
    }

    // win-tai

    public Integer getWinTai() {
        return winTai;
    }
    public void setWinTai(Integer winTai) {
        this.winTai = winTai;
    }

    // win-xiu

    public Integer getWinXiu() {
        return winXiu;
    }
    public void setWinXiu(Integer winXiu) {
        this.winXiu = winXiu;
    }

    // return-tai

    public Integer getReturnTai() {
        return returnTai;
    }
    public void setReturnTai(Integer returnTai) {
        this.returnTai = returnTai;
    }

    // return-xiu

    public Integer getReturnXiu() {
        return returnXiu;
    }
    public void setReturnXiu(Integer returnXiu) {
        this.returnXiu = returnXiu;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges the delimited stream into this object, keeping current values for any field the
        // stream lacks.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_Finish> cachedSchema(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TX_Finish newMessage(){
        // Returns a fresh instance with every field null, so protostuff never reuses the shared
        // default as a target.
        return new PB_TX_Finish();
    }

    public Class<PB_TX_Finish> typeClass(){
        return PB_TX_Finish.class;
    }

    public String messageName(){
        return PB_TX_Finish.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_TX_Finish.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TX_Finish message){
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TX_Finish message) throws IOException{
        // The loop ends only when readFieldNumber returns 0; every other number is handled and the
        // next tag is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number){
                case 0:
                    return;
                case 1:
                    // If the same number occurs more than once, the later value replaces the
                    // earlier one.
                    message.dices = input.readInt32();
                    break;
                case 2:
                    message.balance = input.readInt64();
                    break;
                case 3:
                    message.balanceSequence = input.readInt32();
                    break;
                case 4:
                    message.winTai = input.readInt32();
                    break;
                case 5:
                    message.winXiu = input.readInt32();
                    break;
                case 6:
                    message.returnTai = input.readInt32();
                    break;
                case 7:
                    message.returnXiu = input.readInt32();
                    break;
                default:
                    // Numbers outside 1 to 7 are passed to the input's unknown-field handling and
                    // do not change the message.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TX_Finish message) throws IOException{
        // The numbers written here mirror the mergeFrom cases one for one; writing winTai = 3 as
        // field 4 brings it back into winTai, and a zero value is still emitted because only null
        // is skipped.
        if(message.dices != null){
            output.writeInt32(1, message.dices, false);
        }

        if(message.balance != null){
            output.writeInt64(2, message.balance, false);
        }

        if(message.balanceSequence != null){
            output.writeInt32(3, message.balanceSequence, false);
        }

        if(message.winTai != null){
            output.writeInt32(4, message.winTai, false);
        }

        if(message.winXiu != null){
            output.writeInt32(5, message.winXiu, false);
        }

        if(message.returnTai != null){
            output.writeInt32(6, message.returnTai, false);
        }
        if(message.returnXiu != null){
            output.writeInt32(7, message.returnXiu, false);
        }
    }

    public String getFieldName(int number){
        return null;
    }

    public int getFieldNumber(String name){
        return null != name ? 0 : 0;
    }

}
