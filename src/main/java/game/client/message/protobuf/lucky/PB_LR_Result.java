package game.client.message.protobuf.lucky;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PB_LR_Result implements v<PB_LR_Result>, Externalizable {

   /**
    * Shared by every caller as the schema, so its fields must not be set.
    */
   static final PB_LR_Result DEFAULT_INSTANCE = new PB_LR_Result();
   /**
    * Both fields are optional: null means absent, and writeTo omits it.
    */
   private Integer type;
   private String message;

   public PB_LR_Result() {
   }

   public static v<PB_LR_Result> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LR_Result getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Integer getType() {
      return this.type;
   }

   public void setType(Integer type) {
      this.type = type;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void readExternal(ObjectInput in) throws IOException {
      h.a(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      h.a(out, this, this);
   }

   public v<PB_LR_Result> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LR_Result newMessage() {
      return new PB_LR_Result();
   }

   public Class<PB_LR_Result> typeClass() {
      return PB_LR_Result.class;
   }

   public String messageName() {
      return PB_LR_Result.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LR_Result.class.getName();
   }

   public boolean isInitialized(PB_LR_Result message) {
      return true;
   }

   /**
    * A repeated field number overwrites the earlier value, and fields absent from the input keep
    * their previous values.
    */
   public void mergeFrom(m input, PB_LR_Result message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.a(this)) != 0) {
         switch(number) {
         case 1:
            message.type = input.f();
            break;
         case 2:
            message.message = input.k();
            break;
         default:
            input.a(number, this);
         }
      }

   }

   /**
    * Field 1 is written as an int and field 2 as a string, matching the reads in mergeFrom.
    * Changing either number breaks compatibility with the other side.
    */
   public void writeTo(p output, PB_LR_Result message) throws IOException {
      if(message.type != null) {
         output.a(1, message.type.intValue(), false);
      }

      if(message.message != null) {
         output.a(2, message.message, false);
      }

   }

   /**
    * Always null and 0, so name-based field access is not available.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
