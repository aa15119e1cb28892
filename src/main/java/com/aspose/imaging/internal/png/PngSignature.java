package com.aspose.imaging.internal.png;

public final class PngSignature {
    private static final byte[] signature = new byte[] { (byte) 137, (byte) 80, (byte) 78, (byte) 71, (byte) 13, (byte) 10, (byte) 26, (byte) 10 };

    /**
     * Gets the signature.
     *
     * @return The signature.
     */
    public static byte[] getSignature() {
        // The shared array is returned directly, so a caller that writes into it changes the
        // signature for every later caller.
        return signature;
    }

    // Holds static members only.
    private PngSignature() {
    }
}
