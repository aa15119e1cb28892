/*
 * Identifies a video container from raw bytes by running two detectors in turn and keeping the
 * first success. The constructor does all the work: it tries the fixed signature table first, then
 * an MP4 box test, and stores the MIME type, the extension and a detected flag that the getters
 * only read. When neither detector matches, detected is false and both strings are null.
 */
package com.aspose.slides.internal.markup;

public class MediaTypeDetector
{
    private final byte[] data;
    private String mimeType;
    private String extension;
    private boolean detected;

    public MediaTypeDetector(byte[] data)
    {
        this.data = data;

        // One-element arrays act as out-parameters, and each detect method clears them to null
        // before it tries, so a failed attempt leaves no stale value.
        String[] mimeTypeOut = new String[] { mimeType };
        String[] extensionOut = new String[] { extension };
        boolean detectedVideo = detectVideoSignature(mimeTypeOut, extensionOut);
        mimeType = mimeTypeOut[0];
        extension = extensionOut[0];
        if (detectedVideo)
        {
            detected = true;
            return;
        }

        // Fall back to the MP4 box check
        mimeTypeOut[0] = mimeType;
        extensionOut[0] = extension;
        boolean detectedMp4 = detectMp4Signature(mimeTypeOut, extensionOut);
        mimeType = mimeTypeOut[0];
        extension = extensionOut[0];
        if (detectedMp4)
        {
            detected = true;
        }
    }

    private boolean detectVideoSignature(String[] mimeType, String[] extension)
    {
        mimeType[0] = null;
        extension[0] = null;

        VideoSignatureDetector detector = new VideoSignatureDetector(data);
        if (detector.isDetected())
        {
            mimeType[0] = detector.getMimeType();
            extension[0] = detector.getExtension();
            return true;
        }

        return false;
    }

    private boolean detectMp4Signature(String[] mimeType, String[] extension)
    {
        mimeType[0] = null;
        extension[0] = null;

        Mp4Detector mp4Detector = new Mp4Detector(data);
        if (mp4Detector.isDetected())
        {
            mimeType[0] = mp4Detector.getMimeType();
            extension[0] = mp4Detector.getExtension();
            return true;
        }

        return false;
    }

    public final boolean isDetected()
    {
        return detected;
    }

    public final String getMimeType()
    {
        return mimeType;
    }

    public final String getExtension()
    {
        return extension;
    }
}
