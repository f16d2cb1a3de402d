/*
 * Holds a list of PB_LR_History entries and is its own protostuff schema. writeTo writes each
 * non-null entry as a nested object under tag 1, using the schema that PB_LR_History.getSchema
 * returns. mergeFrom reverses this by appending one new entry for each tag-1 occurrence.
 * readExternal and writeExternal use this schema through GraphIOUtil in length-delimited form.
 */
package game.client.message.protobuf.lucky;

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
import java.util.Iterator;
import java.util.List;

public final class PB_LR_Histories implements Message<PB_LR_Histories>, Schema<PB_LR_Histories>, Externalizable {

   static final PB_LR_Histories DEFAULT_INSTANCE = new PB_LR_Histories();
   /**
    * Stays null when nothing was set and the stream carried no tag 1, so callers of
    * getHistoriesList get either null or a list, never an empty list from an empty stream.
    */
   private List<PB_LR_History> histories;

   public PB_LR_Histories() {
   }

   public static Schema<PB_LR_Histories> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LR_Histories getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public List<PB_LR_History> getHistoriesList() {
      return this.histories;
   }

   public void setHistoriesList(List<PB_LR_History> histories) {
      this.histories = histories;
   }

   /**
    * Merges into this instance, so it expects a freshly constructed object, which is how Java
    * serialization calls it.
    */
   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LR_Histories> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LR_Histories newMessage() {
      return new PB_LR_Histories();
   }

   public Class<PB_LR_Histories> typeClass() {
      return PB_LR_Histories.class;
   }

   public String messageName() {
      return PB_LR_Histories.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LR_Histories.class.getName();
   }

   /**
    * No field is required, so an instance with a null list passes.
    */
   public boolean isInitialized(PB_LR_Histories message) {
      return true;
   }

   public void mergeFrom(Input input, PB_LR_Histories message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            // Appends to any list already present. Merging the same bytes twice into one instance
            // doubles the entries.
            if(message.histories == null) {
               message.histories = new ArrayList<>();
            }

            // A null target lets protostuff create each entry through the history schema's
            // newMessage before filling it.
            message.histories.add(input.mergeObject(null, PB_LR_History.getSchema()));
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   public void writeTo(Output output, PB_LR_Histories message) throws IOException {
      if(message.histories != null) {
         Iterator<PB_LR_History> iterator = message.histories.iterator();

         while(iterator.hasNext()) {
            PB_LR_History history = iterator.next();
            // A null element is dropped from the output, so a list of three with one null reads
            // back as two entries.
            if(history != null) {
               output.writeObject(1, history, PB_LR_History.getSchema(), true);
            }
         }
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
