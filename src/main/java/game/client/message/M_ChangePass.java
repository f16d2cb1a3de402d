/*
 * Holds an old and a new password string as a protostuff message that doubles as its own schema.
 * writeTo writes each non-null string under tag 1 or 2, and mergeFrom reads those tags back into a
 * target message. readExternal and writeExternal carry the same encoding over Java object streams.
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

public final class M_ChangePass implements Message<M_ChangePass>, Schema<M_ChangePass>, Externalizable {
   /**
    * Returned by getSchema and cachedSchema for all messages of this type, and also by
    * getDefaultInstance, so its fields should stay unset.
    */
   static final M_ChangePass DEFAULT_INSTANCE = new M_ChangePass();

   public static Schema<M_ChangePass> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_ChangePass getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private String oldPass;
   private String newPass;
   public String getOldPass() {
      return this.oldPass;
   }

   public void setOldPass(String oldPass) {
      this.oldPass = oldPass;
   }

   public String getNewPass() {
      return this.newPass;
   }

   public void setNewPass(String newPass) {
      this.newPass = newPass;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_ChangePass other = (game.client.message.M_ChangePass)o;
         return Objects.equals(this.oldPass, other.oldPass) && Objects.equals(this.newPass, other.newPass);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Objects.hash(this.oldPass, this.newPass);
   }

   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   /**
    * Writes this object as one length-delimited protostuff record, using itself as the schema.
    */
   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_ChangePass> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_ChangePass newMessage() {
      return new M_ChangePass();
   }

   public Class<M_ChangePass> typeClass() {
      return M_ChangePass.class;
   }

   public String messageName() {
      return M_ChangePass.class.getSimpleName();
   }

   public String messageFullName() {
      return M_ChangePass.class.getName();
   }

   public boolean isInitialized(game.client.message.M_ChangePass message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_ChangePass message) throws IOException {
      int tag;
      // Loops until readFieldNumber returns 0 at end of input; fields not present keep their
      // previous values, and a repeated tag overwrites the earlier one.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.oldPass = input.readString();
            break;
         case 2:
            message.newPass = input.readString();
            break;
         default:
            // Tags other than 1 and 2 are passed back to the input rather than stored.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_ChangePass message) throws IOException {
      // A null string is omitted, so the reader leaves that field null; false marks the field as
      // not repeated.
      if(message.oldPass != null) {
         output.writeString(1, message.oldPass, false);
      }

      if(message.newPass != null) {
         output.writeString(2, message.newPass, false);
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
