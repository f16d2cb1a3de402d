/*
 * Carries three optional values, an integer card type and a string serial and code, as a
 * protostuff message that is also its own schema. writeTo emits each non-null field under fixed
 * tags 1 to 3, and mergeFrom reads them back in any order, so both peers must use the same
 * numbers. Java serialization is routed through the same encoding by readExternal and
 * writeExternal.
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

public final class M_CardCharging implements Message<M_CardCharging>, Schema<M_CardCharging>, Externalizable {
   /**
    * Shared instance returned as the schema for every message of this type; the schema methods
    * touch only their message argument, but getDefaultInstance hands this object out, so setting
    * its fields would be seen by every caller.
    */
   static final M_CardCharging DEFAULT_INSTANCE = new M_CardCharging();

   public static Schema<M_CardCharging> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_CardCharging getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private Integer cardType;
   private String cardSerial;
   private String cardCode;
   public Integer getCardType() {
      return this.cardType;
   }

   public void setCardType(Integer cardType) {
      this.cardType = cardType;
   }

   public String getCardSerial() {
      return this.cardSerial;
   }

   public void setCardSerial(String cardSerial) {
      this.cardSerial = cardSerial;
   }

   public String getCardCode() {
      return this.cardCode;
   }

   public void setCardCode(String cardCode) {
      this.cardCode = cardCode;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_CardCharging other = (game.client.message.M_CardCharging)o;
         return Objects.equals(this.cardType, other.cardType) && Objects.equals(this.cardSerial, other.cardSerial) && Objects.equals(this.cardCode, other.cardCode);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Objects.hash(this.cardType, this.cardSerial, this.cardCode);
   }

   /**
    * Reads one length-delimited protostuff record from the stream and merges it into this object,
    * which acts as both message and schema.
    */
   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_CardCharging> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_CardCharging newMessage() {
      return new M_CardCharging();
   }

   public Class<M_CardCharging> typeClass() {
      return M_CardCharging.class;
   }

   public String messageName() {
      return M_CardCharging.class.getSimpleName();
   }

   public String messageFullName() {
      return M_CardCharging.class.getName();
   }

   /**
    * No field is required, so a message whose fields are all null is accepted.
    */
   public boolean isInitialized(game.client.message.M_CardCharging message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_CardCharging message) throws IOException {
      int tag;
      // readFieldNumber returns 0 at end of input, which ends the loop. A tag seen twice keeps its
      // last value, and fields absent from the input keep what the message already held.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.cardType = Integer.valueOf(input.readInt32());
            break;
         case 2:
            message.cardSerial = input.readString();
            break;
         case 3:
            message.cardCode = input.readString();
            break;
         default:
            // Any tag other than 1 to 3 is handed back to the input to deal with instead of
            // failing here.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_CardCharging message) throws IOException {
      // Null fields are not written, so they stay null after a round trip; false marks each field
      // as not repeated.
      if(message.cardType != null) {
         output.writeInt32(1, message.cardType.intValue(), false);
      }

      if(message.cardSerial != null) {
         output.writeString(2, message.cardSerial, false);
      }

      if(message.cardCode != null) {
         output.writeString(3, message.cardCode, false);
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
