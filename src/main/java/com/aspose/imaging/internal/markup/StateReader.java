/*
 * Rebuilds a tree of page objects from nested element events, and gives the serializers that
 * rebuild each object typed readers for that element's attributes and nested elements.
 * startElement and startSerializableElement push a TreeNode, setText labels it, and endElement
 * pops it. A node with a serializer is bound into a PageNode that becomes a named entry of its
 * parent, or the result if it is the root; a plain node is kept in its parent as a child TreeNode.
 * The read methods look in the node of the active NodeScope, or in currentNode when no scope is
 * open. Compound readers open a scope on a named child and dispose it in finally, so nested values
 * are read relative to that child, and every reader reports success as a boolean while handing its
 * value back through a one-element array.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.apstree.NodeScope;
import com.aspose.imaging.internal.apstree.PropertyMap;
import com.aspose.imaging.internal.apstree.TreeNode;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Alignment;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.FontVariant;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.ByteStream;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.fonts2.FontReader;
import com.aspose.imaging.internal.graphics.FontStyle2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics2.DashCap;
import com.aspose.imaging.internal.graphics2.DashStyle;
import com.aspose.imaging.internal.graphics2.LineCap;
import com.aspose.imaging.internal.graphics2.LineJoin;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageJump;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Its fields change on every element event, so events must arrive properly nested: endElement pops
 * whatever was pushed last, and reads made without an active NodeScope use whichever node is
 * current at that moment.
 */
public class StateReader extends ComponentRegistry
{
    /**
     * Open elements, innermost last; after a pop, the new last entry is the parent of the node
     * that just closed.
     */
    private ListBuffer<TreeNode> nodeStack = new ListBuffer<>();
    /**
     * Node that setText and the scope-less reads apply to: the newest opened node, or its parent
     * once endElement has run, or null after the root has closed.
     */
    private TreeNode currentNode;
    /**
     * Bound value of the root element, set only when the root itself carries a serializer;
     * otherwise it stays null.
     */
    private PageNode result;

    /**
     * Opens an element whose node carries a serializer, so endElement will bind it into a PageNode
     * instead of keeping it as a plain child.
     */
    public void startSerializableElement(String name, PropertyMap properties, ElementSerializer serializer)
    {
        this.currentNode = new TreeNode(name, serializer, properties);
        // Pushing makes the new node current for attribute reads until a nested element opens or
        // this one closes.
        this.nodeStack.addItem(this.currentNode);
    }

    /**
     * Opens a plain element with no serializer; its node is later kept in its parent as a child
     * TreeNode, where readers find it by name.
     */
    public void startElement(String name, PropertyMap properties)
    {
        this.currentNode = new TreeNode(name, properties);
        this.nodeStack.addItem(this.currentNode);
    }

    // Pops the finished node and attaches its bound value (or the node itself) to the parent node.
    public void endElement()
    {
        TreeNode treeNode = null;
        this.nodeStack.removeLast();
        // The parent is taken before binding so the bound value can be attached to it after bind
        // returns; an empty stack here means the popped node was the root.
        if (this.nodeStack.size() != 0)
        {
            treeNode = this.nodeStack.getLast();
        }
        if (this.currentNode.hasValue())
        {
            // bind runs while currentNode still points at the finishing node, so read calls the
            // serializer makes without a NodeScope see this node's properties, children and
            // entries; currentNode moves to the parent only at the end.
            PageNode pageNode = this.currentNode.getValue().bind(this);
            // Values bound for nested serializable elements were stored as entries of this node;
            // when the bound result is a ContainerElement they are added to it as children,
            // otherwise they are not added.
            if (this.currentNode.hasEntries())
            {
                ContainerElement tryCast = ValueConverter.tryCast(pageNode, ContainerElement.class);
                if (tryCast != null)
                {
                    Iterator iterator = this.currentNode.getEntryValues().iterator();
                    try
                    {
                        while (iterator.hasNext())
                        {
                            tryCast.addChild((PageNode) iterator.next());
                        }
                    }
                    finally
                    {
                        // The iterator is disposed only when it implements IDisposable, and this
                        // finally block runs even if addChild throws.
                        if (ValueConverter.isInstance(iterator, IDisposable.class))
                        {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
            }
            if (treeNode != null)
            {
                // The bound value becomes an entry of the parent under this element's name, where
                // findEntry and readPathElement, called by the parent's serializer, can reach it.
                treeNode.addEntry(this.currentNode.getName(), pageNode);
            }
            else
            {
                // Only a root element that has a serializer sets the result.
                this.result = pageNode;
            }
        }
        else if (treeNode != null)
        {
            // A node without a serializer is kept whole as a child, so the parent's serializer can
            // read its attributes through findChildNode; a plain root has no parent and is
            // dropped.
            treeNode.addChild(this.currentNode);
        }
        // Returns to the parent; after the root closes this becomes null, and setText then does
        // nothing.
        this.currentNode = treeNode;
    }

    /**
     * Stores element text as the current node's label, which readText and getCurrentText return
     * later; text arriving after the root has closed is ignored.
     */
    public void setText(String text)
    {
        if (this.currentNode != null)
        {
            this.currentNode.setLabel(text);
        }
    }

    public PageNode getResult()
    {
        return this.result;
    }

    /**
     * Parses a float attribute with formatProvider; when the attribute is absent it stores 0 and
     * returns false, so only the return value tells a missing value from an explicit zero.
     */
    public boolean readFloat(String name, float[] v)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            v[0] = FloatConverter.parse(text2, this.formatProvider);
            return true;
        }
        v[0] = 0.0f;
        return false;
    }

    /**
     * Same pattern as readFloat for double values, defaulting to 0.0 when the attribute is absent.
     */
    public boolean readDouble(String name, double[] v)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            v[0] = DoubleParser.parse(text2, this.formatProvider);
            return true;
        }
        v[0] = 0.0;
        return false;
    }

    /**
     * Same pattern for int, defaulting to 0; readLink, readFont and readBytes use it for Page and
     * ResourceId.
     */
    public boolean readInt(String str, int[] value)
    {
        String[] val = new String[1];
        boolean readResult = readAttribute(str, val);
        String str2 = val[0];
        if (readResult)
        {
            value[0] = IntFormatter.parse(str2, this.formatProvider);
            return true;
        }
        value[0] = 0;
        return false;
    }

    /**
     * Parses the attribute with BooleanUtils2; a missing attribute yields false both in b[0] and
     * as the return value.
     */
    public boolean readBoolean(String name, boolean[] b)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            b[0] = BooleanUtils2.parseBoolean(text2);
            return true;
        }
        b[0] = false;
        return false;
    }

    /**
     * Converts the attribute text to an enum's int value with EnumMapper. Unlike the other scalar
     * readers it leaves enumVal[0] untouched when the attribute is missing, so a value the caller
     * placed there survives as the default, as readFont relies on for Capitals.
     */
    public boolean readEnum(String name, Class clazz, int[] enumVal)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            enumVal[0] = EnumMapper.parseEnum(clazz, text2);
            return true;
        }
        return false;
    }

    /**
     * Parses a space-separated list, one float per token; for example "2 1.5" gives {2.0f, 1.5f}.
     * A missing attribute yields null.
     */
    public boolean readFloatArray(String name, float[][] values)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            String[] text3 = StringUtils2.split(text2, ' ');
            values[0] = new float[text3.length];
            for (int i = 0; i < text3.length; i++)
            {
                String text4 = text3[i];
                values[0][i] = FloatConverter.parse(text4, this.formatProvider);
            }
            return true;
        }
        values[0] = null;
        return false;
    }

    public boolean readMatrix(String name, Matrix2[] m)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            // Expects six space-separated numbers, passed in order to the Matrix2 constructor;
            // with fewer than six tokens the array access throws instead of returning false.
            String[] text3 = StringUtils2.split(text2, ' ');
            m[0] = new Matrix2(FloatConverter.parse(text3[0], this.formatProvider), FloatConverter.parse(text3[1], this.formatProvider), FloatConverter.parse(text3[2], this.formatProvider), FloatConverter.parse(text3[3], this.formatProvider), FloatConverter.parse(text3[4], this.formatProvider), FloatConverter.parse(text3[5], this.formatProvider));
            return true;
        }
        m[0] = null;
        return false;
    }

    public boolean readColor(String name, Color2[] color)
    {
        String[] text = new String[1];
        boolean result = readAttribute(name, text);
        String text2 = text[0];
        if (result)
        {
            // The first character is skipped and the rest is parsed as hexadecimal ARGB, so the
            // attribute is expected to carry a one-character prefix before the hex digits.
            int argb = ColorConverter.parseHex(StringUtils2.substring(text2, 1));
            color[0] = new Color2(argb);
            return true;
        }
        color[0] = null;
        return false;
    }

    /**
     * Returns the raw text of an attribute; every scalar reader above builds on it.
     */
    public boolean readAttribute(String name, String[] val)
    {
        // Without a scope, success depends only on whether the current node's property map
        // contains the name.
        if (NodeScope.current() == null)
        {
            if (this.currentNode.getProperties().contains(name))
            {
                val[0] = this.currentNode.getProperties().findValue(name);
                return true;
            }
        }
        else
        {
            // Inside a scope, the scoped node's value is used and success means that value is
            // non-null; a scoped node with no properties at all reports false.
            TreeNode treeNode = NodeScope.current().getNode();
            if (treeNode.hasProperties())
            {
                val[0] = treeNode.getPropertyValue(name);
                return val[0] != null;
            }
        }
        val[0] = null;
        return false;
    }

    /**
     * Reads the text content of a named child element; a child without text gives the empty
     * string, so a true return always comes with a non-null value.
     */
    public boolean readText(String name, String[] val)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            String label = node2.getLabel();
            if (label == null)
            {
                label = StringUtils2.EMPTY;
            }
            val[0] = label;
            return true;
        }
        val[0] = null;
        return false;
    }

    /**
     * Label of the node of the active scope. It needs an open NodeScope, since NodeScope.current()
     * is dereferenced without a null check, and unlike readText it passes a missing label through
     * as null.
     */
    public static String getCurrentText()
    {
        return NodeScope.current().getNode().getLabel();
    }

    /**
     * Reads X and Y from a named child by opening a scope on it, so readPointFields resolves the
     * attributes against the child rather than the current node; the scope is disposed in finally
     * even if parsing throws.
     */
    public boolean readPoint(String name, PathPoint[] val)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                return readPointFields(val);
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        // When the child is missing, the empty point is copied into the object already held in
        // val[0], so callers must pass a preallocated instance; on success val[0] is instead
        // replaced by a new PathPoint.
        PointDefaults.toPathPoint(PointDefaults.EMPTY).copyTo(val[0]);
        return false;
    }

    /**
     * Same as readPoint for a child holding Width and Height; when the child is absent, the empty
     * size is copied into the caller's instance.
     */
    public boolean readSize(String name, SizeF2[] val)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                return readSizeFields(val);
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        SizeF2.EMPTY.copyTo(val[0]);
        return false;
    }

    /**
     * Reads X and Y from the scoped or current node; && stops at the first missing attribute, so Y
     * is not read when X is absent, and a missing value leaves the empty point copied into val[0].
     */
    public boolean readPointFields(PathPoint[] val)
    {
        float[] xValue = { 0.0f };
        float[] yValue = { 0.0f };
        boolean flag = readFloat("X", xValue) && readFloat("Y", yValue);
        float x = xValue[0];
        float y = yValue[0];
        if (flag)
        {
            val[0] = new PathPoint(x, y);
            return true;
        }
        PathPoint.EMPTY.copyTo(val[0]);
        return false;
    }

    /**
     * Width and Height counterpart of readPointFields, with the same short-circuit and empty-value
     * fallback.
     */
    public boolean readSizeFields(SizeF2[] val)
    {
        float[] widthValue = { 0.0f };
        float[] heightValue = { 0.0f };
        boolean flag = readFloat("Width", widthValue) && readFloat("Height", heightValue);
        float width = widthValue[0];
        float height = heightValue[0];
        if (flag)
        {
            val[0] = new SizeF2(width, height);
            return true;
        }
        SizeF2.EMPTY.copyTo(val[0]);
        return false;
    }

    /**
     * X, Y, Width and Height must all be present. A missing one, like a missing child, leaves the
     * try block without returning, so finally disposes the scope and the empty rectangle is copied
     * into val[0].
     */
    public boolean readRectangle(String name, RectangleD[] val)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                float[] xValue = { 0.0f };
                float[] yValue = { 0.0f };
                float[] widthValue = { 0.0f };
                float[] heightValue = { 0.0f };
                boolean result = readFloat("X", xValue) && readFloat("Y", yValue) && readFloat("Width", widthValue) && readFloat("Height", heightValue);
                float x = xValue[0];
                float y = yValue[0];
                float width = widthValue[0];
                float height = heightValue[0];
                if (result)
                {
                    val[0] = new RectangleD(x, y, width, height);
                    return true;
                }
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        RectangleD.EMPTY.copyTo(val[0]);
        return false;
    }

    /**
     * Builds a link from a named child whose nested ActiveRect and JumpType are both required.
     * Page takes precedence over Target, and with neither a marker is built from the jump type;
     * val[0] stays null on every false return.
     */
    public boolean readLink(String name, TextSegment2[] val)
    {
        TreeNode node = null;
        val[0] = null;
        TreeNode[] node2 = { node };
        boolean readResult = findChildNode(name, node2);
        TreeNode node3 = node2[0];
        if (readResult)
        {
            // Nested readers such as readRectangle open their own scope on a grandchild, so
            // ActiveRect is looked up inside the link node.
            NodeScope nodeScope = new NodeScope(node3);
            try
            {
                RectangleD rectangeD = new RectangleD();
                RectangleD[] rectangles = { rectangeD };
                boolean missing = !readRectangle("ActiveRect", rectangles);
                // On success readRectangle stores a new object in rectangles[0] rather than
                // filling rectangeD, so the result is copied back into the local before use.
                rectangles[0].copyTo(rectangeD);
                if (missing)
                {
                    return false;
                }
                int[] jumpTypeValue = { 0 };
                boolean hasJumpType = readEnum("JumpType", PageJump.class, jumpTypeValue);
                int jumpType = jumpTypeValue[0];
                if (!hasJumpType)
                {
                    return false;
                }
                int[] pageValue = { 0 };
                boolean hasPage = readInt("Page", pageValue);
                int page = pageValue[0];
                // Example: with Page="3" and a Target attribute also present, the page form is
                // built and Target is never read.
                if (hasPage)
                {
                    val[0] = new TextSegment2(rectangeD.toRectangle(), page);
                    return true;
                }
                String[] targetValue = { null };
                boolean hasTarget = readAttribute("Target", targetValue);
                String target = targetValue[0];
                if (hasTarget)
                {
                    val[0] = new TextSegment2(rectangeD.toRectangle(), target);
                    return true;
                }
                val[0] = TextSegment2.createMarker(rectangeD.toRectangle(), jumpType);
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        return false;
    }

    /**
     * Requires all four crop values as doubles; a missing one leaves val[0] null and returns false
     * after the scope is disposed.
     */
    public boolean readMargins(String name, TiffMargins[] val)
    {
        TreeNode node = null;
        val[0] = null;
        TreeNode[] node2 = { node };
        boolean readResult = findChildNode(name, node2);
        TreeNode node3 = node2[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node3);
            try
            {
                double[] cropLeftValue = { 0.0 };
                double[] cropRightValue = { 0.0 };
                double[] cropTopValue = { 0.0 };
                double[] cropBottomValue = { 0.0 };
                boolean result = readDouble("CropLeft", cropLeftValue) && readDouble("CropRight", cropRightValue) && readDouble("CropTop", cropTopValue) && readDouble("CropBottom", cropBottomValue);
                double cropLeft = cropLeftValue[0];
                double cropRight = cropRightValue[0];
                double cropTop = cropTopValue[0];
                double cropBottom = cropBottomValue[0];
                if (result)
                {
                    // Constructor order is left, right, top, bottom, matching the order of the
                    // reads above.
                    val[0] = new TiffMargins(cropLeft, cropRight, cropTop, cropBottom);
                    return true;
                }
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        return false;
    }

    /**
     * Reads HighColor, then LowColor, from a named child; both must be present, otherwise val[0]
     * stays null.
     */
    public boolean readColorRange(String name, ColorRange[] val)
    {
        TreeNode node = null;
        val[0] = null;
        TreeNode[] node2 = { node };
        boolean readResult = findChildNode(name, node2);
        TreeNode node3 = node2[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node3);
            try
            {
                Color2 highColor = null;
                Color2 lowColor = null;
                Color2[] highColorValue = { highColor };
                Color2[] lowColorValue = { lowColor };
                boolean result = readColor("HighColor", highColorValue) && readColor("LowColor", lowColorValue);
                Color2 highColor2 = highColorValue[0];
                Color2 lowColor2 = lowColorValue[0];
                if (result)
                {
                    // The constructor takes the low colour first, so the arguments are swapped
                    // relative to the read order.
                    val[0] = new ColorRange(lowColor2, highColor2);
                    return true;
                }
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        return false;
    }

    /**
     * Finds a path element either inside a plain wrapper child, whose first bound entry is taken,
     * or as a bound entry named directly after the element. Success means a node or entry was
     * found: if the value is not a PathElement, tryCast stores null and true is still returned.
     */
    public boolean readPathElement(String name, PathElement[] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            obj[0] = ValueConverter.tryCast(node2.getFirstEntryValue(), PathElement.class);
            return true;
        }
        // The fallback looks in the entries of the scoped or current node, which endElement filled
        // with the bound values of serializable children.
        PageNode[] array = new PageNode[1];
        boolean flag = findEntry(name, array);
        PageNode element = array[0];
        if (flag)
        {
            obj[0] = ValueConverter.tryCast(element, PathElement.class);
            return true;
        }
        obj[0] = null;
        return false;
    }

    /**
     * Builds a pen from a named child. It starts as a transparent pen and each attribute that is
     * present overrides one property, while absent attributes keep the pen's own defaults; true is
     * returned as soon as the child exists, even if it has no attributes.
     */
    public boolean readPen(String name, Pen2[] obj)
    {
        TreeNode node = null;
        obj[0] = null;
        TreeNode[] node2 = { node };
        boolean readResult = findChildNode(name, node2);
        TreeNode node3 = node2[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node3);
            try
            {
                obj[0] = new Pen2(Color2.Transparent);
                int[] align = { 3 };
                if (readEnum("Alignment", Alignment.class, align))
                {
                    obj[0].setAlignment(align[0]);
                }
                float[][] compoundArray = { null };
                if (readFloatArray("CompoundArray", compoundArray))
                {
                    obj[0].setCompoundArray(compoundArray[0]);
                }
                int[] dashCap = { 0 };
                if (readEnum("DashCap", DashCap.class, dashCap))
                {
                    obj[0].setDashCap(dashCap[0]);
                }
                float[] dashOffset = { 0.0f };
                if (readFloat("DashOffset", dashOffset))
                {
                    obj[0].setDashOffset(dashOffset[0]);
                }
                float[][] dashArray = { null };
                if (readFloatArray("DashPattern", dashArray))
                {
                    obj[0].setDashArray(dashArray[0]);
                }
                int[] dashStyle = { 0 };
                if (readEnum("DashStyle", DashStyle.class, dashStyle))
                {
                    obj[0].setDashStyle(dashStyle[0]);
                }
                int[] startCap = { 0 };
                if (readEnum("EndCap", LineCap.class, startCap))
                {
                    obj[0].setEndCap(startCap[0]);
                }
                int[] lineJoin = { 1 };
                if (readEnum("LineJoin", LineJoin.class, lineJoin))
                {
                    obj[0].setLineJoin(lineJoin[0]);
                }
                float[] miterLimit = { 0.0f };
                if (readFloat("MiterLimit", miterLimit))
                {
                    obj[0].setMiterLimit(miterLimit[0]);
                }
                int[] startCap2 = { 0 };
                if (readEnum("StartCap", LineCap.class, startCap2))
                {
                    obj[0].setStartCap(startCap2[0]);
                }
                float[] width = { 0.0f };
                if (readFloat("Width", width))
                {
                    obj[0].setWidth(width[0]);
                }
                Brush2[] brush = { null };
                // The brush is read last through readBrush, which opens a further scope on a Brush
                // child of the pen node.
                if (readBrush("Brush", brush))
                {
                    obj[0].setBrush(brush[0]);
                }
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        return false;
    }

    /**
     * Hands the brush's contents to a new BrushReader over this reader, inside a scope on the
     * named child so its lookups resolve there; a missing child leaves null.
     */
    public boolean readBrush(String name, Brush2[] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                return new BrushReader(this).read(obj);
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    public boolean readFont(String name, FontMetrics2[] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                float[] sizeValue = { 0.0f };
                int[] styleValue = { 0 };
                String[] familyNameValue = { null };
                // SizePoints, Style and FamilyName are all required; && stops at the first one
                // missing, and the method then falls through to the null result.
                boolean result = readFloat("SizePoints", sizeValue) && readEnum("Style", FontStyle2.class, styleValue) && readAttribute("FamilyName", familyNameValue);
                float size = sizeValue[0];
                int style = styleValue[0];
                String familyName = familyNameValue[0];
                if (result)
                {
                    int[] capitalsValue = { 1 };
                    // Capitals is optional; its return value is ignored because readEnum leaves
                    // the preset in capitalsValue when the attribute is absent.
                    readEnum("Capitals", FontVariant.class, capitalsValue);
                    int capitals = capitalsValue[0];
                    int[] resourceId = { 0 };
                    // With a ResourceId, the font program comes from the resource bytes returned
                    // by getWriter and is parsed by FontReader, so FamilyName is read but not
                    // used; otherwise FontFactory builds the font from the family name.
                    if (readInt("ResourceId", resourceId))
                    {
                        ByteStream stream = new ByteStream(getWriter().getResource(resourceId[0]));
                        FontData fontData = new FontReader().read(stream, StringUtils2.EMPTY);
                        obj[0] = new FontMetrics2(size, style, fontData, capitals);
                    }
                    else
                    {
                        obj[0] = FontFactory.getInstance().createFont(familyName, size, style, capitals);
                    }
                    return true;
                }
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        // Reached when the child or one of the required attributes is missing.
        obj[0] = null;
        return false;
    }

    /**
     * Returns the resource bytes referenced by the child's ResourceId; a child without that
     * attribute yields null and false, just like a missing child.
     */
    public boolean readBytes(String name, byte[][] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                int[] resourceId = { 0 };
                if (readInt("ResourceId", resourceId))
                {
                    obj[0] = getWriter().getResource(resourceId[0]);
                    return true;
                }
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    /**
     * Collects the text of each child of the named node in the order getChildren yields them; a
     * node with no children gives an empty list and true. Each item comes from getCurrentText
     * under a per-child scope, so a child without text adds null, unlike readText.
     */
    public boolean readStringList(String name, List<String>[] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                obj[0] = new List<>();
                Iterator iterator = nodeScope.getNode().getChildren().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        TreeNode node3 = (TreeNode) iterator.next();
                        NodeScope nodeScope2 = new NodeScope(node3);
                        try
                        {
                            obj[0].addItem(StateReader.getCurrentText());
                        }
                        finally
                        {
                            nodeScope2.dispose();
                        }
                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    /**
     * Builds a map from the children that carry both Name and Value attributes; a child lacking
     * either is skipped.
     */
    public boolean readDictionary(String name, Dictionary<String, String>[] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                obj[0] = new Dictionary<>();
                Iterator iterator = nodeScope.getNode().getChildren().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        TreeNode node3 = (TreeNode) iterator.next();
                        NodeScope nodeScope2 = new NodeScope(node3);
                        try
                        {
                            String[] keyValue = { null };
                            String[] valueValue = { null };
                            // Each child gets its own nested scope, so readAttribute resolves Name
                            // and Value against that child rather than the dictionary node.
                            boolean result = readAttribute("Name", keyValue) && readAttribute("Value", valueValue);
                            String key = keyValue[0];
                            String value = valueValue[0];
                            if (result)
                            {
                                obj[0].addItem(key, value);
                            }
                        }
                        finally
                        {
                            nodeScope2.dispose();
                        }
                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    /**
     * Reads the Value colour of each child into an array, skipping children without one; a node
     * with no usable children yields an empty array rather than null.
     */
    public boolean readColors(String name, Color2[][] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                List<Color2> list = new List<>();
                Iterator iterator = nodeScope.getNode().getChildren().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        TreeNode node3 = (TreeNode) iterator.next();
                        NodeScope nodeScope2 = new NodeScope(node3);
                        try
                        {
                            Color2[] colorValue = { null };
                            boolean found = readColor("Value", colorValue);
                            Color2 color = colorValue[0];
                            if (found)
                            {
                                list.addItem(color);
                            }
                        }
                        finally
                        {
                            nodeScope2.dispose();
                        }
                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
                obj[0] = (Color2[]) list.toArray(new Color2[0]);
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    /**
     * Each child needs both Color and Position to become a stop; incomplete children are skipped,
     * and the remaining stops keep the order in which the children are iterated.
     */
    public boolean readGradientStops(String name, GradientStop[][] obj)
    {
        TreeNode[] node = new TreeNode[1];
        boolean readResult = findChildNode(name, node);
        TreeNode node2 = node[0];
        if (readResult)
        {
            NodeScope nodeScope = new NodeScope(node2);
            try
            {
                List<GradientStop> list = new List<>();
                Iterator iterator = nodeScope.getNode().getChildren().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        TreeNode node3 = (TreeNode) iterator.next();
                        NodeScope nodeScope2 = new NodeScope(node3);
                        try
                        {
                            Color2[] colorValue = { null };
                            float[] positionValue = { 0.0f };
                            boolean result = readColor("Color", colorValue) && readFloat("Position", positionValue);
                            Color2 color = colorValue[0];
                            float position = positionValue[0];
                            if (result)
                            {
                                list.addItem(new GradientStop(color, position));
                            }
                        }
                        finally
                        {
                            nodeScope2.dispose();
                        }
                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
                obj[0] = (GradientStop[]) list.toArray(new GradientStop[0]);
                return true;
            }
            finally
            {
                nodeScope.dispose();
            }
        }
        obj[0] = null;
        return false;
    }

    /**
     * Core lookup for all compound readers. It searches the children of the active scope's node,
     * or of currentNode when no scope is open, and reports success as a non-null result; a node
     * without children yields null before findChild is called.
     */
    public boolean findChildNode(String name, TreeNode[] obj)
    {
        if (NodeScope.current() == null)
        {
            obj[0] = (this.currentNode.hasChildren() ? this.currentNode.findChild(name) : null);
        }
        else
        {
            TreeNode node = NodeScope.current().getNode();
            obj[0] = (node.hasChildren() ? node.findChild(name) : null);
        }
        return obj[0] != null;
    }

    /**
     * Same resolution for bound entries, which endElement adds only for serializable child
     * elements, not for plain ones.
     */
    public boolean findEntry(String name, PageNode[] obj)
    {
        if (NodeScope.current() == null)
        {
            obj[0] = (this.currentNode.hasEntries() ? this.currentNode.getEntry(name) : null);
        }
        else
        {
            TreeNode node = NodeScope.current().getNode();
            obj[0] = (node.hasEntries() ? node.getEntry(name) : null);
        }
        return obj[0] != null;
    }

    /**
     * Returns the matching children of the scoped or current node, with no found flag; unlike the
     * other lookups it calls findChildren without checking hasChildren first.
     */
    public IGenericEnumerable<TreeNode> findChildren(String str)
    {
        if (NodeScope.current() == null)
        {
            return this.currentNode.findChildren(str);
        }
        return NodeScope.current().getNode().findChildren(str);
    }
}
