/*
 * Wraps a list of PB_LR_CardItem entries as one protostuff message that is its own schema. writeTo
 * emits every non-null card as a nested object under tag 1, encoded by the card's own schema.
 * mergeFrom turns each tag-1 occurrence back into a new card appended to the list. readExternal
 * and writeExternal route Java serialization through the same schema via GraphIOUtil.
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

public final class PB_LR_Config implements Message<PB_LR_Config>, Schema<PB_LR_Config>, Externalizable {

   static final PB_LR_Config DEFAULT_INSTANCE = new PB_LR_Config();
   /**
    * Null until it is set or until mergeFrom meets the first card. A stream with no tag 1 leaves
    * it null, not empty.
    */
   private List<PB_LR_CardItem> cards;

   public PB_LR_Config() {
   }

   public static Schema<PB_LR_Config> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LR_Config getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public List<PB_LR_CardItem> getCardsList() {
      return this.cards;
   }

   public void setCardsList(List<PB_LR_CardItem> cards) {
      this.cards = cards;
   }

   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LR_Config> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LR_Config newMessage() {
      return new PB_LR_Config();
   }

   public Class<PB_LR_Config> typeClass() {
      return PB_LR_Config.class;
   }

   public String messageName() {
      return PB_LR_Config.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LR_Config.class.getName();
   }

   /**
    * No field is required, so an instance whose list is null passes.
    */
   public boolean isInitialized(PB_LR_Config message) {
      return true;
   }

   public void mergeFrom(Input input, PB_LR_Config message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            // Created lazily and never cleared, so merging into an instance that already holds
            // cards appends. Existing [a] plus a stream of two cards gives [a, b, c].
            if(message.cards == null) {
               message.cards = new ArrayList<>();
            }

            // Passing null makes protostuff build a fresh card through the card schema's
            // newMessage, then merge the nested fields into it.
            message.cards.add(input.mergeObject(null, PB_LR_CardItem.getSchema()));
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   public void writeTo(Output output, PB_LR_Config message) throws IOException {
      if(message.cards != null) {
         Iterator<PB_LR_CardItem> iterator = message.cards.iterator();

         while(iterator.hasNext()) {
            PB_LR_CardItem item = iterator.next();
            // Null entries are skipped, so [a, null, b] is written as two tag-1 objects and reads
            // back as a list of two.
            if(item != null) {
               // The final true marks the field as repeated, which matches writing one tag per
               // element.
               output.writeObject(1, item, PB_LR_CardItem.getSchema(), true);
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
