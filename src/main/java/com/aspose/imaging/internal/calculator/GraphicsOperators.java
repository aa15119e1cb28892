/*
 * Turns operand-stack values into drawing calls on the operand factory: path building, painting,
 * clipping, raster images and text. Each public method returns a Runnable that pops its operands,
 * with popPoint, popRectangle and popBounds reading geometry in reverse push order. Path operators
 * feed startFigure, addLine, addArc, addBezier and closeFigure, and stroke and fill then paint
 * what was built. The pixel reader is created only in setContext, so the image operators need
 * setContext to have run first. Several text operators discard their extra operands and draw only
 * the string.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.imageparams.ImageParams;
import com.aspose.imaging.internal.imageparams.ImageParamsFactory;
import com.aspose.imaging.internal.imagedata.ImageDataParams;
import com.aspose.imaging.internal.imagedata.ImageDataParamsFactory;
import com.aspose.imaging.internal.lang.TypeUtils;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.pixels.PixelDataReader;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.imaging.internal.util.BitmapUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The GraphicsOperators class has access to graphics state stack, graphics state and operation factory.
 */
public class GraphicsOperators extends OperatorBase {
    /**
     * Reads raw pixels for the image operators; it is replaced with a new reader each time
     * setContext is called.
     */
    private PixelDataReader renderer;

    @Override
    public void setContext(ProcessingContext value) {
        // The base class receives the context first, and the reader is then built from the same
        // context.
        super.setContext(value);
        this.renderer = new PixelDataReader(value);
    }

    public final Runnable pushCurrentPoint() {
        return new Runnable() {
            @Override
            public void run() {
                // X is pushed before Y, so a later popPoint, which pops Y first, reads them back
                // into the same roles.
                PathPoint point = getOperandFactory().getCurrentState().getMatrix();
                getOperandStack().push(point.getX());
                getOperandStack().push(point.getY());
            }
        };
    }

    public final Runnable moveTo() {
        return new Runnable() {
            @Override
            public void run() {
                // popPoint pops Y and then X, so the stack must read "x y".
                getOperandFactory().startFigure(popPoint());
            }
        };
    }

    public final Runnable lineTo() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().addLine(popPoint());
            }
        };
    }

    public final Runnable relativeLineTo() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped point is an offset from the current point: with current point (10,
                // 20) and operands "5 -3", the line goes to (15, 17).
                PathPoint p = popPoint();
                PathPoint c = getOperandFactory().getCurrentState().getMatrix();
                p.setX(p.getX() + c.getX());
                p.setY(p.getY() + c.getY());
                getOperandFactory().addLine(p);
            }
        };
    }

    public final Runnable appendArc() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "x y radius start sweep"; popRectangle turns the centre and
                // radius into a bounding box, so "50 50 10" becomes x 40, y 40, width 20, height
                // 20.
                double sweep = getOperandStack().popDouble();
                double start = getOperandStack().popDouble();
                RectangleD rect = popRectangle();
                getOperandFactory().addArc(rect, start, sweep);
            }
        };
    }

    public final Runnable appendBezier() {
        return new Runnable() {
            @Override
            public void run() {
                // Points are popped last-first, so for "x1 y1 x2 y2 x3 y3" the deepest pair
                // becomes p1.
                PathPoint p3 = popPoint();
                PathPoint p2 = popPoint();
                PathPoint p1 = popPoint();
                getOperandFactory().addBezier(p1, p2, p3);
            }
        };
    }

    public final Runnable setEvenOddFill() {
        return new Runnable() {
            @Override
            public void run() {
                // The two fill-rule operators differ only in this value: 1 here and 0 in
                // setNonZeroFill.
                getOperandFactory().setFillRule(1);
            }
        };
    }

    public final Runnable setNonZeroFill() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().setFillRule(0);
            }
        };
    }

    public final Runnable popOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // Discards the top operand whatever its type.
                getOperandStack().popObject();
            }
        };
    }

    public final Runnable closePath() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().closeFigure();
            }
        };
    }

    public final Runnable setDashLength() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped float is stored as the dash length of the current state's dash style.
                getOperandFactory().getCurrentState().getDashStyle().setLength(getOperandStack().popFloat());
            }
        };
    }

    public final Runnable stroke() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().strokePath();
            }
        };
    }

    public final Runnable fill() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().fillPath();
            }
        };
    }

    public final Runnable unsupportedOperator() {
        return new Runnable() {
            @Override
            public void run() {
                // Always throws NotImplementedException, so any operator bound to this Runnable
                // stops execution unless a caller catches the exception.
                throw new NotImplementedException();
            }
        };
    }

    public final Runnable drawRasterImage() {
        return new Runnable() {
            @Override
            public void run() {
                // The factory reads the image parameters from the operand stack, the reader turns
                // them into a byte array, and drawImage wraps the bytes in a bitmap of the given
                // size.
                ImageParams image = ImageParamsFactory.create(getOperandStack());
                byte[] pixels = renderer.readPixels(image);
                drawImage(image.getWidth(), image.getHeight(), pixels);
            }
        };
    }

    public final Runnable drawImageData() {
        return new Runnable() {
            @Override
            public void run() {
                // Follows the same read, decode and draw path as drawRasterImage, but with
                // parameters built by ImageDataParamsFactory.
                ImageDataParams image = ImageDataParamsFactory.create(getOperandStack());
                byte[] pixels = renderer.readPixels(image);
                drawImage(image.getWidth(), image.getHeight(), pixels);
            }
        };
    }

    public final Runnable checkTypeOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is always consumed; tryCast gives null for anything that is not
                // a dictionary, and only in that case are four more operands popped.
                PsDictionary dict = TypeUtils.tryCast(getOperandStack().popObject(), PsDictionary.class);
                if (dict == null) {
                    getOperandStack().popValues(4);
                }
            }
        };
    }

    public final Runnable showText() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().drawText(getOperandStack().popString());
            }
        };
    }

    public final Runnable showTextWithSpacing() {
        return new Runnable() {
            @Override
            public void run() {
                // The string is on top; the two operands below it are discarded, so the spacing
                // values are never applied and only the text is drawn.
                String text = getOperandStack().popString();
                getOperandStack().popValues(2);
                getOperandFactory().drawText(text);
            }
        };
    }

    public final Runnable showTextKerned() {
        return new Runnable() {
            @Override
            public void run() {
                String text = getOperandStack().popString();
                // Same as showTextWithSpacing, but three operands below the string are discarded.
                getOperandStack().popValues(3);
                getOperandFactory().drawText(text);
            }
        };
    }

    public final Runnable showTextAligned() {
        return new Runnable() {
            @Override
            public void run() {
                String text = getOperandStack().popString();
                // Five operands below the string are discarded before the text is drawn.
                getOperandStack().popValues(5);
                getOperandFactory().drawText(text);
            }
        };
    }

    public final Runnable setLeading() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is discarded and the string beneath it is drawn, so the stack
                // must read "(text) value".
                getOperandStack().popObject();
                getOperandFactory().drawText(getOperandStack().popString());
            }
        };
    }

    public final Runnable setTextRise() {
        return new Runnable() {
            @Override
            public void run() {
                // Same shape as setLeading: the top value is dropped and the string below it is
                // drawn.
                getOperandStack().popObject();
                getOperandFactory().drawText(getOperandStack().popString());
            }
        };
    }

    public final Runnable setHorizontalScale() {
        return new Runnable() {
            @Override
            public void run() {
                // Same shape as setLeading: the top value is dropped and the string below it is
                // drawn.
                getOperandStack().popObject();
                getOperandFactory().drawText(getOperandStack().popString());
            }
        };
    }

    public final Runnable showCharacters() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "proc (string)". For each character, the character and two zeros
                // are pushed and the procedure is executed, so "ab" runs it twice. For an empty
                // string the procedure never runs, but both operands are still consumed.
                final OperandStack stack = getOperandStack();
                String value = stack.popString();
                PsArray proc = (PsArray) stack.popObject();
                final com.aspose.imaging.internal.postscript4.PostScriptInterpreter interpreter = getRenderState();
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    // The Serializable cast boxes the char as a Character, so the list holds a
                    // Character followed by two Integers.
                    stack.pushAll(Arrays.asList((Serializable) ch, 0, 0));
                    interpreter.execute(proc);
                }
            }
        };
    }

    public final Runnable concatTransform() {
        return new Runnable() {
            @Override
            public void run() {
                // The stroke paint is replaced by a copy() of the fill paint, so the fill paint
                // itself is not stored as the stroke.
                getOperandFactory().getCurrentState().setStrokePaint(
                        getOperandFactory().getCurrentState().getFillPaint().copy());
            }
        };
    }

    public final Runnable restoreGraphicsState() {
        return new Runnable() {
            @Override
            public void run() {
                // Hands the state restore to the operand factory; no operands are read.
                getOperandFactory().restoreState();
            }
        };
    }

    public final Runnable setLineCapRound() {
        return new Runnable() {
            @Override
            public void run() {
                // Passes 1 to setLineCap, which stores it as the fill mode on a copy of the fill
                // paint.
                setLineCap(1);
            }
        };
    }

    public final Runnable clipToRectangle() {
        return new Runnable() {
            @Override
            public void run() {
                // popBounds reads four floats; see its trace for how they map to the rectangle.
                getOperandFactory().getCurrentState().setClipBounds(popBounds());
            }
        };
    }

    public final Runnable restoreLineCap() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the current clip bounds as four numbers in the order that popBounds reads
                // back.
                pushRectangle(getOperandFactory().getCurrentState().getClipBounds());
            }
        };
    }

    public final Runnable setLineCapButt() {
        return new Runnable() {
            @Override
            public void run() {
                // Passes 0 to setLineCap, in the same way setLineCapRound passes 1.
                setLineCap(0);
            }
        };
    }

    public final Runnable noOp() {
        // Returns the shared noOpAction from the base class, so every call gives the same
        // instance.
        return noOpAction;
    }

    private PathPoint popPoint() {
        // Y is on top, so the stack must read "x y".
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        return new PathPoint(x, y);
    }

    private RectangleD popRectangle() {
        // The three values are a centre and a radius: with "10 20 5", the box starts at (5, 15)
        // and is 10 by 10.
        float radius = getOperandStack().popFloat();
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        return new RectangleD(x - radius, y - radius, radius * 2.0F, radius * 2.0F);
    }

    private RectangleD popBounds() {
        // Trace: for the stack "1 2 5 7", the pops give maxX 7, maxY 5, minX 2 and minY 1,
        // producing RectangleD(1, 2, 4, 5).
        float maxX = getOperandStack().popFloat();
        float maxY = getOperandStack().popFloat();
        float minX = getOperandStack().popFloat();
        float minY = getOperandStack().popFloat();
        return new RectangleD(minY, minX, maxY - minY, maxX - minX);
    }

    private void pushRectangle(RectangleD d) {
        // For RectangleD(1, 2, 4, 5), this pushes "1 2 5 7", which popBounds turns back into the
        // same rectangle.
        float maxX = d.getX() + d.getWidth();
        float maxY = d.getY() + d.getHeight();
        getOperandStack().push(d.getX());
        getOperandStack().push(d.getY());
        getOperandStack().push(maxX);
        getOperandStack().push(maxY);
    }

    private void drawImage(int width, int height, byte[] pixels) {
        // The raw bytes become a Bitmap of the given width and height, which is then converted to
        // an image and added to the factory's output.
        Bitmap bitmap = BitmapUtils.createBitmap(width, height, pixels);
        this.getOperandFactory().addImage(BitmapUtils.toImage(bitmap));
    }

    private void setLineCap(int mode) {
        // The mode is set on a copy of the fill paint, and that copy becomes the stroke paint; the
        // fill paint itself is not passed to setFillMode.
        GraphicsState g = getOperandFactory().getCurrentState();
        PathElement currentFill = g.getFillPaint().copy();
        currentFill.setFillMode(mode);
        g.setStrokePaint(currentFill);
    }
}
