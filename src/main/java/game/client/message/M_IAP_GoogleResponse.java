/*
 * Carries a token and a product id as strings in a protostuff message that is also its own schema.
 * writeTo emits each non-null string under tag 1 or 2, and mergeFrom restores them from the same
 * tags, so both sides must keep those numbers. readExternal and writeExternal send the same
 * encoding over Java object streams.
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

public final class M_IAP_GoogleResponse implements Message<M_IAP_GoogleResponse>, Schema<M_IAP_GoogleResponse>, Externalizable {
   /**
    * Returned as the schema for every message of this type and as the default instance, so writing
    * to its fields would be visible to all users.
    */
   static final M_IAP_GoogleResponse DEFAULT_INSTANCE = new M_IAP_GoogleResponse();

   public static Schema<M_IAP_GoogleResponse> getSchema() {
      return DEFAULT_INSTANCE;
   }

   public static M_IAP_GoogleResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private String token;
   private String productId;
   public String getToken() {
      return this.token;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public String getProductId() {
      return this.productId;
   }

   public void setProductId(String productId) {
      this.productId = productId;
   }

   /**
    * Requires the exact same class and equal token and product id, with nulls compared safely;
    * hashCode uses the same two fields.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         game.client.message.M_IAP_GoogleResponse other = (game.client.message.M_IAP_GoogleResponse)o;
         return Objects.equals(this.token, other.token) && Objects.equals(this.productId, other.productId);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Objects.hash(this.token, this.productId);
   }

   public void readExternal(ObjectInput input) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(input, this, this);
   }

   /**
    * Writes this object as one length-delimited protostuff record.
    */
   public void writeExternal(ObjectOutput output) throws IOException {
      GraphIOUtil.writeDelimitedTo(output, this, this);
   }

   public Schema<M_IAP_GoogleResponse> cachedSchema() {
      return DEFAULT_INSTANCE;
   }

   public M_IAP_GoogleResponse newMessage() {
      return new M_IAP_GoogleResponse();
   }

   public Class<M_IAP_GoogleResponse> typeClass() {
      return M_IAP_GoogleResponse.class;
   }

   public String messageName() {
      return M_IAP_GoogleResponse.class.getSimpleName();
   }

   public String messageFullName() {
      return M_IAP_GoogleResponse.class.getName();
   }

   public boolean isInitialized(game.client.message.M_IAP_GoogleResponse message) {
      return true;
   }

   public void mergeFrom(Input input, game.client.message.M_IAP_GoogleResponse message) throws IOException {
      int tag;
      // Reads until readFieldNumber returns 0; a field that never appears keeps its existing
      // value, and a repeated tag keeps the last string.
      while((tag = input.readFieldNumber(this)) != 0) {
         switch(tag) {
         case 0:
            return;
         case 1:
            message.token = input.readString();
            break;
         case 2:
            message.productId = input.readString();
            break;
         default:
            // Other tags are handed back to the input rather than stored.
            input.handleUnknownField(tag, this);
         }
      }

   }

   public void writeTo(Output output, game.client.message.M_IAP_GoogleResponse message) throws IOException {
      // Null strings are not written, so they come back null; false marks each field as not
      // repeated.
      if(message.token != null) {
         output.writeString(1, message.token, false);
      }

      if(message.productId != null) {
         output.writeString(2, message.productId, false);
      }

   }

   public String getFieldName(int number) {
      return null;
   }

   /**
    * Returns 0 for every name, since fields are matched only by numeric tag.
    */
   public int getFieldNumber(String name) {
      return 0;
   }
}
