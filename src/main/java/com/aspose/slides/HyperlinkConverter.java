/*
 * Moves hyperlink data between hyperlink elements and Hyperlink objects in both directions. On
 * load, applyHyperlinks resolves each element's relationship id through the registry's package.
 * External targets become URIs, targets that are package parts are grouped by target name in the
 * registry, and slide-jump actions are grouped by zero-based slide index, so the hyperlink objects
 * stay unresolved here. On save, saveHyperlinks creates an element for each hyperlink and adds the
 * relationships it needs according to the save mode. Both directions read or write the hlinkClr
 * color extension through getHlinkClrExtension, mapping "tx" to color source 1 and "hlink" to
 * color source 0.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.odf.DiagramExtensions;
import com.aspose.slides.internal.xmlmodel.ExtensionElement;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.HyperlinkElement5;
import com.aspose.slides.internal.odf.OfficeArtExtensionList;
import com.aspose.slides.internal.xmlmodel.XmlPartLoader;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlDocumentFragment;
import com.aspose.slides.ms.System.Xml.XmlElement;

import java.net.URI;
import java.net.URISyntaxException;

class HyperlinkConverter {
    /**
     * Index 0 is "tx" and index 1 is "hlink"; the load switch relies on these positions.
     */
    private static final com.aspose.slides.internal.lookup.NameIndex colorValues = new com.aspose.slides.internal.lookup.NameIndex("tx",
            "hlink");

    /**
     * Each kind is processed only when its element is non-null, and its external hyperlink is
     * cleared first so that the element's data replaces it.
     */
    public static void applyHyperlinks(IHyperlinkContainer container, HyperlinkElement5 hyperlinkOnClick,
            HyperlinkElement5 hyperlinkOnMouseOver, ResourceRegistry registry) {
        if (hyperlinkOnClick != null) {
            container.getHyperlinkManager().setExternalHyperlinkClick(null);
            applyHyperlink(container.getHyperlinkClick(), hyperlinkOnClick, registry);
        }
        if (hyperlinkOnMouseOver != null) {
            container.getHyperlinkManager().setExternalHyperlinkMouseOver(null);
            applyHyperlink(container.getHyperlinkMouseOver(), hyperlinkOnMouseOver, registry);
        }
    }

    private static void applyHyperlink(IHyperlink hyperlink, HyperlinkElement5 hyperlinkElement,
            ResourceRegistry registry) {
        // The target is taken before any change so that the color extension can be stored on it at
        // the end.
        HyperlinkTarget target = ((Hyperlink) hyperlink).getTarget();
        String hyperlinkRelId = hyperlinkElement.getRelationId();
        if (!StringUtil.isNullOrEmpty(hyperlinkRelId)) {
            PackageRelationship2 hyperlinkRel = registry.getPackage().getRelationship(hyperlinkRelId);
            // Target mode 1 is taken as external: the relationship target becomes the URI
            // unchanged.
            if (hyperlinkRel.getTargetMode() == 1) {
                ((Hyperlink) hyperlink).setTargetUri(hyperlinkRel.getTarget());
            } else {
                // An internal target that names a package part is not resolved here; the hyperlink
                // is added to a per-target list in hyperlinksByKey, and the list is created on
                // first use.
                if (registry.getPackage().getParts().getPart(hyperlinkRel.getTarget()) != null) {
                    if (!registry.getHyperlinksByKey().containsKey(hyperlinkRel.getTarget())) {
                        registry.getHyperlinksByKey().addItem(hyperlinkRel.getTarget(), new List());
                    }

                    ((List) registry.getHyperlinksByKey().get_Item(hyperlinkRel.getTarget())).addItem(hyperlink);
                } else {
                    // In registry mode 1 a target such as "slide3" is looked up as a slide with
                    // resolveSlideReference; in any other mode the raw target string is kept as
                    // the URI.
                    if (registry.getMode() == 1) {
                        ((Hyperlink) hyperlink).getTarget()
                                .setTargetSlide(
                                        resolveSlideReference(hyperlinkRel.getTarget(), registry.getPresentation().getSlides()));
                    } else {
                        ((Hyperlink) hyperlink).setTargetUri(hyperlinkRel.getTarget());
                    }
                }
            }
        } else {
            String label = "ppaction://hlinksldjump?num=";
            if (!StringUtil.isNullOrEmpty(hyperlinkElement.getAction())
                    && StringUtil.startsWith(hyperlinkElement.getAction(), label)) {
                int[] slideIndexRef = new int[] { 0 };
                boolean hasValue = IntegerHelper.tryParse(
                        StringUtil.substring(hyperlinkElement.getAction(), label.length()), slideIndexRef);
                int slideIndex = slideIndexRef[0];
                if (hasValue) {
                    if (!registry.getHyperlinksBySlide().containsKey(slideIndex - 1)) {
                        registry.getHyperlinksBySlide().addItem(Integer.valueOf(slideIndex - 1), new List());
                    }

                    ((List) registry.getHyperlinksBySlide().get_Item(slideIndex - 1)).addItem(hyperlink);
                }
            }

        }

        // When the hyperlink needs an action URI, it is taken from the address just set above.
        if (((Hyperlink) hyperlink).needsActionUri()) {
            ((Hyperlink) hyperlink).getTarget().setActionUri(((Hyperlink) hyperlink).getAddress());
        }

        hyperlink.setTargetFrame(hyperlinkElement.getTargetFrame());
        hyperlink.setTooltip(hyperlinkElement.getTooltip());
        hyperlink.setHistory(hyperlinkElement.isHistory());
        hyperlink.setHighlightClick(hyperlinkElement.isHighlightClick());
        hyperlink.setStopSoundOnClick(hyperlinkElement.isEndSnd());
        // The raw extension list is kept on the target so that saving can write it back or change
        // it.
        target.setColorXml(hyperlinkElement.getExtLst());
        ((Hyperlink) hyperlink).setInvalidUrl(hyperlinkElement.getInvalidUrl());
        ((Hyperlink) hyperlink).setAction(hyperlinkElement.getAction());
        XmlElement hlinkClrElement = getHlinkClrExtension(hyperlinkElement.getExtLst());
        // val is read only when the element carries an xmlns:ahyp declaration; "tx" gives color
        // source 1, "hlink" gives 0, and any other value throws PptxReadException. A missing val
        // leaves the color source unchanged.
        if (hlinkClrElement != null && hlinkClrElement.hasAttributeNs("ahyp", "http://www.w3.org/2000/xmlns/")) {
            if (hlinkClrElement.hasAttribute("val")) {
                String val = hlinkClrElement.getAttribute("val");
                if (val != null) {
                    switch (colorValues.indexOf(val)) {
                    case 0:
                        hyperlink.setColorSource(1);
                        break;
                    case 1:
                        hyperlink.setColorSource(0);
                        break;
                    default:
                        throw new PptxReadException("Unknown value of 'val' attribute in hlinkClr extension.");
                    }
                }
            }

        }
    }

    /**
     * A null container writes nothing; otherwise the click hyperlink is saved, then the mouse-over
     * one.
     */
    public static void saveHyperlinks(IHyperlinkContainer hyperlinkContainer,
            HyperlinkElement5.HyperlinkCreator createHyperlinkOnClick,
            HyperlinkElement5.HyperlinkCreator createHyperlinkOnMouseOver, ConnectorWriteArgs args) {
        if (hyperlinkContainer == null) {
            return;
        }

        saveHyperlink((Hyperlink) hyperlinkContainer.getHyperlinkClick(), createHyperlinkOnClick, args);
        saveHyperlink((Hyperlink) hyperlinkContainer.getHyperlinkMouseOver(), createHyperlinkOnMouseOver, args);
    }

    /**
     * A null hyperlink returns before the creator is called, so no element is created for it.
     */
    private static void saveHyperlink(Hyperlink hyperlink, HyperlinkElement5.HyperlinkCreator createHyperlink,
            ConnectorWriteArgs args) {
        if (hyperlink == null) {
            return;
        }
        HyperlinkElement5 hyperlinkElement = createHyperlink.create();
        HyperlinkTarget target = hyperlink.getTarget();

        // A target URL of "*" produces an element with only a noaction action, and nothing else is
        // written.
        if ("*".equals(hyperlink.getTargetUrl())) {
            hyperlinkElement.setAction("ppaction://noaction");
            return;
        }

        if (hyperlink.getTargetFrame() != null) {
            hyperlinkElement.setTargetFrame(hyperlink.getTargetFrame());
        }

        if (hyperlink.getTooltip() != null) {
            hyperlinkElement.setTooltip(hyperlink.getTooltip());
        }

        hyperlinkElement.setHistory(hyperlink.getHistory());
        hyperlinkElement.setHighlightClick(hyperlink.getHighlightClick());
        hyperlinkElement.setEndSnd(hyperlink.getStopSoundOnClick());

        // An address beginning with "#" becomes noaction with the internal-target relation id, and
        // the method returns before invalidUrl, action and color are written.
        if (!StringUtil.isNullOrEmpty(hyperlink.getAddress())) {
            if (StringUtil.startsWith(hyperlink.getAddress(), "#")) {
                hyperlinkElement.setAction("ppaction://noaction");
                hyperlinkElement.setRelationId(StringUtil.internalTarget);
                return;
            }
            // Any other address is normalized and stored as a hyperlink relationship with target
            // mode byte 1.
            hyperlinkElement.setRelationId(args.getRelationships().addRelationship(
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink",
                    normalizeHyperlinkAddress(hyperlink.getAddress()), (byte) 1).getId());
        } else if (hyperlink.getActionType() == 8) {
            int[] slideNumber;
            if (hyperlink.getTargetSlide() == null && args.getSaveMode() == 0) {
                slideNumber = new int[] { 0 };
                boolean hasValue = IntegerHelper.tryParse(
                        StringUtil.replace(hyperlink.getAction(), "ppaction://hlinksldjump?num=", ""), slideNumber);
                int i = slideNumber[0];
                if (hasValue) {
                    if (i > 0 && i - 1 < args.getPresentation().getSlides().size()) {
                        hyperlink.setAction("ppaction://hlinksldjump");
                        hyperlink.getTarget().setTargetSlide(args.getPresentation().getSlides().get_Item(i - 1));
                    }
                } else {
                    hyperlink.setAction("ppaction://noaction");
                }
            }

            if (hyperlink.getTargetSlide() != null) {
                // A target slide in the same presentation gets a slide relationship unless the
                // save mode is 2; mode 1 uses the "slideN" id, and other modes look the slide up
                // in args.getSlideIds().
                if (hyperlink.getTargetSlide().getPresentation() == args.getPresentation()
                        && args.getSaveMode() != 2) {
                    if (args.getSaveMode() == 1) {
                        hyperlinkElement
                                .setRelationId(args
                                        .getRelationships().addRelationship(
                                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide",
                                                getSlideRelationId(hyperlink), (byte) 0)
                                .getId());
                    } else {
                        hyperlinkElement
                                .setRelationId(args.getRelationships().addRelationship(
                                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide",
                                        (String) args.getSlideIds().get_Item(hyperlink.getTargetSlide()), (byte) 0).getId());
                    }
                } else {
                    // Otherwise no relationship is added, and the action carries the one-based
                    // number instead: a slide index of 4 gives "?num=5".
                    hyperlink.setAction(StringUtil.concat("ppaction://hlinksldjump?num=",
                            IntegerHelper.toString(((Slide) hyperlink.getTargetSlide()).getSlideIndex() + 1)));
                }
            }
        } else {
            // Other hyperlinks store the target URL as a hyperlink relationship with mode byte 0;
            // unlike the address path, this URL is not normalized.
            if (!StringUtil.isNullOrEmpty(hyperlink.getTargetUrl())) {
                hyperlinkElement
                        .setRelationId(args
                                .getRelationships().addRelationship(
                                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink",
                                        hyperlink.getTargetUrl(), (byte) 0)
                                .getId());
            }
        }
        if (hyperlink.getInvalidUrl() != null) {
            hyperlinkElement.setInvalidUrl(hyperlink.getInvalidUrl());
        }

        // In save mode 2, custom-show actions are replaced by noaction; in other cases a non-null
        // action is copied as it is.
        if (args.getSaveMode() == 2 && hyperlink.getAction() != null
                && StringUtil.startsWith(hyperlink.getAction(), "ppaction://customshow")) {
            hyperlinkElement.setAction("ppaction://noaction");
        } else if (hyperlink.getAction() != null) {
            hyperlinkElement.setAction(hyperlink.getAction());
        }

        // For color source 1 the extension is built when it is missing: the list is created if
        // needed, the extension with this GUID is fetched or created, its XML is parsed into a
        // fragment, an empty ahyp:hlinkClr element is appended, and the XML is written back.
        if (hyperlink.getColorSource() == 1) {
            if (target.getColorXml() == null) {
                target.setColorXml(new OfficeArtExtensionList());
            }
            if (getHlinkClrExtension(target.getColorXml()) == null) {
                ExtensionElement extElement = DiagramExtensions.getOrCreateExt(target.getColorXml(),
                        "{A12FA001-AC4F-418D-AE19-62706E023703}");
                XmlDocumentFragment fragment = new XmlDocument().createDocumentFragment();
                fragment.setInnerXml(extElement.getXml());
                XmlElement el = fragment.getChildNodes().item(0).getOwnerDocument().createElement("ahyp",
                        "hlinkClr", "http://schemas.microsoft.com/office/drawing/2018/hyperlinkcolor");
                fragment.getChildNodes().item(0).appendChild(el);
                extElement.setXml(fragment.getOuterXml());
            }
        }

        XmlElement hlinkClrElement = getHlinkClrExtension(target.getColorXml());
        // val is written only on an element that carries the xmlns:ahyp declaration: 0 gives
        // "hlink" and 1 gives "tx". Any other source throws.
        if (hlinkClrElement != null
                && hlinkClrElement.hasAttributeNs("ahyp", "http://www.w3.org/2000/xmlns/")) {
            switch (hyperlink.getColorSource()) {
            case 0:
                hlinkClrElement.setAttribute("val", "hlink");
                break;
            case 1:
                hlinkClrElement.setAttribute("val", "tx");
                break;
            default:
                throw new PptxReadException("Unknown value of 'val' attribute in hlinkClr extension.");
            }
        }

        // The color XML, which may be null, is always passed to the element's extension-list
        // setter.
        hyperlinkElement.getExtLstSetDelegate().invoke(target.getColorXml());
    }

    /**
     * Builds "slide" plus the zero-based slide index, for example "slide2" for index 2;
     * resolveSlideReference reads this form back.
     */
    public static String getSlideRelationId(IHyperlink hyperlink) {
        return StringUtil.concat("slide", IntegerHelper.toString(((Slide) hyperlink.getTargetSlide()).getSlideIndex()));
    }

    /**
     * Returns the slide at the zero-based index written after "slide" ("slide3" gives index 3). It
     * returns null when the prefix is missing, the rest is not an integer, or the index is
     * negative or not less than the slide count.
     */
    public static Slide resolveSlideReference(String reference, ISlideCollection slides) {
        if (!StringUtil.startsWith(reference, "slide")) {
            return null;
        }

        String str = StringUtil.substringRange(reference, "slide".length(), reference.length() - "slide".length());

        int[] numRef = new int[] { 0 };
        boolean hasValue = IntegerHelper.tryParse(str, numRef);

        int num = numRef[0];
        if (hasValue && slides.size() > num && num >= 0) {
            return (Slide) slides.get_Item(num);
        }
        return null;
    }

    /**
     * Removes every "slide" from the part name and uses the rest as a zero-based index, so
     * "slide2" gives index 2; there is no range check before get_Item.
     */
    public static ISlide getSlideByPartName(String partName, ResourceRegistry registry) {
        return registry.getPresentation().getSlides()
                .get_Item(NumericUtil.toInt(StringUtil.replace(partName, "slide", "")));
    }

    /**
     * Returns the address in the form used for a hyperlink relationship target.
     */
    static String normalizeHyperlinkAddress(String address) {
        Uri[] uriRef = new Uri[] { null };
        boolean isUri = Uri.tryCreate(address, 1, uriRef);
        Uri uri = uriRef[0];

        // A parsed URI with no scheme is rebuilt with Uri.defaultScheme; if that rebuild fails,
        // the original URI string is returned.
        if ((isUri) && (StringUtil.isNullOrEmpty(uri.getScheme()))) {
            try {
                return Uri.fromUri(new URI(Uri.defaultScheme, Uri.toJavaUri(uri).getSchemeSpecificPart(),
                        Uri.toJavaUri(uri).getFragment())).getOriginalString();
            } catch (URISyntaxException e) {
                CommonUtils.ignoreException(e);
                return uri.getOriginalString();
            }
        }

        if ((isUri) && (StringUtil.equalsIgnoreCase("file", uri.getScheme()))
                && (!StringUtil.startsWith(address, "file"))) {
            return StringUtil.concat("file:///", StringUtil.replace(address, " ", "%20"));
        }
        // Any address that does not parse, or that already has another scheme, is returned
        // unchanged.
        return address;
    }

    /**
     * Returns the hlinkClr element from the extension with this GUID, or null for a null or empty
     * list, or when no document element or hlinkClr element is found.
     */
    static XmlElement getHlinkClrExtension(ExtensionListBase extLst) {
        if ((extLst == null) || (extLst.getBytes().length == 0)) {
            return null;
        }

        XmlElement documentElement = XmlPartLoader.loadXmlPart(extLst, "{A12FA001-AC4F-418D-AE19-62706E023703}")
                .getDocumentElement();
        if (documentElement != null) {
            return (com.aspose.slides.ms.System.Xml.XmlElement) SmartArtXmlHelper.findElement(documentElement, "hlinkClr",
                    "http://schemas.microsoft.com/office/drawing/2018/hyperlinkcolor");
        }
        return null;
    }
}
