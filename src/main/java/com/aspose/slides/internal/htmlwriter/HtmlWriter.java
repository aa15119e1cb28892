/*
 * Renders nodes as HTML text by filling in the MarkupWriter hooks, each writing straight to the
 * current output target. Doctype, raw, comment and CDATA nodes go out verbatim between their
 * delimiters. Elements get a start tag with escaped attribute values, and end tags are written
 * only for elements whose name table is non-empty. Notation, entity, whitespace and
 * processing-instruction nodes produce nothing.
 */
package com.aspose.slides.internal.htmlwriter;

import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.nodes.AttributeList;
import com.aspose.slides.internal.nodes.AttributeNode;
import com.aspose.slides.internal.nodes.CDataNode;
import com.aspose.slides.internal.nodes.CommentNode;
import com.aspose.slides.internal.nodes.DocTypeNode;
import com.aspose.slides.internal.nodes.ElementNode;
import com.aspose.slides.internal.nodes.EntityNode;
import com.aspose.slides.internal.nodes.NotationNode;
import com.aspose.slides.internal.nodes.ProcessingInstructionNode;
import com.aspose.slides.internal.nodes.RawNode;
import com.aspose.slides.internal.nodes.WhitespaceNode;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class HtmlWriter extends MarkupWriter {
    public HtmlWriter(XhtmlExporter context) {
        super(context);
    }

    @Override
    protected void writeDocType(DocTypeNode docType) {
        // The root name is fixed as html. For example, public id P with system id S gives
        // <!DOCTYPE html PUBLIC "P" "S">, system id S alone gives <!DOCTYPE html SYSTEM "S">, and
        // neither gives <!DOCTYPE html>.
        getOutput().writeString("<!DOCTYPE");
        getOutput().writeChar(' ');
        getOutput().writeString("html");
        if (!StringUtil.isNullOrEmpty(docType.getPublicId())) {
            getOutput().writeChar(' ');
            getOutput().writeString("PUBLIC");
            getOutput().writeChar(' ');
            getOutput().writeString(StringUtil.concat("\"", docType.getPublicId(), "\""));
            // A system id that follows a public id carries no SYSTEM keyword, and it is written
            // only when both ids are present.
            if (!StringUtil.isNullOrEmpty(docType.getSystemId())) {
                getOutput().writeChar(' ');
                getOutput().writeString(StringUtil.concat("\"", docType.getSystemId(), "\""));
            }
        } else if (!StringUtil.isNullOrEmpty(docType.getSystemId())) {
            getOutput().writeChar(' ');
            getOutput().writeString("SYSTEM");
            getOutput().writeChar(' ');
            getOutput().writeString(StringUtil.concat("\"", docType.getSystemId(), "\""));
        }
        getOutput().writeString(">");
    }

    @Override
    protected void writeRaw(RawNode raw) {
        // Raw data is written as is, so it must already be valid markup for its place in the
        // output.
        getOutput().writeString(raw.getData());
    }

    @Override
    protected void writeComment(CommentNode comment) {
        getOutput().writeString("<!--");
        getOutput().writeString(comment.getData());
        getOutput().writeString("-->");
    }

    @Override
    protected void writeCData(CDataNode cdata) {
        getOutput().writeString("<![CDATA[");
        getOutput().writeString(cdata.getData());
        getOutput().writeString("]]>");
    }

    /**
     * The four hooks below write nothing, so those nodes, whitespace included, vanish from the
     * output.
     */
    @Override
    protected void writeNotation(NotationNode notation) {}

    @Override
    protected void writeEntity(EntityNode entity) {}

    @Override
    protected void writeWhitespace(WhitespaceNode whitespace) {}

    @Override
    protected void writeProcessingInstruction(ProcessingInstructionNode pi) {}

    @Override
    protected void writeStartElement(ElementNode n) {
        getOutput().writeChar('<');
        getOutput().writeString(n.getTagName());
        writeAttributes(n.getAttributes());
        // The start tag is always closed with a plain '>', never in a self-closing form.
        getOutput().writeChar('>');
    }

    private void writeAttributes(AttributeList attributes) {
        // The iterator is disposed in finally when it implements IDisposable, even if writing
        // throws.
        Iterator<AttributeNode> iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                AttributeNode attribute = iterator.next();
                getOutput().writeChar(' ');
                getOutput().writeString(attribute.getName());
                // A null or empty value writes just the bare name, for example disabled rather
                // than disabled="".
                if (!StringUtil.isNullOrEmpty(attribute.getValue())) {
                    getOutput().writeChar('=');
                    // The value is wrapped in double quotes, with quotes and markup characters
                    // inside it written as character references.
                    getOutput().writeString(StringUtil.concat("\"", escapeAttributeValue(attribute.getValue()), "\""));
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    private static String escapeAttributeValue(String value) {
        // Ampersands are replaced first so that the ones introduced by the later replacements are
        // not escaped twice. For example, a<"b becomes a&lt;&quot;b.
        return value.replace("&", "&amp;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    @Override
    protected void writeEndElement(ElementNode e) {
        // Element nodes must also be DocumentNode instances for this cast to succeed. An empty
        // name table suppresses the closing tag.
        if (!((DocumentNode)e).getNameTable().isEmpty()) {
            getOutput().writeChar('<');
            getOutput().writeChar('/');
            getOutput().writeString(e.getTagName());
            getOutput().writeChar('>');
        }
    }
}
