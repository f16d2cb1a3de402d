/*
 * Pairs an optional integer type with optional text and is its own protostuff schema. writeTo puts
 * type under tag 1 and the text under tag 2, skipping whichever is null. mergeFrom reads them back
 * by tag onto an existing instance. readExternal and writeExternal route Java serialization
 * through the same schema.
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

public final class PB_LR_Result implements Message<PB_LR_Result>, Schema<PB_LR_Result>, Externalizable {

   static final PB_LR_Result DEFAULT_INSTANCE = new PB_LR_Result();
   private Integer type;
   /**
    * In mergeFrom and writeTo the parameter is also called message, so message.message there means
    * this field of the target instance.
    */
   private String message;

   public PB_LR_Result() {
   }

   public static Schema<PB_LR_Result> getSchema() {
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
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LR_Result> cachedSchema() {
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

   /**
    * Neither field is required, so an instance with both null passes.
    */
   public boolean isInitialized(PB_LR_Result message) {
      return true;
   }

   /**
    * A tag absent from the input leaves the target's earlier value in place, and a repeated tag
    * keeps its last value. Merging only tag 1 into an instance that already has text keeps that
    * text.
    */
   public void mergeFrom(Input input, PB_LR_Result message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            message.type = input.readInt32();
            break;
         case 2:
            message.message = input.readString();
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   public void writeTo(Output output, PB_LR_Result message) throws IOException {
      if(message.type != null) {
         output.writeInt32(1, message.type.intValue(), false);
      }

      if(message.message != null) {
         // An empty string is non-null and is still written; only null suppresses tag 2.
         output.writeString(2, message.message, false);
      }

   }

   /**
    * Gives no name for any tag; the tag-to-field mapping exists only in mergeFrom and writeTo.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
