/*
 * Signs an already written PDF in place: it finds the /Contents placeholder of the signature
 * object, fills in /ByteRange so it excludes that placeholder, builds a CMS signature over the
 * remaining bytes and writes it as hex into the placeholder. The steps must run in this order,
 * since the rewritten /ByteRange lies inside the signed bytes. The stream has to be readable,
 * writable and seekable; each step restores the position it found.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.certificates.Certificate;
import com.aspose.imaging.internal.cms.CmsSignedMessage;
import com.aspose.imaging.internal.cms.ContentInfo;
import com.aspose.imaging.internal.cms.SignerInfo;
import com.aspose.imaging.internal.content.ContentConverter;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.cryptography.DigestAlgorithm;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.ArrayHelper;
import com.aspose.imaging.internal.io.StringHelper;

final class PdfSignatureWriter
{
	/**
	 * 32000 hex digits hold exactly MAX_SIGNATURE_SIZE (16000) bytes; CONTENTS_MARKER_LENGTH is
	 * the length of the word Contents.
	 */
	final static int CONTENTS_PLACEHOLDER_LENGTH = 32000;
	final static int SMALL_BUFFER_LENGTH = 8000;
	final static int MAX_SIGNATURE_SIZE = 16000;
	final static int BYTE_RANGE_WIDTH = 30;
	final static int CONTENTS_MARKER_LENGTH = 8;

	private PdfSignatureWriter()
	{
	}

	public static void signDocument(com.aspose.imaging.system.io.Stream stream, int objectNumber, Certificate certificate, int hashAlg)
	{
		final RectangleD contentRange = locateContentsPlaceholder(stream, objectNumber);
		writeByteRangeValues(stream, contentRange);
		com.aspose.imaging.system.io.Stream signedStream = extractSignedRanges(stream, contentRange);
		byte[] signatureBytes = computeSignatureBytes(signedStream, certificate, hashAlg);
		writeSignatureHex(stream, signatureBytes, contentRange);
	}

	/**
	 * Returns the byte range packed into a rectangle: X is the first segment's start (0), Y its
	 * length, ending where the placeholder begins, Width the second segment's start past the
	 * placeholder, and Height its length.
	 */
	private static RectangleD locateContentsPlaceholder(com.aspose.imaging.system.io.Stream stream, int objectNumber)
	{
		RectangleD range = RectangleD.EMPTY.cloneValue();
		long oldPosition = stream.getPosition();
		byte[] objectBuffer;
		byte[] signatureNameBuffer;
		final String objectMarker = StringUtils.format("\r\n{0} 0 obj\r\n", new Object[] { objectNumber });
		byte[] buffer = new byte[CONTENTS_MARKER_LENGTH];
		signatureNameBuffer = AsciiEncoding2.getInstance().getBytes("Contents");
		objectBuffer = AsciiEncoding2.getInstance().getBytes(objectMarker);
		byte[] auxBuffer = new byte[objectBuffer.length];

		stream.setPosition(0);
		int position = 0;
		// Find the signature object header that is followed by its /Contents entry.
		for (int i = 0; i < stream.getLength() - auxBuffer.length; i++)
		{
			stream.setPosition(i);
			stream.read(auxBuffer, 0, auxBuffer.length);
			if (ArrayHelper.areEqual(objectBuffer, auxBuffer, objectBuffer.length))
			{
				int shift = CONTENTS_MARKER_LENGTH + 1;
				// Skips the header, ' <</ByteRange', the padded value and one separator to land on
				// Contents; adding shift then passes Contents and one more byte.
				int nextPosition = i
					+ objectBuffer.length
					+ StringUtils.format(" <</ByteRange", new Object[0]).length()
					+ BYTE_RANGE_WIDTH
					+ 1;
				stream.setPosition(nextPosition);

				stream.read(buffer, 0, buffer.length);
				if (signatureNameBuffer.length != buffer.length || !ArrayHelper.areEqual(signatureNameBuffer, buffer, signatureNameBuffer.length))
				{
					stream.setPosition(i);
					continue;
				}
				position = nextPosition + shift;
				break;
			}
		}

		// If no header matched, position stays 0. Example: position 1200 in a 40000-byte file
		// gives Y = 1200, Width = 33202, Height = 6798.
		range.setY(position);
		range.setWidth(position + CONTENTS_PLACEHOLDER_LENGTH + 2.0F);
		range.setHeight(stream.getLength() - range.getWidth());

		stream.setPosition(oldPosition);

		return range;
	}

	private static void writeByteRangeValues(com.aspose.imaging.system.io.Stream stream, RectangleD range)
	{
		int stringLength = 0;
		int position = ValueConverter.toInt(range.getY());
		// The padded /ByteRange value starts 40 bytes before position: 30 for its width, 1
		// separator, 8 for Contents and 1 more.
		position -= 40;

		long oldPosition = stream.getPosition();
		final String byteRangeString = StringUtils.pad
		(
			StringUtils.format("[{0} {1} {2} {3}]", new Object[] { range.getX(), range.getY(), range.getWidth(), range.getHeight() }),
			BYTE_RANGE_WIDTH
		);
		stringLength = byteRangeString.length();

		byte[] widthBuffer = new byte[stringLength];
		for (int i = 0; i < stringLength; i++)
		{
			widthBuffer[i] = (byte)byteRangeString.charAt(i);
		}

		stream.setPosition(position);
		stream.write(widthBuffer, 0, widthBuffer.length);
		stream.setPosition(oldPosition);
	}

	private static com.aspose.imaging.system.io.Stream extractSignedRanges(com.aspose.imaging.system.io.Stream stream, RectangleD range)
	{
		long oldPosition = stream.getPosition();
		// The signed data is both segments back to back, leaving out the placeholder.
		byte[] beforeArray = new byte[ValueConverter.toInt(range.getY())];
		byte[] afterArray = new byte[ValueConverter.toInt(range.getHeight())];

		stream.setPosition(ValueConverter.toInt(range.getX()));
		stream.read(beforeArray, 0, beforeArray.length);

		stream.setPosition(ValueConverter.toInt(range.getWidth()));
		stream.read(afterArray, 0, afterArray.length);

		int signedDataSize = beforeArray.length + afterArray.length;
		byte[] signedData = new byte[signedDataSize];

		System.arraycopy(beforeArray, 0, signedData, 0, beforeArray.length);
		System.arraycopy(afterArray, 0, signedData, beforeArray.length, afterArray.length);

		com.aspose.imaging.system.io.Stream copy = new com.aspose.imaging.system.io.MemoryStream(signedData);
		stream.setPosition(oldPosition);
		return copy;
	}

	private static byte[] computeSignatureBytes(com.aspose.imaging.system.io.Stream stream, Certificate certificate, int hashAlg)
	{
		ContentConverter contentConverter = new ContentConverter();
		byte[] content = contentConverter.convert(StringHelper.fromStream(stream));
		ContentInfo contentInfo = new ContentInfo(content);
		CmsSignedMessage message = new CmsSignedMessage(contentInfo, false);
		SignerInfo signer = new SignerInfo(certificate);
		signer.setAuxVersion(2);
		signer.setDigestAlgorithm(getHashAlgorithm(hashAlg));

		message.sign(signer, false);
		byte[] signatureBytes = message.getEncoded();

		// A signature over 16000 bytes would not fit into the placeholder as hex, so it fails here
		// before anything is written.
		if (signatureBytes.length > PdfSignatureWriter.MAX_SIGNATURE_SIZE)
		{
			throw new InvalidOperationException("Can't insert digital signature to the PDF document. The size of the digital signature exceeds allocated space.");
		}

		// Zero-padding to exactly 16000 bytes yields exactly 32000 hex digits, so the placeholder
		// is filled entirely.
		byte[] paddedBuffer = new byte[PdfSignatureWriter.MAX_SIGNATURE_SIZE];
		System.arraycopy(signatureBytes, 0, paddedBuffer, 0, signatureBytes.length);
		return paddedBuffer;
	}

	private static void writeSignatureHex(com.aspose.imaging.system.io.Stream stream, byte[] signatureBytes, final RectangleD range)
	{
		String hexString = ByteConverter.toHexString(signatureBytes);
		// Any '-' separators from the hex conversion are removed so only two digits per byte
		// remain.
		hexString = StringUtils.replace(hexString, "-", StringUtils.EMPTY);

		byte[] buffer = new byte[PdfSignatureWriter.CONTENTS_PLACEHOLDER_LENGTH];
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = (byte)hexString.charAt(i);
		}

		long oldPosition = stream.getPosition();

		// The digits start one byte after range.Y, the position locateContentsPlaceholder
		// returned.
		int placeholderOffset = 1;
		stream.setPosition(ValueConverter.toLong(range.getY()) + placeholderOffset);

		stream.write(buffer, 0, buffer.length);
		stream.setPosition(oldPosition);
	}

	/**
	 * Any code outside 0 to 4 throws ArgumentException before signing.
	 */
	private static DigestAlgorithm getHashAlgorithm(int hashAlg)
	{
		switch (hashAlg)
		{
			case 0:
				return new DigestAlgorithm("SHA1");
			case 1:
				return new DigestAlgorithm("SHA256");
			case 2:
				return new DigestAlgorithm("SHA384");
			case 3:
				return new DigestAlgorithm("SHA512");
			case 4:
				return new DigestAlgorithm("MD5");
			default:
				throw new ArgumentException("Invalid hash algorithm.");
		}
	}
}
