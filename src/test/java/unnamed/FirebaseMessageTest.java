/*
 * Tests the byte-array serializer against fake messages that report one size but write another,
 * and checks that the client-info builder yields value objects.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageTest {
    /**
     * Builds a message that claims size bytes but writes content, so the claimed and written
     * lengths can be made to disagree.
     */
    private static Message message(int size, byte[] content) {
        return new Message() {
            public int getSerializedSize() {
                return size;
            }

            public void writeTo(CodedWriter out) throws IOException {
                out.write(content);
            }
        };
    }

    @Test
    public void serializerWritesExactlyTheMessageSize() {
        // When size and content match, the bytes come back as written. Writing 2 of 3 claimed
        // bytes must fail with IllegalStateException, and writing 3 bytes into a 2-byte buffer
        // must surface as a RuntimeException wrapping the IOException.
        byte[] bytes = (byte[]) ByteArraySerializer.INSTANCE.apply(message(3, new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, bytes);
        try {
            ByteArraySerializer.INSTANCE.apply(message(3, new byte[] {1, 2}));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Did not write as much data as expected.", e.getMessage());
        }
        try {
            ByteArraySerializer.INSTANCE.apply(message(2, new byte[] {1, 2, 3}));
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
            assertTrue(e.getMessage().contains("byte array"));
        }
    }

    @Test
    public void clientInfoBuildsFromItsBuilder() {
        // Two builds from one builder must be equal with equal hashes. After setLocale, the next
        // build must differ, while the earlier info keeps locale te and prints its never-set
        // hardware as null.
        AndroidClientInfoBuilder builder = new AndroidClientInfoBuilder().setSdkVersion(29).setModel("Pixel").setLocale("te");
        AndroidClientInfo info = builder.build();
        AndroidClientInfo same = builder.build();
        assertEquals(info, same);
        assertEquals(info.hashCode(), same.hashCode());
        assertNotEquals(info, builder.setLocale("en").build());
        assertTrue(info.toString().startsWith("AndroidClientInfo{sdkVersion=29, model=Pixel, hardware=null"));
    }
}
