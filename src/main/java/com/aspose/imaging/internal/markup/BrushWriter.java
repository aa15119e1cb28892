/*
 * Writes brushes into the markup, one element per brush kind. writeBrush dispatches on the integer
 * type code the brush reports and casts the brush to the matching class. Each writer then opens an
 * element, writes attributes and child elements through the context's element writer, and closes
 * the element. Texture data is stored in the document's resource registry, and only the id the
 * registry returns is written.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.graphics2.HatchStyle;
import com.aspose.imaging.internal.graphics2.WrapMode;

class BrushWriter {

    /**
     * Context whose element writer receives all output and whose registry holds texture data.
     */
    private DocumentWriterContext writer;

    public BrushWriter(DocumentWriterContext writer) {
        this.writer = writer;
    }

    /**
     * Type codes 0 to 4 select solid, hatch, texture, linear gradient and path gradient output.
     * Any other code throws NotSupportedException, and a null brush fails at getType. The concrete
     * class must match its code, or the cast throws ClassCastException.
     */
    public void writeBrush(Brush2 brush) {
        switch (brush.getType()) {
            case 0:
                writeSolidBrush((SolidBrush2) brush);
                return;

            case 1:
                writeHatchBrush((HatchBrushInfo) brush);
                return;

            case 2:
                writeTextureBrush((GradientBrush2) brush);
                return;

            case 3:
                writeLinearGradientBrush((LinearBrushInfo) brush);
                return;

            case 4:
                writePathGradientBrush((PathBrushInfo) brush);
                return;

            default:
                throw new NotSupportedException("Unsupported brush type.");
        }
    }

    private void writeSolidBrush(SolidBrush2 brush) {
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.startElement("SolidBrush");
        xmlWriter.writeColorAttribute("Color", brush.getColor());
        xmlWriter.endElement();
    }

    private void writeTextureBrush(GradientBrush2 brush) {
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.startElement("TextureBrush");
        // Only the id returned by the registry goes into the markup, not the image data itself.
        xmlWriter.writeStringAttribute("ResourceId", writer.getRegistry().addResource(brush.getData()));
        if (brush.getTransform() != null) {
            xmlWriter.writeMatrixAttribute("Transform", brush.getTransform());
        }

        // Enum values are written by name rather than by number.
        xmlWriter.writeStringAttribute("WrapMode", com.aspose.imaging.system.Enum.getName(WrapMode.class, brush.getMode()));
        xmlWriter.writeFloatElement("Opacity", brush.getLimit());
        xmlWriter.writeRectangleElement("ImageArea", brush.getMapper());
        // Each color becomes its own Color child with a Value attribute, in array order. A null
        // array leaves out the ColorMap wrapper entirely, while an empty array still writes the
        // wrapper with no children.
        if (brush.getColors() != null) {
            xmlWriter.startElement("ColorMap");
            for (Color2 color : brush.getColors()) {
                xmlWriter.startElement("Color");
                xmlWriter.writeColorAttribute("Value", color);
                xmlWriter.endElement();
            }

            xmlWriter.endElement();
        }

        xmlWriter.endElement();

    }

    private void writeHatchBrush(HatchBrushInfo brush) {
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.startElement("HatchBrush");
        xmlWriter.writeColorAttribute("BackgroundColor", brush.getBackgroundColor());
        xmlWriter.writeColorAttribute("ForegroundColor", brush.getForegroundColor());
        // Unlike the gradient writers, the hatch writer writes every property without a null
        // check.
        xmlWriter.writeStringAttribute("HatchStyle", com.aspose.imaging.system.Enum.getName(HatchStyle.class, brush.getHatchStyle()));

        xmlWriter.endElement();
    }

    private void writeLinearGradientBrush(LinearBrushInfo brush) {
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.startElement("LinearGradientBrush");
        xmlWriter.writeFloatElement("Angle", brush.getAngle());
        // The blend arrays, end color, start color and transform are each skipped when null.
        // Angle, IsScaled, WrapMode and Rectangle are always written.
        if (brush.getBlendFactors() != null)
            xmlWriter.writeFloatArrayAttribute("BlendFactors", brush.getBlendFactors());

        if (brush.getBlendPositions() != null)
            xmlWriter.writeFloatArrayAttribute("BlendPositions", brush.getBlendPositions());

        if (brush.getEndColor() != null)
            xmlWriter.writeColorAttribute("EndColor", brush.getEndColor());

        xmlWriter.writeBoolElement("IsScaled", brush.isScaled());
        if (brush.getStartColor() != null)
            xmlWriter.writeColorAttribute("StartColor", brush.getStartColor());

        if (brush.getTransform() != null)
            xmlWriter.writeMatrixAttribute("Transform", brush.getTransform());

        xmlWriter.writeStringAttribute("WrapMode", com.aspose.imaging.system.Enum.getName(WrapMode.class, brush.getWrapMode()));
        xmlWriter.writeRectangleElement("Rectangle", brush.getRectangle());
        // Each gradient stop is written as a Color child that holds both its color attribute and
        // its Position element.
        if (brush.getColors() != null) {
            xmlWriter.startElement("InterpolationColors");
            for (GradientStop element : brush.getColors()) {
                xmlWriter.startElement("Color");
                xmlWriter.writeColorAttribute("Color", element.getColor());
                xmlWriter.writeFloatElement("Position", element.getPosition());
                xmlWriter.endElement();
            }

            xmlWriter.endElement();
        }

        xmlWriter.endElement();
    }

    private void writePathGradientBrush(PathBrushInfo brush) {
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.startElement("PathGradientBrush");

        if (brush.getBlendFactors() != null)
            xmlWriter.writeFloatArrayAttribute("BlendFactors", brush.getBlendFactors());

        if (brush.getBlendPositions() != null)
            xmlWriter.writeFloatArrayAttribute("BlendPositions", brush.getBlendPositions());

        if (brush.getTransform() != null)
            xmlWriter.writeMatrixAttribute("Transform", brush.getTransform());

        xmlWriter.writeStringAttribute("WrapMode", com.aspose.imaging.system.Enum.getName(WrapMode.class, brush.getWrapMode()));
        if (brush.getCenterColor() != null)
            xmlWriter.writeColorAttribute("CenterColor", brush.getCenterColor());

        // CenterPoint and FocusScales are always written, while the fields before them are skipped
        // when null.
        xmlWriter.writePointElement("CenterPoint", brush.getCenterPoint());
        xmlWriter.writeFloatArrayElement("FocusScales", brush.getFocusScales());

        if (brush.getColors() != null) {
            xmlWriter.startElement("InterpolationColors");
            for (GradientStop element : brush.getColors()) {
                xmlWriter.startElement("Color");
                xmlWriter.writeColorAttribute("Color", element.getColor());
                xmlWriter.writeFloatElement("Position", element.getPosition());
                xmlWriter.endElement();
            }

            xmlWriter.endElement();
        }

        // Surround colors use the same Value-attribute form as the texture ColorMap, with one
        // Color child per entry.
        if (brush.getSurroundColors() != null) {
            xmlWriter.startElement("SurroundColors");
            for (Color2 color : brush.getSurroundColors()) {
                xmlWriter.startElement("Color");
                xmlWriter.writeColorAttribute("Value", color);
                xmlWriter.endElement();
            }

            xmlWriter.endElement();
        }

        // The optional brush path is written through the crop element writer.
        if (brush.getPath() != null)
            xmlWriter.writeCropElement("Path", brush.getPath());

        xmlWriter.endElement();
    }

}
