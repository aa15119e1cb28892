/*
 * Holds a light-rig element: two enumerated attributes, rig and dir, kept as ints through their
 * converters, and an optional rot child. setDefaults marks both attributes unset with -1.
 * readContent reads the attributes first, then hands a rot child element to GeoPoint's reading
 * constructor and skips other children. writeXml writes both attributes unconditionally and the
 * rot child only when present, always under the a prefix. A factory built in initDelegates creates
 * rot at most once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class LightRigElementData extends ElementBase {
    /**
     * Holds the value parsed by RigConverter; -1 until an attribute or setRig supplies one.
     */
    private int rig;
    private int dir;
    private GeoPoint rot;
    private GeoPoint.RotationGetter rotFactory;
    private GeoPoint.RotationSetter rotSetter;

    /**
     * One table serves two roles: index 0 is matched only as a child element name in readContent,
     * and indexes 1 and 2 only as attribute names in readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("rot", "rig", "dir");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownElement = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((unknownElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            unknownElement = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    // A repeated rot element replaces the earlier one.
                    case 0: rot = new GeoPoint(reader); break;
                    default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Walks every attribute of the current element; xmlns namespace declarations are passed
        // over.
        while (reader.moveToNextAttribute()) {
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }
            boolean aNotRecognized = false;
            // Matches first on the raw attribute name; only when that fails is the name from
            // resolveName tried, with the same assignments.
            switch (attributeNames.indexOf(reader.getName())) {
                case 1: rig = RigConverter.parse(reader.getValue()); break;
                case 2: dir = DirConverter.parse(reader.getValue()); break;
                default: aNotRecognized = true; break;
            }
            if (aNotRecognized != true) {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 1: rig = RigConverter.parse(reader.getValue()); break;
                case 2: dir = DirConverter.parse(reader.getValue()); break;
                default: break;
            }
        }
        // Returns the reader from its last attribute to the element node, which readContent's
        // isEmptyElement check and child loop need.
        reader.moveToElement();
    }

    public LightRigElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public LightRigElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks each enumerated attribute as not set.
        rig = -1;
        dir = -1;
    }

    @Override
    protected void initDelegates() {
        // create() goes through addRot, so a second call throws instead of replacing an existing
        // rotation.
        rotFactory = new GeoPoint.RotationGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LightRigElementData.AddRotInternal()";
            }

            @Override
            public GeoPoint create() {
                return addRot();
            }
        };

        rotSetter = new GeoPoint.RotationSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LightRigElementData.SetRotInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SphereCoordsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(
        String ns,
        RelationshipUriResolver uriResolver,
        String tagName)
    {
        uriResolver.addRelationship(ns, tagName, null);
        // Unlike rot, rig and dir are written even when still -1.
        uriResolver.setAttributeValue("rig", RigConverter.format(rig));
        uriResolver.setAttributeValue("dir", DirConverter.format(dir));
        if (rot != null) {
            // The child always uses the a prefix, independent of the ns this element was written
            // with.
            rot.writeXml("a", uriResolver, "rot");
        }
        uriResolver.closeElement();
    }

    public final GeoPoint.RotationGetter getRotFactory() {
        return rotFactory;
    }

    /**
     * Allows one rotation child only: with rot already parsed or added, this throws and leaves it
     * in place.
     */
    private GeoPoint addRot() {
        if (rot != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <rot> element can be added.");
        }
        rot = new GeoPoint();
        return rot;
    }

    public final int getRig() {
        return rig;
    }
    public final void setRig(int value) {
        rig = value;
    }
    public final int getDir() {
        return dir;
    }
    public final void setDir(int value) {
        dir = value;
    }

    public final GeoPoint getRot() {
        return rot;
    }
}
