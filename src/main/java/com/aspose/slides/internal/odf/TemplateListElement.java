/*
 * Holds an ordered list of template elements. readContent appends one TemplateElement for each
 * tmpl child, in document order, and skips any other child; the element has no attributes.
 * writeXml writes the templates back in list order, each under the name tmpl, and disposes the
 * iterator if it is disposable. The two delegate fields are built in initDelegates and only report
 * fixed identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TemplateListElement extends ElementBase {
    /**
     * Created empty in setDefaults; readContent calls addItem on it, so it must exist before
     * reading starts.
     */
    private List<TemplateElement> templates;
    /**
     * Typed with the classes nested in TemplateElement, not with the same-named ones declared at
     * the end of this class.
     */
    private TemplateElement.TmplAdder tmplAdder;
    private TemplateElement.TmplAppender tmplAppender;

    private static final NameIndex attributeKeys = new NameIndex("tmpl");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    case 0:	// tmpl
                        {
                            // Built from the reader, so the TemplateElement reads its own
                            // attributes and children before it is appended; repeated tmpl
                            // children are all kept.
                            TemplateElement item = new TemplateElement(reader);
                            templates.addItem(item);
                        }

                        break;
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }

    public TemplateListElement(XmlReader reader) {
        readFrom(reader);
    }

    public TemplateListElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        templates = new List<TemplateElement>();
    }

    @Override
    protected void initDelegates() {
        tmplAdder = new TemplateElement.TmplAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTemplateListElementData.AddTmplInternal()";
            }
        };
        tmplAppender = new TemplateElement.TmplAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTemplateListElementData.AppendTmplInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTemplateElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        // The finally block below disposes this iterator even when writing a template throws.
        Iterator iterator = templates.iterator();
        try {
            while (iterator.hasNext()) {
                ((TemplateElement) iterator.next()).writeXml("p", root, "tmpl");
            }
        } finally {
            // Only an iterator that implements IDisposable is disposed; any other is left alone.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        root.endElement();
    }

    /**
     * Separate empty types that share their names with the ones nested in TemplateElement.
     */
    public static abstract class TmplAppender extends ConversionBase {
    }

    public static abstract class TmplAdder extends ConversionBase {
    }
}
