/*
 * Reads and writes a bibliography configuration element, made of attributes for prefix, suffix,
 * numbering, position sorting, language, country and sort algorithm, plus an ordered list of
 * SortKey children. readContent captures the element name and lets parseAttributes fill the scalar
 * fields through the sortKeyAttributes table. Its child loop then turns each sort-key element into
 * a SortKey appended to sortKeys and skips every other child. writeXml writes only the attributes
 * that hold non-default values, followed by each sort key in list order as a text:sort-key child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BibliographySortConfig extends ElementBase {

    private String prefix;
    private String suffix;
    /**
     * Defaults to false in setDefaults and is written only when true.
     */
    private boolean numberedEntries;
    /**
     * Defaults to true in setDefaults and is written only when false.
     */
    private boolean sortByPosition;
    private String language;
    private String country;
    private String sortAlgorithm;
    /**
     * Created in setDefaults; readContent appends to it and writeXml iterates it, neither checking
     * for null.
     */
    private List<SortKey> sortKeys;

    /**
     * Set in initDelegates to anonymous SortKey.EndPart and SortKey.StartPart instances, each
     * returning a fixed identifier string from getDelegateId.
     */
    private SortKey.EndPart addSortKeyCallback;
    private SortKey.StartPart appendSortKeyCallback;

    /**
     * One table serves two lookups: index 0, sort-key, is matched against child element local
     * names in readContent, while indexes 1 to 7 are matched against attribute names in
     * parseAttributes, whose switches have no case 0.
     */
    private static final NameIndex sortKeyAttributes = new NameIndex(
        "sort-key",
        "text:prefix",
        "text:suffix",
        "text:numbered-entries",
        "text:sort-by-position",
        "fo:language",
        "fo:country",
        "text:sort-algorithm"
    );

    @Override
    protected void readContent(XmlReader r) {
        String endTagName = r.getLocalName();
        parseAttributes(r);

        if (r.isEmptyElement())
            return;

        // after a skipped element the reader already stands on the next node
        boolean next = false;
        // A true next on a reader not at end reuses the node that skip() moved to instead of
        // calling read(), so no sibling is lost after a skipped element.
        while (next && !r.isEof() || r.read()) {
            if (r.getNodeType() == 15 /* end element */ &&
                StringUtil.areEqual(r.getLocalName(), endTagName))
                break;

            next = false;

            switch (r.getNodeType()) {
                case 1: // element
                    // A sort-key child is handed to the SortKey constructor with the same reader
                    // and the result is kept in document order; any other element is skipped
                    // whole.
                    switch (sortKeyAttributes.indexOf(r.getLocalName())) {
                        case 0: //sort-key
                            SortKey sortKey = new SortKey(r);
                            sortKeys.addItem(sortKey);
                            break;
                        default:
                            r.skip();
                            next = true;
                    }
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean recognized = true;
            // Literal qualified names such as text:prefix are tried first; only misses go on to
            // the resolveName lookup below.
            switch (sortKeyAttributes.indexOf(r.getName())) {
                case 1:
                    prefix = r.getValue();
                    break;
                case 2:
                    suffix = r.getValue();
                    break;
                case 3:
                    // The attribute text becomes a boolean through XmlNumberConverter.toBoolean;
                    // when the attribute is absent the field keeps its earlier value.
                    numberedEntries = XmlNumberConverter.toBoolean(r.getValue());
                    break;
                case 4:
                    sortByPosition = XmlNumberConverter.toBoolean(r.getValue());
                    break;
                case 5:
                    language = r.getValue();
                    break;
                case 6:
                    country = r.getValue();
                    break;
                case 7:
                    sortAlgorithm = r.getValue();
                    break;
                default:
                    recognized = false;
            }
            if (recognized)
                continue;

            // Second try under the name from resolveName; an attribute unmatched here too is
            // ignored.
            switch (sortKeyAttributes.indexOf(resolveName(r))) {
                case 1:
                    prefix = r.getValue();
                    break;
                case 2:
                    suffix = r.getValue();
                    break;
                case 3:
                    numberedEntries = XmlNumberConverter.toBoolean(r.getValue());
                    break;
                case 4:
                    sortByPosition = XmlNumberConverter.toBoolean(r.getValue());
                    break;
                case 5:
                    language = r.getValue();
                    break;
                case 6:
                    country = r.getValue();
                    break;
                case 7:
                    sortAlgorithm = r.getValue();
                    break;
            }
        }
        // Puts the reader back on the element so the isEmptyElement check and the child loop start
        // from it.
        r.moveToElement();
    }

    public BibliographySortConfig(XmlReader r) {
        readFrom(r);
    }

    public BibliographySortConfig() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These two defaults are exactly the values writeXml treats as implied and leaves
        // unwritten.
        numberedEntries = false;
        sortByPosition = true;
        // Each instance gets its own list, so sort keys read into one configuration never appear
        // in another.
        sortKeys = new List<SortKey>();
    }

    @Override
    protected void initDelegates() {
        addSortKeyCallback = new SortKey.EndPart() {
              @Override
              public String getDelegateId() {
                  return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographyConfigurationElementData.AddSortKeyInternal()";
              }
          };
        appendSortKeyCallback = new SortKey.StartPart() {
              @Override
              public String getDelegateId() {
                   return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographyConfigurationElementData.AppendSortKeyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SortKeyElementData)";
              }
          };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver xu, String name) {
        xu.addRelationship(ns, name, null);
        if (prefix != null)
            xu.setAttributeValue("text:prefix", prefix);
        if (suffix != null)
            xu.setAttributeValue("text:suffix", suffix);
        // Only a true value reaches this line, so the ternary here always yields "true"; with the
        // default false nothing is written.
        if (numberedEntries)
            xu.setAttributeValue("text:numbered-entries", numberedEntries ? "true" : "false");
        // The inverse of the case above: the attribute appears only as "false", because true is
        // the default.
        if (!sortByPosition)
            xu.setAttributeValue("text:sort-by-position", sortByPosition ? "true" : "false");
        if (language != null)
            xu.setAttributeValue("fo:language", language);
        if (country != null)
            xu.setAttributeValue("fo:country", country);
        if (sortAlgorithm != null)
            xu.setAttributeValue("text:sort-algorithm", sortAlgorithm);

        // Sort keys follow the attributes, each written as text:sort-key in the order readContent
        // added them.
        Iterator iterator = sortKeys.iterator();
        try {
            while (iterator.hasNext()) {
                ((SortKey) iterator.next()).writeXml("text", xu, "sort-key");
            }
        } finally {
            // release the enumerator if it holds resources
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        xu.writeEndElement();
    }
}
