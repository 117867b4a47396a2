// Stand-in for the message base of Firebase's bundled protocol buffer code (not served here): a
// message that knows its encoded size and writes itself to a CodedWriter.
package unnamed;

import java.io.IOException;

public abstract class Message {
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedWriter out) throws IOException;

    /** The error text for a failed write of this message to the given target. */
    public String describe(String target) {
        return "Writing " + getClass().getName() + " to a " + target + " threw an IOException.";
    }
}
