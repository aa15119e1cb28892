/*
 * Holds the enhanced-geometry settings of a drawing shape: a view box, a path, text areas, glue
 * points, extrusion and lighting values, plus lists of equation and handle child elements. Reading
 * goes through readContent, which calls readAttributes to fill the fields from the element's
 * attributes and then builds a GuideElement or DrawHandle for each matching child element.
 * setDefaults gives the starting values, and writeXml emits only the attributes that differ from
 * them, followed by each equation and then each handle. The same default literals and constants
 * appear in both places, so a change to one has to be matched in the other.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Most string-valued settings are kept as the raw attribute text and written back unchanged. Only
 * booleans, a few numbers and four enumerations are converted into typed fields.
 */
public class EnhancedGeometryData extends ElementBase {
    /**
     * Callback that makes a new empty equation, adds it to equations and returns it. It is built
     * in initDelegates.
     */
    private GuideElement.ElementFactory addEquationDelegate;
    private GuideElement.ElementApplier appendEquationDelegate;
    private DrawHandle.ElementFactory addHandleDelegate;
    private DrawHandle.ElementApplier appendHandleDelegate;
    private String modifiers;
    private String equationType;
    private String viewBox;
    private boolean mirrorVertical;
    private boolean mirrorHorizontal;
    private String subViewSize;
    private String enhancedPathFormula;
    private double textRotateAngle;
    private boolean extrusionAllowed;
    private boolean textPathAllowed;
    private boolean concentricGradientFillAllowed;
    private boolean extrusion;
    private String extrusionBrightness;
    private String extrusionDepth;
    private String extrusionDiffusion;
    /**
     * Defaults to 30. writeXml writes it only when it differs from 30, using
     * XmlNumberConverter.formatInt.
     */
    private int extrusionLineSegments;
    private boolean extrusionLightFace;
    private boolean firstLightHarsh;
    private boolean secondLightHarsh;
    private String firstLightLevel;
    private String secondLightLevel;
    private String firstLightDirection;
    private String secondLightDirection;
    private boolean extrusionMetal;
    /**
     * An int code from ShadeModeConverter, like projection, gluePointType, textPathMode and
     * textPathScale below. Each is compared with its matching constant to decide whether it is
     * written.
     */
    private int shadeMode;
    private String rotationAngle;
    private String rotationCenter;
    private String shininess;
    private String skew;
    private String specularity;
    private int projection;
    private String viewpoint;
    private String origin;
    private boolean extrusionColor;
    private String enhancedPath;
    private double pathStretchX;
    private double pathStretchY;
    private String textAreas;
    private String gluePoints;
    private int gluePointType;
    private String gluePointLeavingDirections;
    private boolean textPath;
    private int textPathMode;
    private int textPathScale;
    private boolean textPathSameLetterHeights;
    /**
     * Created empty in setDefaults. Filled by readContent for each equation child and by
     * createEquation, then written in list order.
     */
    private List<GuideElement> equations;
    private List<DrawHandle> handles;
    /**
     * Each of these constants holds the code its converter gives for the default keyword.
     * setDefaults assigns them, and writeXml skips the attribute when the field still equals them.
     */
    public static final int SHADE_MODE_FLAT = ShadeModeConverter.parse("flat");
    public static final int PROJECTION_PARALLEL = ProjectionConverter.parse("parallel");
    public static final int GLUE_POINT_TYPE_NONE = GluePointTypeMap.parse("none");
    public static final int TEXT_PATH_MODE_NORMAL = TextPathModeMap.parse("normal");
    public static final int TEXT_PATH_SCALE_PATH = TextPathScaleMap.parse("path");
    /**
     * A name's position here is the case number in readContent and in both switches of
     * readAttributes. For example, "draw:modifiers" is index 46. Inserting or removing a name
     * shifts every later index, so all three switches must be renumbered together. Indices 0 and 1
     * are element names, and no attribute case handles them.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("equation", "handle", "draw:type",
            "svg:viewBox", "draw:mirror-vertical", "draw:mirror-horizontal", "drawooo:sub-view-size",
            "drawooo:enhanced-path", "draw:text-rotate-angle", "draw:extrusion-allowed", "draw:text-path-allowed",
            "draw:concentric-gradient-fill-allowed", "draw:extrusion", "draw:extrusion-brightness",
            "draw:extrusion-depth", "draw:extrusion-diffusion", "draw:extrusion-number-of-line-segments",
            "draw:extrusion-light-face", "draw:extrusion-first-light-harsh", "draw:extrusion-second-light-harsh",
            "draw:extrusion-first-light-level", "draw:extrusion-second-light-level",
            "draw:extrusion-first-light-direction", "draw:extrusion-second-light-direction", "draw:extrusion-metal",
            "dr3d:shade-mode", "draw:extrusion-rotation-angle", "draw:extrusion-rotation-center",
            "draw:extrusion-shininess", "draw:extrusion-skew", "draw:extrusion-specularity", "dr3d:projection",
            "draw:extrusion-viewpoint", "draw:extrusion-origin", "draw:extrusion-color", "draw:enhanced-path",
            "draw:path-stretchpoint-x", "draw:path-stretchpoint-y", "draw:text-areas", "draw:glue-points",
            "draw:glue-point-type", "draw:glue-point-leaving-directions", "draw:text-path", "draw:text-path-mode",
            "draw:text-path-scale", "draw:text-path-same-letter-heights", "draw:modifiers");

    /**
     * The reader is expected to stand on the element itself, because readContent takes the current
     * local name as the name of the end tag it waits for.
     */
    public EnhancedGeometryData(XmlReader reader) {
        readFrom(reader);
    }

    public EnhancedGeometryData() {
        initialize();
    }

    /**
     * Reads attributes first, then walks the child nodes until the end tag with this element's
     * local name is found. An empty element has no end tag, so it returns right after the
     * attributes.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves onto attributes, so it is the element's own name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean skipRead = false;
        // after a skip the reader already stands on the next node, so no read is needed
        while (skipRead && !reader.isEof() || reader.read()) {
            skipRead = false;
            // The node type values follow the XmlNodeType numbering, where 1 is Element and 15 is
            // EndElement. All other node kinds, such as text or whitespace, fall through and are
            // passed over.
            switch (reader.getNodeType()) {
            case 1:
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // The child parser is given the same reader and continues reading from it. The
                    // equations list must already exist, which setDefaults ensures.
                    GuideElement equation = new GuideElement(reader);
                    equations.addItem(equation);
                    break;
                case 1:
                    DrawHandle handle = new DrawHandle(reader);
                    handles.addItem(handle);
                    break;
                default:
                    // Skip moves past the whole unknown element, including its subtree, and leaves
                    // the reader on the next node. For that reason the loop must not call read
                    // again.
                    reader.skip();
                    skipRead = true;
                }
                break;
            case 15:
                // Only the local name is compared, so the prefix of the closing tag does not
                // matter.
                if (StringUtil.equals(reader.getLocalName(), name))
                    return;
                break;
            }
        }
    }

    /**
     * Visits every attribute of the current element, ignoring namespace declarations. Each
     * attribute is matched first by its qualified name and, failing that, by the name from
     * resolveName. An attribute that matches neither is dropped.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean close = false;
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // The lookup uses the qualified name, for example "draw:extrusion-depth". Each
            // recognised case stores the value and continues straight to the next attribute, so
            // the fallback below is reached only on a miss.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
            case 2:
                equationType = reader.getValue();
                continue;
            case 3:
                viewBox = reader.getValue();
                continue;
            case 4:
                mirrorVertical = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 5:
                mirrorHorizontal = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 6:
                subViewSize = reader.getValue();
                continue;
            case 7:
                enhancedPathFormula = reader.getValue();
                continue;
            case 8:
                // parseDoubleValue comes from the base class, so its handling of units or bad text
                // is decided there.
                textRotateAngle = parseDoubleValue(reader.getValue());
                continue;
            case 9:
                extrusionAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 10:
                textPathAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 11:
                concentricGradientFillAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 12:
                extrusion = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 13:
                extrusionBrightness = reader.getValue();
                continue;
            case 14:
                extrusionDepth = reader.getValue();
                continue;
            case 15:
                extrusionDiffusion = reader.getValue();
                continue;
            case 16:
                // toInt32 turns the attribute text into an int. For example, "24" becomes 24,
                // which writeXml will then write because it differs from 30.
                extrusionLineSegments = XmlNumberConverter.toInt32(reader.getValue());
                continue;
            case 17:
                extrusionLightFace = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 18:
                firstLightHarsh = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 19:
                secondLightHarsh = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 20:
                firstLightLevel = reader.getValue();
                continue;
            case 21:
                secondLightLevel = reader.getValue();
                continue;
            case 22:
                firstLightDirection = reader.getValue();
                continue;
            case 23:
                secondLightDirection = reader.getValue();
                continue;
            case 24:
                extrusionMetal = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 25:
                shadeMode = ShadeModeConverter.parse(reader.getValue());
                continue;
            case 26:
                rotationAngle = reader.getValue();
                continue;
            case 27:
                rotationCenter = reader.getValue();
                continue;
            case 28:
                shininess = reader.getValue();
                continue;
            case 29:
                skew = reader.getValue();
                continue;
            case 30:
                specularity = reader.getValue();
                continue;
            case 31:
                projection = ProjectionConverter.parse(reader.getValue());
                continue;
            case 32:
                viewpoint = reader.getValue();
                continue;
            case 33:
                origin = reader.getValue();
                continue;
            case 34:
                extrusionColor = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 35:
                enhancedPath = reader.getValue();
                continue;
            case 36:
                pathStretchX = parseDoubleValue(reader.getValue());
                continue;
            case 37:
                pathStretchY = parseDoubleValue(reader.getValue());
                continue;
            case 38:
                textAreas = reader.getValue();
                continue;
            case 39:
                gluePoints = reader.getValue();
                continue;
            case 40:
                gluePointType = GluePointTypeMap.parse(reader.getValue());
                continue;
            case 41:
                gluePointLeavingDirections = reader.getValue();
                continue;
            case 42:
                textPath = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 43:
                textPathMode = TextPathModeMap.parse(reader.getValue());
                continue;
            case 44:
                textPathScale = TextPathScaleMap.parse(reader.getValue());
                continue;
            case 45:
                textPathSameLetterHeights = XmlNumberConverter.toBoolean(reader.getValue());
                continue;
            case 46:
                modifiers = reader.getValue();
                continue;
            default:
                // Reached for unknown names and also for indices 0 and 1. Setting close sends the
                // attribute to the second lookup.
                close = true;
                break;
            }
            // no direct match: try again with the resolved attribute name
            if (close) {
                // A second table lookup with the name returned by resolveName. Its cases assign
                // exactly the same fields as the first switch, so the two must be kept in step
                // when attributes are added.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                case 2:
                    equationType = reader.getValue();
                    break;
                case 3:
                    viewBox = reader.getValue();
                    break;
                case 4:
                    mirrorVertical = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    mirrorHorizontal = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 6:
                    subViewSize = reader.getValue();
                    break;
                case 7:
                    enhancedPathFormula = reader.getValue();
                    break;
                case 8:
                    textRotateAngle = parseDoubleValue(reader.getValue());
                    break;
                case 9:
                    extrusionAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    textPathAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    concentricGradientFillAllowed = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 12:
                    extrusion = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 13:
                    extrusionBrightness = reader.getValue();
                    break;
                case 14:
                    extrusionDepth = reader.getValue();
                    break;
                case 15:
                    extrusionDiffusion = reader.getValue();
                    break;
                case 16:
                    extrusionLineSegments = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                case 17:
                    extrusionLightFace = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 18:
                    firstLightHarsh = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 19:
                    secondLightHarsh = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 20:
                    firstLightLevel = reader.getValue();
                    break;
                case 21:
                    secondLightLevel = reader.getValue();
                    break;
                case 22:
                    firstLightDirection = reader.getValue();
                    break;
                case 23:
                    secondLightDirection = reader.getValue();
                    break;
                case 24:
                    extrusionMetal = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 25:
                    shadeMode = ShadeModeConverter.parse(reader.getValue());
                    break;
                case 26:
                    rotationAngle = reader.getValue();
                    break;
                case 27:
                    rotationCenter = reader.getValue();
                    break;
                case 28:
                    shininess = reader.getValue();
                    break;
                case 29:
                    skew = reader.getValue();
                    break;
                case 30:
                    specularity = reader.getValue();
                    break;
                case 31:
                    projection = ProjectionConverter.parse(reader.getValue());
                    break;
                case 32:
                    viewpoint = reader.getValue();
                    break;
                case 33:
                    origin = reader.getValue();
                    break;
                case 34:
                    extrusionColor = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 35:
                    enhancedPath = reader.getValue();
                    break;
                case 36:
                    pathStretchX = parseDoubleValue(reader.getValue());
                    break;
                case 37:
                    pathStretchY = parseDoubleValue(reader.getValue());
                    break;
                case 38:
                    textAreas = reader.getValue();
                    break;
                case 39:
                    gluePoints = reader.getValue();
                    break;
                case 40:
                    gluePointType = GluePointTypeMap.parse(reader.getValue());
                    break;
                case 41:
                    gluePointLeavingDirections = reader.getValue();
                    break;
                case 42:
                    textPath = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 43:
                    textPathMode = TextPathModeMap.parse(reader.getValue());
                    break;
                case 44:
                    textPathScale = TextPathScaleMap.parse(reader.getValue());
                    break;
                case 45:
                    textPathSameLetterHeights = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 46:
                    modifiers = reader.getValue();
                    break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node. Without this, the
        // isEmptyElement check and the child loop in readContent would run against an attribute
        // node instead of the element.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        mirrorVertical = false;
        mirrorHorizontal = false;
        textRotateAngle = 0.0D;
        extrusionAllowed = false;
        textPathAllowed = false;
        concentricGradientFillAllowed = false;
        extrusion = false;
        extrusionBrightness = "33%";
        extrusionDepth = "36pt 0";
        extrusionDiffusion = "0%";
        extrusionLineSegments = 30;
        // Unlike most flags, these three start as true, so writeXml writes them only when they
        // have been cleared to false.
        extrusionLightFace = true;
        firstLightHarsh = true;
        secondLightHarsh = true;
        firstLightLevel = "66%";
        secondLightLevel = "66%";
        firstLightDirection = "(5 0 1)";
        secondLightDirection = "(-5 0 1)";
        extrusionMetal = false;
        shadeMode = SHADE_MODE_FLAT;
        rotationAngle = "0 0";
        shininess = "50%";
        skew = "50 45";
        specularity = "0%";
        projection = PROJECTION_PARALLEL;
        viewpoint = "3.5cm -3.5cm 25cm";
        origin = "0.5 -0.5";
        extrusionColor = false;
        pathStretchX = 0.0D;
        pathStretchY = 0.0D;
        gluePointType = GLUE_POINT_TYPE_NONE;
        textPath = false;
        textPathMode = TEXT_PATH_MODE_NORMAL;
        textPathScale = TEXT_PATH_SCALE_PATH;
        textPathSameLetterHeights = false;
        // The child lists are created here rather than in createChildren. Both readContent and
        // createEquation rely on them being non-null.
        equations = new List<>();
        handles = new List<>();
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void initDelegates() {
        addEquationDelegate = new GuideElement.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EnhancedGeometryElementData.AddEquationInternal()";
            }

            @Override
            public GuideElement create() {
                return createEquation();
            }
        };
        appendEquationDelegate = new GuideElement.ElementApplier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EnhancedGeometryElementData.AppendEquationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EquationElementData)";
            }
        };
        addHandleDelegate = new DrawHandle.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EnhancedGeometryElementData.AddHandleInternal()";
            }
        };
        appendHandleDelegate = new DrawHandle.ElementApplier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EnhancedGeometryElementData.AppendHandleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_HandleElementData)";
            }
        };
    }

    /**
     * Gives callers the factory built in initDelegates. It is only usable after initDelegates has
     * run; before that, the field is null.
     */
    public final GuideElement.ElementFactory getAddEquationDelegate() {
        return addEquationDelegate;
    }

    /**
     * Adds the new equation to the list before returning it. The caller fills in the same object
     * that writeXml will later emit, with no separate append step.
     */
    private GuideElement createEquation() {
        GuideElement equation = new GuideElement();
        equations.addItem(equation);
        return equation;
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver resolver, String prefix) {
        resolver.addRelationship(tag, prefix, null);
        // draw:type is set unconditionally, whereas most of the attributes below are guarded by a
        // null, default or flag check.
        resolver.setAttributeValue("draw:type", equationType);

        if (viewBox != null)
            resolver.setAttributeValue("svg:viewBox", viewBox);

        // Boolean attributes whose default is false are written only when true. Leaving a flag at
        // its default therefore leaves the attribute out, and a reader of the output falls back to
        // the default.
        if (mirrorVertical)
            resolver.setAttributeValue("draw:mirror-vertical", mirrorVertical ? "true" : "false");

        if (mirrorHorizontal)
            resolver.setAttributeValue("draw:mirror-horizontal", mirrorHorizontal ? "true" : "false");

        if (subViewSize != null)
            resolver.setAttributeValue("drawooo:sub-view-size", subViewSize);

        if (enhancedPathFormula != null)
            resolver.setAttributeValue("drawooo:enhanced-path", enhancedPathFormula);

        // A zero angle is treated as the default and omitted. For example, 45.0 is formatted with
        // XmlNumberConverter.resolveUri and written, while 0.0 produces no attribute.
        if (textRotateAngle != 0.0D)
            resolver.setAttributeValue("draw:text-rotate-angle", XmlNumberConverter.resolveUri(textRotateAngle));

        if (extrusionAllowed)
            resolver.setAttributeValue("draw:extrusion-allowed", extrusionAllowed ? "true" : "false");

        if (textPathAllowed)
            resolver.setAttributeValue("draw:text-path-allowed", textPathAllowed ? "true" : "false");

        if (concentricGradientFillAllowed)
            resolver.setAttributeValue("draw:concentric-gradient-fill-allowed",
                    concentricGradientFillAllowed ? "true" : "false");

        if (extrusion)
            resolver.setAttributeValue("draw:extrusion", extrusion ? "true" : "false");

        // String defaults are compared by literal text that must match the values in setDefaults.
        // For example, if extrusionBrightness is still "33%", nothing is written, while "40%" is
        // written as-is.
        if (!"33%".equals(extrusionBrightness))
            resolver.setAttributeValue("draw:extrusion-brightness", extrusionBrightness);

        if (!"36pt 0".equals(extrusionDepth))
            resolver.setAttributeValue("draw:extrusion-depth", extrusionDepth);

        if (!"0%".equals(extrusionDiffusion))
            resolver.setAttributeValue("draw:extrusion-diffusion", extrusionDiffusion);

        if (extrusionLineSegments != 30)
            resolver.setAttributeValue("draw:extrusion-number-of-line-segments",
                    XmlNumberConverter.formatInt(extrusionLineSegments));

        if (!extrusionLightFace)
            resolver.setAttributeValue("draw:extrusion-light-face", extrusionLightFace ? "true" : "false");

        if (!firstLightHarsh)
            resolver.setAttributeValue("draw:extrusion-first-light-harsh", firstLightHarsh ? "true" : "false");

        if (!secondLightHarsh)
            resolver.setAttributeValue("draw:extrusion-second-light-harsh", secondLightHarsh ? "true" : "false");

        if (!"66%".equals(firstLightLevel))
            resolver.setAttributeValue("draw:extrusion-first-light-level", firstLightLevel);

        if (!"66%".equals(secondLightLevel))
            resolver.setAttributeValue("draw:extrusion-second-light-level", secondLightLevel);

        if (!"(5 0 1)".equals(firstLightDirection))
            resolver.setAttributeValue("draw:extrusion-first-light-direction", firstLightDirection);

        if (!"(-5 0 1)".equals(secondLightDirection))
            resolver.setAttributeValue("draw:extrusion-second-light-direction", secondLightDirection);

        if (extrusionMetal)
            resolver.setAttributeValue("draw:extrusion-metal", extrusionMetal ? "true" : "false");

        // Enumerated fields are turned back into keywords by the same converter that parsed them,
        // and only when the code differs from the default constant.
        if (shadeMode != SHADE_MODE_FLAT)
            resolver.setAttributeValue("dr3d:shade-mode", ShadeModeConverter.format(shadeMode));

        if (!"0 0".equals(rotationAngle))
            resolver.setAttributeValue("draw:extrusion-rotation-angle", rotationAngle);

        if (rotationCenter != null)
            resolver.setAttributeValue("draw:extrusion-rotation-center", rotationCenter);

        if (!"50%".equals(shininess))
            resolver.setAttributeValue("draw:extrusion-shininess", shininess);

        if (!"50 45".equals(skew))
            resolver.setAttributeValue("draw:extrusion-skew", skew);

        if (!"0%".equals(specularity))
            resolver.setAttributeValue("draw:extrusion-specularity", specularity);

        if (projection != PROJECTION_PARALLEL)
            resolver.setAttributeValue("dr3d:projection", ProjectionConverter.format(projection));

        if (!"3.5cm -3.5cm 25cm".equals(viewpoint))
            resolver.setAttributeValue("draw:extrusion-viewpoint", viewpoint);

        if (!"0.5 -0.5".equals(origin))
            resolver.setAttributeValue("draw:extrusion-origin", origin);

        if (extrusionColor)
            resolver.setAttributeValue("draw:extrusion-color", extrusionColor ? "true" : "false");

        if (enhancedPath != null)
            resolver.setAttributeValue("draw:enhanced-path", enhancedPath);

        if (pathStretchX != 0.0D)
            resolver.setAttributeValue("draw:path-stretchpoint-x", XmlNumberConverter.resolveUri(pathStretchX));

        if (pathStretchY != 0.0D)
            resolver.setAttributeValue("draw:path-stretchpoint-y", XmlNumberConverter.resolveUri(pathStretchY));

        if (textAreas != null)
            resolver.setAttributeValue("draw:text-areas", textAreas);

        if (gluePoints != null)
            resolver.setAttributeValue("draw:glue-points", gluePoints);

        if (gluePointType != GLUE_POINT_TYPE_NONE)
            resolver.setAttributeValue("draw:glue-point-type", GluePointTypeMap.format(gluePointType));

        if (gluePointLeavingDirections != null)
            resolver.setAttributeValue("draw:glue-point-leaving-directions", gluePointLeavingDirections);

        if (textPath)
            resolver.setAttributeValue("draw:text-path", textPath ? "true" : "false");

        if (textPathMode != TEXT_PATH_MODE_NORMAL)
            resolver.setAttributeValue("draw:text-path-mode", TextPathModeMap.format(textPathMode));

        if (textPathScale != TEXT_PATH_SCALE_PATH)
            resolver.setAttributeValue("draw:text-path-scale", TextPathScaleMap.format(textPathScale));

        if (textPathSameLetterHeights)
            resolver.setAttributeValue("draw:text-path-same-letter-heights",
                    textPathSameLetterHeights ? "true" : "false");

        if (modifiers != null)
            resolver.setAttributeValue("draw:modifiers", modifiers);

        // Equations are written before handles, each as a child element named "equation" with the
        // "draw" prefix, in list order.
        Iterator iterator0 = equations.iterator();
        try {
            while (iterator0.hasNext()) {
                GuideElement data = (GuideElement) iterator0.next();
                data.writeXml("draw", resolver, "equation");
            }

        } finally {
            // In the finally block, the iterator is disposed if it implements IDisposable, even
            // when a child's writeXml throws.
            if (TypeChecks.isInstanceOf(iterator0, IDisposable.class))
                ((IDisposable) iterator0).dispose();

        }
        // Handles follow all equations, each written as a "draw" "handle" child element.
        Iterator iterator1 = handles.iterator();
        try {
            while (iterator1.hasNext()) {
                DrawHandle data = (DrawHandle) iterator1.next();
                data.writeXml("draw", resolver, "handle");
            }

        } finally {
            if (TypeChecks.isInstanceOf(iterator1, IDisposable.class))
                ((IDisposable) iterator1).dispose();

        }
        // Closes the element opened by addRelationship at the start of this method.
        resolver.writeEndElement();
    }

    public final String getEquationType() {
        return equationType;
    }

    public final void setEquationType(String value) {
        equationType = value;
    }

    public final String getViewBox() {
        return viewBox;
    }

    public final void setViewBox(String value) {
        viewBox = value;
    }

    public final boolean getMirrorVertical() {
        return mirrorVertical;
    }

    public final boolean getMirrorHorizontal() {
        return mirrorHorizontal;
    }

    public final String getSubViewSize() {
        return subViewSize;
    }

    public final String getEnhancedPath() {
        return enhancedPath;
    }

    public final void setEnhancedPath(String value) {
        enhancedPath = value;
    }

    public final double getPathStretchX() {
        return pathStretchX;
    }

    public final double getPathStretchY() {
        return pathStretchY;
    }

    public final String getTextAreas() {
        return textAreas;
    }

    public final boolean getTextPath() {
        return textPath;
    }

    public final String getModifiers() {
        return modifiers;
    }

    public final void setModifiers(String value) {
        modifiers = value;
    }

    /**
     * Returns the equations as an array built from the list. It includes both parsed equations and
     * any added through createEquation.
     */
    public final GuideElement[] getEquations() {
        return equations.toArray(new GuideElement[0]);

    }

    /**
     * A callback base type that receives an instance of this class, matching the applier types
     * used for equations and handles.
     */
    public abstract static class ElementApplier extends ConversionBase {
        public abstract void apply(EnhancedGeometryData data);
    }

    /**
     * A callback base type whose create method produces an instance of this class.
     */
    public abstract static class ElementFactory extends ConversionBase {
        public abstract EnhancedGeometryData create();
    }
}
