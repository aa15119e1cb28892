/*
 * Holds presentation show settings: the start page, the show mode, a group of boolean and mode
 * options, a pause duration and a list of named shows. readAttributes fills the options from the
 * element's attributes. readContent then walks the children, turning each one whose local name is
 * show into a NamedShow appended to shows and skipping every other child up to the matching end
 * tag. setDefaults fixes the values, including a new shows list, that writeXml compares against.
 * As a result only settings that differ from them are written, followed by one show child for each
 * NamedShow.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ShowSettings extends ElementBase
{
    /**
     * startPage and showMode are kept as raw attribute text and are written only when not null.
     */
    private String startPage;
    private String showMode;
    private boolean fullScreen;
    private boolean endless;
    /**
     * Updated through copyTo rather than reassigned, so this field keeps the same TimeSpan object
     * throughout.
     */
    private com.aspose.slides.ms.System.TimeSpan pause = new com.aspose.slides.ms.System.TimeSpan();
    private boolean showLogo;
    private boolean forceManual;
    private boolean mouseVisible;
    private boolean mouseAsPen;
    private boolean startWithNavigator;
    /**
     * animations and transitionOnClick hold codes from AnimationsModeMap and TransitionOnClickMap.
     */
    private int animations;
    private int transitionOnClick;
    private boolean stayOnTop;
    private boolean showEndOfSlide;
    /**
     * Created only in setDefaults and appended to by readContent, so setDefaults must have run
     * before any show child is read.
     */
    private List<NamedShow> shows;
    /**
     * Both delegate fields are filled in initDelegates with anonymous subclasses.
     */
    private NamedShow.ShowNameDelegate addShowDelegate;
    private NamedShow.ShowPagesDelegate appendShowDelegate;
    /**
     * Default pause, cloned from TimeSpan.EMPTY; writeXml omits the pause attribute while pause
     * equals this value.
     */
    public static final com.aspose.slides.ms.System.TimeSpan defaultPause = com.aspose.slides.ms.System.TimeSpan.EMPTY.cloneValue();
    /**
     * These are the codes for "enabled"; an animations or transition-on-click value equal to them
     * is not written.
     */
    public static final int defaultAnimations = AnimationsModeMap.fromName("enabled");
    public static final int defaultTransition = TransitionOnClickMap.fromName("enabled");
    /**
     * Index 0, show, is the child element name that readContent matches; attributes use indexes 1
     * to 14. An attribute named only "show" therefore finds no case and is ignored.
     */
    private final static NameIndex attributeNames = new NameIndex("show",
        "presentation:start-page",
        "presentation:show",
        "presentation:full-screen",
        "presentation:endless",
        "presentation:pause",
        "presentation:show-logo",
        "presentation:force-manual",
        "presentation:mouse-visible",
        "presentation:mouse-as-pen",
        "presentation:start-with-navigator",
        "presentation:animations",
        "presentation:transition-on-click",
        "presentation:stay-on-top",
        "presentation:show-end-of-presentation-slide"
    );

    @Override
    protected  void readContent(XmlReader reader)
    {
        String startName = reader.getName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();
        if (isEmpty) return;
        boolean isRead = false;
        // After a skip the reader has already advanced, so only EOF is checked; stop at this element's end tag (15)
        while ((isRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), startName))) {
            isRead = false;
            // 1: element node
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so a show child is recognised whatever
                // prefix it carries.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // NamedShow reads the child from this reader, and its readContent stops on
                        // the child's own end tag, or on the start tag when the child is empty.
                        // isRead stays false, so the loop's read() then moves on from there.
                        NamedShow namedShow = new NamedShow(reader);
                        shows.addItem(namedShow);
                        break;
                    default:
                        // Any other child is skipped whole; isRead tells the loop that the reader
                        // has already advanced.
                        reader.skip();
                        isRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) 
    {
        while (reader.moveToNextAttribute()) 
        {
            // Namespace declarations are not settings and are passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean isRead = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) 
            {
                case 1:
                    startPage = reader.getValue();
                    break;
                case 2:
                    showMode = reader.getValue();
                    break;
                case 3:
                    // Boolean attributes are converted with XmlNumberConverter.toBoolean.
                    fullScreen = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    endless = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    // The parsed duration is copied into the existing pause object instead of
                    // replacing it.
                    parseDuration(reader.getValue()).copyTo(pause);
                    break;
                case 6:
                    showLogo = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 7:
                    forceManual = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 8:
                    mouseVisible = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9:
                    mouseAsPen = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    startWithNavigator = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    animations = AnimationsModeMap.fromName(reader.getValue());
                    break;
                case 12:
                    transitionOnClick = TransitionOnClickMap.fromName(reader.getValue());
                    break;
                case 13:
                    stayOnTop = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 14:
                    showEndOfSlide = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    isRead = false;
                    break;
            }
            // Unknown as written: retry with the resolved attribute name
            if (!isRead) 
            {
                switch (attributeNames.indexOf(resolveName(reader))) 
                {
                    case 1:
                        startPage = reader.getValue();
                        break;
                    case 2:
                        showMode = reader.getValue();
                        break;
                    case 3:
                        fullScreen = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 4:
                        endless = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 5:
                        parseDuration(reader.getValue()).copyTo(pause);
                        break;
                    case 6:
                        showLogo = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 7:
                        forceManual = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 8:
                        mouseVisible = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 9:
                        mouseAsPen = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 10:
                        startWithNavigator = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 11:
                        animations = AnimationsModeMap.fromName(reader.getValue());
                        break;
                    case 12:
                        transitionOnClick = TransitionOnClickMap.fromName(reader.getValue());
                        break;
                    case 13:
                        stayOnTop = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 14:
                        showEndOfSlide = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Moves back from the last attribute to the element, so readContent's isEmptyElement check
        // applies to the element itself.
        reader.moveToElement();
    }

    public ShowSettings(XmlReader reader)
    {
        readFrom(reader);
    }

    public ShowSettings()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml writes each of these booleans only when it differs from the value set here, so
        // fullScreen, mouseVisible and showEndOfSlide are written only when false.
        fullScreen = true;
        endless = false;
        defaultPause.copyTo(pause);
        showLogo = false;
        forceManual = false;
        mouseVisible = true;
        mouseAsPen = false;
        startWithNavigator = false;
        animations = defaultAnimations;
        transitionOnClick = defaultTransition;
        stayOnTop = false;
        showEndOfSlide = true;
        // A fresh list per initialisation, so show children read later are appended to an empty
        // list.
        shows = new List<NamedShow>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate is an anonymous subclass whose only member returns a fixed id string.
        addShowDelegate = new NamedShow.ShowNameDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_SettingsElementData.AddShowInternal()";
            }
        };
        appendShowDelegate = new NamedShow.ShowPagesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_SettingsElementData.AppendShowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_ShowElementData)";
            }
        };
    }

    @Override
    protected  void createChildren() {
    }

    @Override
    public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String localName) {
        // addRelationship comes first, then all attributes, then the show children, and endElement
        // comes last.
        writer.addRelationship(namespacePrefix, localName, null);

        // A start page or show mode that was never read stays null and is left out.
        if (startPage != null) writer.setAttributeValue("presentation:start-page", startPage);
        if (showMode != null) writer.setAttributeValue("presentation:show", showMode);
        // Because each boolean is written only when it is not its default, the ternary always
        // yields the non-default text; for example, fullScreen false writes "false" and endless
        // true writes "true".
        if (!fullScreen) writer.setAttributeValue("presentation:full-screen", fullScreen ? "true" : "false");
        if (endless) writer.setAttributeValue("presentation:endless", endless ? "true" : "false");
        // pause is compared with defaultPause and formatted from a copy only when the two differ.
        if (com.aspose.slides.ms.System.TimeSpan.notEquals(pause, defaultPause))
            writer.setAttributeValue("presentation:pause", formatDuration(pause.cloneValue()));
        if (showLogo) writer.setAttributeValue("presentation:show-logo", showLogo ? "true" : "false");
        if (forceManual) writer.setAttributeValue("presentation:force-manual", forceManual ? "true" : "false");
        if (!mouseVisible) writer.setAttributeValue("presentation:mouse-visible", mouseVisible ? "true" : "false");
        if (mouseAsPen) writer.setAttributeValue("presentation:mouse-as-pen", mouseAsPen ? "true" : "false");
        if (startWithNavigator)
            writer.setAttributeValue("presentation:start-with-navigator", startWithNavigator ? "true" : "false");
        // Codes are turned back into names only when they differ from the "enabled" defaults.
        if (animations != defaultAnimations)
            writer.setAttributeValue("presentation:animations", AnimationsModeMap.toName(animations));
        if (transitionOnClick != defaultTransition)
            writer.setAttributeValue("presentation:transition-on-click", TransitionOnClickMap.toName(transitionOnClick));
        if (stayOnTop) writer.setAttributeValue("presentation:stay-on-top", stayOnTop ? "true" : "false");
        if (!showEndOfSlide)
            writer.setAttributeValue("presentation:show-end-of-presentation-slide", showEndOfSlide ? "true" : "false");

        // Each NamedShow writes itself as presentation:show, in list order, and readContent
        // matches children by that local name.
        Iterator iterator = shows.iterator();
        try {
            while (iterator.hasNext()) {
                ((NamedShow) iterator.next()).writeXml("presentation", writer, "show");
            }
        } finally {
            // The iterator is disposed in finally when it implements IDisposable, even if a write
            // throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The element is closed only after all show children have been written inside it.
        writer.endElement();
    }

    abstract public static class AppendShowDelegate extends ConversionBase
    {
    }
    abstract public static class AddShowDelegate extends ConversionBase
    {
    }
}
