// Stand-in for Firebase Performance's storage units (not served here).
package unnamed;

public enum MemoryUnit {
    BYTES(1L);

    private final long bytes;

    MemoryUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toKilobytes(long amount) {
        return amount * bytes / 1024L;
    }
}
