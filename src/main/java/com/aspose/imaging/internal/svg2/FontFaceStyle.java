/*
 * Collects @font-face rules as CSS text in one buffer, one rule per addFontFace call, and can
 * check whether a family was added or turn a stream's bytes into Base64 text.
 */
package com.aspose.imaging.internal.svg2;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.io.Stream;

public class FontFaceStyle {
    private final TextBuilder css = new TextBuilder();

    public void addFontFace(String fontFamily, String fontUrl) {
        // The leading blank line means any rule text starts past index 0, which is why the
        // greater-than-zero test in hasFontFace still finds the first family added.
        css.appendLine("");
        css.appendLine("@font-face {");
        css.appendLine(StringUtils2.format("font-family: \"{0}\";", new Object[]{fontFamily}));
        css.appendLine(StringUtils2.format("src: url(\"{0}\");", new Object[]{fontUrl}));
        css.appendLine("}");
    }

    public boolean hasFontFace(String fontFamily) {
        String family = StringUtils2.format("font-family: \"{0}\";", new Object[]{fontFamily});
        return StringUtils2.indexOf(css.toString(), family, (short) 4) > 0;
    }


    public String encodeStream(Stream stream) {
        // The byte array is sized from the stream length cast to int and filled by a single read
        // call.
        byte[] bytes = new byte[(int) stream.getLength()];
        stream.read(bytes, 0, (int) stream.getLength());

        return Base64Encoder.encode(bytes);
    }

    public String getCss() {
        return css.toString();
    }
}
