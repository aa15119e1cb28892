/*
 * Holds the XMP source text and the error policy shared by parsers. read() runs the subclass's
 * parse and either rethrows its runtime failures or returns null, depending on throwOnError.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.XmlException;
import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.StringUtil;

abstract class XmpParserBase extends TriangleEdge {
    protected final String xml;
    protected final Encoding settings = Encoding.getDefault();
    /**
     * Passed to the header reader; true lets a header without a byte order marker through.
     */
    protected boolean allowWithoutBom = true;
    protected boolean throwOnError = true;

    protected XmpParserBase(String xml, boolean throwOnError) {
        // Set before validation; null or empty xml throws whatever this flag is.
        this.throwOnError = throwOnError;
        if (StringUtil.isNullOrEmpty(xml)) {
            throw new ArgumentNullException("xml", "Xml content not provided");
        }
        try {
            // This trial load only checks that the XML is well formed, and the document is
            // discarded. With throwOnError false, malformed XML is still stored and fails later in
            // parse.
            new XmlDocument().loadXml(xml);
        } catch (XmlException e) {
            if (throwOnError) {
                throw new XmpException(StringUtil.format("Invalid requested xml: {0}", xml));
            }
        }

        this.xml = xml;
    }

    public final XmpMetadata read() {
        try {
            return parse();
        } catch (RuntimeException e) {
            // With throwOnError false, any runtime exception from parse, including XmpException,
            // yields null.
            if (throwOnError) {
                throw e;
            }
        }
        return null;
    }

    protected abstract XmpMetadata parse();
}
