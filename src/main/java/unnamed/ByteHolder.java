/*
 * Starts with an empty array and size 0; subclasses decide what reset restores.
 */
package unnamed;

/**
 * Holds a byte[] and the count of its bytes in use.
 */
public abstract class ByteHolder {
    protected int size;
    protected byte[] bytes = new byte[0];

    public abstract void reset();
}
