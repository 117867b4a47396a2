package unnamed;

import java.io.IOException;

public final class ByteArraySerializer implements ObjectSerializer {
  public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

  @Override
  public Object apply(Object input) {
    Message message = (Message) input;
    try {
      // The array is sized to exactly the serialized size.
      int size = message.getSerializedSize();
      byte[] translated = new byte[size];
      /*
       * The writer puts the data straight into the provided byte array instead of using a stream.
       */
      CodedWriter.ArrayWriter codec = new CodedWriter.ArrayWriter(translated, 0, size);
      message.writeTo(codec);
      // Leftover space means writeTo wrote fewer bytes than getSerializedSize promised, so the
      // partly filled array is rejected.
      if (codec.spaceLeft() != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return translated;
    } catch (IOException e) {
      // apply cannot throw checked exceptions, so the IOException is wrapped.
      throw new RuntimeException(message.describe("byte array"), e);
    }
  }
}
