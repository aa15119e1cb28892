/*
 * Parses a page element from an XmlReader into string attribute fields and typed child objects,
 * and writes the same data back through a RelationshipUriResolver. All dispatch goes through the
 * ELEMENT_NAMES table. readContent and readAttributes map names read from XML to table indices.
 * createShape and createAnimation build empty children from a name, for callers that assemble a
 * page in code. writeXml maps each stored child's name back to its concrete type. Shapes and
 * annotations build up in lists in arrival order, while forms, the animation root and notes each
 * hold a single child, and the lists must exist before any reading or creating adds to them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Relies on the inherited readFrom, initialize and resolveName; the hooks supplied here are
 * readContent, setDefaults, initDelegates and createChildren.
 */
public class PageElementData extends ElementBase
{
    /**
     presentation:use-header-name attribute.
     */
    private String useHeaderName;
    /**
     presentation:use-footer-name attribute.
     */
    private String useFooterName;
    /**
     presentation:use-date-time-name attribute.
     */
    private String useDateTimeName;
    /**
     draw:name attribute.
     */
    private String shapeName;
    /**
     draw:style-name attribute.
     */
    private String styleName;
    /**
     draw:master-page-name attribute.
     */
    private String masterPageName;
    /**
     presentation:presentation-page-layout-name attribute.
     */
    private String pageLayoutName;
    /**
     draw:id attribute.
     */
    private String elementId;
    /**
     draw:nav-order attribute.
     */
    private String navOrder;
    /**
     Element: forms
     */
    private FormsElement forms;
    /**
     Element: Shapes(rect, line, polyline, polygon, regular-polygon, path, circle, ellipse, g, page-thumbnail, frame, measure, caption, connector, control, scene, custom-shape)
     */
    private List<NamedElement2> shapes;
    /**
     Element: Animation(animations, animate, set, animateMotion, animateColor, animateTransform, transitionFilter, par, seq, iterate, audio, command)
     */
    private NamedElement2 animation;
    /**
     Element: notes
     */
    private DrawPageParser notes;
    /**
     Element: annotation
     */
    private List<DrawElementData> annotations;

    /**
     * Delegates built by initDelegates. Each one reports a fixed identifier string through
     * getDelegateId, and only the shape and animation factories also implement create.
     */
    private FormsElement.FormsElementFactory addFormsDelegate;
    private FormsElement.FormsElementBase setFormsDelegate;
    private NamedElement2.ElementFactory addShapeDelegate;
    private NamedElement2.ElementFactory addAnimationDelegate;
    private DrawPageParser.ShapeDelegate addNotesDelegate;
    private DrawPageParser.FormsDelegate setNotesDelegate;
    private DrawElementData.ElementFactory addAnnotationDelegate;
    private DrawElementData.ElementHandler2 appendAnnotationDelegate;

    /** @type {static}*/
    private static final NameIndex ELEMENT_NAMES = new NameIndex("forms", "rect", "line", "polyline", "polygon",
            "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption",
            "connector", "control", "scene", "custom-shape", "animations", "animate", "set", "animateMotion",
            "animateColor", "animateTransform", "transitionFilter", "par", "seq", "iterate", "audio", "command",
            "notes", "annotation", "presentation:use-header-name", "presentation:use-footer-name",
            "presentation:use-date-time-name", "draw:name", "draw:style-name", "draw:master-page-name",
            "presentation:presentation-page-layout-name", "draw:id", "draw:nav-order");

    /** @type {override}*/
    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop below can recognise this element's own closing tag. Attributes are read
        // first because readAttributes walks the attribute list and then returns the reader to
        // this element node.
        String startedName = reader.getLocalName();
        readAttributes(reader);

        // A self-closing element has no children and no end tag, so reading further would consume
        // nodes that belong to the parent.
        if (reader.isEmptyElement())

        {
            return;
        }

        boolean sub = false;
        // after a skipped element the reader is already positioned on the next node
        while ((sub && !reader.isEOF()) || reader.read())
        {
            // Cleared at once so that, unless the default branch sets it again, the next iteration
            // advances with read(). After a known child is built, the loop therefore continues
            // from wherever that child's constructor left the reader.
            sub = false;
            // 15: end element node
            if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getLocalName(), startedName))

            {
                // The loop stops at the first end tag whose local name equals the start element's.
                // Text, whitespace and any other node types fall through both checks and are
                // passed over without effect.
                break;
            }
            // 1: element node
            if (reader.getNodeType() == 1)

            {
                // Indices follow ELEMENT_NAMES order: 0 is forms, 1 to 17 are shapes, 18 to 29 are
                // animation roots, 30 is notes and 31 is annotation, while 32 to 40 are attribute
                // names used only by readAttributes. Every switch in this class hard-codes these
                // positions, so inserting a name anywhere but at the end shifts them all. Local
                // names are matched without their prefix, so an anim:par child gives index 25.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                {
                    case 0 :
                        // A later forms child replaces an earlier one, so only the last one read
                        // is kept.
                        forms = new FormsElement(reader);
                        break;
                    case 1 :
                        RectElement rect = new RectElement(reader);
                        // Shapes are appended in document order and tagged with their element
                        // name. writeXml later uses that name, not the object's class, to choose
                        // the type to cast to.
                        shapes.addItem(new NamedElement2("rect", rect));
                        break;
                    case 2 :
                        LineElement2 line = new LineElement2(reader);
                        shapes.addItem(new NamedElement2("line", line));
                        break;
                    case 3 :
                        PolylineElement polyline = new PolylineElement(reader);
                        shapes.addItem(new NamedElement2("polyline", polyline));
                        break;
                    case 4 :
                        PolygonElement2 polygon = new PolygonElement2(reader);
                        shapes.addItem(new NamedElement2("polygon", polygon));
                        break;
                    case 5 :
                        // regular-polygon is read into PolygonElement while polygon uses
                        // PolygonElement2; createShape and writeXml keep this same pairing.
                        PolygonElement regularPolygon = new PolygonElement(reader);
                        shapes.addItem(new NamedElement2("regular-polygon", regularPolygon));
                        break;
                    case 6 :
                        PathElement path = new PathElement(reader);
                        shapes.addItem(new NamedElement2("path", path));
                        break;
                    case 7 :
                        OdfCircleElement circle = new OdfCircleElement(reader);
                        shapes.addItem(new NamedElement2("circle", circle));
                        break;
                    case 8 :
                        EllipseData ellipse = new EllipseData(reader);
                        shapes.addItem(new NamedElement2("ellipse", ellipse));
                        break;
                    case 9 :
                        GroupElement group = new GroupElement(reader);
                        shapes.addItem(new NamedElement2("g", group));
                        break;
                    case 10 :
                        DrawShapeElement pageThumbnail = new DrawShapeElement(reader);
                        shapes.addItem(new NamedElement2("page-thumbnail", pageThumbnail));
                        break;
                    case 11 :
                        FrameElement2 frame = new FrameElement2(reader);
                        shapes.addItem(new NamedElement2("frame", frame));
                        break;
                    case 12 :
                        MeasureElement measure = new MeasureElement(reader);
                        shapes.addItem(new NamedElement2("measure", measure));
                        break;
                    case 13 :
                        DrawCaptionElement caption = new DrawCaptionElement(reader);
                        shapes.addItem(new NamedElement2("caption", caption));
                        break;
                    case 14 :
                        ConnectorElementData connector = new ConnectorElementData(reader);
                        shapes.addItem(new NamedElement2("connector", connector));
                        break;
                    case 15 :
                        ControlElement3 control = new ControlElement3(reader);
                        shapes.addItem(new NamedElement2("control", control));
                        break;
                    case 16 :
                        SceneElement scene = new SceneElement(reader);
                        shapes.addItem(new NamedElement2("scene", scene));
                        break;
                    case 17 :
                        CustomShapeElement customShape = new CustomShapeElement(reader);
                        shapes.addItem(new NamedElement2("custom-shape", customShape));
                        break;
                    case 18 :
                        // Each animation child overwrites the previous one, so when several appear
                        // only the last survives. createAnimation differs here: it refuses to set
                        // a second animation.
                        animation = new NamedElement2("animations", new Animations(reader));
                        break;
                    case 19 :
                        animation = new NamedElement2("animate", new AnimateElement(reader));
                        break;
                    case 20 :
                        animation = new NamedElement2("set", new SetAnimationElement(reader));
                        break;
                    case 21 :
                        animation = new NamedElement2("animateMotion", new AnimateMotionElement(reader));
                        break;
                    case 22 :
                        animation = new NamedElement2("animateColor", new AnimationBehavior(reader));
                        break;
                    case 23 :
                        animation = new NamedElement2("animateTransform", new AnimateBehavior(reader));
                        break;
                    case 24 :
                        animation = new NamedElement2("transitionFilter", new AnimationElement(reader));
                        break;
                    case 25 :
                        animation = new NamedElement2("par", new ParElement(reader));
                        break;
                    case 26 :
                        animation = new NamedElement2("seq", new SeqElement(reader));
                        break;
                    case 27 :
                        animation = new NamedElement2("iterate", new IterateElement(reader));
                        break;
                    case 28 :
                        animation = new NamedElement2("audio", new PresentationNode(reader));
                        break;
                    case 29 :
                        animation = new NamedElement2("command", new CommandElement2(reader));
                        break;
                    case 30 :
                        // odfpres_CT_NotesElementData
                        notes = new DrawPageParser(reader);
                        break;
                    case 31 :
                        // odfofficeooo_CT_AnnotationElementData
                        DrawElementData annotation = new DrawElementData(reader);
                        // Annotations build up in document order, whereas a later notes child
                        // replaces an earlier one.
                        annotations.addItem(annotation);
                        break;
                    default :
                        // Unrecognised children, and any name whose index falls outside 0 to 31,
                        // are skipped whole. skip() already leaves the reader on the following
                        // node, which is why sub is set.
                        reader.skip();
                        sub = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // Walks every attribute of the current element. For each one, the qualified name as
        // written is tried first, and the name from resolveName is tried only if that fails.
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations such as xmlns:draw carry the xmlns prefix and hold no page
            // data.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            boolean isKnownAttribute = true;
            // getName returns the prefixed name, so this matches only when the document uses the
            // same prefixes as the table; for example, draw:style-name gives index 36 and sets
            // styleName.
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
                case 32 :
                    useHeaderName = reader.getValue();
                    break;
                case 33 :
                    useFooterName = reader.getValue();
                    break;
                case 34 :
                    useDateTimeName = reader.getValue();
                    break;
                case 35 :
                    shapeName = reader.getValue();
                    break;
                case 36 :
                    styleName = reader.getValue();
                    break;
                case 37 :
                    masterPageName = reader.getValue();
                    break;
                case 38 :
                    pageLayoutName = reader.getValue();
                    break;
                case 39 :
                    elementId = reader.getValue();
                    break;
                case 40 :
                    navOrder = reader.getValue();
                    break;
                default :
                    isKnownAttribute = false;
                    break;
            }
            if (!isKnownAttribute)
            {

                // Second attempt, using the inherited resolveName against the same table. An
                // attribute that matches neither lookup is ignored without error, and a name that
                // maps to a child index from 0 to 31 also lands in default.
                switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
                {
                    case 32 :
                        useHeaderName = reader.getValue();
                        break;
                    case 33 :
                        useFooterName = reader.getValue();
                        break;
                    case 34 :
                        useDateTimeName = reader.getValue();
                        break;
                    case 35 :
                        shapeName = reader.getValue();
                        break;
                    case 36 :
                        styleName = reader.getValue();
                        break;
                    case 37 :
                        masterPageName = reader.getValue();
                        break;
                    case 38 :
                        pageLayoutName = reader.getValue();
                        break;
                    case 39 :
                        elementId = reader.getValue();
                        break;
                    case 40 :
                        navOrder = reader.getValue();
                        break;
                    default :
                        break;
                }
            }
        }

        // Moves the reader from the last attribute back to the element node, so that readContent's
        // isEmptyElement check and its read() calls start from the element itself.
        reader.moveToElement();
    }

    public PageElementData(XmlReader reader)
    {
        // The object is filled from the reader through the inherited readFrom, and the lists from
        // setDefaults must already exist once readContent starts adding shapes and annotations.
        readFrom(reader);
    }

    public PageElementData()
    {
        // Builds a page through the inherited initialize instead of from XML; children are then
        // added through createShape, createAnimation or the setters.
        initialize();
    }

    /** @type {override}*/
    @Override
    protected void setDefaults()
    {
        // Both lists are created here and nowhere else in this class. readContent, createShape and
        // writeXml all use them without a null check, so this must run first.
        shapes = new List<NamedElement2>();
        annotations = new List<DrawElementData>();
    }

    /** @type {override}*/
    @Override
    protected void initDelegates()
    {
        // This delegate, like the others that override only getDelegateId, carries no behaviour of
        // its own beyond its identifier string.
        addFormsDelegate = new FormsElement.FormsElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AddFormsInternal()";
            }

        }

        ;

        setFormsDelegate = new FormsElement.FormsElementBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.SetFormsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FormsElementData)";
            }

        }

        ;
        // Routes create to createShape, so a name such as frame both builds an empty FrameElement2
        // and appends it to shapes in one call.
        addShapeDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AddShapeInternal(System.String)";
            }

            /** @type {override}*/
            @Override
            public NamedElement2 create(String name)
            {
                return createShape(name);
            }

        }

        ;
        // Routes create to createAnimation, which throws once an animation is set. It therefore
        // succeeds only while the page has no animation, whether that animation was read or
        // created.
        addAnimationDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AddAnimationInternal(System.String)";
            }

            /** @type {override}*/
            @Override
            public NamedElement2 create(String name)
            {
                return createAnimation(name);
            }

        }

        ;
        addNotesDelegate = new DrawPageParser.ShapeDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AddNotesInternal()";
            }

        }

        ;
        setNotesDelegate = new DrawPageParser.FormsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.SetNotesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_NotesElementData)";
            }

        }

        ;
        addAnnotationDelegate = new DrawElementData.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AddAnnotationInternal()";
            }

        }

        ;
        appendAnnotationDelegate = new DrawElementData.ElementHandler2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData.AppendAnnotationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfofficeooo_CT_AnnotationElementData)";
            }

        }

        ;
    }

    /** @type {override}*/
    @Override
    protected void createChildren()
    {
    }

    /** @type {override}*/
    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String elementName)
    {
        // Starts the output element under the caller's prefix and name. The endElement call at the
        // end of this method pairs with it, and everything written in between belongs to this
        // element.
        uriResolver.addRelationship(nsPrefix, elementName, null);

        // Optional attributes are written only when set, so a page read without them is written
        // back without them.
        if (useHeaderName != null)

        {
            uriResolver.setAttributeValue("presentation:use-header-name", useHeaderName);
        }
        if (useFooterName != null)

        {
            uriResolver.setAttributeValue("presentation:use-footer-name", useFooterName);
        }
        if (useDateTimeName != null)

        {
            uriResolver.setAttributeValue("presentation:use-date-time-name", useDateTimeName);
        }
        if (shapeName != null)

        {
            uriResolver.setAttributeValue("draw:name", shapeName);
        }
        if (styleName != null)

        {
            uriResolver.setAttributeValue("draw:style-name", styleName);
        }
        // draw:master-page-name is passed without a null check, so it is handed to the resolver
        // even when masterPageName is null; what a null value produces depends on the resolver.
        uriResolver.setAttributeValue("draw:master-page-name", masterPageName);

        if (pageLayoutName != null)

        {
            uriResolver.setAttributeValue("presentation:presentation-page-layout-name", pageLayoutName);
        }
        if (elementId != null)

        {
            uriResolver.setAttributeValue("draw:id", elementId);
        }
        if (navOrder != null)

        {
            uriResolver.setAttributeValue("draw:nav-order", navOrder);
        }
        // Children follow the attributes in a fixed order: forms, shapes, animation, notes, then
        // annotations. When read, they could appear in any order, so a round trip can reorder
        // siblings of different kinds.
        if (forms != null)

        {
            forms.writeXml("office", uriResolver, "forms");
        }
        Iterator shapeEnumerator = shapes.iterator();
        try
        {
            while (shapeEnumerator.hasNext())
            {
                NamedElement2 shape = (NamedElement2)shapeEnumerator.next();
                // The stored name selects the cast, so the name and element paired in readContent
                // or createShape must stay consistent or the cast throws. A name outside indices 1
                // to 17 matches no case and that shape writes nothing.
                switch (ELEMENT_NAMES.indexOf(shape.getName()))
                {
                    case 1 :
                        // rect
                        ((RectElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 2 :
                        // line
                        ((LineElement2)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 3 :
                        // polyline
                        ((PolylineElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 4 :
                        // polygon
                        ((PolygonElement2)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 5 :
                        // regular-polygon
                        ((PolygonElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 6 :
                        // path
                        ((PathElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 7 :
                        // circle
                        ((OdfCircleElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 8 :
                        // ellipse
                        ((EllipseData)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 9 :
                        // g
                        ((GroupElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 10 :
                        // page-thumbnail
                        ((DrawShapeElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 11 :
                        // frame
                        ((FrameElement2)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 12 :
                        // measure
                        ((MeasureElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 13 :
                        // caption
                        ((DrawCaptionElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 14 :
                        // connector
                        ((ConnectorElementData)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 15 :
                        // control
                        ((ControlElement3)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                    case 16 :
                        // scene
                        ((SceneElement)shape.getElement()).writeXml("dr3d", uriResolver, shape.getName());
                        break;
                    case 17 :
                        // custom-shape
                        ((CustomShapeElement)shape.getElement()).writeXml("draw", uriResolver, shape.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable. Because this sits in a
            // finally block, it runs even when a shape's writeXml throws.
            if (TypeChecks.isInstance(shapeEnumerator, IDisposable.class))

            {
                ((IDisposable)shapeEnumerator).dispose();
            }
        }

        if (animation != null)

        {
            // Same name-driven dispatch as for shapes. animations goes under the presentation
            // prefix and the other eleven names under anim; an unmatched name writes nothing.
            switch (ELEMENT_NAMES.indexOf(animation.getName()))
            {
                case 18 :
                    // animations
                    ((Animations)animation.getElement()).writeXml("presentation", uriResolver, animation.getName());
                    break;
                case 19 :
                    // animate
                    ((AnimateElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 20 :
                    // set
                    ((SetAnimationElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 21 :
                    // animateMotion
                    ((AnimateMotionElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 22 :
                    // animateColor
                    ((AnimationBehavior)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 23 :
                    // animateTransform
                    ((AnimateBehavior)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 24 :
                    // transitionFilter
                    ((AnimationElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 25 :
                    // par
                    ((ParElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 26 :
                    // seq
                    ((SeqElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 27 :
                    // iterate
                    ((IterateElement)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 28 :
                    // audio
                    ((PresentationNode)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
                case 29 :
                    // command
                    ((CommandElement2)animation.getElement()).writeXml("anim", uriResolver, animation.getName());
                    break;
            }
        }
        if (notes != null)

        {
            notes.writeXml("presentation", uriResolver, "notes");
        }
        Iterator annotationEnumerator = annotations.iterator();
        try
        {
            while (annotationEnumerator.hasNext())
            {
                DrawElementData annotation = (DrawElementData)annotationEnumerator.next();
                // Each annotation is written under the officeooo prefix with the fixed element
                // name annotation, in list order.
                annotation.writeXml("officeooo", uriResolver, "annotation");
            }
        } finally {
            if (TypeChecks.isInstance(annotationEnumerator, IDisposable.class))

            {
                ((IDisposable)annotationEnumerator).dispose();
            }
        }

        // Pairs with the addRelationship call at the start of this method and is reached only if
        // no child write threw.
        uriResolver.endElement();
    }

    private NamedElement2 createAnimation(String elementName)
    {
        // Only one animation root is allowed per page. A second call, or a call after readContent
        // stored one, throws instead of replacing the existing animation.
        if (animation != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Animation already is initialized.");
        }
        // elementName must be a bare local name. For example, seq gives index 26 and an empty
        // SeqElement, while a shape name such as rect gives index 1 and ends in the default throw.
        switch (ELEMENT_NAMES.indexOf(elementName))
        {
            case 18 :
                animation = new NamedElement2("animations", new Animations());
                break;
            case 19 :
                animation = new NamedElement2("animate", new AnimateElement());
                break;
            case 20 :
                animation = new NamedElement2("set", new SetAnimationElement());
                break;
            case 21 :
                animation = new NamedElement2("animateMotion", new AnimateMotionElement());
                break;
            case 22 :
                animation = new NamedElement2("animateColor", new AnimationBehavior());
                break;
            case 23 :
                animation = new NamedElement2("animateTransform", new AnimateBehavior());
                break;
            case 24 :
                animation = new NamedElement2("transitionFilter", new AnimationElement());
                break;
            case 25 :
                animation = new NamedElement2("par", new ParElement());
                break;
            case 26 :
                animation = new NamedElement2("seq", new SeqElement());
                break;
            case 27 :
                animation = new NamedElement2("iterate", new IterateElement());
                break;
            case 28 :
                animation = new NamedElement2("audio", new PresentationNode());
                break;
            case 29 :
                animation = new NamedElement2("command", new CommandElement2());
                break;
            default :
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        // Returns the same object now held in animation, so the caller fills the stored instance
        // directly and writeXml will emit whatever is put into it.
        return animation;
    }

    public final NamedElement2.ElementFactory getAddShapeDelegate()
    {
        return addShapeDelegate;
    }

    /**
     * Unlike createAnimation, this allows any number of calls, and each new shape is placed after
     * those already present.
     */
    private NamedElement2 createShape(String elementName)
    {
        NamedElement2 lastBlock = null;
        // Example: custom-shape gives index 17 and an empty CustomShapeElement. forms (index 0) or
        // an animation name such as par throws, because only indices 1 to 17 are shapes.
        switch (ELEMENT_NAMES.indexOf(elementName))
        {
            case 1 :
                lastBlock = new NamedElement2("rect", new RectElement());
                break;
            case 2 :
                lastBlock = new NamedElement2("line", new LineElement2());
                break;
            case 3 :
                lastBlock = new NamedElement2("polyline", new PolylineElement());
                break;
            case 4 :
                lastBlock = new NamedElement2("polygon", new PolygonElement2());
                break;
            case 5 :
                lastBlock = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            case 6 :
                lastBlock = new NamedElement2("path", new PathElement());
                break;
            case 7 :
                lastBlock = new NamedElement2("circle", new OdfCircleElement());
                break;
            case 8 :
                lastBlock = new NamedElement2("ellipse", new EllipseData());
                break;
            case 9 :
                lastBlock = new NamedElement2("g", new GroupElement());
                break;
            case 10 :
                lastBlock = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            case 11 :
                lastBlock = new NamedElement2("frame", new FrameElement2());
                break;
            case 12 :
                lastBlock = new NamedElement2("measure", new MeasureElement());
                break;
            case 13 :
                lastBlock = new NamedElement2("caption", new DrawCaptionElement());
                break;
            case 14 :
                lastBlock = new NamedElement2("connector", new ConnectorElementData());
                break;
            case 15 :
                lastBlock = new NamedElement2("control", new ControlElement3());
                break;
            case 16 :
                lastBlock = new NamedElement2("scene", new SceneElement());
                break;
            case 17 :
                lastBlock = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            default :
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        // The shape is appended before it is returned, so writeXml emits it even if the caller
        // never fills it in.
        shapes.addItem(lastBlock);
        return lastBlock;
    }

    public final String getUseFooterName()
    {
        return useFooterName;
    }

    public final String getUseDateTimeName()
    {
        return useDateTimeName;
    }

    public final String getShapeName()
    {
        return shapeName;
    }

    /**
     * Of the attributes, only shape name, style name, master page name and element id have setters
     * in this class; the others get values only from readAttributes.
     */
    public final void setShapeName(String value)
    {
        shapeName = value;
    }

    public final String getStyleName()
    {
        return styleName;
    }

    public final void setStyleName(String value)
    {
        styleName = value;
    }

    public final String getMasterPageName()
    {
        return masterPageName;
    }

    public final void setMasterPageName(String value)
    {
        masterPageName = value;
    }

    public final String getPageLayoutName()
    {
        return pageLayoutName;
    }

    /**
     * elementId has a setter but no getter here; writeXml still emits it as draw:id when it is
     * non-null.
     */
    public final void setElementId(String value)
    {
        elementId = value;
    }

    /**
     * Builds a fresh array from the list in insertion order on each call, so reassigning array
     * slots does not change the stored shapes.
     */
    public final NamedElement2[] getShapes()
    {
        return shapes.toArray(new NamedElement2[0]);
    }

    /**
     * Stays null until an animation child is read or createAnimation runs; its name tells which
     * concrete type getElement holds.
     */
    public final NamedElement2 getAnimation()
    {
        return animation;
    }

    /**
     * Null unless a notes child was read, since createChildren builds nothing and this class has
     * no notes factory method.
     */
    public final DrawPageParser getNotes()
    {
        return notes;
    }

    public final DrawElementData[] getAnnotations()
    {
        // Like getShapes, copies the list into a new array in the order the annotations were read.
        return annotations.toArray(new DrawElementData[0]);
    }

    public static abstract class ElementDataHandler extends ConversionBase
    {
    }

    /**
     * Factory type whose implementations supply create to produce a PageElementData.
     */
    public static abstract class ElementDataFactory extends ConversionBase
    {
        public abstract PageElementData create();
    }
}
