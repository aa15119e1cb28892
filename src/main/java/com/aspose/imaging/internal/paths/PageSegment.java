/*
 * A container node with a page size in points, an integer mode and a closed flag, whose visit
 * brackets its children between visitStartBlock and visitEndBlock.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class PageSegment extends ContainerElement {
    private final static int DEFAULT_MODE = 0;
    private SizeF2 size = SizeF2.Empty.copy();
    private int mode = DEFAULT_MODE;
    private boolean closed = false;

    public PageSegment(float width, float height) {
        this(new SizeF2(width, height), DEFAULT_MODE);
    }

    /**
     * The size is copied in, so the caller's SizeF2 stays separate from this page's.
     */
    public PageSegment(SizeF2 sizeValue, int modeValue) {
        sizeValue.copyTo(size);
        mode = modeValue;
    }

    public SizeF2 getSize() {
        return size;
    }

    public void setSize(SizeF2 value) {
        value.copyTo(size);
    }

    public float getWidth() {
        return size.getWidth();
    }

    public float getHeight() {
        return size.getHeight();
    }

    /**
     * Width and height are held in points and converted to whole pixels only here.
     */
    public int getRoundedWidth() {
        return UnitConverter.pointsToPixelsInt(getWidth());
    }

    public int getRoundedHeight() {
        return UnitConverter.pointsToPixelsInt(getHeight());
    }

    public int getMode() {
        return mode;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * On PathException the end call is still issued before rethrowing, so the visitor sees a
     * matched pair; any other exception leaves the block open.
     */
    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible()) {
            visitor.visitStartBlock(this);

            try {
                super.accept(visitor);
            } catch (PathException je) {
                visitor.visitEndBlock(this);
                throw je;
            }

            visitor.visitEndBlock(this);
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("ApsPage Size = \"{0}\"", new Object[]{size});
    }
}
