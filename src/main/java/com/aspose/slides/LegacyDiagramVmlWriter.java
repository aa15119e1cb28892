/*
 * Turns a legacy diagram's group shape into a tree of VML elements, and records or writes the
 * diagram parts. createLegacyDiagram reads the diagram from a graphic frame and registers it under
 * its legacy drawing relationship id. writeDiagram builds the VML group through buildGroupShape
 * before SmartArtPartHelper writes the diagram. buildGroupShape walks the group's shapes in order
 * and hands each connector or autoshape to writeConnectorLine, writeConnectorShape or
 * writeAutoShape; all of these use writeShapeStyle for the style string. Shape type definitions
 * come from the add*Type helpers, deduplicated by the context's list of written type names, and
 * text records are stored in the diagram data under an rId counter passed through writeAutoShape.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ElementTable;
import com.aspose.slides.internal.records5.TertiaryProperties;
import com.aspose.slides.internal.records5.TextRecord;
import com.aspose.slides.internal.format.NumberText;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.odf.DiagramElement;
import com.aspose.slides.internal.odf.ElementDataBase2;
import com.aspose.slides.internal.odf.GraphicFrameElement;
import com.aspose.slides.internal.odf.LegacyDrawingRef;
import com.aspose.slides.internal.odf.LineElement;
import com.aspose.slides.internal.odf.LockElement;
import com.aspose.slides.internal.odf.OvalShapeElement;
import com.aspose.slides.internal.odf.RectShapeElement;
import com.aspose.slides.internal.odf.RoundRectShapeElement;
import com.aspose.slides.internal.odf.ShapePath;
import com.aspose.slides.internal.odf.ShapeTypeElement;
import com.aspose.slides.internal.odf.StrokeElement;
import com.aspose.slides.internal.odf.TextDataElement;
import com.aspose.slides.internal.odf.VmlFormulas;
import com.aspose.slides.internal.odf.VmlGroup;
import com.aspose.slides.internal.odf.VmlHandles;
import com.aspose.slides.internal.odf.VmlShapeData;
import com.aspose.slides.internal.odf.VmlTextBox;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

/**
 * VML xlat for legacy diagrams
 */
class LegacyDiagramVmlWriter
{
    /**
     * Reads the diagram data into the collection's legacy diagram. When the frame has a legacy
     * drawing reference, the diagram is also registered in adjustments under that relationship id.
     * Without the reference nothing is registered, but the diagram is still returned.
     */
    public static ILegacyDiagram createLegacyDiagram(ShapeCollection shapes, GraphicFrameElement rel, AdjustmentEntry adjustments)
    {
        LegacyDiagram diagram = shapes.getLegacyDiagram();
        SmartArtPartHelper.readLegacyDiagram(diagram, rel, adjustments);
        LegacyDrawingRef vmlRel = rel.getGraphic().getGraphicData().getLegacyDrawing();
        // The reference is optional, so this null check decides whether registration happens at
        // all.
        if (vmlRel != null)
        {
            adjustments.registerDiagram(vmlRel.getRelationshipId(), diagram);
        }
        return diagram;
    }

    /**
     * Writes the diagram part and then appends one legacy drawing entry to the frame's graphic
     * data. The VML group is built only when none is stored yet and relations exist, so a group
     * that is already present is not rebuilt.
     */
    public static void writeDiagram(LegacyDiagram diagram, GraphicFrameElement rel, ChartSerializationContext ctx)
    {
        // buildGroupShape assigns the relations to the diagram element's relation table, so the
        // relations must be non-null before it runs.
        if (diagram.getDiagramData().getVmlGroup() == null && diagram.getDiagramData().getRelations() != null)
            diagram.getDiagramData().setVmlGroup(buildGroupShape(diagram, ctx));

        SmartArtPartHelper.writeLegacyDiagram(diagram, rel, ctx.getBaseContext());
        // The spid is the context's shape id padded to at least four digits, e.g. id 7 gives
        // "_x0000_s0007" and id 12345 gives "_x0000_s12345".
        rel.getGraphic().getGraphicData().legacyDrawings.addNew().setSpid(StringUtil.format("_x0000_s{0:D4}", ctx.getShapeId(diagram)));
    }

    /**
     * Builds the VML group for the diagram's group shape from several parts: name, path,
     * coordinate origin and size, frame, a diagram child with layout, scale and bounds settings,
     * and one child element per supported inner shape. Everything after the diagram child is
     * filled in only when the group shape has tertiary properties with a property table. Without
     * them the group holds just its identifiers, coordinates, frame and a bare diagram element.
     */
    private static VmlGroup buildGroupShape(LegacyDiagram diagram, ChartSerializationContext ctx)
    {
        VmlGroup vmlGroup = new VmlGroup();

        GroupShape ds = diagram.getGroupShape();
        DoubleSize origin = ds.getChildOffset().toDoubleSize();
        DoubleSize size = ds.getChildExtents().toDoubleSize();

        // The name is "_s" plus the shape id, and the path is the same id padded to four digits,
        // e.g. id 1024 gives "_s1024" and "_x0000_s1024". Inner shapes follow the same scheme.
        vmlGroup.setName(StringUtil.concat("_s", IntegerUtil.toString(ds.getGroupInfo().getShapeId())));
        vmlGroup.setPath(StringUtil.format("_x0000_s{0:D4}", ds.getGroupInfo().getShapeId()));
        // Origin and size are the child offset and extents scaled by 12700, rounded and joined as
        // "x,y". For example, an offset of (10, 2.5) becomes "127000,31750".
        vmlGroup.setCoordOrigin(
            StringUtil.concat(IntegerHelper.toString(TypeChecks.round(origin.x * 12700.0, 14)),
                ",", IntegerHelper.toString(TypeChecks.round(origin.y * 12700.0, 14))));

        vmlGroup.setCoordSize(
            StringUtil.concat(IntegerHelper.toString(TypeChecks.round(size.x * 12700.0, 14)),
                ",", IntegerHelper.toString(TypeChecks.round(size.y * 12700.0, 14))));

        VmlGroupFrameWriter.applyFrame(vmlGroup, diagram.getFrame());

        DiagramElement dgm = (DiagramElement) vmlGroup.getChildren().add("diagram").getValue();
        dgm.setExtensionHandling(2);

        TertiaryProperties tertiaryProps = ds.getPptUnsupportedProps().getTertiaryProperties();
        if (tertiaryProps != null && tertiaryProps.getProperties() != null)
        {
            // Property 1280 holds the layout type. Stored values 0 to 6 become 1 to 7 and any
            // other value becomes 0; for example, stored 2 gives layout type 3, which later turns
            // type-1 connectors into line elements.
            ColorEntry layoutType = TypeChecks.as(tertiaryProps.getProperties().getProperty(1280), ColorEntry.class);
            if (layoutType != null)
            {
                switch ((int)layoutType.getValue())
                {
                    case 0:
                        vmlGroup.setLayoutType(1);
                        break;
                    case 1:
                        vmlGroup.setLayoutType(2);
                        break;
                    case 2:
                        vmlGroup.setLayoutType(3);
                        break;
                    case 3:
                        vmlGroup.setLayoutType(4);
                        break;
                    case 4:
                        vmlGroup.setLayoutType(5);
                        break;
                    case 5:
                        vmlGroup.setLayoutType(6);
                        break;
                    case 6:
                        vmlGroup.setLayoutType(7);
                        break;
                    default:
                        vmlGroup.setLayoutType(0);
                        break;
                }
            }

            // Style, scale X, scale Y and font size (properties 1281 and 1285 to 1287) are copied
            // only when present as ColorEntry values. Absent ones are simply not set by this
            // method.
            ColorEntry styleValue = TypeChecks.as(tertiaryProps.getProperties().getProperty(1281), ColorEntry.class);
            if (styleValue != null)
            {
                dgm.setStyle((int)styleValue.getValue());
            }

            ColorEntry scaleX = TypeChecks.as(tertiaryProps.getProperties().getProperty(1285), ColorEntry.class);
            if (scaleX != null)
            {
                dgm.setScaleX((int)scaleX.getValue());
            }

            ColorEntry scaleY = TypeChecks.as(tertiaryProps.getProperties().getProperty(1286), ColorEntry.class);
            if (scaleY != null)
            {
                dgm.setScaleY((int)scaleY.getValue());
            }

            ColorEntry fontSize = TypeChecks.as(tertiaryProps.getProperties().getProperty(1287), ColorEntry.class);
            if (fontSize != null)
            {
                dgm.setFontSize((int)fontSize.getValue());
            }

            // The relation table is copied from the diagram data; writeDiagram reaches this method
            // only when those relations are non-null.
            dgm.getRelationTable().assign(diagram.getDiagramData().getRelations());
            ElementTable scaleRc =
                TypeChecks.as(tertiaryProps.getProperties().getProperty(1288), ElementTable.class);
            // Property 1288 sets the constrain bounds only when it is an ElementTable whose count,
            // masked to its low 16 bits, is exactly four. Each entry is formatted with
            // NumberText.format and joined with commas. A missing table or any other count writes
            // "0,0,0,0".
            if (scaleRc != null && (scaleRc.getCount() & 0xFFFF) == 4)
            {
                String rcString = StringUtil.EMPTY;
                for (int i = 0; i < (scaleRc.getCount() & 0xFFFF); i++)
                {
                    // A comma goes in front of every value except the first; the first is detected
                    // by the string still being empty.
                    if (!StringUtil.areEqual(rcString, StringUtil.EMPTY)) rcString = StringUtil.concatPair(rcString, ",");
                    rcString = StringUtil.concatValues(rcString, NumberText.format(scaleRc.getElement(i), 0));
                }

                dgm.setConstrainBounds(rcString);
            }
            else {
                dgm.setConstrainBounds("0,0,0,0");
            }

            // These flags stop the shape type helpers from being called again within this group.
            // The helpers also check the context-wide writtenShapeTypes list, so a type already
            // written for an earlier diagram is not emitted again.
            boolean t33Added = false;
            boolean t34Added = false;
            boolean t32Added = false;
            boolean t8Added = false;
            boolean t23Added = false;
            boolean t42Added = false;

            List<String> writtenShapeTypes = ctx.getWrittenShapeTypes();
            // The picture type is requested before any inner shape, because the first shape
            // written below refers to _x0000_t75.
            addPictureShapeType(vmlGroup, writtenShapeTypes);

            // The group's first shape becomes a shape element based on the picture type, and the
            // loop below starts at index 1 so it is not written twice. The group is expected to
            // hold at least one shape.
            Shape groupShape = (Shape) ds.getShapes().get_Item(0);

            VmlShapeData vmlImage = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
            vmlImage.setName(StringUtil.concat("_s", IntegerUtil.toString(groupShape.getPptxUnsupportedProps().getShapeId())));
            vmlImage.setPath(StringUtil.format("_x0000_s{0:D4}", groupShape.getPptxUnsupportedProps().getShapeId()));
            // wrapCoords receives "#_x0000_t75", the reference to the picture shape type added
            // just above.
            vmlImage.wrapCoords(StringUtil.concat("#", "_x0000_t75"));

            writeShapeStyle(vmlImage, groupShape);
            VmlFormatWriter.writeShapeFormat(vmlImage, groupShape.getFillFormat(), groupShape.getLineFormat(), diagram.getDiagramData(), ctx);

            // Counter for text data relationship ids. writeAutoShape returns it incremented once
            // for each shape with a client text box, so ids run rId1, rId2 and so on in shape
            // order across all autoshape branches.
            int imageRefId = 1;

            for (int i = 1; i < ds.getShapes().size(); i++)
            {
                Shape shape = (Shape) ds.getShapes().get_Item(i);

                ColorSchemeRecord diagramNode = shape.getPptUnsupportedProps().getDiagramNodeRecord();

                // Connectors are checked before autoshapes. Shape type 1 becomes a line element or
                // a _x0000_t32 shape, 97 and 98 become _x0000_t33 and _x0000_t34 shapes, and any
                // other connector type produces no output. The connector writers never touch
                // imageRefId.
                if (TypeChecks.is(shape, Connector.class))
                {
                    Connector conn = ((Connector)shape);
                    switch (conn.getShapeType())
                    {
                        case 1:
                        {
                            // Only layout type 3 (stored value 2) writes the connector as a line
                            // element; every other layout writes a shape that refers to the
                            // _x0000_t32 definition.
                            if (vmlGroup.getLayoutType() == 3)
                            {
                                LineElement vmlLineShape = (LineElement) vmlGroup.getChildren().add("line").getValue();
                                writeConnectorLine(vmlLineShape, conn, diagramNode, ctx);
                            }
                            else
                            {
                                if (!t32Added)
                                {
                                    addLineShapeType(vmlGroup, writtenShapeTypes); t32Added = true;
                                }

                                VmlShapeData vmlLineShape = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                                // The "#" prefix makes the value a reference to the shape type
                                // named after it, which addLineShapeType has added or the context
                                // already lists.
                                vmlLineShape.wrapCoords(StringUtil.concat("#", "_x0000_t32"));

                                writeConnectorShape(vmlLineShape, conn, diagramNode, ctx);
                            }
                            break;
                        }
                        case 97:
                        {
                            if (!t33Added)
                            {
                                addBentConnectorType(vmlGroup, writtenShapeTypes); t33Added = true;
                            }
                            VmlShapeData vmlLineShape = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                            vmlLineShape.wrapCoords(StringUtil.concat("#", "_x0000_t33"));

                            writeConnectorShape(vmlLineShape, conn, diagramNode, ctx);

                            break;
                        }
                        case 98:
                        {
                            if (!t34Added)
                            {
                                addBentConnector3Type(vmlGroup, writtenShapeTypes); t34Added = true;
                            }

                            VmlShapeData vmlLineShape = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                            vmlLineShape.wrapCoords(StringUtil.concat("#", "_x0000_t34"));

                            writeConnectorShape(vmlLineShape, conn, diagramNode, ctx);

                            break;
                        }
                        default:
                            break;
                    }
                }
                else if (TypeChecks.is(shape, AutoShape.class))
                {
                    // Shape types 5, 35 and 26 map to VML rect, oval and roundrect elements that
                    // need no shape type definition. Types 0, 106 and 42 map to shape elements
                    // that refer to the _x0000_t8, _x0000_t42 and _x0000_t23 definitions. Any
                    // other type produces nothing.
                    AutoShape autoshape = ((AutoShape)shape);

                    switch (autoshape.getShapeType())
                    {
                        case 5:
                        {
                            RectShapeElement vmlShapeData = (RectShapeElement) vmlGroup.getChildren().add("rect").getValue();

                            imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);

                            break;
                        }
                        case 35:
                        {
                            OvalShapeElement vmlShapeData = (OvalShapeElement) vmlGroup.getChildren().add("oval").getValue();

                            imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);

                            break;
                        }
                        case 26:
                        {
                            RoundRectShapeElement vmlShapeData = (RoundRectShapeElement) vmlGroup.getChildren().add("roundrect").getValue();

                            imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);

                            break;
                        }
                        case 0:
                        {
                            // Type 0 is written only when its geometry record exists and reports
                            // code 8; otherwise the shape is skipped.
                            if (shape.getPptUnsupportedProps().getGeometryRecord() != null &&
                                shape.getPptUnsupportedProps().getGeometryRecord().getShapeTypeCode() == 8)
                            {
                                if (!t8Added)
                                {
                                    addDoubleArrowShapeType(vmlGroup, writtenShapeTypes); t8Added = true;
                                }

                                VmlShapeData vmlShapeData = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                                vmlShapeData.wrapCoords(StringUtil.concat("#", "_x0000_t8"));

                                imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);
                            }
                            break;
                        }
                        case 106:
                        {
                            // The definition is added on first use, so a group without such shapes
                            // emits no _x0000_t42 shapetype.
                            if (!t42Added)  { addCurvedConnectorShapeType(vmlGroup, writtenShapeTypes); t42Added = true; }
                            VmlShapeData vmlShapeData = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                            vmlShapeData.wrapCoords(StringUtil.concat("#", "_x0000_t42"));
                            imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);
                            break;
                        }
                        case 42:
                        {
                            if (!t23Added)  { addCurvedOutlineShapeType(vmlGroup, writtenShapeTypes); t23Added = true; }
                            VmlShapeData vmlShapeData = (VmlShapeData) vmlGroup.getChildren().add("shape").getValue();
                            vmlShapeData.wrapCoords(StringUtil.concat("#", "_x0000_t23"));
                            imageRefId = writeAutoShape(vmlShapeData, autoshape, diagram, ctx, imageRefId);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        return vmlGroup;
    }

    /**
     * Fills one autoshape element in this order: identifiers, an adjustment prefix from node
     * properties, the style, fill and line format, level and order from tertiary properties, and,
     * for a client text box, a textbox child plus a textdata child. The textdata child's
     * serialized record is stored in the diagram data. Returns imageRefId unchanged, or one higher
     * when text data was added, so the caller must keep passing the returned value on.
     */
    private static int writeAutoShape(ElementDataBase2 vmlShape, Shape srcObj, LegacyDiagram diag,
        ChartSerializationContext ctx, int imageRefId)
    {
        vmlShape.setName(StringUtil.concat("_s", IntegerUtil.toString(srcObj.getPptxUnsupportedProps().getShapeId())));
        vmlShape.setPath(StringUtil.format("_x0000_s{0:D4}", srcObj.getPptxUnsupportedProps().getShapeId()));

        ColorSchemeRecord nodeProps = srcObj.getPptUnsupportedProps().getDiagramNodeRecord();
        if (nodeProps != null)
        {
            // comma-separated values of node properties 327..334 that are present
            String rect = StringUtil.EMPTY;

            // Each present value gets a trailing comma. Absent ones are skipped rather than left
            // blank, so later values move left; for example, 327=5400 and 329=100 give "5400,100,"
            // before trimming.
            ColorEntry adjust1 = TypeChecks.as(nodeProps.getProperties().getProperty(327), ColorEntry.class);
            if (adjust1 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust1.getValue()), ","));

            ColorEntry adjust2 = TypeChecks.as(nodeProps.getProperties().getProperty(328), ColorEntry.class);
            if (adjust2 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust2.getValue()), ","));

            ColorEntry adjust3 = TypeChecks.as(nodeProps.getProperties().getProperty(329), ColorEntry.class);
            if (adjust3 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust3.getValue()), ","));

            ColorEntry adjust4 = TypeChecks.as(nodeProps.getProperties().getProperty(330), ColorEntry.class);
            if (adjust4 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust4.getValue()), ","));

            ColorEntry adjust5 = TypeChecks.as(nodeProps.getProperties().getProperty(331), ColorEntry.class);
            if (adjust5 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust5.getValue()), ","));

            ColorEntry adjust6 = TypeChecks.as(nodeProps.getProperties().getProperty(332), ColorEntry.class);
            if (adjust6 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust6.getValue()), ","));

            ColorEntry adjust7 = TypeChecks.as(nodeProps.getProperties().getProperty(333), ColorEntry.class);
            if (adjust7 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust7.getValue()), ","));

            ColorEntry adjust8 = TypeChecks.as(nodeProps.getProperties().getProperty(334), ColorEntry.class);
            if (adjust8 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust8.getValue()), ","));

            // The trailing comma is cut off, giving "5400,100" in that example. If no property was
            // present, the prefix is not set at all.
            if (!StringUtil.areEqual(rect, StringUtil.EMPTY))
                vmlShape.setPrefix(StringUtil.substring(rect, 0, rect.length() - 1));
        }

        writeShapeStyle(vmlShape, srcObj);
        // Fill and line go through the diagram data and context, so the format writer can reach
        // shared diagram-level state.
        VmlFormatWriter.writeShapeFormat(vmlShape, srcObj.getFillFormat(), srcObj.getLineFormat(), diag.getDiagramData(), ctx);

        // Properties 777 and 778 become the element's level and order when present as ColorEntry
        // values.
        TertiaryProperties secondaryProps = srcObj.getPptUnsupportedProps().getTertiaryProperties();
        if (secondaryProps != null)
        {
            ColorEntry recursionLevelProp = TypeChecks.as(secondaryProps.getProperties().getProperty(777), ColorEntry.class);
            if (recursionLevelProp != null)
                vmlShape.setLevel((int)recursionLevelProp.getValue());

            ColorEntry rankProp = TypeChecks.as(secondaryProps.getProperties().getProperty(778), ColorEntry.class);
            if (rankProp != null)
                vmlShape.setOrder((int)rankProp.getValue());

        }
        // The textbox child gets fixed zero insets. The textdata id is "rId" plus the current
        // counter, e.g. "rId1" for the first shape in the group that carries text.
        if (srcObj.getPptUnsupportedProps().getClientTextbox() != null)
        {
            ((VmlTextBox) vmlShape.getChildren().add("textbox").getValue()).setInnerXml("<v:textbox inset=\"0,0,0,0\"/>");

            TextDataElement vmlTextData = (TextDataElement) vmlShape.getChildren().add("textdata").getValue();
            vmlTextData.setId(StringUtil.concat("rId", IntegerHelper.toString(imageRefId)));

            TextRecord textProps = srcObj.getPptUnsupportedProps().getClientTextbox();
            // The header type is set to 4130 on the record returned by getClientTextbox before it
            // is written.
            textProps.getHeader().setType(4130);

            // The buffer is sized to exactly header plus body. The stream is disposed in finally
            // even if writing throws, and the filled array is then paired with the textdata
            // element in the diagram's text data.
            byte[] bytes = new byte[textProps.getHeaderSize() + textProps.getBodySize()];
            MemoryStream2 ms = new MemoryStream2(bytes);
            try
            {
                textProps.writeTo(new EscherOutputStream(ms));
            }
            finally
            {
                if (ms != null) ms.dispose();
            }

            diag.getDiagramData().getTextData().addItem(vmlTextData, bytes);
            // The counter advances only here, so shapes without text do not use up an id.
            imageRefId++;
        }

        return imageRefId;
    }

    /**
     * Writes a connector as a line element. Identifiers come from the geometry's shape id, and the
     * title holds position, optional rotation and flip. The suffix holds the position and the
     * format holds position plus frame center, both scaled by 12700; for example, position (10,
     * 20) and frame center (30, 40) give "127000,254000" and "508000,762000".
     */
    private static void writeConnectorLine(ElementDataBase2 line, Connector srcObj, ColorSchemeRecord node,
        ChartSerializationContext ctx)
    {
        line.setName(StringUtil.concat("_s", IntegerUtil.toString(srcObj.getGeometry().getShapeId())));
        line.setPath(StringUtil.format("_x0000_s{0:D4}", srcObj.getGeometry().getShapeId()));

        FrameTransform transform = srcObj.getFrameTransform();
        StringAccumulator rec3 = new StringAccumulator("position:absolute");
        // Rotation is left out when it is NaN or exactly 0, so unrotated lines carry no rotation
        // entry.
        if (!DoubleHelper.isNaN(transform.getRotation()) && transform.getRotation() != 0.0f)
            rec3.appendFormat(";rotation:{0}", XmlNumberConverter.formatFloat(transform.getRotation()));

        // The flip entry appears once, with x, y or both letters, e.g. both flags give ";flip:xy".
        if (transform.getFlipH() == 1 || transform.getFlipV() == 1)
        {
            rec3.append(";flip:");
            if (transform.getFlipH() == 1) rec3.append("x");
            if (transform.getFlipV() == 1) rec3.append("y");
        }
        line.setTitle(rec3.toString());

        line.setSuffix(StringUtil.concat(XmlNumberConverter.formatDouble(TypeChecks.round(transform.getPosition().x * 12700.0, 14)),
            ",", XmlNumberConverter.formatDouble(TypeChecks.round(transform.getPosition().y * 12700.0, 14))));

        DoubleSize res = DoubleSize.multiply(DoubleSize.add(transform.getPosition(), srcObj.getFrameCenter()), 12700).toDoubleSize();

        line.setFormat(StringUtil.concat(XmlNumberConverter.formatDouble(TypeChecks.round(res.x, 14)), ",",
            XmlNumberConverter.formatDouble(TypeChecks.round(res.y, 14))));

        VmlFormatWriter.writeConnectorFormat(line, srcObj.getFillFormat(), srcObj.getLineFormat(), ctx);
    }

    /**
     * Writes a connector as a shape element: identifiers, start set to 3, a prefix of the node
     * properties 327 to 329 that are present, the shared style string and the connector format.
     * Unlike writeAutoShape, it adds no text data and reads no tertiary properties.
     */
    private static void writeConnectorShape(ElementDataBase2 shape, Connector srcObj, ColorSchemeRecord node,
        ChartSerializationContext ctx)
    {
        shape.setName(StringUtil.concat("_s", IntegerUtil.toString(srcObj.getGeometry().getShapeId())));
        shape.setPath(StringUtil.format("_x0000_s{0:D4}", srcObj.getGeometry().getShapeId()));
        shape.setStart(3);

        if (node != null)
        {
            // comma-separated values of node properties 327..329 that are present
            String rect = StringUtil.EMPTY;

            ColorEntry adjust1 = TypeChecks.as(node.getProperties().getProperty(327), ColorEntry.class);
            if (adjust1 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust1.getValue()), ","));

            ColorEntry adjust2 = TypeChecks.as(node.getProperties().getProperty(328), ColorEntry.class);
            if (adjust2 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust2.getValue()), ","));

            ColorEntry adjust3 = TypeChecks.as(node.getProperties().getProperty(329), ColorEntry.class);
            if (adjust3 != null) rect = StringUtil.concatPair(rect, StringUtil.concat(IntegerHelper.toString((int)adjust3.getValue()), ","));

            // Same trimming as in writeAutoShape: the last trailing comma is removed, and an empty
            // string leaves the prefix unset.
            if (!StringUtil.areEqual(rect, StringUtil.EMPTY))
                shape.setPrefix(StringUtil.substring(rect, 0, rect.length() - 1));

        }

        writeShapeStyle(shape, srcObj);
        VmlFormatWriter.writeConnectorFormat(shape, srcObj.getFillFormat(), srcObj.getLineFormat(), ctx);
    }

    /**
     * Builds the style string that every element kind here uses. It starts with position:absolute,
     * then adds left, top, width and height, each scaled by 12700 and skipped when NaN; width and
     * height come from getFrameCenter. For example, position (1, 2) and frame center (3, 4) give
     * left 12700, top 25400, width 38100 and height 50800.
     */
    private static void writeShapeStyle(ElementDataBase2 shape, Shape srcObj)
    {
        FrameTransform transform = srcObj.getFrameTransform();
        DoubleSize res = srcObj.getFrameCenter().toDoubleSize();

        StringAccumulator rec3 = new StringAccumulator("position:absolute");
        if (!DoubleHelper.isNaN(transform.getPosition().x))
            rec3.appendFormat(";left:{0}", XmlNumberConverter.formatDouble(TypeChecks.round(transform.getPosition().x * 12700.0, 14)));

        if (!DoubleHelper.isNaN(transform.getPosition().y))
            rec3.appendFormat(";top:{0}", XmlNumberConverter.formatDouble(TypeChecks.round(transform.getPosition().y * 12700.0, 14)));

        if (!DoubleHelper.isNaN(res.x))
            rec3.appendFormat(";width:{0}", XmlNumberConverter.formatDouble(TypeChecks.round(res.x * 12700.0, 14)));

        if (!DoubleHelper.isNaN(res.y))
            rec3.appendFormat(";height:{0}", XmlNumberConverter.formatDouble(TypeChecks.round(res.y * 12700.0, 14)));

        if (!DoubleHelper.isNaN(transform.getRotation()) && transform.getRotation() != 0.0f)
            rec3.appendFormat(";rotation:{0}", XmlNumberConverter.formatFloat(transform.getRotation()));

        if (transform.getFlipH() == 1 || transform.getFlipV() == 1)
        {
            rec3.append(";flip:");
            if (transform.getFlipH() == 1) rec3.append("x");
            if (transform.getFlipV() == 1) rec3.append("y");
        }

        // Only autoshapes with a text frame add wrapping and anchoring. A wrap value of 0 adds
        // mso-wrap-style:none, anchoring 1 gives middle, 2 gives bottom, and any other value
        // writes no anchor.
        if (TypeChecks.is(srcObj, AutoShape.class))
        {
            AutoShape autoshape = ((AutoShape)srcObj);
            if (autoshape.getTextFrame() != null)
            {
                ITextFrameFormat tr = autoshape.getTextFrame().getTextFrameFormat();
                if (tr.getWrapText() == 0)
                    rec3.append(";mso-wrap-style:none");
                switch (tr.getAnchoringType())
                {
                    case 1:
                        rec3.append(";v-text-anchor:middle");
                        break;

                    case 2:
                        rec3.append(";v-text-anchor:bottom");
                        break;
                    default:
                        break;
                }
            }
        }

        shape.setTitle(rec3.toString());
    }

    private static void addPictureShapeType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t75")) return;
        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t75");
        shapetype.setRatio(75.0f);
        shapetype.setEnd(2);
        shapetype.setNote("m@4@5l@4@11@9@11@9@5xe");
        shapetype.setCount(2);
        shapetype.setMode(2);
        ((StrokeElement)shapetype.getChildren().add("stroke").getValue()).setJoinStyle((byte)2);
        VmlFormulas formulas = (VmlFormulas)shapetype.getChildren().add("formulas").getValue();
        formulas.getFormulas().addNew().setEquation("if lineDrawn pixelLineWidth 0");
        formulas.getFormulas().addNew()
            .setEquation("sum @0 1 0");
        formulas.getFormulas().addNew()
            .setEquation("sum 0 0 @1");
        formulas.getFormulas().addNew()
            .setEquation("prod @2 1 2");
        formulas.getFormulas().addNew()
            .setEquation("prod @3 21600 pixelWidth");
        formulas.getFormulas().addNew()
            .setEquation("prod @3 21600 pixelHeight");
        formulas.getFormulas().addNew()
            .setEquation("sum @0 0 1");
        formulas.getFormulas().addNew()
            .setEquation("prod @6 1 2");
        formulas.getFormulas().addNew()
            .setEquation("prod @7 21600 pixelWidth");
        formulas.getFormulas().addNew()
            .setEquation("sum @8 21600 0");
        formulas.getFormulas().addNew()
            .setEquation("prod @7 21600 pixelHeight");
        formulas.getFormulas().addNew()
            .setEquation("sum @10 21600 0");
        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setExtrusionOk(2);
        path.setGradientShapeOk(1);
        path.setConnectType(2);
        LockElement lock = (LockElement)shapetype.getChildren().add("lock").getValue();
        lock.setExtension(2);
        lock.setAspectRatio(1);
        writtenShapeTypes.addItem("_x0000_t75");
    }

    /**
     * Adds the _x0000_t32 definition, a one-dimensional type with no formulas and no stroke child.
     * It is skipped when the context already lists the name.
     */
    private static void addLineShapeType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t32")) return;

        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t32");
        shapetype.setRatio(32.0f);
        shapetype.setOned(1);
        shapetype.setNote("m,l21600,21600e");
        shapetype.setCount(2);

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setArrowOk(1);
        path.setFillOk(2);
        path.setConnectType(1);

        LockElement lock = (LockElement)shapetype.getChildren().add("lock").getValue();
        lock.setExtension(2);
        lock.setShapeType(1);

        writtenShapeTypes.addItem("_x0000_t32");
    }

    /**
     * Adds the _x0000_t33 definition on the same pattern as _x0000_t32, plus a stroke child with
     * join style 2. It is skipped when already listed.
     */
    private static void addBentConnectorType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t33")) return;

        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t33");
        shapetype.setRatio(33.0f);
        shapetype.setOned(1);
        shapetype.setNote("m,l21600,r,21600e");
        shapetype.setCount(2);
        ((StrokeElement)shapetype.getChildren().add("stroke").getValue()).setJoinStyle((byte)2);

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setArrowOk(1);
        path.setFillOk(2);
        path.setConnectType(1);

        LockElement lock = (LockElement)shapetype.getChildren().add("lock").getValue();
        lock.setExtension(2);
        lock.setShapeType(1);

        writtenShapeTypes.addItem("_x0000_t33");
    }

    private static void addBentConnector3Type(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t34")) return;

        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t34");
        shapetype.setRatio(34.0f);
        shapetype.setOned(1);
        shapetype.setPrefix("10800");
        shapetype.setNote("m,l@0,0@0,21600,21600,21600e");
        shapetype.setCount(2);

        ((StrokeElement)shapetype.getChildren().add("stroke").getValue()).setJoinStyle((byte)2);
        ((VmlFormulas)shapetype.getChildren().add("formulas").getValue())
            .getFormulas().addNew().setEquation("val #0");

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setArrowOk(1);
        path.setFillOk(2);
        path.setConnectType(1);
        ((VmlHandles)shapetype.getChildren().add("handles").getValue())
            .getHandles().addNew().setPosition("#0,center");

        LockElement lock = (LockElement)shapetype.getChildren().add("lock").getValue();
        lock.setExtension(2);
        lock.setShapeType(1);

        writtenShapeTypes.addItem("_x0000_t34");
    }

    private static void addDoubleArrowShapeType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t8")) return;

        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t8");
        shapetype.setRatio(8.0f);
        shapetype.setPrefix("5400");
        shapetype.setNote("m0,0l@0,21600@1,21600,21600,0xe");

        ((StrokeElement)shapetype.getChildren().add("stroke").getValue()).setJoinStyle((byte)2);

        VmlFormulas formulas = (VmlFormulas)shapetype.getChildren().add("formulas").getValue();
        formulas.getFormulas().addNew().setEquation("val #0");
        formulas.getFormulas().addNew().setEquation("sum width 0 #0");
        formulas.getFormulas().addNew().setEquation("prod #0 1 2");
        formulas.getFormulas().addNew().setEquation("sum width 0 @2");
        formulas.getFormulas().addNew().setEquation("mid #0 width");
        formulas.getFormulas().addNew().setEquation("mid @1 0");
        formulas.getFormulas().addNew().setEquation("prod height width #0");
        formulas.getFormulas().addNew().setEquation("prod @6 1 2");
        formulas.getFormulas().addNew().setEquation("sum height 0 @7");
        formulas.getFormulas().addNew().setEquation("prod width 1 2");
        formulas.getFormulas().addNew().setEquation("sum #0 0 @9");
        formulas.getFormulas().addNew().setEquation("if @10 @8 0");
        formulas.getFormulas().addNew().setEquation("if @10 @7 height");

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setGradientShapeOk(1);
        path.setConnectType(4);
        path.setConnectLocs("@3,10800;10800,21600;@2,10800;10800,0");
        path.setTextBoxRect("1800,1800,19800,19800;4500,4500,17100,17100;7200,7200,14400,14400");
        VmlHandles handles = (VmlHandles)shapetype.getChildren().add("handles").getValue();
        handles.getHandles().addNew().setPosition("#0,bottomRight");
        handles.getHandles().addNew().setRange("0,10800");

        writtenShapeTypes.addItem("_x0000_t8");
    }

    private static void addCurvedOutlineShapeType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t23")) return;

        ShapeTypeElement shapetype = (ShapeTypeElement) container.getChildren().add("shapetype").getValue();
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t23");
        shapetype.setRatio(23.0f);
        shapetype.setPrefix("5400");
        shapetype.setNote("m0,10800qy10800,,21600,10800,10800,21600,,10800xm@0,10800qy10800@2@1,10800,10800@0@0,10800xe");


        VmlFormulas formulas = (VmlFormulas)shapetype.getChildren().add("formulas").getValue();
        formulas.getFormulas().addNew().setEquation("val #0");
        formulas.getFormulas().addNew().setEquation("sum width 0 #0");
        formulas.getFormulas().addNew().setEquation("sum height 0 #0");
        formulas.getFormulas().addNew().setEquation("prod @0 2929 10000");
        formulas.getFormulas().addNew().setEquation("sum width 0 @3");
        formulas.getFormulas().addNew().setEquation("sum height 0 @3");

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setConnectType(4);
        path.setConnectLocs("10800,0;3163,3163;0,10800;3163,18437;10800,21600;18437,18437;21600,10800;18437,3163");
        path.setTextBoxRect("3163,3163,18437,18437");
        VmlHandles handles = (VmlHandles)shapetype.getChildren().add("handles").getValue();
        handles.getHandles().addNew().setPosition("#0,center");
        handles.getHandles().addNew().setRange("0,10800");
        writtenShapeTypes.addItem("_x0000_t23");

    }


    private static void addCurvedConnectorShapeType(VmlGroup container, List<String> writtenShapeTypes)
    {
        if (writtenShapeTypes.containsItem("_x0000_t42")) return;

        ShapeTypeElement shapetype = ((ShapeTypeElement)container.getChildren().add("shapetype").getValue());
        shapetype.setCoordSize("21600,21600");
        shapetype.setName("_x0000_t42");
        shapetype.setRatio(42.0f);
        shapetype.setPrefix("-10080,24300,-3600,4050,-1800,4050");
        shapetype.setNote("m@0@1l@2@3@4@5nfem0,0l21600,,21600,21600,,21600nsxe");

        ((StrokeElement)shapetype.getChildren().add("stroke").getValue()).setJoinStyle((byte)2);

        VmlFormulas formulas = (VmlFormulas)shapetype.getChildren().add("formulas").getValue();
        formulas.getFormulas().addNew().setEquation("val #0");
        formulas.getFormulas().addNew().setEquation("val #1");
        formulas.getFormulas().addNew().setEquation("val #2");
        formulas.getFormulas().addNew().setEquation("val #3");
        formulas.getFormulas().addNew().setEquation("val #4");
        formulas.getFormulas().addNew().setEquation("val #5");

        ShapePath path = (ShapePath)shapetype.getChildren().add("path").getValue();
        path.setArrowOk(1);
        path.setGradientShapeOk(1);
        path.setExtrusionOk(2);
        path.setConnectType(4);
        path.setConnectLocs("@0,@1;10800,0;10800,21600;0,10800;21600,10800");
        VmlHandles handles = (VmlHandles)shapetype.getChildren().add("handles").getValue();
        handles.getHandles().addNew().setPosition("#0,#1");
        handles.getHandles().addNew().setPosition("#2,#3");
        handles.getHandles().addNew().setPosition("#4,#5");

        writtenShapeTypes.addItem("_x0000_t42");

    }
}
