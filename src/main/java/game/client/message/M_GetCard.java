/*
 * Pairs an integer card type with an integer card value in a protostuff message that serves as its
 * own schema. writeTo writes each non-null value under tag 1 or 2 and mergeFrom reads them back
 * into the given message. readExternal and writeExternal wrap the same encoding for Java streams.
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
import java.util.Objects;

public final class M_GetCard implements Message<M_GetCard>, Schema<M_GetCard>, Externalizable {
   /**
    * Shared schema and default instance for this type; setting its fields would change what
    * getDefaultInstance returns everywhere.
    */
   static final M_GetCard DEFAULT_INSTANCE = new M_GetCard();

   public static Schema<M_GetCard> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_GetCard getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private Integer cardType;
   private Integer cardValue;
   public Integer getCardType() {
      return this.cardType;
   }

   public void setCardType(Integer cardType) {
      this.cardType = cardType;
   }

   public Integer getCardValue() {
      return this.cardValue;
   }

   public void setCardValue(Integer cardValue) {
      this.cardValue = cardValue;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_GetCard other = (game.client.message.M_GetCard)o;
         return Objects.equals(this.cardType, other.cardType) && Objects.equals(this.cardValue, other.cardValue);
      } else {
         return false;
      }
   }

   /**
    * Hashes the same two fields that equals compares, so equal messages share a hash code.
    */
   public int hashCode() {
      return Objects.hash(this.cardType, this.cardValue);
   }

   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   /**
    * Writes a single length-delimited protostuff record with this object as both message and
    * schema.
    */
   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_GetCard> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_GetCard newMessage() {
      return new M_GetCard();
   }

   public Class<M_GetCard> typeClass() {
      return M_GetCard.class;
   }

   public String messageName() {
      return M_GetCard.class.getSimpleName();
   }

   public String messageFullName() {
      return M_GetCard.class.getName();
   }

   public boolean isInitialized(game.client.message.M_GetCard message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_GetCard message) throws IOException {
      int tag;
      // Ends when readFieldNumber returns 0; fields missing from the input keep their old values,
      // and a repeated tag keeps the last value read.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.cardType = Integer.valueOf(input.readInt32());
            break;
         case 2:
            message.cardValue = Integer.valueOf(input.readInt32());
            break;
         default:
            // Any other tag is handed to the input instead of being stored.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_GetCard message) throws IOException {
      // Null values are left out, so both fields are optional on the wire; false marks them as not
      // repeated.
      if(message.cardType != null) {
         output.writeInt32(1, message.cardType.intValue(), false);
      }

      if(message.cardValue != null) {
         output.writeInt32(2, message.cardValue.intValue(), false);
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
