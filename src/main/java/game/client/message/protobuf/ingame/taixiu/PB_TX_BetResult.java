/*
 * Holds eight optional numbers and converts them to and from the protostuff format, with the class
 * acting as its own schema. A caller fills fields through the setters; writeTo emits only the
 * non-null ones under numbers 1 to 8, and mergeFrom reads those numbers back into the same fields.
 * getSchema, getDefaultInstance and cachedSchema all hand out one shared DEFAULT_INSTANCE, which
 * works because the schema methods touch only their message argument. Java serialization reuses
 * the same schema in length-delimited form.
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

public final class PB_TX_BetResult implements Message<PB_TX_BetResult>, Schema<PB_TX_BetResult>, Externalizable{

    /**
     * Serves as the schema for every caller; nothing in this class writes its own fields, and
     * writeTo and mergeFrom act only on the message they are given.
     */
    static final PB_TX_BetResult DEFAULT_INSTANCE = new PB_TX_BetResult();

    /**
     * Fields are boxed so that null means absent: writeTo skips a null field, and mergeFrom leaves
     * a field as it was when its number is not on the wire.
     */
    private Integer plusTai;
    private Integer taiUserCount;
    private Integer plusXiu;
    private Integer xiuUserCount;
    /**
     * The only 64-bit value here, so it is read with readInt64 and written with writeInt64 under
     * number 5.
     */
    private Long balance;
    private Integer balanceSequence;
    private Integer totalTai;
    private Integer totalXiu;

    public PB_TX_BetResult(){
        super();
    }

    public static Schema<PB_TX_BetResult> getSchema(){
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_BetResult getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    // plus-bet-tai

    public Integer getPlusTai() {
        return plusTai;
    }
    public void setPlusTai(Integer plusTai) {
        this.plusTai = plusTai;
    }

    // tai-user-count

    public Integer getTaiUserCount() {
        return taiUserCount;
    }
    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }
    // plus-bet-xiu

    public Integer getPlusXiu() {
        return plusXiu;
    }
    public void setPlusXiu(Integer plusXiu) {
        this.plusXiu = plusXiu;
    }

    // xiu-user-count

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }
    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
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

    // total-tai

    public Integer getTotalTai() {
        return totalTai;
    }
    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    // total-xiu

    public Integer getTotalXiu() {
        return totalXiu;
    }
    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance rather than replacing it, so any field missing from the stream
        // keeps the value this object already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The length prefix tells readExternal where the message ends, so the two methods must
        // keep using the same delimited form.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_BetResult> cachedSchema(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TX_BetResult newMessage(){
        // Gives protostuff an empty target with every field null whenever it has to build a new
        // instance of this type.
        return new PB_TX_BetResult();
    }

    public Class<PB_TX_BetResult> typeClass(){
        return PB_TX_BetResult.class;
    }

    public String messageName(){
        return PB_TX_BetResult.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_TX_BetResult.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TX_BetResult message){
        // No field is required, so any mix of present and absent fields is accepted.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TX_BetResult message) throws IOException{
        // Reads tags until readFieldNumber returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number){
                case 0:
                    return;
                case 1:
                    // A repeated tag overwrites the earlier value, so the last one wins: tags 1
                    // carrying 10 and then 20 leave plusTai at 20.
                    message.plusTai = input.readInt32();
                    break;
                case 2:
                    message.taiUserCount = input.readInt32();
                    break;
                case 3:
                    message.plusXiu = input.readInt32();
                    break;
                case 4:
                    message.xiuUserCount = input.readInt32();
                    break;
                case 5:
                    message.balance = input.readInt64();
                    break;
                case 6:
                    message.balanceSequence = input.readInt32();
                    break;
                case 7:
                    message.totalTai = input.readInt32();
                    break;
                case 8:
                    message.totalXiu = input.readInt32();
                    break;
                default:
                    // Unknown numbers go to the input's unknown-field handling, so the loop can
                    // move past fields this class does not map.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TX_BetResult message) throws IOException{
        // Numbers here must match the cases in mergeFrom; plusTai = 500 goes out as field 1 and
        // returns to plusTai, while a zero is still written because only null is skipped.
        if(message.plusTai != null){
            output.writeInt32(1, message.plusTai, false);
        }

        if(message.taiUserCount != null){
            output.writeInt32(2, message.taiUserCount, false);
        }

        if(message.plusXiu != null){
            output.writeInt32(3, message.plusXiu, false);
        }

        if(message.xiuUserCount != null){
            output.writeInt32(4, message.xiuUserCount, false);
        }

        if(message.balance != null){
            output.writeInt64(5, message.balance, false);
        }

        if(message.balanceSequence != null){
            output.writeInt32(6, message.balanceSequence, false);
        }

        if(message.totalTai != null){
            output.writeInt32(7, message.totalTai, false);
        }

        if(message.totalXiu != null){
            output.writeInt32(8, message.totalXiu, false);
        }
    }

    public String getFieldName(int number){
        return null;
    }

    public int getFieldNumber(String name){
        return null != name ? 0 : 0;
    }

}
