package com.aspose.imaging.internal.wavelet2;

/**
 * The Int pair.
 */
public class IntPair {
    /**
     * Constructor arguments come in the order second, then first.
     */
    private int first;
    private int second;

    /**
     * Instantiates a new Int pair.
     *
     * @param second the second
     * @param first  the first
     */
    public IntPair(final int second, final int first) {
        this.setSecond(second);
        this.setFirst(first);
    }

    /**
     * Gets the first.
     *
     * @return The first.
     */
    public int getFirst() {
        return this.first;
    }

    /**
     * Sets the first.
     *
     * @param value The first.
     */
    public void setFirst(final int value) {
        if (this.first != value) {
            this.first = value;
        }
    }

    /**
     * Gets the second.
     *
     * @return The second.
     */
    public int getSecond() {
        return this.second;
    }

    /**
     * Sets the second.
     *
     * @param value The second.
     */
    public void setSecond(final int value) {
        if (this.second != value) {
            this.second = value;
        }
    }
}
