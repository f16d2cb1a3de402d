/*
 * Wraps a list of PB_Message entries as one protostuff message that is its own schema. writeTo
 * writes each non-null entry as a nested object under tag 1, encoded by PB_Message's schema.
 * mergeFrom rebuilds the list by appending one new PB_Message for every tag-1 occurrence.
 * readExternal and writeExternal send Java serialization through this schema using GraphIOUtil.
 */
package game.client.message.protobuf.message;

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

public final class PB_Messages implements Message<PB_Messages>, Schema<PB_Messages>, Externalizable {

   static final PB_Messages DEFAULT_INSTANCE = new PB_Messages();
   /**
    * Null until it is set or until the first tag 1 is read. An input with no entries leaves it
    * null, not empty.
    */
   private List<PB_Message> messages;

   public PB_Messages() {
   }

   public static Schema<PB_Messages> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_Messages getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public List<PB_Message> getMessagesList() {
      return this.messages;
   }

   public void setMessagesList(List<PB_Message> messages) {
      this.messages = messages;
   }

   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_Messages> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_Messages newMessage() {
      return new PB_Messages();
   }

   public Class<PB_Messages> typeClass() {
      return PB_Messages.class;
   }

   public String messageName() {
      return PB_Messages.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_Messages.class.getName();
   }

   /**
    * No field is required, so an instance with a null list passes.
    */
   public boolean isInitialized(PB_Messages message) {
      return true;
   }

   public void mergeFrom(Input input, PB_Messages message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            // The list is created once and never cleared, so merging into an instance that already
            // holds [m] and reading two entries gives [m, n, o].
            if(message.messages == null) {
               message.messages = new ArrayList<>();
            }

            // With a null target, protostuff builds each entry through PB_Message's newMessage and
            // then merges the nested tags 1 to 10 into it.
            message.messages.add(input.mergeObject(null, PB_Message.getSchema()));
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   public void writeTo(Output output, PB_Messages message) throws IOException {
      if(message.messages != null) {
         Iterator<PB_Message> iterator = message.messages.iterator();

         while(iterator.hasNext()) {
            PB_Message entry = iterator.next();
            // Null entries are skipped, so a list of four with one null is written as three tag-1
            // objects and reads back as three.
            if(entry != null) {
               output.writeObject(1, entry, PB_Message.getSchema(), true);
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
