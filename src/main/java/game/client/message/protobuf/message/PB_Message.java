/*
 * Models one record with ten optional fields and is its own protostuff schema: an integer id,
 * title and content text, a long createDate, seen and system flags, sender name, full name and
 * avatar text, and a long senderFbId. writeTo emits each non-null field under its fixed tag, 1 to
 * 10 in declaration order. mergeFrom maps those tags back onto a target instance and passes
 * unknown tags to handleUnknownField. readExternal and writeExternal reuse this schema via
 * GraphIOUtil. PB_Messages nests instances of this type under its own tag 1.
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

public final class PB_Message implements Message<PB_Message>, Schema<PB_Message>, Externalizable {

   /**
    * getSchema, cachedSchema and getDefaultInstance all return this one object. The schema methods
    * read no fields of it, so it can serve as schema for every message.
    */
   static final PB_Message DEFAULT_INSTANCE = new PB_Message();
   /**
    * Tags in writeTo and mergeFrom follow declaration order, id as 1 through senderFbId as 10.
    * Renumbering a tag would stop bytes written earlier from reading back into the same field.
    */
   private Integer id;
   private String title;
   private String content;
   /**
    * Carried as int64 on tag 4, like senderFbId on tag 10, so any long value round-trips
    * unchanged.
    */
   private Long createDate;
   /**
    * Boxed, so three states survive a round trip: null is left out by writeTo, while false is
    * written and reads back as false.
    */
   private Boolean seen;
   private Boolean system;
   private String senderName;
   private String senderFullname;
   private String senderAvatar;
   private Long senderFbId;

   /**
    * Externalizable needs this public no-arg constructor, and newMessage uses it for each nested
    * entry that PB_Messages reads.
    */
   public PB_Message() {
   }

   public static Schema<PB_Message> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Integer getId() {
      return this.id;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public Long getCreateDate() {
      return this.createDate;
   }

   public void setCreateDate(Long createDate) {
      this.createDate = createDate;
   }

   public Boolean getSeen() {
      return this.seen;
   }

   public void setSeen(Boolean seen) {
      this.seen = seen;
   }

   public Boolean getSystem() {
      return this.system;
   }

   public void setSystem(Boolean system) {
      this.system = system;
   }

   public String getSenderName() {
      return this.senderName;
   }

   public void setSenderName(String senderName) {
      this.senderName = senderName;
   }

   public String getSenderFullname() {
      return this.senderFullname;
   }

   public void setSenderFullname(String senderFullname) {
      this.senderFullname = senderFullname;
   }

   public String getSenderAvatar() {
      return this.senderAvatar;
   }

   public void setSenderAvatar(String senderAvatar) {
      this.senderAvatar = senderAvatar;
   }

   public Long getSenderFbId() {
      return this.senderFbId;
   }

   public void setSenderFbId(Long senderFbId) {
      this.senderFbId = senderFbId;
   }

   /**
    * Merges into this instance, so fields the stream lacks keep their current values. Java
    * serialization calls it on a freshly constructed object.
    */
   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_Message> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_Message newMessage() {
      return new PB_Message();
   }

   public Class<PB_Message> typeClass() {
      return PB_Message.class;
   }

   public String messageName() {
      return PB_Message.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_Message.class.getName();
   }

   /**
    * No field is required, so a message with every field null passes.
    */
   public boolean isInitialized(PB_Message message) {
      return true;
   }

   /**
    * Each case assigns directly, so a repeated tag overwrites the earlier value and a missing tag
    * leaves the target's prior value. Merging a stream with only tag 5 into an instance whose
    * title is set keeps the title and changes only seen.
    */
   public void mergeFrom(Input input, PB_Message message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            message.id = input.readInt32();
            break;
         case 2:
            message.title = input.readString();
            break;
         case 3:
            message.content = input.readString();
            break;
         case 4:
            message.createDate = input.readInt64();
            break;
         case 5:
            message.seen = input.readBool();
            break;
         case 6:
            message.system = input.readBool();
            break;
         case 7:
            message.senderName = input.readString();
            break;
         case 8:
            message.senderFullname = input.readString();
            break;
         case 9:
            message.senderAvatar = input.readString();
            break;
         case 10:
            message.senderFbId = input.readInt64();
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   /**
    * Example: with id 7, seen false and every other field null, this writes exactly two entries,
    * tag 1 with 7 and tag 5 with false. Reading them into a new instance gives id 7, seen false
    * and nulls everywhere else.
    */
   public void writeTo(Output output, PB_Message message) throws IOException {
      if(message.id != null) {
         output.writeInt32(1, message.id.intValue(), false);
      }

      if(message.title != null) {
         output.writeString(2, message.title, false);
      }

      if(message.content != null) {
         output.writeString(3, message.content, false);
      }

      if(message.createDate != null) {
         output.writeInt64(4, message.createDate.longValue(), false);
      }

      if(message.seen != null) {
         output.writeBool(5, message.seen.booleanValue(), false);
      }

      if(message.system != null) {
         output.writeBool(6, message.system.booleanValue(), false);
      }

      if(message.senderName != null) {
         output.writeString(7, message.senderName, false);
      }

      if(message.senderFullname != null) {
         output.writeString(8, message.senderFullname, false);
      }

      if(message.senderAvatar != null) {
         output.writeString(9, message.senderAvatar, false);
      }

      if(message.senderFbId != null) {
         output.writeInt64(10, message.senderFbId.longValue(), false);
      }

   }

   /**
    * Gives no name for any tag; the tag-to-field mapping lives only in the switch of mergeFrom and
    * the checks of writeTo.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
