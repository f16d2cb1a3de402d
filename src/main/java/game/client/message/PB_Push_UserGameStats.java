/*
 * Holds one player's per-game counters (game, level, win, lose) as optional 32-bit integers under
 * field numbers 1 to 4, acting as its own protostuff schema. mergeFrom assigns each counter as its
 * number appears and writeTo emits only the counters that are set. Java serialisation wraps the
 * same methods in a length-delimited graph encoding. No equals or hashCode is defined, so
 * comparison falls back to object identity.
 */
package game.client.message;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_Push_UserGameStats implements Message<PB_Push_UserGameStats>, Schema<PB_Push_UserGameStats>, Externalizable {
    static final PB_Push_UserGameStats DEFAULT_INSTANCE = new PB_Push_UserGameStats();
    public static Schema<PB_Push_UserGameStats> getSchema() {return DEFAULT_INSTANCE;}
    public static PB_Push_UserGameStats getDefaultInstance() {return DEFAULT_INSTANCE;}

    /**
     * Boxed so null can mean "not sent"; a value of 0 is still written because only null is
     * skipped.
     */
    private Integer game;
    public Integer getGame() {return game;}
    public void setGame(Integer game) {this.game=game;}

    private Integer level;
    public Integer getLevel() {return level;}
    public void setLevel(Integer level) {this.level=level;}

    private Integer win;
    public Integer getWin() {return win;}
    public void setWin(Integer win) {this.win=win;}

    private Integer lose;
    public Integer getLose() {return lose;}
    public void setLose(Integer lose) {this.lose=lose;}
    // java serialize
    @Override public void readExternal(ObjectInput input) throws IOException {
        // Merges the delimited data into this instance, overwriting only the counters present in
        // the stream.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    @Override public void writeExternal(ObjectOutput output) throws IOException {
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    // message method
    public Schema<PB_Push_UserGameStats> cachedSchema() {return DEFAULT_INSTANCE;}
    public PB_Push_UserGameStats newMessage() {return new PB_Push_UserGameStats();}
    public Class<PB_Push_UserGameStats> typeClass() {return PB_Push_UserGameStats.class;}
    public String messageName() {return PB_Push_UserGameStats.class.getSimpleName();}
    public String messageFullName() {return PB_Push_UserGameStats.class.getName();}
    public boolean isInitialized(PB_Push_UserGameStats message) {return true;}
    public void mergeFrom(Input input, PB_Push_UserGameStats message) throws IOException {
        // Reads numbers until the end marker 0; a repeated number simply overwrites the earlier
        // value, so the last one read wins.
        for(int n=input.readFieldNumber(this); ; n=input.readFieldNumber(this))
            switch(n) {
                case 0: return;
                case 1: message.game=input.readInt32(); break;
                case 2: message.level=input.readInt32(); break;
                case 3: message.win=input.readInt32(); break;
                case 4: message.lose=input.readInt32(); break;
                default:input.handleUnknownField(n, this); break;
            }
    }
    public void writeTo(Output output, PB_Push_UserGameStats message) throws IOException {
        // Each check guards against unboxing null; writing a null Integer here would throw.
        if(message.game != null)
            output.writeInt32(1, message.game, false);
        if(message.level != null)
            output.writeInt32(2, message.level, false);
        if(message.win != null)
            output.writeInt32(3, message.win, false);
        if(message.lose != null)
            output.writeInt32(4, message.lose, false);
    }
    /**
     * No name mapping: every number gives null and every name gives 0.
     */
    public String getFieldName(int number) {return null;}
    public int getFieldNumber(String name) {return 0;}
}
