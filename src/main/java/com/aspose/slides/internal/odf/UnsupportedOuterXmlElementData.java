/*
 * Keeps an element it does not model as raw outer XML and writes that text back verbatim. It
 * removes only those namespace declarations that the writer already maps to the same prefix.
 * Reading stores the whole markup in a single string. Writing strips redundant declarations for
 * four Open XML namespaces and passes the rest through writeRaw. The two nested abstract classes
 * are the delegate types that owners such as the theme use for object defaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsupportedOuterXmlElementData extends BaseElement {
    /**
     * These are the only namespaces whose repeated declarations writeXml removes; declarations for
     * any other URI stay in the raw text.
     */
    private String[] namespaces = new String[]{"http://schemas.openxmlformats.org/presentationml/2006/main",
            "http://schemas.openxmlformats.org/drawingml/2006/main",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships"};
    private String defaultNamespace;

    @Override
    protected void readContent(XmlReader reader) {
        // readOuterXml returns the element's full markup, including its own start and end tags and
        // all descendants. That string is what writeXml later emits.
        this.defaultNamespace = reader.readOuterXml();
    }

    UnsupportedOuterXmlElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    UnsupportedOuterXmlElementData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        String content = this.getDefaultNamespace();

        // drop namespace declarations for which the writer already has a prefix
        for (String ns : this.namespaces) {
            String prefixToUse = resolver.resolveUri(ns);
            if (prefixToUse != null) {
                content
                        = StringUtil
                        .replace(content,
                                StringUtil.concat(" xmlns:", prefixToUse, "=\"", ns, "\""),
                                StringUtil.EMPTY);
            }
        }

        // The text goes out unescaped, so it must already be well-formed XML.
        resolver.writeRaw(content);
    }

    public String getDefaultNamespace() {
        return this.defaultNamespace;
    }

    public void setDefaultNamespace(String value) {
        this.defaultNamespace = value;
    }

    public abstract static class AddObjectDefaultsDelegate extends ConversionBase {
    }

    /**
     * Owners implement apply to take a parsed element of this type, as ThemeElementData does when
     * it stores its object defaults.
     */
    public abstract static class SetObjectDefaultsDelegate extends ConversionBase {
        public abstract void apply(UnsupportedOuterXmlElementData element);
    }
}
