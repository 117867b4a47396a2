/*
 * Reads an input stream to its end and returns the text decoded as UTF-8, leaving it to the caller
 * to close the stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    public static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The text is decoded once at the end, so a multibyte character split across two 4096-byte
        // reads still comes out whole.
        return out.toString("UTF-8");
    }
}
