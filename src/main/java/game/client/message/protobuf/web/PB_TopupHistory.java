/*
 * Wraps a list of PB_Topup records as one message whose only field, tag 1, repeats once per
 * record, with PB_Topup's schema encoding each entry. The class is its own protostuff Schema.
 * writeTo walks the list, and mergeFrom rebuilds it by appending one new PB_Topup per tag-1 entry.
 * Java serialization reuses that encoding through GraphIOUtil's length-delimited form.
 */
package game.client.message.protobuf.web;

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

public final class PB_TopupHistory implements Message<PB_TopupHistory>, Schema<PB_TopupHistory>, Externalizable
{

    static final PB_TopupHistory DEFAULT_INSTANCE = new PB_TopupHistory();

    /**
     * Null until set or until mergeFrom meets the first tag-1 entry; an empty list writes no
     * bytes, so it reads back as null, not as an empty list.
     */
    private List<PB_Topup> topupHistories;

    public PB_TopupHistory()
    {
    }

    public static Schema<PB_TopupHistory> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PB_TopupHistory getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public List<PB_Topup> getTopupHistoriesList()
    {
        return topupHistories;
    }

    public void setTopupHistoriesList(List<PB_Topup> topupHistories)
    {
        this.topupHistories = topupHistories;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PB_TopupHistory> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public PB_TopupHistory newMessage()
    {
        return new PB_TopupHistory();
    }

    public Class<PB_TopupHistory> typeClass()
    {
        return PB_TopupHistory.class;
    }

    public String messageName()
    {
        return PB_TopupHistory.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PB_TopupHistory.class.getName();
    }

    public boolean isInitialized(PB_TopupHistory message)
    {
        return true;
    }

    public void mergeFrom(Input input, PB_TopupHistory message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created lazily and then appended to, so merging into a message
                    // that already holds entries adds to them rather than replacing them.
                    if(message.topupHistories == null)
                        message.topupHistories = new ArrayList<>();

                    // Passing null as the target makes the input build a fresh PB_Topup for each
                    // entry instead of reusing an earlier one.
                    message.topupHistories.add(input.mergeObject(null, PB_Topup.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PB_TopupHistory message) throws IOException
    {
        if(message.topupHistories != null)
        {
            for(PB_Topup topupHistory : message.topupHistories)
            {
                // Null elements are skipped, so a list [a, null, b] reads back as [a, b] with size
                // 2; the true flag marks tag 1 as a repeated field.
                if(topupHistory != null)
                    output.writeObject(1, topupHistory, PB_Topup.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        return null;
    }

    public int getFieldNumber(String name)
    {
        return 0;
    }


}
