// Stand-in for protobuf-lite's output stream (the Firebase messages that would use it are not sent here): writes into a byte array.
package com.google.protobuf;

import java.util.logging.Logger;

public abstract class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());

    public abstract int spaceLeft();

    public static final class ArrayEncoder extends CodedOutputStream {
        private final byte[] buffer;
        private int position;

        public ArrayEncoder(byte[] buffer, int size) {
            this.buffer = buffer;
            this.position = 0;
        }

        public void write(byte[] bytes) {
            System.arraycopy(bytes, 0, buffer, position, bytes.length);
            position += bytes.length;
        }

        @Override
        public int spaceLeft() {
            return buffer.length - position;
        }
    }
}
