/*
 * Holds the state and behaviour shared by every kind of slide. It owns the root group shape, the
 * controls, timeline, background and custom data, and hands out shape ids and z-order numbers
 * under a lock. It finds its presentation by walking up from the parent container and caches that
 * result until the parent changes. Placeholder lookup, alt-text search and text-style application
 * run over a flat depth-first list of all shapes, while scaling and offsetting touch only
 * top-level shapes. Slide equality compares checksums: the slide is written as XML, normalised
 * with regexes, optionally joined with document properties, hashed and turned into lowercase hex.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.hashing.Digest;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.SubtractiveRandom;

import java.util.Iterator;

/**
 * Represents a slide and provides functionality common to all slide types.
 */
public abstract class BaseSlide implements IBaseSlide, ParentContainer, ISlideContainer {
    /**
     * Immediate owner, used as the starting point of the ancestor search. Replacing it through
     * setParentImmediate also clears presentationComponent, so the next lookup walks the new
     * chain.
     */
    private ParentContainer parent;
    /**
     * Cache for the ancestor found by getPresentationComponent. It stays null until the first
     * lookup and is reset whenever the parent is replaced.
     */
    private IPresentationComponent presentationComponent;

    /**
     * Next shape id to hand out, not the last one used. Starting at 1, three calls to nextShapeId
     * return 1, 2 and 3 and leave 4 here, which is the value getLastShapeId then reports.
     */
    private long shapeIdCounter = 1;
    private long counterLimit = 1000;
    /**
     * Next z-order value. The constructor sets it to 1, and nextZOrder post-increments, so the
     * first call returns 1 and the second returns 2.
     */
    private int zOrderCounter;
    private String name;

    private final Background background;
    private final CustomData customData;
    private final ControlCollection controls;
    private final AnimationTimeLine timeline;
    /**
     * Read once in the constructor. setParentImmediate does not refresh it, so it keeps the id of
     * the presentation found at construction.
     */
    private final long presentationId;
    /**
     * Created on the first call to getHyperlinkQueries and reused after that.
     */
    private HyperlinkQueries hyperlinkQueries;

    SlideShowTransition slideShowTransition;
    ITimingHolder timingHolder;
    GroupShape shapeTree;

    /**
     * Random generator seeded with the sketch format's default seed.
     */
    private SubtractiveRandom sketchFormat = new SubtractiveRandom((int) SketchFormat.defaultSeed);
    private long version;

    /**
     * Shared zero-length arrays, returned instead of allocating a new empty array on each call.
     */
    static final BaseSlide[] EMPTY_SLIDES = new BaseSlide[0];
    static final Shape[] EMPTY_SHAPES = new Shape[0];

    /**
     * Each owned part is created with this slide as its owner, so the slide's fields must exist
     * before those parts ask it for anything.
     */
    BaseSlide(ParentContainer parentImmediate) {
        this.parent = parentImmediate;
        // Must run after the parent is assigned on the previous line, because getPresentationRef
        // finds the presentation by walking up from that parent.
        this.presentationId = getPresentationRef().getPresentationId();
        this.customData = new CustomData(this);
        this.controls = new ControlCollection(this);
        this.timeline = new AnimationTimeLine(this);
        this.background = new Background(this);
        this.shapeTree = new GroupShape(this);
        // The root group shape takes its id right after it is created, before this code adds any
        // other shape.
        this.shapeTree.allocateShapeId();
        this.timingHolder = new ITimingHolder(this);
        this.zOrderCounter = 1;
    }

    private SlideBackgroundBuilder view;

    /**
     * Rejects null, so once a view is set this setter cannot clear it.
     */
    final void setView(SlideBackgroundBuilder value) {
        if (value == null)
            throw new ArgumentNullException("view");

        assignView(value);
    }

    final SlideBackgroundBuilder getView() {
        return view;
    }

    abstract ShapeDataBase getSlideData();

    abstract DomObjectBase getSlideProperties();

    private void assignView(SlideBackgroundBuilder value) {
        view = value;
    }

    /**
     * Returns the same generator every time, so all callers draw from one random sequence per
     * slide, and values depend on the order of the calls.
     */
    final SubtractiveRandom getSketchFormat() {
        return sketchFormat;
    }

    /**
     * Gets the shape collection.
     *
     * @return The shapes of this slide.
     */
    @Override
    public final IShapeCollection getShapes() {
        // Only the root group's direct children. Nested group contents are reached through
        // getAllShapes or by recursing.
        return this.shapeTree.getShapes();
    }

    /**
     * Gets the control collection.
     *
     * @return The all controls of this object.
     */
    @Override
    public final IControlCollection getControls() {
        return this.controls;
    }

    /**
     * Gets the slide name.
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Sets the slide name.
     */
    @Override
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the unique identifier value of the slide.
     */
    @Override
    public final long getSlideId() {
        // The id comes from the sequence id of the slide data supplied by the subclass; this class
        // stores no id of its own.
        return this.getSlideData().getSequenceId();
    }

    /**
     * Gets the version of the slide.
     */
    final long getVersion() {
        return this.version;
    }

    /**
     * Sets the version of the slide.
     */
    final void setVersion(long value) {
        this.version = value;
    }

    /**
     * Computes checksum of slide contents.
     *
     * @param strict TRUE - slide id and document properties are hashed too. FALSE - ids, names, extension lists
     *               and datetime field values are stripped before hashing.
     */
    private String computeChecksum(boolean strict) {
        // A strict checksum keeps ids, names, extension lists and datetime text, because
        // normalizeXml gets !strict; only line breaks and whitespace between tags are removed. A
        // non-strict checksum strips all of them.
        String xml = new SlideXmlWriter().buildSlideContentType(this);
        xml = this.normalizeXml(xml, !strict);

        if (strict) {
            // Appends six pipe-joined values to the XML. For slide id 256, title Deck, revision 3
            // and 10 slides the text ends with 256|Deck|3|created|modified|10, where created and
            // modified are the two formatted timestamps.
            xml = StringUtil.concat(xml, StringUtil.join("|", new String[]{
                    IntegerUtil.format(getSlideId(), DefaultFormat.getFormatProvider()),
                    this.getPresentation().getDocumentProperties().getTitle(),
                    IntegerHelper.toStringWith(this.getPresentation().getDocumentProperties().getRevisionNumber(), DefaultFormat.getFormatProvider()),
                    ((DocumentProperties) this.getPresentation().getDocumentProperties()).getCreated().format("YYYYMMDDHHmmss"),
                    ((DocumentProperties) this.getPresentation().getDocumentProperties()).getModified().format("YYYYMMDDHHmmss"),
                    IntegerHelper.toStringWith(this.getPresentation().getSlides().size(), DefaultFormat.getFormatProvider())
            }));
        }

        // The normalised text is hashed as UTF-8 bytes.
        byte[] bytes = Encoding.getUtf8().getBytes(xml);
        Digest hashProvider = new Digest();
        try {
            byte[] hash = hashProvider.computeHash(bytes);
            // BitConverter gives dash-separated hex pairs such as 0A-1B; the dashes are removed
            // and the result lowercased, giving 0a1b.
            String str = BitConverter.toString(hash);
            str = StringUtil.replaceString(str, "-", "");
            return StringUtil.toLowerCulture(str);
        } finally {
            // The digest is disposed in the finally block, so it is released even when hashing
            // throws.
            if (hashProvider != null) {
                hashProvider.dispose();
            }
        }
    }

    /**
     * Compares 2 slides
     *
     * @return True if slides are equivalent. Equivalency is determined by comparing a hash of both slides content.
     */
    @Override
    public final boolean equals(IBaseSlide slide) {
        // When the cast yields null, the method reports the slides as unequal without hashing
        // anything.
        BaseSlide bslide = TypeChecks.tryCast(slide, BaseSlide.class);
        if (null == bslide) {
            return false;
        }

        // Both sides use the non-strict checksum, so two slides that differ only in shape ids,
        // names, extension lists or datetime field text compare equal.
        return StringUtil.sameOrEqual(this.computeChecksum(false), bslide.computeChecksum(false));
    }

    @Override
    public void joinPortionsWithSameFormatting() {
        // Starts the walk at the top-level shapes; the overload recurses into groups.
        this.joinPortionsWithSameFormatting(this.getShapes());
    }

    /**
     * Each shape is tested against every kind in turn (SmartArt, auto shape, table, chart, group),
     * not in exclusive branches. Every text frame found along the way gets its adjacent
     * same-format portions merged.
     */
    public void joinPortionsWithSameFormatting(IShapeCollection shapes) {
        Iterator iterator = shapes.iterator();
        try {
            while (iterator.hasNext()) {
                IShape slideShape = (IShape) iterator.next();
                ISmartArt smartArt = TypeChecks.tryCast(slideShape, ISmartArt.class);
                if (smartArt != null) {
                    Iterator nodeIterator = smartArt.getAllNodes().iterator();
                    try {
                        while (nodeIterator.hasNext()) {
                            SmartArtNode node = (SmartArtNode) nodeIterator.next();
                            // SmartArt nodes without a text frame are skipped.
                            if (node.getTextFrame() != null) {
                                node.getTextFrame().joinPortionsWithSameFormatting();
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(nodeIterator, IDisposable.class)) {
                            ((IDisposable) nodeIterator).dispose();
                        }
                    }
                }

                IAutoShape sl = TypeChecks.tryCast(slideShape, IAutoShape.class);
                if (sl != null && sl.getTextFrame() != null) {
                    sl.getTextFrame().joinPortionsWithSameFormatting();
                }

                ITable table = TypeChecks.tryCast(slideShape, ITable.class);
                if (table != null) {
                    // Rows are the outer loop and columns the inner one, and get_Item takes the
                    // column index first. For 2 rows and 3 columns the cells are visited as (0,0),
                    // (1,0), (2,0), (0,1), (1,1), (2,1).
                    for (int j = 0; j < table.getRows().size(); j++) {
                        for (int i = 0; i < table.getColumns().size(); i++) {
                            table.get_Item(i, j).getTextFrame().joinPortionsWithSameFormatting();
                        }
                    }
                }

                IChart chart = TypeChecks.tryCast(slideShape, IChart.class);
                if (chart != null) {
                    // The title is merged only when it has an override text frame.
                    if (chart.getChartTitle().getTextFrameForOverriding() != null) {
                        chart.getChartTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    // Each axis is checked for existence before its title is read, so a chart
                    // without that axis skips the step instead of dereferencing null.
                    if (chart.getAxes().getHorizontalAxis() != null && chart.getAxes().getHorizontalAxis().getTitle().getTextFrameForOverriding() != null) {
                        chart.getAxes().getHorizontalAxis().getTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    if (chart.getAxes().getSecondaryHorizontalAxis() != null && chart.getAxes().getSecondaryHorizontalAxis().getTitle().getTextFrameForOverriding() != null) {
                        chart.getAxes().getSecondaryHorizontalAxis().getTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    if (chart.getAxes().getSecondaryVerticalAxis() != null && chart.getAxes().getSecondaryVerticalAxis().getTitle().getTextFrameForOverriding() != null) {
                        chart.getAxes().getSecondaryVerticalAxis().getTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    if (chart.getAxes().getSeriesAxis() != null && chart.getAxes().getSeriesAxis().getTitle().getTextFrameForOverriding() != null) {
                        chart.getAxes().getSeriesAxis().getTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    if (chart.getAxes().getVerticalAxis() != null && chart.getAxes().getVerticalAxis().getTitle().getTextFrameForOverriding() != null) {
                        chart.getAxes().getVerticalAxis().getTitle().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                    }

                    Iterator seriesIterator = chart.getChartData().getSeries().iterator();
                    try {
                        while (seriesIterator.hasNext()) {
                            IChartSeries series = (IChartSeries) seriesIterator.next();
                            // A series may have no trend-line collection, so null is checked
                            // before iterating.
                            if (series.getTrendLines() != null) {
                                Iterator lineIterator = series.getTrendLines().iterator();
                                try {
                                    while (lineIterator.hasNext()) {
                                        ITrendline line = (ITrendline) lineIterator.next();
                                        if (line.getTextFrameForOverriding() != null) {
                                            line.getTextFrameForOverriding().joinPortionsWithSameFormatting();
                                        }
                                    }
                                } finally {
                                    if (TypeChecks.isInstanceOf(lineIterator, IDisposable.class)) {
                                        ((IDisposable) lineIterator).dispose();
                                    }
                                }
                            }

                            // Point labels are optional; both the label and its override frame
                            // must be non-null.
                            Iterator pointIterator = series.getDataPoints().iterator();
                            try {
                                while (pointIterator.hasNext()) {
                                    IChartDataPoint point = (IChartDataPoint) pointIterator.next();
                                    if (point.getLabel() != null && point.getLabel().getTextFrameForOverriding() != null) {
                                        point.getLabel().getTextFrameForOverriding().joinPortionsWithSameFormatting();
                                    }
                                }
                            } finally {
                                if (TypeChecks.isInstanceOf(pointIterator, IDisposable.class)) {
                                    ((IDisposable) pointIterator).dispose();
                                }
                            }

                            Iterator labelIterator = series.getLabels().iterator();
                            try {
                                while (labelIterator.hasNext()) {
                                    IDataLabel label = (IDataLabel) labelIterator.next();
                                    if (label.getTextFrameForOverriding() != null) {
                                        label.getTextFrameForOverriding().joinPortionsWithSameFormatting();
                                    }
                                }
                            } finally {
                                if (TypeChecks.isInstanceOf(labelIterator, IDisposable.class)) {
                                    ((IDisposable) labelIterator).dispose();
                                }
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(seriesIterator, IDisposable.class)) {
                            ((IDisposable) seriesIterator).dispose();
                        }
                    }
                }

                // Groups recurse into their children, so shapes nested at any depth are reached.
                IGroupShape grpShape = TypeChecks.tryCast(slideShape, IGroupShape.class);
                if (grpShape != null) {
                    this.joinPortionsWithSameFormatting(grpShape.getShapes());
                }
            }
        } finally {
            // Iterators holding resources are released after the walk
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    final long getPresentationId() {
        return this.presentationId;
    }

    final ColorFormat getThemeColor(int index) {
        // Two steps: the theme manager's colour mapper turns the requested index into a scheme
        // slot, then that slot is read from the effective colour scheme.
        byte colorIndex = ((BaseThemeManager) this.resolveThemeManager()).getColorMapper().mapColor(index);
        return ((ThemeEffectiveData) this.createThemeEffective()).getColorScheme().getColorFormat(colorIndex);
    }

    /**
     * Gets the slide shape theme effective data.
     *
     * @return Slide shape theme effective data.
     */
    @Override
    public final IThemeEffectiveData createThemeEffective() {
        return resolveThemeManager().createThemeEffective();
    }

    final IThemeManager resolveThemeManager() {
        // The theme manager is looked up on every call; this class does not cache it.
        return Theme.getThemeManager2(this);
    }

    /**
     * Returns the custom data object associated with the slide.
     */
    @Override
    public final ICustomData getCustomData() {
        return this.customData;
    }

    /**
     * Gets the Animation Time Line object associated with the object.
     */
    @Override
    public final IAnimationTimeLine getTimeline() {
        return this.timeline;
    }

    /**
     * Gets the slide show transition effects object associated with the object.
     */
    @Override
    public ISlideShowTransition getSlideShowTransition() {
        return this.slideShowTransition;
    }

    /**
     * Gets background display properties.
     *
     * @return Background display properties of the object.
     */
    @Override
    public final IBackground getBackground() {
        return this.background;
    }

    /**
     * Gets the HyperlinkQueries object associated with the slide.
     */
    @Override
    public final IHyperlinkQueries getHyperlinkQueries() {
        if (this.hyperlinkQueries == null) {
            this.hyperlinkQueries = new HyperlinkQueries(this);
        }

        return this.hyperlinkQueries;
    }

    /**
     * Gets a boolean value that specifies if shapes on the Master should be hidden
     */
    @Override
    public abstract boolean getShowMasterShapes();

    /**
     * Sets a boolean value that specifies if shapes on the Master should be hidden
     */
    @Override
    public abstract void setShowMasterShapes(boolean value);

    /**
     * Returns a new flat list in depth-first pre-order, with each group placed before its
     * children. Top-level shapes A, G(B, C), D give A, G, B, C, D.
     */
    final List<Shape> getAllShapes() {
        List<Shape> shapes = new List<Shape>();
        this.collectShapes(this.getShapes(), shapes);
        return shapes;
    }

    private void collectShapes(IShapeCollection shapes, List<Shape> data) {
        Iterator iterator = shapes.iterator();
        try {
            while (iterator.hasNext()) {
                // The cast assumes every element of a shape collection is a Shape.
                Shape shape = (Shape) iterator.next();
                data.addItem(shape);
                GroupShape grpShape = TypeChecks.tryCast(shape, GroupShape.class);
                if (grpShape != null) {
                    // Matches on the concrete GroupShape, adding the group itself first and then
                    // its members.
                    this.collectShapes(grpShape.getShapes(), data);
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns the first shape in depth-first order whose placeholder has the given type, or null
     * when none does.
     */
    final Shape findPlaceholderByType(byte phtype) {
        Iterator iterator = this.getAllShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                if ((((shape.getPlaceholder() != null) && (shape.getPlaceholder().getType() == phtype))))
                    return shape;
            }

            return null;
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Same search as by type, but compares the placeholder index; the first match wins.
     */
    final Shape findPlaceholderByIndex(long phindex) {
        Iterator iterator = this.getAllShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                if ((((shape.getPlaceholder() != null) && (shape.getPlaceholder().getIndex() == phindex))))
                    return shape;
            }

            return null;
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Finds a shape in the slide according to the alternative text of the shape.
     *
     * @return The shape with the alternative text; null if there is no shape with the alternative text.
     */
    @Override
    public final IShape findShapeByAltText(String altText) {
        Iterator iterator = this.getAllShapes().iterator();
        try {
            while (iterator.hasNext()) {
                Shape shape = (Shape) iterator.next();
                String sText = shape.getAlternativeText();
                // Shapes with no alternative text are skipped, and the first match in depth-first
                // order is returned.
                if (sText != null && StringUtil.sameOrEqual(sText, altText)) {
                    return shape;
                }
            }

            return null;
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    final void applyTextStyle(ITextStyle srcTextStyle) {
        Iterator iterator = this.getAllShapes().iterator();
        try {
            while (iterator.hasNext()) {
                AutoShape autoShape = TypeChecks.tryCast((Shape) iterator.next(), AutoShape.class);
                if (autoShape != null && autoShape.getTextFrame() != null) {

                    // Because && binds tighter than ||, the style is copied when the shape is not
                    // a text holder, or when its placeholder type maps to level 0 and it has no
                    // placeholder siblings. A text holder at level 1 keeps its own style.
                    if (!autoShape.isTextHolder() || TextFrame.levelByType.get(autoShape.getPlaceholder().getType()) == 0 && autoShape.getPlaceholderSiblings().length <= 0) {
                        ((TextStyle) autoShape.getTextFrame().getTextFrameFormat().getTextStyle()).copyFrom((TextStyle) srcTextStyle);
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    final void refreshTimingInternal() {
        // Passes this slide to the timing holder, which was created with it in the constructor.
        this.timingHolder.refresh(this);
    }

    final long getLastShapeId() {
        return this.shapeIdCounter;
    }

    final long nextShapeId() {
        synchronized (this) {
            // Post-increment under the lock returns the current id and advances the counter, so
            // concurrent callers each get a distinct id.
            return this.shapeIdCounter++;
        }
    }

    final void setLastShapeId(long value, boolean update) {
        synchronized (this) {
            // With update set, both values are compared as unsigned 32-bit numbers and the new one
            // must be larger. With counter 5, passing 5 throws and 6 is accepted. Without update,
            // any value is stored, including a smaller one.
            if ((update) && ((value & 0xFFFFFFFFL) <= (this.shapeIdCounter & 0xFFFFFFFFL)))
                throw new com.aspose.slides.exceptions.Exception();

            this.shapeIdCounter = value;
        }
    }

    final int nextZOrder() {
        synchronized (this) {
            // Same post-increment under the lock as for shape ids, giving distinct z-order values
            // to concurrent callers.
            return this.zOrderCounter++;
        }
    }

    /**
     * Returns no shapes by default.
     */
    Shape[] getPlaceholderShapes(IPlaceholder placeholder) {
        // Returns the shared empty array whatever placeholder is passed.
        return EMPTY_SHAPES;
    }

    final ShapeFrame getFrame() {
        // A frame at the origin covering the presentation's full slide width and height, with the
        // remaining arguments zero.
        ShapeFrame frame = new ShapeFrame(0, 0,
                ((SlideSize) this.getPresentation().getSlideSize()).getSizeF().getWidth(),
                ((SlideSize) this.getPresentation().getSlideSize()).getSizeF().getHeight(), (byte) 0,
                (byte) 0, 0);

        return frame;
    }

    /**
     * A slide yields its master, which may be null; a layout yields its master; a master yields
     * itself. Any other type falls through to the last cast, which gives null.
     */
    final MasterSlide resolveMasterSlide() {
        MasterSlide masterSlide;
        Slide s = TypeChecks.tryCast(this, Slide.class);
        if (s != null) {
            masterSlide = (MasterSlide) s.getMasterSlideOrNull();
        } else {
            LayoutSlide ls = TypeChecks.tryCast(this, LayoutSlide.class);
            if (ls != null) {
                masterSlide = (MasterSlide) ls.getMasterSlide();
            } else {
                masterSlide = TypeChecks.tryCast(this, MasterSlide.class);
            }
        }
        return masterSlide;
    }

    static boolean isNotUnit(float scale) {
        // Uses a tolerance of 0.0001: a scale of 1.00005 counts as unit, while 1.001 does not.
        return MathHelper.abs(scale - 1) >= 0.0001f;
    }

    /**
     * scaled all shapes to fit new slide dimensions
     *
     * @param scaleX Horizontal scale factor
     * @param scaleY Vertical scale factor
     */
    final void scaleTo(float scaleX, float scaleY) {
        // Scaling happens when either factor differs from 1. For example, scaleX 1.5 with
        // scaleY 1.0 scales the horizontal axis only. The third argument is the smaller factor, so 0.5 and 2
        // give 0.5.
        if (isNotUnit(scaleX) || isNotUnit(scaleY)) {
            scaleShapes(scaleX, scaleY, MathHelper.min(scaleX, scaleY));
        }
    }

    void scaleShapes(float scaleX, float scaleY, float scaleMinAbs) {
        // Repeats the unit check, so a caller that bypasses scaleTo still does nothing when both
        // factors are 1.
        if (!isNotUnit(scaleX) && !isNotUnit(scaleY)) {
            return;
        }

        // Only top-level shapes receive the call; each shape applies the factors and the smaller
        // one passed in.
        Iterator iterator = this.getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                ((Shape) iterator.next()).scaleForSlideSize(scaleX, scaleY, scaleMinAbs);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    void offsetShapes(float offsetX, float offsetY) {
        // Moves every top-level shape by the same offsets.
        Iterator iterator = this.getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                ((Shape) iterator.next()).adjustForSlideSize(offsetX, offsetY);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * With isSlideUpdated true, identity data is stripped as well as whitespace, giving the
     * content-only form used by equals.
     */
    private String normalizeXml(String xml, boolean isSlideUpdated) {
        // Regex option flags
        int options = 74;
        // Removes every line-break form, so text written with CRLF and text written with LF
        // normalise the same way.
        xml = Regex.replace(xml, "(\\r\\n)|(\\n\\r)|(\\n)|(\\r)", "", options);
        // Only whitespace between a closing bracket and the next opening bracket is removed; text
        // inside elements keeps its spaces.
        xml = Regex.replace(xml, ">\\s+<", "><", options);

        if (isSlideUpdated) {
            // Removes id and r:id attributes with an optional braced value, such as id="{1A-2B}"
            // or r:id="rId3".
            xml = Regex.replace(xml, " (r:)?id=\"\\{?(\\d|\\w|-)+\\}?\"", "", options);
            // Removes name attributes whatever their value, including empty ones.
            xml = Regex.replace(xml, " name=\"[^\"]*\"", "", options);
            // Removes each extension-list block whose namespace prefix is one word character. The
            // lazy match ends each block at its nearest closing tag.
            xml = Regex.replace(xml, "<\\w:extLst>.*?</\\w:extLst>", "", options);
            // Also removes the empty self-closing form of the extension list.
            xml = Regex.replace(xml, "<\\w:extLst\\s*/>", "", options);

            // Normalize datetime fields to eliminate their values
            Iterator iterator = Regex.matches(xml, "<a:fld type=\"datetime[^\"]*\">.*?</a:fld>", options).iterator();
            try {
                while (iterator.hasNext()) {
                    Match m = (Match) iterator.next();
                    // Everything from the first quote-bracket up to the closing tag is replaced.
                    // For example, <a:fld type="datetime1">x</a:fld> becomes <a:fld
                    // type="datetime1></a:fld>.
                    String pattern = Regex.replace(m.getText(), "\">.*?</a:fld>", "></a:fld>", options);
                    // Matches were collected from the text before any rewriting. Each replacement
                    // rewrites every identical occurrence, so a repeated field is handled at its
                    // first match, and later matches of it find nothing left to change.
                    xml = StringUtil.replaceString(xml, m.getText(), pattern);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return xml;
    }

    /**
     * Gets reference to parent container.
     */
    @Override
    public final ParentContainer getParent_Immediate() {
        return this.parent;
    }

    /**
     * Clears the cached component so it is looked up again from the new parent.
     */
    final void setParentImmediate(ParentContainer value) {
        this.parent = value;
        this.presentationComponent = null;
    }

    final IPresentationComponent getPresentationComponent() {
        if (this.presentationComponent == null) {
            // A one-element array acts as an output slot for findAncestorOfType, and the result is
            // read back from index 0.
            IPresentationComponent[] presentationTag = new IPresentationComponent[]{this.presentationComponent};
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, this.parent, presentationTag);
            this.presentationComponent = presentationTag[0];
        }

        return this.presentationComponent;
    }

    /**
     * Gets presentation object which slide belongs to.
     */
    @Override
    public final IPresentation getPresentation() {
        return this.getPresentationComponent().getPresentation();
    }

    final Presentation getPresentationRef() {
        // The cast assumes the presentation found is the concrete Presentation type.
        return (Presentation) this.getPresentationComponent().getPresentation();
    }

    /**
     * Get reference to slide object on which related object placed.
     */
    @Override
    public final IBaseSlide getSlide() {
        // A slide acts as its own container, so lookups for the owning slide end here.
        return this;
    }
}
