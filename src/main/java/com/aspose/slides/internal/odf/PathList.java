/*
 * Keeps an ordered list of Path2D2 elements, one per path child, and writes them back in order as
 * a:path. readContent builds each path from the reader and skips other children. The add delegate
 * appends an empty Path2D2 through createPath for callers to fill. The paths list is assigned only
 * in setDefaults, which must run before reading, adding or writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PathList extends ElementBase {
    private List<Path2D2> paths;

    @Override
    protected void readContent(XmlReader reader) {
        final String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        // The loop calls read() only when skipRead is false, because after reader.skip() the
        // reader already sits past the skipped element.
        while ((skipRead && !reader.isEof()) || reader.read()) {
            skipRead = false;

            // node type 15: end element
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), localName)) {
                break;
            }

            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }

            // The reader's full name must equal "path". After a path is built, skipRead is left
            // false, so the next node is read.
            switch (PATH_KEY.indexOf(reader.getName())) {
                case 0:
                    paths.addItem(new Path2D2(reader));
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }

    }

    private void readAttributes(XmlReader reader) {
    }

    public PathList(XmlReader reader) {
        readFrom(reader);
    }

    public PathList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.paths = new List<Path2D2>();
    }

    @Override
    protected void initDelegates() {
        // create goes through createPath, so each call grows the list by one empty path.
        this.addDelegate = new Path2D2.PathCommandFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Path2DListElementData.AddPathInternal()";
            }

            @Override
            public Path2D2 create() {
                return createPath();
            }
        };
        this.appendDelegate = new Path2D2.CommandHandle() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Path2DListElementData.AppendPathInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Path2DElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultNs, RelationshipUriResolver relResolver, String elementBaseName) {
        relResolver.addRelationship(defaultNs, elementBaseName, null);
        // Paths are written with the fixed prefix a and the name path; the iterator is disposed
        // only if it implements IDisposable.
        Iterator<Path2D2> iterator = this.paths.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("a", relResolver, "path");
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        relResolver.endElement();
    }

    public final Path2D2.PathCommandFactory getAddDelegate() {
        return this.addDelegate;
    }

    /**
     * The new path is in the list before it is returned, so later changes to it show up in
     * writeXml and getPaths.
     */
    private Path2D2 createPath() {
        Path2D2 data = new Path2D2();
        this.paths.addItem(data);
        return data;
    }

    /**
     * Returns the paths in the order they were read or added.
     */
    public final Path2D2[] getPaths() {
        return this.paths.toArray(new Path2D2[0]);
    }

    private Path2D2.PathCommandFactory addDelegate;
    private Path2D2.CommandHandle appendDelegate;

    private static final NameIndex PATH_KEY = new NameIndex(new String[]
    { "path" });
}
