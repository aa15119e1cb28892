/*
 * Reads and writes one drawing path: size, fill mode, stroke and extrusion flags as attributes,
 * and an ordered list of path commands as children. Each command child is parsed into the element
 * type matching its tag and wrapped in a NamedElement2 with that tag, and writeXml later
 * dispatches on that stored name to write it back in the same order. Commands can also be added by
 * name through the factory from getCommandFactory, or added ready-made through addCommand. Width
 * and height are kept in points in memory and in EMUs in XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

public class Path2D2 extends BaseElement {
    private double width;
    private double height;
    private byte fill;
    private boolean stroke;
    private boolean extrusionOk;
    /**
     * Order matters: commands are written back in the order they were parsed or added.
     */
    private List<NamedElement2> commands;

    public abstract static class CommandHandle extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class PathCommandFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract Path2D2 create();
    }

    private NamedElement2.ElementFactory commandFactory;

    /**
     * writeXml omits the fill attribute while fill equals this default.
     */
    public static final byte defaultFill = ImageItem.parse("norm");

    /**
     * One table serves both roles: indexes 0 to 5 are command element names and 6 to 10 attribute
     * names, so an element named "w" or an attribute named "close" finds no case and is ignored.
     */
    private static final com.aspose.slides.internal.common.NameIndex commandNames = new com.aspose.slides.internal.common.NameIndex("close", "moveTo", "lnTo", "arcTo", "quadBezTo", "cubicBezTo", "w", "h", "fill", "stroke", "extrusionOk");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader source) {
        String startName = source.getLocalName();
        readAttributes(source);

        // A self-closing path has only attributes and no commands, so the read loop is not
        // entered.
        if (source.isEmptyElement()) return;

        // After skip() the reader is already on the following node, so this flag makes the next
        // pass skip read() once instead of stepping over it.
        boolean unknownElementFound = false;
        // node type 1 is an element, 15 an end element
        while (((unknownElementFound && !source.isEof()) || source.read())
                && (source.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(source.getLocalName(), startName))) {
            unknownElementFound = false;

            if (source.getNodeType() == 1) {
                {
                    int nodeType = commandNames.indexOf(source.getLocalName());
                    switch (nodeType) {
                        case 0: {
                            NoOpEffect command = new NoOpEffect(source);
                            // Each command keeps its tag name next to the parsed object; writeXml
                            // uses that name both to choose the cast and as the written tag.
                            commands.addItem(new NamedElement2("close", command));
                            break;
                        }
                        case 1: {
                            GradientPoint command = new GradientPoint(source);
                            commands.addItem(new NamedElement2("moveTo", command));
                            break;
                        }
                        case 2: {
                            LineTo command = new LineTo(source);
                            commands.addItem(new NamedElement2("lnTo", command));
                            break;
                        }
                        case 3: {
                            ArcEffect command = new ArcEffect(source);
                            commands.addItem(new NamedElement2("arcTo", command));
                            break;
                        }
                        case 4: {
                            GradientStopList2 command = new GradientStopList2(source);
                            commands.addItem(new NamedElement2("quadBezTo", command));
                            break;
                        }
                        case 5: {
                            CubicBezierTo command = new CubicBezierTo(source);
                            commands.addItem(new NamedElement2("cubicBezTo", command));
                            break;
                        }
                        default: source.skip(); unknownElementFound = true; break;
                    }

                }
            }

        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader source) {
        while (source.moveToNextAttribute()) {
            // Namespace declarations are not path attributes and are passed over.
            if ("xmlns".equals(source.getPrefix())) {
                continue;
            }

            // sizes are stored in EMUs, 12700 per point
            boolean found = true;
            switch (commandNames.indexOf(source.getName())) {
                // For example w="25400" gives a width of 2.0 points.
                case 6: width = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toLong(source.getValue()) / 12700.0; break;
                case 7: height = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toLong(source.getValue()) / 12700.0; break;
                // The fill text is mapped to a byte code by ImageItem.parse, and ImageItem.format
                // maps it back on write.
                case 8: fill = ImageItem.parse(source.getValue()); break;
                case 9: stroke = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                case 10: extrusionOk = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;

                default: found = false; break;
            }

            if (!found) {
                // When the qualified name does not match, the name produced by resolveName is
                // tried against the same table.
                switch (commandNames.indexOf(resolveName(source))) {
                    case 6: width = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toLong(source.getValue()) / 12700.0; break;
                    case 7: height = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toLong(source.getValue()) / 12700.0; break;
                    case 8: fill = ImageItem.parse(source.getValue()); break;
                    case 9: stroke = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                    case 10: extrusionOk = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(source.getValue()); break;
                }
            }
        }

        // Returns the reader to the element node so readContent can test isEmptyElement and walk
        // the children.
        source.moveToElement();
    }

    public Path2D2(com.aspose.slides.ms.System.Xml.XmlReader source) {
        readFrom(source);
    }

    public Path2D2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero width and height mean writeXml leaves w and h out, and stroke and extrusionOk both
        // start true, so they are written only once cleared.
        width = 0.0;
        height = 0.0;
        fill = defaultFill;
        stroke = true;
        extrusionOk = true;

        commands = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The factory carries a fixed identifier string and forwards each name to createCommand on
        // this instance, which also appends the new command to this path.
        commandFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Path2DElementData.AddPath2DCommandInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String commandName) {
                return Path2D2.this.createCommand(commandName);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String elementNs, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementNs, elementName, null);

        // Width is multiplied back into EMUs and rounded before formatting; for example 2.5 points
        // becomes 31750.
        if (width != 0.0) resolver.setAttributeValue("w", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(com.aspose.slides.internal.common.Operators.convert(com.aspose.slides.ms.System.MathUtil.round(width * 12700.0), 14)));
        if (height != 0.0) resolver.setAttributeValue("h", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(com.aspose.slides.internal.common.Operators.convert(com.aspose.slides.ms.System.MathUtil.round(height * 12700.0), 14)));
        if (fill != defaultFill) resolver.setAttributeValue("fill", ImageItem.format(fill));
        // Only a cleared flag is written, and then always as "0", since true is the default when
        // the attribute is missing.
        if (stroke == false) resolver.setAttributeValue("stroke", (stroke ? "1" : "0"));
        if (extrusionOk == false) resolver.setAttributeValue("extrusionOk", (extrusionOk ? "1" : "0"));

        {
            for (NamedElement2 command : commands) {
                // A command whose name is not one of the six command names matches no case and is
                // silently not written; a matching name whose element is of another type makes the
                // cast throw.
                switch (commandNames.indexOf(command.getName())) {
                    case 0: {
                        ((NoOpEffect) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                    case 1: {
                        ((GradientPoint) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                    case 2: {
                        ((LineTo) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                    case 3: {
                        ((ArcEffect) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                    case 4: {
                        ((GradientStopList2) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                    case 5: {
                        ((CubicBezierTo) command.getElement()).writeXml("a", resolver, command.getName());
                        break;
                    }
                }

            }

        }
        resolver.writeEndElement();
    }

    public final NamedElement2.ElementFactory getCommandFactory() {
        return commandFactory;
    }

    /**
     * Builds a command with a fresh empty child of the type that parsing would use for the same
     * tag, appends it to the list and returns it so the caller can fill it in.
     */
    private NamedElement2 createCommand(String commandName) {
        NamedElement2 element;

        int commandCode = commandNames.indexOf(commandName);
        switch (commandCode) {
            case 0: {
                element = new NamedElement2("close", new NoOpEffect());
                break;
            }
            case 1: {
                element = new NamedElement2("moveTo", new GradientPoint());
                break;
            }
            case 2: {
                element = new NamedElement2("lnTo", new LineTo());
                break;
            }
            case 3: {
                element = new NamedElement2("arcTo", new ArcEffect());
                break;
            }
            case 4: {
                element = new NamedElement2("quadBezTo", new GradientStopList2());
                break;
            }
            case 5: {
                element = new NamedElement2("cubicBezTo", new CubicBezierTo());
                break;
            }

            // Any name outside the six command names throws here, including the attribute names
            // such as "w" that share the lookup table.
            default: {
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", commandName));
            }
        }

        commands.addItem(element);

        return element;
    }

    /**
     * Appends without checking the name or element type; writeXml relies on the pairing that
     * createCommand and parsing keep.
     */
    public final void addCommand(NamedElement2 value) {
        commands.addItem(value);
    }

    public final double getWidth() {
        return width;
    }

    public final void setWidth(double value) {
        width = value;
    }

    public final double getHeight() {
        return height;
    }

    public final void setHeight(double value) {
        height = value;
    }

    public final byte getFill() {
        return fill;
    }

    public final void setFill(byte value) {
        fill = value;
    }

    public final boolean isStroke() {
        return stroke;
    }

    public final void setStroke(boolean value) {
        stroke = value;
    }

    public final boolean isExtrusionOk() {
        return extrusionOk;
    }

    public final void setExtrusionOk(boolean value) {
        extrusionOk = value;
    }

    public final NamedElement2[] getCommands() {
        return commands.toArray(new NamedElement2[0]);
    }
}
