/*
 * Protostuff message for one leaderboard row that also serves as its own schema: getSchema,
 * getDefaultInstance and cachedSchema all return the one shared DEFAULT_INSTANCE, while mergeFrom
 * and writeTo act on the message passed in. Fields map to tags 1 to 8 in declaration order (rank,
 * username, fullname, level, win, lose, avatar, fbId). writeTo emits only non-null fields, and
 * mergeFrom sets only the fields it reads. Java serialization goes through readExternal and
 * writeExternal, which hand this object to GraphIOUtil as both message and schema.
 */
package game.client.message.protobuf.leaderboard;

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
 * One row of a game leaderboard. All fields are nullable boxed values, and null means the field was
 * absent.
 */
public final class PB_LeaderBoardGameItem implements Message<PB_LeaderBoardGameItem>, Schema<PB_LeaderBoardGameItem>, Externalizable {

   /**
    * Used as the schema; the schema methods read and write only their message argument, not this
    * instance's own fields.
    */
   static final PB_LeaderBoardGameItem DEFAULT_INSTANCE = new PB_LeaderBoardGameItem();

   private Integer rank;
   private String username;
   private String fullname;
   private Integer level;
   private Integer win;
   private Integer lose;
   private String avatar;
   private Long fbId;

   public PB_LeaderBoardGameItem() {
   }

   public static Schema<PB_LeaderBoardGameItem> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static PB_LeaderBoardGameItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Integer getRank() {
      return this.rank;
   }

   public void setRank(Integer rank) {
      this.rank = rank;
   }

   public String getUsername() {
      return this.username;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public String getFullname() {
      return this.fullname;
   }

   public void setFullname(String fullname) {
      this.fullname = fullname;
   }

   public Integer getLevel() {
      return this.level;
   }

   public void setLevel(Integer level) {
      this.level = level;
   }

   public Integer getWin() {
      return this.win;
   }

   public void setWin(Integer win) {
      this.win = win;
   }

   public Integer getLose() {
      return this.lose;
   }

   public void setLose(Integer lose) {
      this.lose = lose;
   }

   public String getAvatar() {
      return this.avatar;
   }

   public void setAvatar(String avatar) {
      this.avatar = avatar;
   }

   public Long getFbId() {
      return this.fbId;
   }

   public void setFbId(Long fbId) {
      this.fbId = fbId;
   }

   /**
    * Reads a length-delimited message from the stream and merges it into this object, so fields
    * absent from the stream keep their current values.
    */
   public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
   }

   /**
    * Writes this object length-delimited through writeTo, so null fields are left out.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
   }

   public Schema<PB_LeaderBoardGameItem> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public PB_LeaderBoardGameItem newMessage() {
      return new PB_LeaderBoardGameItem();
   }

   public Class<PB_LeaderBoardGameItem> typeClass() {
      return PB_LeaderBoardGameItem.class;
   }

   public String messageName() {
      return PB_LeaderBoardGameItem.class.getSimpleName();
   }

   public String messageFullName() {
      return PB_LeaderBoardGameItem.class.getName();
   }

   /**
    * No field is required, so every message counts as initialized.
    */
   public boolean isInitialized(PB_LeaderBoardGameItem message) {
      return true;
   }

   /**
    * Reads tags until the end marker and overwrites the matching field each time, so a repeated
    * tag keeps its last value and a field absent from the input keeps its old value. For example,
    * merging input holding only tag 4 = 12 into a row with rank 3 gives level 12 and leaves rank
    * at 3. Unknown tags go to handleUnknownField.
    */
   public void mergeFrom(Input input, PB_LeaderBoardGameItem message) throws IOException {
      int number;
      // field number 0 marks the end of the message
      while((number = input.readFieldNumber(this)) != 0) {
         switch(number) {
         case 1:
            message.rank = input.readInt32();
            break;
         case 2:
            message.username = input.readString();
            break;
         case 3:
            message.fullname = input.readString();
            break;
         case 4:
            message.level = input.readInt32();
            break;
         case 5:
            message.win = input.readInt32();
            break;
         case 6:
            message.lose = input.readInt32();
            break;
         case 7:
            message.avatar = input.readString();
            break;
         case 8:
            message.fbId = input.readInt64();
            break;
         default:
            input.handleUnknownField(number, this);
         }
      }

   }

   /**
    * Writes each non-null field as a single, non-repeated value in tag order; a row with only
    * username set produces just field 2.
    */
   public void writeTo(Output output, PB_LeaderBoardGameItem message) throws IOException {
      if(message.rank != null) {
         output.writeInt32(1, message.rank, false);
      }

      if(message.username != null) {
         output.writeString(2, message.username, false);
      }

      if(message.fullname != null) {
         output.writeString(3, message.fullname, false);
      }

      if(message.level != null) {
         output.writeInt32(4, message.level, false);
      }

      if(message.win != null) {
         output.writeInt32(5, message.win, false);
      }

      if(message.lose != null) {
         output.writeInt32(6, message.lose, false);
      }

      if(message.avatar != null) {
         output.writeString(7, message.avatar, false);
      }

      if(message.fbId != null) {
         output.writeInt64(8, message.fbId, false);
      }

   }

   /**
    * No name-to-number mapping is kept: every number gives null here, and getFieldNumber gives 0
    * for every name.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
