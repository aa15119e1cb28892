package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.fonts.FontProgram;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.packaging.FontPart;
import com.aspose.imaging.system.io.MemoryStream;

public final class ObfuscatedFontWriter {
    public static FontPart createFontPart(FontProgram font, String uri) {
        MemoryStream fontStream = new MemoryStream();
        byte[] fontData;
        try {
            font.writeTo(fontStream, true, false);
            fontData = StringHelper.toByteArray(fontStream);
        }
        finally {
            fontStream.dispose();
        }
        return createObfuscatedPart(fontData, uri);
    }

    private static FontPart createObfuscatedPart(byte[] fontData, String uri) {
        byte[] data = obfuscateFontData(fontData, uri);
        FontPart part = new FontPart(uri, "application/vnd.ms-package.obfuscated-opentype");
        part.getStream().write(data, 0, data.length);
        return part;
    }

    // XORs the first 32 bytes of the font with the GUID key taken in reverse order
    private static byte[] obfuscateFontData(byte[] fontData, String uri) {
        byte[] key = getObfuscationKey(uri);
        for (int i = 0; i < 32; ++i) {
            // The index counts down from the key's end and wraps: with a 16-byte key, i=0 uses
            // key[15], i=15 uses key[0], and i=16 uses key[15] again.
            int keyIndex = key.length - i % key.length - 1;
            fontData[i] = (byte) (fontData[i] ^ key[keyIndex]);
        }
        // fontData is changed in place and the same array returned; data shorter than 32 bytes
        // throws ArrayIndexOutOfBoundsException.
        return fontData;
    }

    private static byte[] getObfuscationKey(String uri) {
        String guid = PathResolver.normalizeGuid(uri);
        return StringHelper.toBytes(new Guid(guid));
    }

    private ObfuscatedFontWriter() {
    }
}
