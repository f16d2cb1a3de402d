/*
 * Wraps a list of PB_TX_Log records as protostuff field 1, repeated once for each element, with
 * the class acting as its own schema. writeTo walks the list and writes each non-null record as a
 * nested message; mergeFrom appends one new record for every field 1 it meets. The shared
 * DEFAULT_INSTANCE serves as the schema, and Java serialization reuses it in delimited form.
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
import java.util.ArrayList;
import java.util.List;

public final class PB_TX_Logs implements Message<PB_TX_Logs>, Schema<PB_TX_Logs>, Externalizable {


    static final PB_TX_Logs DEFAULT_INSTANCE = new PB_TX_Logs();

    /**
     * Stays null until a first element is read or a list is set; getLogsList returns this same
     * reference.
     */
    private List<PB_TX_Log> logs;

    public PB_TX_Logs(){
        super();
    }

    public static Schema<PB_TX_Logs> getSchema(){
        return DEFAULT_INSTANCE;
    }

    public static PB_TX_Logs getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    // logs

    public List<PB_TX_Log> getLogsList() {
        return logs;
    }
    public void setLogsList(List<PB_TX_Log> logs) {
        this.logs = logs;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TX_Logs> cachedSchema(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public PB_TX_Logs newMessage(){
        return new PB_TX_Logs();
    }

    public Class<PB_TX_Logs> typeClass(){
        return PB_TX_Logs.class;
    }

    public String messageName(){
        return PB_TX_Logs.class.getSimpleName();
    }

    public String messageFullName(){
        return PB_TX_Logs.class.getName();
    }

    @Override
    public boolean isInitialized(PB_TX_Logs message){
        return true;
    }

    @Override
    public void mergeFrom(Input input, PB_TX_Logs message) throws IOException{
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number){
                case 0:
                    return;
                case 1:
                    // The list is created lazily on the first entry, so reading a message with no
                    // entries leaves logs null rather than empty.
                    if(message.logs == null){
                        message.logs = new ArrayList<PB_TX_Log>();
                    }
                    // Passing null makes protostuff build each record through PB_TX_Log's schema,
                    // and merging into an existing object appends to its list rather than
                    // replacing it.
                    message.logs.add(input.mergeObject(null, PB_TX_Log.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PB_TX_Logs message) throws IOException{
        if(message.logs != null){
            for(PB_TX_Log log : message.logs){
                // Null elements are skipped, so a list of a, null and b is written as two entries
                // and reads back with size 2.
                if(log != null){
                    // The final true marks field 1 as repeated, matching the one-entry-per-tag
                    // reading in mergeFrom.
                    output.writeObject(1, log, PB_TX_Log.getSchema(), true);
                }
            }
        }

    }

    public String getFieldName(int number){
        return null;
    }

    public int getFieldNumber(String name){
        return null != name ? 0 : 0;
    }
}
