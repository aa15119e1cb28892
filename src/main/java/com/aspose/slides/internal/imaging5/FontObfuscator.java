package com.aspose.slides.internal.imaging5;

import com.aspose.slides.internal.font.FontSource;
import com.aspose.slides.internal.font.TrueTypeFont;
import com.aspose.slides.ms.System.Identifier;

public class FontObfuscator {
	public static com.aspose.slides.internal.document.DocumentPart embedFont(FontSource obfuscatedFont,
			String description) {
		byte[] numArray = null;
		com.aspose.slides.internal.streams.MemoryStream2 memoryStream = new com.aspose.slides.internal.streams.MemoryStream2();
		try {
			// The cast requires a TrueTypeFont. Without a fallback font, the font is serialized
			// through saveTo; otherwise the first source file's bytes are read as they are.
			if (((TrueTypeFont) obfuscatedFont).getFallbackFont() == null) {
				obfuscatedFont.saveTo(memoryStream);
				numArray = com.aspose.slides.internal.util.ByteUtils.readAll(memoryStream);
			} else {
				numArray = com.aspose.slides.internal.util.ByteUtils
						.readAll(obfuscatedFont.getSourceData().getFileSet().getFiles()[0].getFile().openStream());
			}
		} finally {
			if (memoryStream != null)
				memoryStream.dispose();
		}
		return createEmbeddedPart(numArray, description);
	}

	private static com.aspose.slides.internal.document.DocumentPart createEmbeddedPart(byte[] rawFont,
			String description) {
		byte[] obfuscatedFont = obfuscate(rawFont, description);
		com.aspose.slides.internal.document.DocumentPart resultPart = new com.aspose.slides.internal.document.DocumentPart(
				description, "application/vnd.ms-package.obfuscated-opentype");
		resultPart.getStream().write(obfuscatedFont, 0, obfuscatedFont.length);
		return resultPart;
	}

	// XORs the first 32 bytes in place with the key bytes taken from the end.
	private static byte[] obfuscate(byte[] rawFont, String description) {
		byte[] key = deriveKey(description);
		for (int i = 0; i < 32; ++i) {
			// With a 16-byte key, i=0 uses key[15], i=15 uses key[0] and i=16 wraps back to
			// key[15]. rawFont must hold at least 32 bytes.
			int j = key.length - (i % key.length) - 1;
			rawFont[i] = (byte) ((rawFont[i] & 255) ^ (key[j] & 255));
		}
		return rawFont;
	}

	private static byte[] deriveKey(String description) {
		description = com.aspose.slides.internal.streams.NameUtils.normalizeName(description);
		return com.aspose.slides.internal.util.ByteUtils.toBytes(new Identifier(description));
	}
}
