/*
 * Holds a pen's style bits, logical width and color, and builds drawing settings from them in
 * createPen. The style word is read as four fields: pen type (mask 0xF0000), line style (0xF),
 * line join (0xF000) and end cap (0xF00). Each field is mapped in turn onto one PenSettings
 * object, whose bounds come from the ExecutionContext's clip bounds.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.internal.a8.PenStyleConstants;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.drawing4.Color;
import com.aspose.slides.internal.drawing4.LogicalWidth;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class EmfPen extends EmfRecord2 implements Cloneable {

    private long _style;

    public long getStyle() {
        return _style;
    }

    public void setStyle(long value) {
        _style = value;
    }

    private LogicalWidth _width;

    public final LogicalWidth getWidth() {
        return _width;
    }

    public final void setWidth(LogicalWidth value) {
        _width = value;
    }

    /**
     * Throws NullPointerException if no width has been set, and so does toString, which calls
     * this.
     */
    public int getActualWidth() {
        return _width.getValue();
    }

    private Color _colorRef;

    public Color getColor() {
        return _colorRef;
    }

    public void setColor(Color value) {
        _colorRef = value;
    }

    @Override
    public String toString() {
        return StringUtil.format("PenStyle: {0}, Width: {1}, ActualWidth: {2}, ColorRef: {3}", Enums.toEnumString(PenStyleConstants.class, getStyle()), getWidth(), getActualWidth(), getColor());
    }

    protected final boolean SameAs(EmfPen obj) {
        return _style == obj._style && ObjectHelper.<Object>equals(_width, obj._width) && ObjectHelper.<Object>equals(_colorRef, obj._colorRef);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.<Object>referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.<Object>referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return SameAs((EmfPen) obj);
    }

    @Override
    public int hashCode() {
        return ((int) _style * 397 ^ (_width != null ? _width.hashCode() : 0)) * 397 ^ (_colorRef != null ? _colorRef.hashCode() : 0);
    }

    public PenSettings createPen(ExecutionContext context) {
        // null pen
        if (this.getStyle() == 5L) {
            return null;
        }

        PenSettings pen = new PenSettings(getColor().getValue().toNative());

        // pen type bits
        switch ((int) (getStyle() & 0xF0000 & 0xFFFFFFFFL)) {
            // Type 0x10000 uses the logical width as given. Any type other than this and 0 keeps
            // the width chosen by the single-argument constructor.
            case 65536:
                pen.setWidth(getWidth().getValue());
                break;
            case 0:
                if (getWidth().getValue() == 1) {
                    // one-unit width is scaled by the world transform
                    com.aspose.slides.internal.drawing6.Matrix mw = context.getWorldTransform();
                    // The factor is 2 divided by the sum of the absolute diagonal terms. A
                    // transform scaling both axes by 4 gives 2 / 8 = 0.25, and the pen built above
                    // is replaced by one built with this factor.
                    float widthFactor = 2 / (MathHelper.abs(mw.toFloatArray()[0]) + MathHelper.abs(mw.toFloatArray()[3]));
                    pen = new PenSettings(getColor().getValue().toNative(), widthFactor);
                } else {
                    pen.setWidth(getWidth().getValue());
                }
                break;
            default:
                break;
        }

        // line style bits
        switch ((int) (getStyle() & 0xF & 0xFFFFFFFFL)) {
            case 0:
                pen.setStyle(0);
                break;
            case 1:
                pen.setStyle(1);
                break;
            case 2:
                pen.setStyle(2);
                break;
            case 3:
                pen.setStyle(3);
                break;
            case 4:
                pen.setStyle(4);
                break;
            case 6:
                pen.setStyle(0);
                break;
            case 7:
                // Custom styles are not supported
                DebugLog.writeLine("Warning: EmfPenStyle.PS_USERSTYLE for EmfLogPen");
                pen.setStyle(0);
                break;
            // Style 8 sets style 2 only when the type bits are zero; with other type bits the
            // style stays as the constructor left it.
            case 8:
                if ((getStyle() & 0xF0000 & 0xFFFFFFFFL) == 0)
                    pen.setStyle(2);
                break;
            default:
                break;
        }

        // line join bits
        switch ((int) (getStyle() & 0xF000 & 0xFFFFFFFFL)) {
            case 0:
                pen.setLineJoin(2);
                break;
            case 8192:
                pen.setLineJoin(0);
                break;
            case 4096:
                pen.setLineJoin(1);
                break;
        }
        // end cap bits
        switch ((int) (getStyle() & 0xF00 & 0xFFFFFFFFL)) {
            // Only the zero cap code also sets the dash cap; codes 0x100 and 0x200 change just the
            // line cap, and other codes leave both untouched.
            case 0:
                pen.setLineCap(2);
                pen.setDashCap(2);
                break;
            case 256:
                pen.setLineCap(1);
                break;
            case 512:
                pen.setLineCap(0);
                break;
        }

        pen.setBounds(context.getClipBounds());

        return pen;
    }
}
