// Stand-in for the output writer of Firebase's bundled protocol buffer code (not served here):
// ArrayWriter writes bytes straight into a slice of an array.
package unnamed;

import java.io.IOException;

public abstract class CodedWriter {
    public abstract void write(byte[] bytes) throws IOException;

    public static final class ArrayWriter extends CodedWriter {
        private final byte[] buffer;
        private final int limit;
        private int position;

        public ArrayWriter(byte[] buffer, int offset, int length) {
            this.buffer = buffer;
            this.position = offset;
            this.limit = offset + length;
        }

        @Override
        public void write(byte[] bytes) throws IOException {
            if (bytes.length > spaceLeft()) {
                throw new IOException("Out of space: " + bytes.length + " bytes, " + spaceLeft() + " left.");
            }
            System.arraycopy(bytes, 0, buffer, position, bytes.length);
            position += bytes.length;
        }

        public int spaceLeft() {
            return limit - position;
        }
    }
}
