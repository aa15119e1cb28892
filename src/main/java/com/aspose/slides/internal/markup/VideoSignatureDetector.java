/*
 * Matches the start of a byte array against a fixed table of video container signatures and
 * reports the MIME type and extension paired with the first match. The constructor finds the match
 * index once, and an index of -1 means no match and makes both getters return null.
 */
package com.aspose.slides.internal.markup;

class VideoSignatureDetector
{
    private final byte[] data;
    private final int signatureIndex;
    private static int maxSignatureLength = 0;

    /**
     * Holds MIME type and extension pairs in the same order as the seven signatures, so signature
     * s uses entries 2s and 2s+1.
     */
    private static final String[] mimeTypes =
    {
            "video/mpeg", "mpg",
            "video/avi", "avi",
            "video/x-ms-wmv", "wmv",
            "video/unknown", "3gp",
            "video/unknown", "3g2",
            "video/mp4", "mp4",
            "video/unknown", "mkv"
    };

    // Low byte is the expected value, set bits of the high byte are ignored
    private static final int[][] signatures =
		{
			// mpeg
			new int[] { 0x00, 0x00, 0x01, 0x0fb0, },

			// avi
			new int[]
			{
	    		0x52, 0x49, 0x46, 0x46, 0xff00, 0xff00, 0xff00, 0xff00,
				0x41, 0x56, 0x49, 0x20,
				0x4c, 0x49, 0x53, 0x54,
			},

			// wmv
			new int[]
			{
				0x30, 0x26, 0xb2, 0x75, 0x8e, 0x66, 0xcf, 0x11,
				0xa6, 0xd9, 0x00, 0xaa, 0x00, 0x62, 0xce, 0x6c,
			},

			// 3gp
			new int[] { 0x00, 0x00, 0x00, 0x14, 0x66, 0x74, 0x79, 0x70, 0x33, 0x67, 0x70, },

			// 3g2
			new int[] { 0x00, 0x00, 0x00, 0x20, 0x66, 0x74, 0x79, 0x70, 0x33, 0x67, 0x70, },

			// mp4
			new int[] { 0x00, 0x00, 0x00, 0xff00, 0x66, 0x74, 0x79, 0x70, },

			// mkv
			new int[] { 0x1a, 0x45, 0xdf, 0xa3, 0x93, 0x42, 0x82, 0x88, 0x6d, 0x61, 0x74, 0x72, 0x6f, 0x73, 0x6b, 0x61 }
		};

    public VideoSignatureDetector(byte[] data)
    {
        this.data = data;
        this.signatureIndex = findSignature();
    }

    public final boolean isDetected()
    {
        return signatureIndex != -1;
    }

    public final String getMimeType()
    {
        return isDetected() ? mimeTypes[signatureIndex * 2] : null;
    }

    public final String getExtension()
    {
        return isDetected() ? mimeTypes[signatureIndex * 2 + 1] : null;
    }

    private int findSignature()
    {
        // Data shorter than the longest signature, which is 16 bytes, is rejected even when a
        // shorter pattern such as the mpeg one would fit.
        if (data.length < computeMaxSignatureLength())
            return -1;

        // Signatures are tried in order, so 3gp and 3g2 win over the looser mp4 pattern that their
        // bytes would also match.
        for (int s = 0; s < signatures.length; ++s)
        {
            boolean correspond = true;
            int[] sig = signatures[s];
            for (int j = 0; j < sig.length; ++j)
            {
                // For 0x0fb0 the mask is 0xf0, so any byte from 0xb0 to 0xbf matches; for 0xff00
                // the mask is 0, so every byte matches.
                byte mask = (byte) ~(sig[j] >> 8);
                if (((sig[j] & 0xffff) & (mask & 0xff)) != (data[j] & mask & 0xff))
                {
                    correspond = false;
                    break;
                }
            }

            if (correspond)
                return s;
        }

        return -1;
    }

    private static int computeMaxSignatureLength()
    {
        // The longest length is computed on first use and cached in the static field, where zero
        // means it has not been computed yet.
        if (maxSignatureLength != 0)
            return maxSignatureLength;

        for (int[] signature : signatures)
        {
            if (signature.length > maxSignatureLength)
            {
                maxSignatureLength = signature.length;
            }
        }

        return maxSignatureLength;
    }
}
