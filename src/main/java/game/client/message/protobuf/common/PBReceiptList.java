/*
 * Wraps a list of PBReceipt values as the repeated protobuf field 1 and acts as its own protostuff
 * Schema, passing each element to the schema of PBReceipt. mergeFrom appends one new receipt for
 * each occurrence of field 1, and writeTo emits one nested message for each non-null element. Java
 * serialization follows the same path through readExternal and writeExternal.
 */
package game.client.message.protobuf.common;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Message;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public final class PBReceiptList implements Externalizable, Schema<PBReceiptList> {
    static final PBReceiptList DEFAULT_INSTANCE = new PBReceiptList();

    public static Schema<PBReceiptList> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static PBReceiptList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Stays null until a receipt is read or a list is set; the getter returns this list itself, so
     * callers see and can change the stored list.
     */
    private List<PBReceipt> receipts;


    public List<PBReceipt> getReceiptsList() {
        return receipts;
    }

    public void setReceiptsList(List<PBReceipt> receipts) {
        this.receipts = receipts;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<PBReceiptList> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public PBReceiptList newMessage() {
        return new PBReceiptList();
    }

    public Class<PBReceiptList> typeClass() {
        return PBReceiptList.class;
    }

    public String messageName() {
        return PBReceiptList.class.getSimpleName();
    }

    public String messageFullName() {
        return PBReceiptList.class.getName();
    }

    @Override
    public boolean isInitialized(PBReceiptList message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, PBReceiptList message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Created on the first field 1, so a stream with no receipts leaves the list
                    // null rather than empty.
                    if (message.receipts == null) {
                        message.receipts = new ArrayList<PBReceipt>();
                    }
                    // Passing null makes the input build a fresh PBReceipt through its schema, and
                    // add appends it; reading a stream of three receipts into an object that
                    // already holds two gives five.
                    message.receipts.add(input.mergeObject(null, PBReceipt.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, PBReceiptList message) throws IOException {
        if (message.receipts != null)
            for (PBReceipt receipt : message.receipts) {
                // Null entries are dropped, so a list of [a, null, b] is written as two messages
                // and reads back with two elements.
                if (receipt != null) {
                    output.writeObject(1, receipt, PBReceipt.getSchema(), true);
                }
            }
    }

    public String getFieldName(int number) {
        return null;
    }

    public int getFieldNumber(String name) {
        return 0;
    }
}
