/*
 * Holds one record of nine optional values, eight numeric and one boolean, and converts it to and
 * from the protostuff format with the class acting as its own schema. PB_TX_Logs takes this schema
 * from getSchema to read and write every entry of its list, so the field numbers used here also
 * define the layout of each list element. writeTo skips null fields, and mergeFrom fills only the
 * fields whose numbers appear. Java serialization goes through the same schema in delimited form.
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

public final class PB_TX_Log implements Message<PB_TX_Log>, Schema<PB_TX_Log>, Externalizable {

    /**
     * Shared as the schema both here and in PB_TX_Logs; the schema methods never read or write
     * this object's own fields.
     */
    static final PB_TX_Log DEFAULT_INSTANCE = new PB_TX_Log();

    /**
     * Each value is boxed so that absent, null, differs from a present zero or false.
     */
    private Integer id;
    /**
     * Carried as a 64-bit value, encoded with readInt64 and writeInt64 under number 2.
     */
    private Long date;
    /**
     * The one boolean field: false is still written because only null is skipped, so false and
     * absent stay distinct after a round trip.
     */
    private Boolean result;
    private Integer tai;
    private Integer xiu;
    private Integer returnTai;
    private Integer returnXiu;
    private Integer win;
    private Integer lose;

    public PB_TX_Log(){
        super();
    }

    public static Schema<PB_TX_Log> getSchema(){
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_Log getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    // id

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // date

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    // result

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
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

    // win

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    // lose

    public Integer getLose() {
        return lose;
    }

    public void setLose(Integer lose) {
        this.lose = lose;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into the current instance, so fields not found in the stream keep their existing
        // values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_Log> cachedSchema(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TX_Log newMessage(){
        // Supplies a blank target with every field null whenever protostuff has to create a new
        // instance of this type.
        return new PB_TX_Log();
    }

    public Class<PB_TX_Log> typeClass(){
        return PB_TX_Log.class;
    }

    public String messageName(){
        return PB_TX_Log.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_TX_Log.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TX_Log message){
        // With no required fields, every message counts as complete however many fields it
        // carries.
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TX_Log message) throws IOException{
        // Tags are read one at a time until number 0 signals the end of this message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number){
                case 0:
                    return;
                case 1:
                    // A later occurrence of the same number overwrites the earlier value in the
                    // field.
                    message.id = input.readInt32();
                    break;
                case 2:
                    message.date = input.readInt64();
                    break;
                case 3:
                    // Paired with writeBool under number 3; reading it as an int would misplace
                    // the value.
                    message.result = input.readBool();
                    break;
                case 4:
                    message.tai = input.readInt32();
                    break;
                case 5:
                    message.xiu = input.readInt32();
                    break;
                case 6:
                    message.returnTai = input.readInt32();
                    break;
                case 7:
                    message.returnXiu = input.readInt32();
                    break;
                case 8:
                    message.win = input.readInt32();
                    break;
                case 9:
                    message.lose = input.readInt32();
                    break;
                default:
                    // Any number from outside this schema goes to the input's unknown-field
                    // handling, leaving the record unchanged.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TX_Log message) throws IOException{
        // Each write uses the same number as the matching mergeFrom case; a record with id = 7 and
        // date unset emits only field 1 and reads back with date still null.
        if(message.id != null){
            output.writeInt32(1, message.id, false);
        }

        if(message.date != null){
            output.writeInt64(2, message.date, false);
        }

        if(message.result != null){
            output.writeBool(3, message.result, false);
        }

        if(message.tai != null){
            output.writeInt32(4, message.tai, false);
        }

        if(message.xiu != null){
            output.writeInt32(5, message.xiu, false);
        }

        if(message.returnTai != null){
            output.writeInt32(6, message.returnTai, false);
        }

        if(message.returnXiu != null){
            output.writeInt32(7, message.returnXiu, false);
        }

        if(message.win != null){
            output.writeInt32(8, message.win, false);
        }

        if(message.lose != null){
            output.writeInt32(9, message.lose, false);
        }

    }

    public String getFieldName(int number){
        return null;
    }

    public int getFieldNumber(String name){
        return null != name ? 0 : 0;
    }

}
