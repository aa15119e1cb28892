/*
 * Container that reads a sequence of ignoredError children and an optional extLst child from one
 * element and writes them back. readContent builds an IgnoredError for each ignoredError child,
 * appending them in document order. It stores an ExtensionList2 for extLst and skips anything
 * else. No attributes are read. writeXml writes all ignoredError entries first, then extLst if one
 * is present, whatever order they had in the input.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

public class IgnoredErrors extends ElementBase {
    public IgnoredErrors(XmlReader reader) {
        readFrom(reader);
    }

    public IgnoredErrors() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no end tag, so there is nothing more to read.
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while ((skipRead || reader.readNextNode()) && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), localName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        IgnoredError ignoredErrorElementData = new IgnoredError(reader);
                        // Appending keeps document order. The list itself comes from setDefaults,
                        // which has to have run before reading.
                        ignoredErrors.addItem(ignoredErrorElementData);
                        break;
                    case 1:
                        // Each extLst child replaces the previous one, so only the last is kept.
                        extLst = new ExtensionList2(reader);
                        break;
                    default:
                        reader.skipElement();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    @Override protected void setDefaults() {
        // extLst is not reset here, so it stays null unless an extLst child is read; writeXml
        // checks for that.
        ignoredErrors = new List<>();
    }

    /**
     * Reads no attributes and does not move the reader, so it stays on the element for
     * readContent's isEmptyElement check.
     */
    private void readAttributes(XmlReader reader) {
    }

    @Override protected void initDelegates() {
        addIgnoredErrorDelegate = new IgnoredError.AddIgnoredErrorDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorsElementData.AddIgnoredErrorInternal()";
            }
        };
        appendIgnoredErrorDelegate = new IgnoredError.AppendIgnoredErrorDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorsElementData.AppendIgnoredErrorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorElementData)";
            }
        };
        addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorsElementData.AddExtLstInternal()";
            }
        };
        setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate() {
            @Override public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            // Stores the given extension list through setExtLst, replacing any current one.
            @Override public void invoke(ExtensionList2 extensionListElement) {
                setExtLst(extensionListElement);
            }
        };
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        {
			// Entries are written in list order, each with prefix "ssml" and name "ignoredError".
			// The iterator is disposed in finally if it implements IDisposable.
			Iterator<IgnoredError> iterator = ignoredErrors.iterator();
			try {
				while (iterator.hasNext()) {
					(iterator.next()).writeXml("ssml", writer, "ignoredError");
				}
			}
			finally {
				if (TypeChecks.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

        // extLst is written after every ignoredError entry, and only when one was read or set.
        if (extLst != null)
            extLst.writeXml("ssml", writer, "extLst");

        writer.endElement();
    }

    private void setExtLst(ExtensionList2 value) {
        extLst = value;
    }

    private List<IgnoredError> ignoredErrors;
    private ExtensionList2 extLst;
    private IgnoredError.AddIgnoredErrorDelegate addIgnoredErrorDelegate;
    private IgnoredError.AppendIgnoredErrorDelegate appendIgnoredErrorDelegate;
    private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
    private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;

    public static abstract class ExtLstCallback extends ConversionBase {
        public abstract void invoke(IgnoredErrors ext);
    }

    public static abstract class ExtLstDelegate extends ConversionBase {
    }

    /**
     * Index 0 is the ignoredError child and index 1 the extLst child, matching the cases in
     * readContent.
     */
    private static final NameIndex attributeKeys = new NameIndex("ignoredError",
            "extLst");
}
