/*
 * Carries two strings, a receipt and a sign, as a protostuff message that implements its own
 * schema. writeTo writes each non-null string under tag 1 or 2, and mergeFrom reads those tags
 * back in any order. Java serialization goes through the same encoding via the Externalizable
 * methods.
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

public final class M_IAP_Google implements Message<M_IAP_Google>, Schema<M_IAP_Google>, Externalizable {
   /**
    * The one schema object for this type, also handed out by getDefaultInstance, so its fields
    * should be left unset.
    */
   static final M_IAP_Google DEFAULT_INSTANCE = new M_IAP_Google();

   public static Schema<M_IAP_Google> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_IAP_Google getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private String receipt;
   private String sign;
   public String getReceipt() {
      return this.receipt;
   }

   public void setReceipt(String receipt) {
      this.receipt = receipt;
   }

   public String getSign() {
      return this.sign;
   }

   public void setSign(String sign) {
      this.sign = sign;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_IAP_Google other = (game.client.message.M_IAP_Google)o;
         return Objects.equals(this.receipt, other.receipt) && Objects.equals(this.sign, other.sign);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Objects.hash(this.receipt, this.sign);
   }

   /**
    * Merges one length-delimited record from the stream into this object, using it as both message
    * and schema.
    */
   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_IAP_Google> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_IAP_Google newMessage() {
      return new M_IAP_Google();
   }

   public Class<M_IAP_Google> typeClass() {
      return M_IAP_Google.class;
   }

   public String messageName() {
      return M_IAP_Google.class.getSimpleName();
   }

   public String messageFullName() {
      return M_IAP_Google.class.getName();
   }

   public boolean isInitialized(game.client.message.M_IAP_Google message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_IAP_Google message) throws IOException {
      int tag;
      // Stops when readFieldNumber returns 0; unread fields keep their current values and a
      // repeated tag overwrites the earlier string.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.receipt = input.readString();
            break;
         case 2:
            message.sign = input.readString();
            break;
         default:
            // Tags other than 1 and 2 are passed to the input's unknown-field handling.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_IAP_Google message) throws IOException {
      // A null string is skipped, so the reader keeps its field null; false marks the field as not
      // repeated.
      if(message.receipt != null) {
         output.writeString(1, message.receipt, false);
      }

      if(message.sign != null) {
         output.writeString(2, message.sign, false);
      }

   }

   /**
    * Returns null for any number; only the numeric tags in mergeFrom and writeTo are used.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
