/*
 * Writes a simple TrueType font whose characters are used as single-byte codes. When the document
 * uses a binary header, every shown character is also added to a separate encoding, and that
 * encoding's data is written ahead of the base font data. The base font name is the PostScript
 * name with a style suffix and no spaces.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.fonts2.FontEncoding;
import com.aspose.imaging.system.io.Stream;

/**
 * TrueTypeFont
 */
class PdfTrueTypeFont extends PdfTextEncoder {
    /**
     * Created only when the document uses a binary header; all uses are guarded by the same check.
     */
    private FontEncoding subsetEncoding;

    PdfTrueTypeFont(PdfContext context, int number, FontData fontData, int fontOptions) {
        super(context, number, fontData, fontOptions);
        super.setDescriptor(new FontDescriptorWriter(context, this));
        super.setLastChar((char) lastCharCode);
        // One used-character flag per code from 0 to lastCharCode inclusive.
        super.setUsedChars(new boolean[lastCharCode + 1]);
        if (this.hasSubsetEncoding()) {
            this.subsetEncoding = new FontEncoding(fontData, false, false);
        }

    }

    @Override
    String getSubtype() {
        return "/TrueType"; //NON-NLS
    }

    @Override
    public void writeFontData(Stream stream) {
        if (this.hasSubsetEncoding()) {
            this.subsetEncoding.write(stream, true, false);
        }

        super.writeFontData(stream);
    }

    private boolean hasSubsetEncoding() {
        return document.usesBinaryHeader();
    }

    @Override
    void showText(String strText) {
        if (this.hasSubsetEncoding()) {
            int textLength = strText.length();
            for (int i = 0; i < textLength; i++) {
                char ch = strText.charAt(i);
                this.subsetEncoding.addChar(ch);
            }
        }

        // The base class still records the characters, whether or not the subset encoding exists.
        super.showText(strText);
    }

    @Override
    protected String buildFontName() {
        TextBuilder resultBuilder = new TextBuilder();
        resultBuilder.append(getPostScriptName());
        if (isBold() && isItalic()) {
            resultBuilder.append(",BoldItalic"); //NON-NLS
        } else if (isBold()) {
            resultBuilder.append(",Bold"); //NON-NLS
        } else if (isItalic()) {
            resultBuilder.append(",Italic"); //NON-NLS
        }

        // For example, the PostScript name "My Font", bold and italic, gives "MyFont,BoldItalic".
        return resultBuilder.replace(" ", StringUtils2.EMPTY).toString();
    }
}
