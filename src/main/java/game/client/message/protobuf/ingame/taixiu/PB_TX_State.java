/*
 * Holds ten optional 32-bit values and serializes them through protostuff, with the class acting
 * as its own schema. Callers set fields through the setters; writeTo emits each non-null field
 * under a fixed number from 1 to 10, and mergeFrom reads tags in any order, copying each known
 * number into its field until the end tag. The shared DEFAULT_INSTANCE is returned as the schema,
 * and readExternal and writeExternal send Java serialization through that same schema.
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

public final class PB_TX_State implements Message<PB_TX_State>, Schema<PB_TX_State>, Externalizable{

    /**
     * Used only for its schema methods, which act on the message passed to them and leave this
     * instance's fields alone.
     */
    static final PB_TX_State DEFAULT_INSTANCE = new PB_TX_State();

    /**
     * Null means absent: writeTo skips a null field, and mergeFrom leaves a field as it was when
     * its number does not appear.
     */
    private Integer id;

    private Integer totalTai;
    private Integer taiUserCount;
    private Integer totalXiu;
    private Integer xiuUserCount;

    /**
     * All ten fields use int32 encoding, so a value must fit in an int; the boxed Integer already
     * enforces that on the Java side.
     */
    private Integer remainSeconds;
    private Integer tai;
    private Integer xiu;
    private Integer dices;
    private Integer histories;

    public PB_TX_State(){
        super();
    }

    public static Schema<PB_TX_State> getSchema(){
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_State getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    // id

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    // totalTai

    public Integer getTotalTai() {
        return totalTai;
    }
    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    // taiUserCount

    public Integer getTaiUserCount() {
        return taiUserCount;
    }
    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    // totalXiu

    public Integer getTotalXiu() {
        return totalXiu;
    }
    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    // xiuUserCount

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }
    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    // remainSeconds

    public Integer getRemainSeconds() {
        return remainSeconds;
    }
    public void setRemainSeconds(Integer remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    // tai

    public Integer getTai() {
        return tai;
    }
    public void setTai(Integer tai) {
        this.tai = tai;
    }

    // xiu

    public Integer getXiu() {
        return xiu;
    }
    public void setXiu(Integer xiu) {
        this.xiu = xiu;
    }

    // dices

    public Integer getDices() {
        return dices;
    }
    public void setDices(Integer dices) {
        this.dices = dices;
    }

    // histories

    public Integer getHistories() {
        return histories;
    }
    public void setHistories(Integer histories) {
        this.histories = histories;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges a length-delimited message into this instance, so fields not in the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the length prefix that readExternal relies on to find the end of this message in
        // the stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_State> cachedSchema(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TX_State newMessage(){
        // Gives protostuff a fresh instance with all ten fields null whenever it needs a new
        // target of this type.
        return new PB_TX_State();
    }

    public Class<PB_TX_State> typeClass(){
        return PB_TX_State.class;
    }

    public String messageName(){
        return PB_TX_State.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_TX_State.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TX_State message){
        // Nothing is required, so every combination of present fields passes.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TX_State message) throws IOException{
        // Reading stops only at tag 0; tags may arrive in any order, since each number maps to its
        // own field.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number){
                case 0:
                    return;
                case 1:
                    // A repeated number overwrites the earlier value: tags 1 carrying 5 and then 6
                    // leave id at 6.
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.totalTai = input.readInt32();
                    break;
                case 3:
                    message.taiUserCount = input.readInt32();
                    break;
                case 4:
                    message.totalXiu = input.readInt32();
                    break;
                case 5:
                    message.xiuUserCount = input.readInt32();
                    break;
                case 6:
                    message.remainSeconds = input.readInt32();
                    break;
                case 7:
                    message.tai = input.readInt32();
                    break;
                case 8:
                    message.xiu = input.readInt32();
                    break;
                case 9:
                    message.dices = input.readInt32();
                    break;
                case 10:
                    // Number 10 is the highest this schema maps; anything above it falls through
                    // to the default branch.
                    message.histories = input.readInt32();
                    break;
                default:
                    // Unknown numbers are given to the input's unknown-field handling and leave
                    // the message unchanged.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TX_State message) throws IOException{

        // Numbers written here must mirror the mergeFrom cases; a state with only remainSeconds =
        // 15 emits just field 6 and reads back with the other nine fields null.
        if(message.id != null){
            output.writeInt32(1, message.id, false);
        }

        if(message.totalTai != null){
            output.writeInt32(2, message.totalTai, false);
        }

        if(message.taiUserCount != null){
            output.writeInt32(3, message.taiUserCount, false);
        }

        if(message.totalXiu != null){
            output.writeInt32(4, message.totalXiu, false);
        }

        if(message.xiuUserCount != null){
            output.writeInt32(5, message.xiuUserCount, false);
        }

        if(message.remainSeconds != null){
            output.writeInt32(6, message.remainSeconds, false);
        }

        if(message.tai != null){
            output.writeInt32(7, message.tai, false);
        }

        if(message.xiu != null){
            output.writeInt32(8, message.xiu, false);
        }

        if(message.dices != null){
            output.writeInt32(9, message.dices, false);
        }

        if(message.histories != null){
            // A zero here is still emitted, because the check is for null and not for a default
            // value.
            output.writeInt32(10, message.histories, false);
        }
    }

    public String getFieldName(int number){
        return null;
    }

    public int getFieldNumber(String name){
        return null != name ? 0 : 0;
    }

}
