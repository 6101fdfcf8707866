/*
 * Stores the array as a count followed by key and value pairs: writeObject writes them, and
 * readObject must read them back in the same order.
 */
package com.prirara.util;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A SparseArray that survives Java serialization (for beans passed in intents): the key/value
 * pairs are written out and put back on reading. The values must be Serializable themselves.
 */
public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    public SerializableSparseArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        int size = size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(keyAt(i));
            out.writeObject(valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // SparseArray itself is not Serializable, so deserialization runs its no-argument
        // constructor; this array therefore starts empty, with its storage ready, before the pairs
        // are put back.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            put(key, (E) in.readObject());
        }
    }
}
