package unnamed;

public final class ResettableByteHolder extends ByteHolder {

    /**
     * Clears the holder back to its initial, empty state.
     */
    @Override
    public void reset() {
        size = 0;
        bytes = new byte[0];
    }
}
