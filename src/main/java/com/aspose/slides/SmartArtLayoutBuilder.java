/*
 * Builds and colors the shapes of a SmartArt diagram from a layout-node element. The constructor
 * lays out a MathBlock tree and flattens its BoundsNode tree into allNodes. It then places every
 * node that has a shape into a new, fully locked GroupShape on the slide and gives each placed
 * node a key, an index and a count. relayout recomputes the tree against the SmartArt's current
 * width and height. applyNodeGeometry reads the key, index and count set in the constructor to
 * pick a color style and a style label, and to spread list colors across nodes that share a key.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.odf.ChildElementsData;
import com.aspose.slides.internal.drawingml.ColorStyleElement;
import com.aspose.slides.internal.odf.ColorsElementData;
import com.aspose.slides.internal.odf.LayoutNodeElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.PercentageElement;
import com.aspose.slides.internal.odf.SRgbColorElementData;
import com.aspose.slides.internal.odf.StyleLabelElement;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SmartArtLayoutBuilder extends DomObject<SmartArt> {
    /**
     * Root block built from the layout node; item 0 of its items is read as the root BoundsNode.
     */
    private final MathBlock layout;
    private final BoundsNode rootNode;
    /**
     * Every node of the tree, including the root, with each parent before its children. It is
     * built once in the constructor and read by findNode, collectInto, normalizeText and
     * applyNodeGeometry.
     */
    private final List<BoundsNode> allNodes;
    private final GroupShape group;
    /**
     * Starts as a default FrameSize and is replaced on each relayout by one built from the
     * SmartArt's width and height.
     */
    private FrameSize frame = new FrameSize();

    public final MathBlock getLayout() {
        return layout;
    }

    public final SmartArt getSmartArt() {
        return parent;
    }

    public final GroupShape getGroup() {
        return group;
    }

    public final FrameSize getFrame() {
        return frame;
    }

    public SmartArtLayoutBuilder(SmartArt parent, LayoutNodeElement node, MathArgument defaultArgument) {
        super(parent);
        // Layout runs once before the root is read, with a null first argument and the supplied
        // default argument.
        layout = (MathBlock) MathNode.create(this, node, null);
        getLayout().layout(null, defaultArgument);
        rootNode = (BoundsNode) getLayout().getItems().get_Item(0);
        // The default argument is appended to the root's arguments, so code that reads argument 0
        // finds it when the root had no other arguments.
        rootNode.getArguments().addItem(defaultArgument);
        allNodes = new List<BoundsNode>();
        // With byOrder false this is a plain pre-order walk in child order.
        collectDescendants(rootNode, allNodes, false);
        group = new GroupShape((ShapeCollection) getSmartArt().getSlide().getShapes());
        // All five locks are set, so the group can't be moved, resized, rotated, grouped into
        // another group or ungrouped.
        GroupShapeLock lock = (GroupShapeLock) group.getShapeLock();
        lock.setGroupingLocked(true);
        lock.setPositionLocked(true);
        lock.setRotationLocked(true);
        lock.setSizeLocked(true);
        lock.setUngroupingLocked(true);
        ShapeCollection shapes = (ShapeCollection) group.getShapes();
        // Only rects that have a shape come back, already sorted, so shapes enter the group in
        // that sorted order.
        List<BoundsRect> boundsRects = collectShapes();
        Iterator<BoundsRect> iterator = boundsRects.iterator();
        try {
            while (iterator.hasNext()) {
                SmartArtShape shape = iterator.next().getShape();
                // Each shape is attached to the group's collection before it is added, and its
                // properties are pointed back at the shape.
                shape.attachTo(shapes);
                shapes.addShape(shape);
                shape.getProperties().setShape(shape);
            }
        } finally {
            // Iterators that implement IDisposable are disposed even when the loop throws; every
            // loop in this class uses the same pattern.
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Runs after the shapes are placed, so nodes join their key groups in the same sorted
        // order.
        this.assignNodeIndices(boundsRects);
    }

    public final void applyFill(NodeFill fill) {
        rootNode.setFill(fill);
    }

    public final void applyLine(LabelNodeList labels) {
        rootNode.setLine(labels);
    }

    public final void collectInto(SmartArtNode smartArtNode) {
        // Hands over the whole flattened list, root included.
        smartArtNode.addNodes(allNodes);
    }

    /**
     * Linear scan in pre-order. It returns the first node whose id matches, so with duplicate ids
     * the one nearest the root wins; with no match, or an empty list, it returns null.
     */
    public final BoundsNode findNode(String id) {
        Iterator<BoundsNode> iterator = allNodes.iterator();
        try {
            BoundsNode node;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                node = iterator.next();
            } while (!StringUtil.areEqual(node.getId(), id));
            return node;
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public final void relayout() {
        // The frame is rebuilt from the SmartArt's current size, and the direction, spacing and
        // scale below are read from it.
        frame = new FrameSize(getSmartArt().getWidth(), getSmartArt().getHeight());
        rootNode.reset();
        // Attributes 61 and 15 on the reset root receive the frame's direction and spacing before
        // the layout is finished.
        rootNode.setAttribute(61, getFrame().getDirection());
        rootNode.setAttribute(15, getFrame().getSpacing());
        getLayout().finish();
        getLayout().clearAll();
        // A second layout pass runs only when the root element's applyTo accepts the frame scale;
        // endUpdate and commit run in both cases.
        if (rootNode.getElement().applyTo(rootNode, getFrame().getScale())) {
            rootNode.beginUpdate();
            rootNode.applyLayout();
            getLayout().clearAll();
        }

        rootNode.endUpdate();
        rootNode.commit();
    }

    /**
     * Resets the bounds text only of nodes whose shape has a text frame with non-empty text. Nodes
     * without a shape, without a text frame, or with empty text are left as they are.
     */
    public final void normalizeText() {
        Iterator<BoundsNode> iterator = allNodes.iterator();
        try {
            while (iterator.hasNext()) {
                BoundsNode node = iterator.next();
                SmartArtShape shape = node.getBounds().getShape();
                if (shape != null && shape.getTextFrame() != null &&
                    !StringUtil.areEqual(shape.getTextFrame().getText(), StringUtil.EMPTY)) {
                    node.getBounds().resetText();
                }
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Nodes with a shape are colored. Nodes without one have index and count set to 0, which
     * overrides the values assigned in the constructor.
     */
    public final void applyNodeGeometry() {
        Iterator<BoundsNode> iterator = allNodes.iterator();
        try {
            while (iterator.hasNext()) {
                BoundsNode node = iterator.next();
                if (node.getBounds().getShape() != null) {
                    applyNodeColors(node);
                } else {
                    node.getLayoutInfo().getRecord().setIndex(0);
                    node.getLayoutInfo().getRecord().setCount(0);
                }
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns the bounds of every node that has a shape, numbered by visit order and then sorted.
     */
    private List<BoundsRect> collectShapes() {
        List<BoundsRect> result = new List<BoundsRect>();
        boolean isTwoDimensional = getLayout().getLevel() == 2;
        List<BoundsNode> ordered = new List<BoundsNode>();
        // byOrder true moves visible text-marker children after their siblings.
        collectDescendants(rootNode, ordered, true);
        int size = ordered.size();
        int counter = 0;
        // Level 2 layouts walk the nodes in reverse order
        int count = isTwoDimensional ? size - 1 : 0;
        int step = isTwoDimensional ? -1 : 1;
        // Example with four ordered nodes: level 2 visits indices 3, 2, 1, 0, and any other level
        // visits 0, 1, 2, 3.
        for (int i = count; isTwoDimensional ? i >= 0 : i < size; i += step) {
            BoundsNode item = (BoundsNode) ordered.get_Item(i);

            BoundsRect bounds = item.getBounds();
            if (bounds.getShape() != null) {
                result.addItem(bounds);
                // The counter grows only for rects that have a shape, so order values run 0 to n-1
                // with no gaps.
                bounds.setOrder(counter);
                ++counter;
            }
        }

        // Sorts with the list's default ordering of BoundsRect.
        result.sort();
        return result;
    }

    /**
     * Groups the placed nodes by key and numbers the distinct items in each group. Nodes that
     * share an argument get the same index, so they count as one item. Example: a group holds n1,
     * n2 and n3, and n2 carries n1's argument. Then n1 and n2 get index 0, n3 gets index 1, and
     * all three get count 2.
     */
    private void assignNodeIndices(List<BoundsRect> boundsRects) {
        Dictionary<String, List<BoundsNode>> groups;

        groups = new Dictionary<String, List<BoundsNode>>();
        Iterator<BoundsRect> iterator = boundsRects.iterator();
        try {
            while (iterator.hasNext()) {
                BoundsRect boundsRect = iterator.next();
                String key = boundsRect.getNode().getLayoutNode().getName();
                // A null or empty layout node name falls back to the name built from the node's
                // argument.
                if (StringUtil.isNullOrEmpty(key)) {
                    key = buildNodeName(boundsRect.getNode());
                }

                boundsRect.getNode().getLayoutInfo().getRecord().setKey(key);
                if (!groups.containsKey(key)) {
                    List<BoundsNode> list = new List<BoundsNode>();
                    list.addItem(boundsRect.getNode());
                    groups.addItem(key, list);
                } else {
                    groups.get_Item(key).addItem(boundsRect.getNode());
                }

                // -1 marks a node as not yet numbered; the second loop depends on it.
                boundsRect.getNode().getLayoutInfo().getRecord().setIndex(-1);
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator<List<BoundsNode>> groupIterator = groups.getValues().iterator();
        try {
            while (groupIterator.hasNext()) {
                List<BoundsNode> nodes = groupIterator.next();
                int index = 0;
                for (int i = 0; i < nodes.size(); ++i) {
                    BoundsNode node = nodes.get_Item(i);
                    // Nodes already numbered through an argument shared with an earlier node are
                    // skipped and don't advance the index.
                    if (node.getLayoutInfo().getRecord().getIndex() == -1) {
                        node.getLayoutInfo().getRecord().setIndex(index);

                        // Argument 0 is preferred over the default argument, the same rule
                        // buildNodeName uses.
                        MathArgument defaultArgument = (node.getArguments().size() > 0)
                                ? (MathArgument) node.getArguments().get_Item(0)
                                : node.getDefaultArgument();
                        // For type 3 only the parent can take this index, and only when it holds
                        // the same argument and its bounds are visible. The parent may lie outside
                        // this group, and its count is not set here.
                        if (defaultArgument.getType() == 3) {
                            BoundsNode host = node.getParent();
                            if (host != null && ((host.getArguments().containsItem(defaultArgument) ||
                                    host.getDefaultArgument() == defaultArgument) && host.getBounds().isVisible())) {
                                host.getLayoutInfo().getRecord().setIndex(index);
                            }
                        } else {
                            Iterator<BoundsNode> nodeIterator = nodes.iterator();
                            try {
                                while (nodeIterator.hasNext()) {
                                    BoundsNode other = nodeIterator.next();
                                    // Other group members match by reference, either through their
                                    // argument list or their default argument.
                                    if (other != node && ((other.getArguments().containsItem(defaultArgument) ||
                                            other.getDefaultArgument() == defaultArgument))) {
                                        other.getLayoutInfo().getRecord().setIndex(index);
                                    }
                                }
                            } finally {
                                if (TypeChecks.isOfType(nodeIterator, IDisposable.class)) {
                                    ((IDisposable) nodeIterator).dispose();
                                }
                            }
                        }

                        ++index;
                    }
                }

                // After the loop, index equals the number of distinct items, and every member of
                // the group receives it as its count.
                Iterator<BoundsNode> nodeIterator = nodes.iterator();
                try {
                    while (nodeIterator.hasNext()) {
                        nodeIterator.next().getLayoutInfo().getRecord().setCount(index);
                    }
                } finally {
                    if (TypeChecks.isOfType(nodeIterator, IDisposable.class)) {
                        ((IDisposable) nodeIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.isOfType(groupIterator, IDisposable.class)) {
                ((IDisposable) groupIterator).dispose();
            }
        }
    }

    /**
     * Looks up a color style and a style label by the node's key, falling back to the built name.
     * If either is missing, nothing is applied. The shared color style's three references are
     * overwritten for this shape, applied, and then restored from the saved copies, so later nodes
     * see the style unchanged.
     */
    private void applyNodeColors(BoundsNode node) {
        BoundsRect bounds = node.getBounds();
        SmartArtShape shape = bounds.getShape();
        boolean isFilled = bounds.isFilled();
        String key = node.getLayoutInfo().getRecord().getKey();
        String fallbackKey = buildNodeName(node);
        ColorStyleElement colorStyle = findColorStyle(key);
        if (colorStyle == null) {
            colorStyle = findColorStyle(fallbackKey);
        }

        StyleLabelElement layoutStyle = findLayoutStyle(key);
        if (layoutStyle == null) {
            layoutStyle = findLayoutStyle(fallbackKey);
        }

        if (colorStyle != null && layoutStyle != null) {
            // Saves the original elements and values for the restore at the end.
            NamedElement2 first = colorStyle.getStyle().getFirst().getElement();
            NamedElement2 second = colorStyle.getStyle().getSecond().getElement();
            NamedElement2 third = colorStyle.getStyle().getThird().getElement();
            long refFill = colorStyle.getStyle().getFirst().getValue();
            long refLine = colorStyle.getStyle().getSecond().getValue();
            byte refFillText = colorStyle.getStyle().getThird().getValue();
            int index = node.getLayoutInfo().getRecord().getIndex();
            int count = node.getLayoutInfo().getRecord().getCount();
            ChildElementsData nodeData = shape.getProperties().getNodeData().getChildData();
            // The shape's own child data overrides the list fill; otherwise the fill comes from
            // the fill list at this index and count.
            if (nodeData != null) {
                colorStyle.getStyle().getFirst().setElement(nodeData.getFirst().getElement());
                colorStyle.getStyle().getFirst().setValue(nodeData.getFirst().getValue());
            } else if (layoutStyle.getFillClrLst() != null) {
                NamedElement2 colorElement = buildColorElement(layoutStyle.getFillClrLst(), index, count);
                if (colorElement != null) {
                    colorStyle.getStyle().getFirst().setElement(colorElement);
                }

                if (isFilled) {
                    // For filled bounds the fill reference value is set to 0.
                    colorStyle.getStyle().getFirst().setValue(0L);
                }
            }

            if (nodeData != null) {
                colorStyle.getStyle().getSecond().setElement(nodeData.getSecond().getElement());
                colorStyle.getStyle().getSecond().setValue(nodeData.getSecond().getValue());
            } else if (layoutStyle.getLinClrLst() != null) {
                // When the bounds are filled and the low 32 bits of the line reference value are
                // zero, the line color is taken from the fill list. After a color is found the
                // value is then raised to 1.
                ColorsElementData clrData = (isFilled &&
                        (colorStyle.getStyle().getSecond().getValue() & 4294967295L) == 0L)
                        ? layoutStyle.getFillClrLst()
                        : layoutStyle.getLinClrLst();
                NamedElement2 itemElement = buildColorElement(clrData, index, count);
                if (itemElement != null) {
                    colorStyle.getStyle().getSecond().setElement(itemElement);
                    if (isFilled && (colorStyle.getStyle().getSecond().getValue() & 4294967295L) == 0L) {
                        colorStyle.getStyle().getSecond().setValue(1L);
                    }
                }

            }

            if (layoutStyle.getTxFillClrLst() != null) {
                NamedElement2 textElement = buildColorElement(layoutStyle.getTxFillClrLst(), index, count);
                // The text list color is applied even when it is null if the shape type is 8.
                // Otherwise a null list color leaves the node's own text data in effect.
                if (textElement != null || shape.getShapeType() == 8) {
                    colorStyle.getStyle().getThird().setElement(textElement);
                } else if (nodeData != null) {
                    colorStyle.getStyle().getThird().setElement(nodeData.getThird().getElement());
                    colorStyle.getStyle().getThird().setValue(nodeData.getThird().getValue());
                }
            } else if (nodeData != null) {
                colorStyle.getStyle().getThird().setElement(nodeData.getThird().getElement());
                colorStyle.getStyle().getThird().setValue(nodeData.getThird().getValue());
            }

            // Applies all three references to the shape, then the saved values are put back.
            ShapeStyleApplier.applyStyleReferences(shape, colorStyle.getStyle());
            colorStyle.getStyle().getFirst().setElement(first);
            colorStyle.getStyle().getSecond().setElement(second);
            colorStyle.getStyle().getThird().setElement(third);
            colorStyle.getStyle().getFirst().setValue(refFill);
            colorStyle.getStyle().getSecond().setValue(refLine);
            colorStyle.getStyle().getThird().setValue(refFillText);
        }
    }

    /**
     * Linear search by name; the first match wins, and null is returned when none matches.
     */
    private ColorStyleElement findColorStyle(String id) {
        for (ColorStyleElement colorStyle : getSmartArt().getLayoutData().getColorStyles().getItems()) {
            if (StringUtil.areEqual(colorStyle.getName(), id)) {
                return colorStyle;
            }
        }

        return null;
    }

    /**
     * Same first-match search, over the style labels.
     */
    private StyleLabelElement findLayoutStyle(String name) {
        for (StyleLabelElement item : getSmartArt().getLayoutData().getStyleLabels().getItems()) {
            if (StringUtil.areEqual(item.getName(), name)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Turns a color list into an srgbClr element for one item, or null when no color results.
     * Method 0 and an empty list both give null. One color is used whatever the method. With two
     * or more colors, method 2 blends symmetrically, method 1 blends linearly, and any other
     * method cycles: with three colors, item 4 takes color 4 % 3 = 1.
     */
    private NamedElement2 buildColorElement(ColorsElementData data, int itemIndex, int colorCount) {
        ArgbColor value = ArgbColor.EMPTY.copy();
        if (data.getMethod() != 0) {
            if (data.getColors().length > 1) {
                ColorFormat startColor = toColorFormat(data.getColors()[0]);
                ColorFormat endColor = toColorFormat(data.getColors()[1]);
                if (data.getMethod() == 2) {
                    interpolateColorSymmetric(startColor, endColor, itemIndex, colorCount).copyTo(value);
                } else if (data.getMethod() == 1) {
                    interpolateColor(startColor, endColor, itemIndex, colorCount).copyTo(value);
                } else {
                    toColorFormat(data.getColors()[itemIndex % data.getColors().length]).resolve(getSmartArt().getSlide(), null).copyTo(value);
                }
            } else if (data.getColors().length > 0) {
                toColorFormat(data.getColors()[0]).resolve(getSmartArt().getSlide(), null).copyTo(value);
            }
        }

        // A result equal to EMPTY gives null, so callers keep the element they had.
        if (ArgbColor.isEqual(value, ArgbColor.EMPTY)) {
            return null;
        } else {
            SRgbColorElementData rgbNode = new SRgbColorElementData();
            // Packs the channels into a 24-bit value: R 255, G 128, B 0 gives 0xFF8000, which is
            // 16744448.
            rgbNode.setColor((((value.getRed() & 255) << 16 | (value.getGreen() & 255) << 8 | value.getBlue() & 255) & 4294967295L));
            // Alpha below 255 adds an alpha transform as a percentage; alpha 128 gives 128 * 100 /
            // 255, about 50.2.
            if ((value.getAlpha() & 255) != 255) {
                PercentageElement alphaValue = new PercentageElement();
                alphaValue.setValue((float)((double)(value.getAlpha() & 255) * 100.0 / 255.0));
                rgbNode.addTransform(new NamedElement2("alpha", alphaValue));
            }

            return new NamedElement2("srgbClr", rgbNode);
        }
    }

    /**
     * Blends hue, the second HSL component, lightness and alpha linearly between the two resolved
     * colors at itemIndex / (colorCount - 1). Example: five items, item 2, ratio 0.5.
     */
    private ArgbColor interpolateColor(ColorFormat startColor, ColorFormat endColor, int itemIndex, int colorCount) {
        // A count of 0 returns the start color through toArgb without resolving it against the
        // slide.
        if (colorCount == 0) {
            return startColor.toArgb();
        }

        ResolvedColor startColorData = startColor.resolveColor(getSmartArt().getSlide(), null);
        ResolvedColor endColorData = endColor.resolveColor(getSmartArt().getSlide(), null);
        float startHue = 0.0f;
        float startY = 0.0f;
        float startL = 0.0f;
        float endHue = 0.0f;
        float endY = 0.0f;
        float endL = 0.0f;
        float[] startHueOut = new float[]{0.0f};
        float[] startYOut = new float[]{0.0f};
        float[] startLOut = new float[]{0.0f};
        // toHsl returns its three results through single-element arrays.
        ColorFormat.toHsl(startColorData.red, startColorData.green, startColorData.blue, startHueOut, startYOut, startLOut);
        startHue = startHueOut[0];
        startY = startYOut[0];
        startL = startLOut[0];
        float[] endHueOut = new float[]{0.0f};
        float[] endYOut = new float[]{0.0f};
        float[] endLOut = new float[]{0.0f};
        ColorFormat.toHsl(endColorData.red, endColorData.green, endColorData.blue, endHueOut, endYOut, endLOut);
        endHue = endHueOut[0];
        endY = endYOut[0];
        endL = endLOut[0];
        // A count of 1 gives ratio 0, so the single item takes the start color.
        float ratio = (colorCount - 1 == 0) ? 0.0F : (float) itemIndex / (float) (colorCount - 1);
        float invRatio = 1.0F - ratio;
        ResolvedColor color = ColorFormat.fromHsl(invRatio * startHue + ratio * endHue, invRatio * startY + ratio * endY, invRatio * startL + ratio * endL);
        color.alpha = invRatio * startColorData.alpha + ratio * endColorData.alpha;
        return color.toArgb();
    }

    /**
     * Blends toward the end color over the first half of the items and back over the second half,
     * weighting HSL and alpha components alike.
     */
    private ArgbColor interpolateColorSymmetric(ColorFormat startColor, ColorFormat endColor, int itemIndex, int colorCount) {
        ResolvedColor startColorData = startColor.resolveColor(getSmartArt().getSlide(), null);
        ResolvedColor endColorData = endColor.resolveColor(getSmartArt().getSlide(), null);
        float startHue = 0.0f;
        float startY = 0.0f;
        float startL = 0.0f;
        float endHue = 0.0f;
        float endY = 0.0f;
        float endL = 0.0f;
        float[] startHueOut = new float[]{0.0f};
        float[] startYOut = new float[]{0.0f};
        float[] startLOut = new float[]{0.0f};
        ColorFormat.toHsl(startColorData.red, startColorData.green, startColorData.blue, startHueOut, startYOut, startLOut);
        startHue = startHueOut[0];
        startY = startYOut[0];
        startL = startLOut[0];
        float[] endHueOut = new float[]{0.0f};
        float[] endYOut = new float[]{0.0f};
        float[] endLOut = new float[]{0.0f};
        ColorFormat.toHsl(endColorData.red, endColorData.green, endColorData.blue, endHueOut, endYOut, endLOut);
        endHue = endHueOut[0];
        endY = endYOut[0];
        endL = endLOut[0];
        // Colors run from start to end over the first half and back over the second half
        int mid = TypeChecks.castToInt(MathHelper.ceiling((float)colorCount / 2.0F), 14);
        // Example with count 5: mid is 3. Items 0 to 2 take end weights 0, 1/3 and 2/3. Items 3
        // and 4 have positions 1 and 2, which gives end weights 2/3 and 1/3.
        int secondHalf = itemIndex >= mid ? 1 : 0;
        // With an even count the second half starts at the full end color: count 4 gives end
        // weights 0, 0.5, 1 and 0.5. With count 0, mid is 0, so item 0 falls in the second half
        // and takes the end color.
        int position = secondHalf != 0 ? itemIndex - mid + (colorCount % 2) : itemIndex;
        float ratio = (mid == 0) ? 0.0F : (float) position / (float) mid;
        float endWeight = (secondHalf != 0) ? 1.0F - ratio : ratio;
        float startWeight = (secondHalf != 0) ? ratio : 1.0F - ratio;
        ResolvedColor color = ColorFormat.fromHsl((startWeight * startHue + endWeight * endHue), (startWeight * startY + endWeight * endY), (startWeight * startL + endWeight * endL));
        color.alpha = startWeight * startColorData.alpha + endWeight * endColorData.alpha;
        return color.toArgb();
    }

    /**
     * Builds a ColorFormat with a null parent from a color element; callers resolve it against the
     * slide afterwards.
     */
    private static ColorFormat toColorFormat(NamedElement2 data) {
        ColorFormat dest = new ColorFormat(null);
        ColorTransformHelper.applyColorElement(dest, data);
        return dest;
    }

    /**
     * Appends source and then its subtree in pre-order. With byOrder set, each node's children are
     * visited in two passes: first every child that is not a visible text marker, then the visible
     * text markers, with the same rule applied at every depth. Example: children A, M (a visible
     * marker) and B yield A's subtree, B's subtree, then M's subtree.
     */
    private static void collectDescendants(BoundsNode source, List<BoundsNode> destination, boolean byOrder) {
        destination.addItem(source);
        BoundsNode child;
        Iterator<BoundsNode> enumerator;
        if (byOrder) {
            // Visible text marker children are collected after all other children
            enumerator = source.getChildren().iterator();
            try {
                while (enumerator.hasNext()) {
                    child = enumerator.next();
                    if (!child.getBounds().isVisible() || !TypeChecks.isInstanceOf(child.getElement(), MathTextMarker.class)) {
                        collectDescendants(child, destination, byOrder);
                    }
                }
            } finally {
                if (TypeChecks.isOfType(enumerator, IDisposable.class)) {
                    ((IDisposable) enumerator).dispose();
                }
            }

            enumerator = source.getChildren().iterator();
            try {
                while (enumerator.hasNext()) {
                    child = enumerator.next();
                    if (child.getBounds().isVisible() && TypeChecks.isInstanceOf(child.getElement(), MathTextMarker.class)) {
                        collectDescendants(child, destination, byOrder);
                    }
                }
            } finally {
                if (TypeChecks.isOfType(enumerator, IDisposable.class)) {
                    ((IDisposable) enumerator).dispose();
                }
            }

        } else {
            enumerator = source.getChildren().iterator();
            try {
                while (enumerator.hasNext()) {
                    child = enumerator.next();
                    collectDescendants(child, destination, byOrder);
                }
            } finally {
                if (TypeChecks.isOfType(enumerator, IDisposable.class)) {
                    ((IDisposable) enumerator).dispose();
                }
            }

        }
    }

    /**
     * Builds a fallback style key from the node's first argument, or from its default argument
     * when it has none. The prefix depends on the argument type, and a 2D or 1D suffix follows for
     * type 6 or a type 5 default argument. The position, adjusted by type and capped at 4, comes
     * last. Examples: type 2 at position 3 gives asst2, type 3 at position 0 gives node1, and type
     * 6 at position 7 in a non-2D element gives sibTrans1D4.
     */
    private static String buildNodeName(BoundsNode node) {
        StringAccumulator result = new StringAccumulator();
        MathArgument argument = node.getArguments().size() > 0 ? (MathArgument)node.getArguments().get_Item(0) : node.getDefaultArgument();
        switch (argument.getType()) {
            case 2: {
                result.append("asst");
                break;
            }

            case 5: {
                result.append("parChTrans");
                break;
            }

            case 6: {
                result.append("sibTrans");
                break;
            }


            default:

                result.append("node");
                break;
        }

        if (argument.getType() == 6 || node.getDefaultArgument().getType() == 5) {
            result.append(node.getElement().isTwoDimensional() ? "2D" : "1D");
        }

        int position = argument.getPosition();
        // Positions above 0 are lowered by one for type 2, and a position of 0 is raised to 1 for
        // type 3.
        if (position > 0 && argument.getType() == 2) {
            --position;
        } else if (position == 0 && argument.getType() == 3) {
            ++position;
        }

        result.appendNumber(MathHelper.min(4, position));
        return result.toString();
    }
}
