/*
 * Models a ruby annotation as three parts (properties, ruby text and base text), read from XML by
 * local name and written back in the fixed order rubyPr, rt, rubyBase.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RubyElement extends ElementBase {
    private RubyPropsElement rubyProps;
    /**
     * rt and rubyBase share RubyContentElement, so both accept the same set of children.
     */
    private RubyContentElement rubyText;
    private RubyContentElement rubyBase;

    private static final NameIndex elementNames = new NameIndex(
        "rubyPr", "rt", "rubyBase"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getName();
        skipElement(r);
        if (r.isEmptyElement())
            return;
        // after skip() the reader already stands on the next node
        boolean skipRead = false;
        while (skipRead || r.read()) {
            skipRead = false;
            if (r.getNodeType() == 15 && StringUtil.namesEqual(r.getName(), name))
                break;
            if (r.getNodeType() == 1) {
                // Matching uses the local name, so the prefix does not matter; a repeated rubyPr,
                // rt or rubyBase replaces the object parsed earlier.
                switch (elementNames.indexOf(r.getLocalName())) {
                    case 0: {
                        rubyProps = new RubyPropsElement(r);
                        break;
                    }
                    case 1: {
                        rubyText = new RubyContentElement(r);
                        break;
                    }
                    case 2: {
                        rubyBase = new RubyContentElement(r);
                        break;
                    }
                    default:
                        r.skip(); skipRead = true; break;
                }
            }
        }
    }

    private void skipElement(XmlReader r) {
    }

    public RubyElement(XmlReader r) {
        readFrom(r);
    }

    /**
    Initializes a new instance of <see cref='RubyElement' />.
*/
    public RubyElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Empty parts give writeXml an object to write for each of the three fields.
        rubyProps = new RubyPropsElement();
        rubyText = new RubyContentElement();
        rubyBase = new RubyContentElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        uriResolver.addRelationship(prefix, elementName, null);
        // Output order is fixed here, whatever order the parts appeared in when read.
        rubyProps.writeXml("w", uriResolver, "rubyPr");
        rubyText.writeXml("w", uriResolver, "rt");
        rubyBase.writeXml("w", uriResolver, "rubyBase");
        uriResolver.endElement();
    }
}
