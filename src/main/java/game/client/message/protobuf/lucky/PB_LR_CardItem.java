/*
 * Carries two optional integers, cardValue and goldCost, and is its own protostuff schema. The
 * shared DEFAULT_INSTANCE answers getSchema and cachedSchema. writeTo emits each non-null field
 * under tag 1 or 2, and mergeFrom reads those tags back onto a target instance. readExternal and
 * writeExternal hand this same schema to GraphIOUtil, so Java serialization and protostuff use one
 * wire layout.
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

public final class PB_LR_CardItem implements Message<PB_LR_CardItem>, Schema<PB_LR_CardItem>, Externalizable {

   static final PB_LR_CardItem DEFAULT_INSTANCE = new PB_LR_CardItem();
   /**
    * Boxed so an unset value stays distinct from 0: writeTo skips null, while 0 is still written
    * and reads back as 0.
    */
   private Integer cardValue;
   private Integer goldCost;

   /**
    * Externalizable needs this public no-arg constructor, and newMessage uses it to build an empty
    * target for mergeFrom.
    */
   public PB_LR_CardItem() {
   }

   public static Schema<PB_LR_CardItem> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LR_CardItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Integer getCardValue() {
      return this.cardValue;
   }

   public void setCardValue(Integer cardValue) {
      this.cardValue = cardValue;
   }

   public Integer getGoldCost() {
      return this.goldCost;
   }

   public void setGoldCost(Integer goldCost) {
      this.goldCost = goldCost;
   }

   /**
    * Merges into this instance instead of replacing it, so any field the stream lacks keeps its
    * current value.
    */
   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LR_CardItem> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LR_CardItem newMessage() {
      return new PB_LR_CardItem();
   }

   public Class<PB_LR_CardItem> typeClass() {
      return PB_LR_CardItem.class;
   }

   public String messageName() {
      return PB_LR_CardItem.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LR_CardItem.class.getName();
   }

   /**
    * No field is required, so a message with both fields null passes.
    */
   public boolean isInitialized(PB_LR_CardItem message) {
      return true;
   }

   /**
    * Fields absent from the stream keep what the target already held, and a tag seen twice keeps
    * its later value. Unknown tags go to handleUnknownField instead of failing the read.
    */
   public void mergeFrom(Input input, PB_LR_CardItem message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            message.cardValue = input.readInt32();
            break;
         case 2:
            message.goldCost = input.readInt32();
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   public void writeTo(Output output, PB_LR_CardItem message) throws IOException {
      if(message.cardValue != null) {
         output.writeInt32(1, message.cardValue.intValue(), false);
      }

      if(message.goldCost != null) {
         output.writeInt32(2, message.goldCost.intValue(), false);
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
