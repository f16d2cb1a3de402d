/*
 * Describes a table request with four integer settings (game type, currency type, stakes, size)
 * and an optional password, encoded as a protostuff message that is its own schema. writeTo writes
 * non-null fields under tags 1 to 5 and mergeFrom fills a message from those tags, so the numbers
 * must match on both ends. The Externalizable methods reuse this encoding for Java serialization.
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

public final class M_CreateTableRequest implements Message<M_CreateTableRequest>, Schema<M_CreateTableRequest>, Externalizable {
   /**
    * Single shared schema and default object; its fields are never read by the schema methods, but
    * getDefaultInstance exposes it, so it must not be modified.
    */
   static final M_CreateTableRequest DEFAULT_INSTANCE = new M_CreateTableRequest();

   public static Schema<M_CreateTableRequest> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_CreateTableRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private Integer gameType;
   private Integer currencyType;
   private Integer stakes;
   private Integer size;
   private String password;
   public Integer getGameType() {
      return this.gameType;
   }

   public void setGameType(Integer gameType) {
      this.gameType = gameType;
   }

   public Integer getCurrencyType() {
      return this.currencyType;
   }

   public void setCurrencyType(Integer currencyType) {
      this.currencyType = currencyType;
   }

   public Integer getStakes() {
      return this.stakes;
   }

   public void setStakes(Integer stakes) {
      this.stakes = stakes;
   }

   public Integer getSize() {
      return this.size;
   }

   public void setSize(Integer size) {
      this.size = size;
   }

   public String getPassword() {
      return this.password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   /**
    * Equal only for the exact same class with all five fields equal under null-safe comparison,
    * matching the fields hashed in hashCode.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_CreateTableRequest other = (game.client.message.M_CreateTableRequest)o;
         return Objects.equals(this.gameType, other.gameType) && Objects.equals(this.currencyType, other.currencyType) && Objects.equals(this.stakes, other.stakes) && Objects.equals(this.size, other.size) && Objects.equals(this.password, other.password);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Objects.hash(this.gameType, this.currencyType, this.stakes, this.size, this.password);
   }

   /**
    * Merges one length-delimited record from the stream into this object rather than replacing it.
    */
   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_CreateTableRequest> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_CreateTableRequest newMessage() {
      return new M_CreateTableRequest();
   }

   public Class<M_CreateTableRequest> typeClass() {
      return M_CreateTableRequest.class;
   }

   public String messageName() {
      return M_CreateTableRequest.class.getSimpleName();
   }

   public String messageFullName() {
      return M_CreateTableRequest.class.getName();
   }

   public boolean isInitialized(game.client.message.M_CreateTableRequest message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_CreateTableRequest message) throws IOException {
      int tag;
      // Reads tags until readFieldNumber returns 0. Input holding only tag 4 with value 6 sets
      // size to 6 and leaves the other four fields as they were.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.gameType = Integer.valueOf(input.readInt32());
            break;
         case 2:
            message.currencyType = Integer.valueOf(input.readInt32());
            break;
         case 3:
            message.stakes = Integer.valueOf(input.readInt32());
            break;
         case 4:
            message.size = Integer.valueOf(input.readInt32());
            break;
         case 5:
            message.password = input.readString();
            break;
         default:
            // Unrecognised tags go to the input's unknown-field handling and set nothing.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_CreateTableRequest message) throws IOException {
      // Each null field is skipped, so a request with only stakes set writes just tag 3; false
      // marks every field as not repeated.
      if(message.gameType != null) {
         output.writeInt32(1, message.gameType.intValue(), false);
      }

      if(message.currencyType != null) {
         output.writeInt32(2, message.currencyType.intValue(), false);
      }

      if(message.stakes != null) {
         output.writeInt32(3, message.stakes.intValue(), false);
      }

      if(message.size != null) {
         output.writeInt32(4, message.size.intValue(), false);
      }

      if(message.password != null) {
         output.writeString(5, message.password, false);
      }

   }

   /**
    * Returns null for every number; mergeFrom and writeTo work only with numeric tags.
    */
   public String getFieldName(int number) {
      return null;
   }

   public int getFieldNumber(String name) {
      return 0;
   }
}
