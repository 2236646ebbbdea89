package unnamed;

/**
 * A data object that attaches a flag to a byte[].
 */
public final class FlaggedBytes {
    public final boolean flag;
    public final byte[] data;

    public FlaggedBytes(final boolean flag, final byte[] data) {
        this.flag = flag;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean getFlag() {
        return flag;
    }
}
