// Stand-in name: the generated messages call protostuff's Schema/Message under this short name.
// It hands on to io.protostuff; see README (stubs).
package io.b;

import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public interface v<T> extends Schema<T>, Message<T> {

    void mergeFrom(m input, T message) throws IOException;

    void writeTo(p output, T message) throws IOException;

    @Override
    default void mergeFrom(Input input, T message) throws IOException {
        mergeFrom(new m(input), message);
    }

    @Override
    default void writeTo(Output output, T message) throws IOException {
        writeTo(new p(output), message);
    }

    @Override
    default v<T> cachedSchema() {
        return this;
    }

    @Override
    default String getFieldName(int number) {
        return null;
    }

    @Override
    default int getFieldNumber(String name) {
        return 0;
    }

    @Override
    default boolean isInitialized(T message) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    default Class<? super T> typeClass() {
        return (Class<? super T>) getClass();
    }

    @Override
    default String messageName() {
        return getClass().getSimpleName();
    }

    @Override
    default String messageFullName() {
        return getClass().getName();
    }
}
