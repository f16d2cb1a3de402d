/*
 * Protostuff message for one cash-out record that also serves as its own schema through the shared
 * DEFAULT_INSTANCE. Tags 1 to 8 follow declaration order: code, name, cardCode and cardSerial as
 * strings, cardType and cardValue as int32, timestamp as int64, and status as int32. mergeFrom
 * fills only the fields present in the input, and writeTo skips nulls, so a round trip keeps
 * absent fields absent. Java serialization delegates to GraphIOUtil, with this object as both
 * message and schema.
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

/**
 * One cash-out record: its code, card name, the card's code and serial, card type and value, the time
 * in milliseconds and the status (2 done, 3 never listed). Null fields are left out of the output.
 */
public final class PB_LR_History implements Message<PB_LR_History>, Schema<PB_LR_History>, Externalizable {

   /**
    * Returned by getSchema, getDefaultInstance and cachedSchema; mergeFrom and writeTo touch only
    * the message argument passed to them.
    */
   static final PB_LR_History DEFAULT_INSTANCE = new PB_LR_History();

   private String code;
   private String name;
   private String cardCode;
   private String cardSerial;
   private Integer cardType;
   private Integer cardValue;
   private Long timestamp;
   private Integer status;

   public PB_LR_History() {
   }

   public static Schema<PB_LR_History> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LR_History getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public String getCode() {
      return this.code;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getCardCode() {
      return this.cardCode;
   }

   public void setCardCode(String cardCode) {
      this.cardCode = cardCode;
   }

   public String getCardSerial() {
      return this.cardSerial;
   }

   public void setCardSerial(String cardSerial) {
      this.cardSerial = cardSerial;
   }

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

   public Long getTimestamp() {
      return this.timestamp;
   }

   public void setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
   }

   public Integer getStatus() {
      return this.status;
   }

   public void setStatus(Integer status) {
      this.status = status;
   }

   /**
    * Merges a length-delimited message from the stream into this object; fields missing from the
    * stream are left as they were.
    */
   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   /**
    * Emits this object length-delimited through writeTo, so only non-null fields are written.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LR_History> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LR_History newMessage() {
      return new PB_LR_History();
   }

   public Class<PB_LR_History> typeClass() {
      return PB_LR_History.class;
   }

   public String messageName() {
      return PB_LR_History.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LR_History.class.getName();
   }

   /**
    * No field is required, so any record passes.
    */
   public boolean isInitialized(PB_LR_History message) {
      return true;
   }

   /**
    * Reads tags until the end marker, assigning each known tag to its field; a tag seen twice
    * keeps the later value. For example, input holding only tag 8 = 2 sets status to 2 and leaves
    * the other seven fields unchanged. Unknown tags are passed to handleUnknownField.
    */
   public void mergeFrom(Input input, PB_LR_History message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            message.code = input.readString();
            break;
         case 2:
            message.name = input.readString();
            break;
         case 3:
            message.cardCode = input.readString();
            break;
         case 4:
            message.cardSerial = input.readString();
            break;
         case 5:
            message.cardType = input.readInt32();
            break;
         case 6:
            message.cardValue = input.readInt32();
            break;
         case 7:
            message.timestamp = input.readInt64();
            break;
         case 8:
            message.status = input.readInt32();
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   /**
    * Emits fields in tag order, each guarded by a null check; a record with only code and
    * timestamp set writes just tags 1 and 7.
    */
   public void writeTo(Output output, PB_LR_History message) throws IOException {
      if(message.code != null) {
         output.writeString(1, message.code, false);
      }

      if(message.name != null) {
         output.writeString(2, message.name, false);
      }

      if(message.cardCode != null) {
         output.writeString(3, message.cardCode, false);
      }

      if(message.cardSerial != null) {
         output.writeString(4, message.cardSerial, false);
      }

      if(message.cardType != null) {
         output.writeInt32(5, message.cardType, false);
      }

      if(message.cardValue != null) {
         output.writeInt32(6, message.cardValue, false);
      }

      if(message.timestamp != null) {
         output.writeInt64(7, message.timestamp, false);
      }

      if(message.status != null) {
         output.writeInt32(8, message.status, false);
      }

   }

   /**
    * Field names are not mapped: every number gives null here, and getFieldNumber returns 0 for
    * any name.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
