/*
 * Signs a PDF that has already been written to a stream, patching it in place. writeSignature
 * finds the signature object by number and computes the signed byte range around the /Contents
 * value. It writes that range over the /ByteRange placeholder, reads the covered bytes back, signs
 * them with CMS and writes the result as hex into the reserved /Contents space. The range must be
 * written before reading because it lies inside the signed bytes, and /Contents must come last
 * because it is the part left unsigned. Each helper that touches the input stream restores the
 * position it found.
 */
package com.aspose.slides.internal.signature;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.cms.CmsSigner;
import com.aspose.slides.internal.cms.ContentInfo;
import com.aspose.slides.internal.cms.SignerParams;
import com.aspose.slides.internal.codec.ByteEncoder;
import com.aspose.slides.internal.crypto.ObjectIdentifier;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.ArrayUtils2;
import com.aspose.slides.internal.util.StreamUtils;
import com.aspose.slides.internal.x509.CertificateEntry;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.StringExtensions;

public class SignatureWriter {

    /**
     * Width of the padded /ByteRange placeholder that SignatureDictionary writes; the offsets
     * below depend on it.
     */
    private static int byteRangeLen = 30;

    /**
     * Bytes reserved for the encoded signature; /Contents holds twice as many hex digits.
     */
    private static int signatureLength = 16000;

    public static void writeSignature(Stream2 stream, int objectNumber, CertificateEntry certificate, int hashAlgorithm) {
        final FloatRectangle byteRange = locateSignature(stream, objectNumber).copy();
        writeByteRange(stream, byteRange.copy());
        Stream2 signedData = readSignedRange(stream, byteRange.copy());
        byte[] signature = computeSignature(signedData, certificate, hashAlgorithm);
        writeContents(stream, signature, byteRange.copy());
    }

    // Finds the /Contents value that follows the /ByteRange placeholder of the signature object.
    private static FloatRectangle locateSignature(Stream2 stream, int objectNumber) {
        FloatRectangle range = FloatRectangle.Empty.copy();
        long oldPosition = stream.getPosition();
        stream.setPosition(0);
        String header = StringExtensions.format("\r\n{0} 0 obj\r\n", objectNumber);
        byte[] nameBytes = new byte[8];
        byte[] contentsName = Encoding.getDefault().getBytes("Contents");
        byte[] headerBytes = Encoding.getDefault().getBytes(header);
        byte[] buffer = new byte[headerBytes.length];
        int contentsPos = 0;
        // Tries every byte offset for the object header. At each match it skips the header, the 13
        // characters of " <</ByteRange", the 30-character placeholder and one more byte. It
        // accepts the match only if "Contents" starts there.
        for (int pos = 0; pos < stream.getLength() - buffer.length; pos++) {
            stream.setPosition(pos);
            stream.read(buffer, 0, buffer.length);
            if (headerBytes.length == buffer.length && ArrayUtils2.prefixEquals(headerBytes, buffer, headerBytes.length)) {
                int newPos = pos + buffer.length;
                String sigStr = StringExtensions.format(" <</ByteRange");
                newPos += sigStr.length();
                newPos += byteRangeLen;
                newPos++;
                stream.setPosition(newPos);
                stream.read(nameBytes, 0, nameBytes.length);
                if (contentsName.length == nameBytes.length && ArrayUtils2.prefixEquals(contentsName, nameBytes, contentsName.length)) {
                    // Moves past the 8 bytes of the name and one more byte; writeContents begins
                    // writing at the byte after this position.
                    contentsPos = newPos + 9;
                    break;
                } else {
                    stream.setPosition(pos);
                }
            }
        }
        // Y is the length of the first signed segment, which starts at X, and also the offset from
        // which writeByteRange works back. If no header matches, it stays 0.
        range.setY(contentsPos);
        // The hex-encoded signature plus its enclosing angle brackets.
        range.setWidth((contentsPos + signatureLength * 2)+2);
        // Width is where the second signed segment starts and Height is its length, running to the
        // end of the stream. For example, contentsPos 1000 in a 40000-byte stream gives Width
        // 33002 and Height 6998.
        range.setHeight(stream.getLength() - range.getWidth());
        stream.setPosition(oldPosition);
        return range;
    }

    private static void writeByteRange(Stream2 stream, FloatRectangle range) {
        int offset = TypeChecks.toInt(range.getY(), 13);
        // Steps back 40 bytes from Y: the 9 added past the name start, the one byte before the
        // name, and the 30-character placeholder. The write therefore lands on the placeholder's
        // first byte.
        offset -= 10 + byteRangeLen;
        long oldPosition = stream.getPosition();
        String str = StringExtensions.format("[{0} {1} {2} {3}]", range.getX(), range.getY(), range.getWidth(), range.getHeight());
        // Padded to the placeholder width so no later byte moves; each character is then narrowed
        // to one byte.
        str = StringExtensions.pad(str, byteRangeLen);
        byte[] buffer = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            buffer[i] = (byte) str.charAt(i);
        }
        stream.setPosition(offset);
        stream.write(buffer, 0, buffer.length);
        stream.setPosition(oldPosition);
    }

    private static Stream2 readSignedRange(Stream2 stream, FloatRectangle range) {
        long oldPosition = stream.getPosition();
        // Reads the segments [X, X+Y) and [Width, Width+Height) and joins them, so the signature
        // covers the whole file except the /Contents value.
        byte[] buffer1 = new byte[TypeChecks.toInt(range.getY(), 13)];
        byte[] buffer2 = new byte[TypeChecks.toInt(range.getHeight(), 13)];
        stream.setPosition(TypeChecks.toInt(range.getX(), 13));
        stream.read(buffer1, 0, buffer1.length);
        stream.setPosition(TypeChecks.toInt(range.getWidth(), 13));
        stream.read(buffer2, 0, buffer2.length);
        byte[] bytes = new byte[buffer1.length + buffer2.length];
        ArrayHolder.wrap(buffer1).copyTo(ArrayHolder.wrap(bytes), 0);
        ArrayHolder.wrap(buffer2).copyTo(ArrayHolder.wrap(bytes), buffer1.length);
        Stream2 result = new MemoryStream2(bytes);
        stream.setPosition(oldPosition);
        return result;
    }

    private static byte[] computeSignature(Stream2 stream, CertificateEntry certificate, int hashAlgorithm) {
        ByteEncoder encoder = new ByteEncoder();
        byte[] encoded = encoder.encode(StreamUtils.toByteArray(stream));
        ContentInfo content = new ContentInfo(encoded);
        CmsSigner signedData = new CmsSigner(content, false);
        SignerParams signerParams = new SignerParams(certificate);
        signerParams.setMode(2);
        signerParams.setDigestAlgorithm(getHashAlgorithm(hashAlgorithm));
        signedData.computeSignature(signerParams, false);
        byte[] signature = signedData.getEncoded();
        // The encoded signature must fit the reserved space. A shorter one is padded with zero
        // bytes to exactly signatureLength, so its hex fills the /Contents placeholder completely.
        if (signature.length > signatureLength) {
            throw new InvalidOperationException("Can't insert digital signature to the PDF document. The size of the digital signature exceeds allocated space.");
        }
        byte[] extended = new byte[signatureLength];
        ArrayHolder.copy(ArrayHolder.wrap(signature), 0, ArrayHolder.wrap(extended), 0, signature.length);
        return extended;
    }

    private static void writeContents(Stream2 stream, byte[] signature, FloatRectangle range) {
        String str = BitConverter.toHex(signature);
        // Removes any dashes between hex pairs, leaving two characters per byte. With a 16000-byte
        // input, the loop copies exactly 32000 characters.
        str = StringExtensions.replace(str, "-", StringExtensions.Empty);
        byte[] bytes = new byte[signatureLength * 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) str.charAt(i);
        }
        long oldPosition = stream.getPosition();
        // Starts one byte past Y, so the digits follow the opening bracket.
        stream.setPosition(TypeChecks.toInt(range.getY(), 13) + 1);
        stream.write(bytes, 0, bytes.length);
        stream.setPosition(oldPosition);
    }

    private static ObjectIdentifier getHashAlgorithm(int hashAlgorithm) {
        // Maps the caller's codes 0 to 4 onto a digest; any other code is rejected with
        // ArgumentException.
        switch (hashAlgorithm) {
            case 0:
                return new ObjectIdentifier("SHA1");
            case 1:
                return new ObjectIdentifier("SHA256");
            case 2:
                return new ObjectIdentifier("SHA384");
            case 3:
                return new ObjectIdentifier("SHA512");
            case 4:
                return new ObjectIdentifier("MD5");
            default:
                throw new ArgumentException("Invalid hash algorithm.");
        }
    }
}
