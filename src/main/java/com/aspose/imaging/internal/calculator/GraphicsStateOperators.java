/*
 * Builds Runnable operators that move values between the operand stack and the current graphics
 * state held by the operand factory. Every public method except getDefaultOperation returns a new
 * Runnable that either pops or peeks operands and writes a setting, or reads a setting and pushes
 * it, and the paired methods use mirrored stack orders. Saving and restoring go through the
 * StateHolder list from getFontCache: snapshotState adds copies and restoreState and
 * restoreAllStates unwind them. pushState and popState also keep a MappingTables snapshot of the
 * context on the operand stack and mark their holder through the applyingState field. The color
 * operators branch on which of four color space names is current.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.graphicsstate.DashPattern;
import com.aspose.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.imaging.internal.graphicsstate.StateHolder;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.colorspace.StateRecord;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.postscript4.MappingTables;
import com.aspose.imaging.internal.processing2.ContextSnapshots;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.util.ColorConversion;
import com.aspose.imaging.internal.util.LineJoinConverter;
import com.aspose.imaging.internal.util.TypeUtils;
import com.aspose.imaging.internal.util.RenderingIntentConverter;

public class GraphicsStateOperators extends OperatorBase {
    /**
     * The order of these names fixes the indices 0 to 3 that setColorByColorSpace and
     * setColorByColorSpaceAlt switch on, so reordering the entries changes which branch each color
     * space takes.
     */
    public static final StringIndexMap colorSpaceNames = new StringIndexMap("DeviceRGB", "DeviceCMYK", "DeviceGray", "Indexed");
    /**
     * True only while pushState runs snapshotState, so the StateHolder built by that call gets
     * true as its second argument and holders built by every other snapshotState call get false.
     */
    private boolean applyingState;

    /**
     * Pushes a MappingTables snapshot of the context onto the operand stack, then saves the
     * graphics state with applyingState set. The flag is cleared right afterwards; if
     * snapshotState throws, the flag stays true.
     */
    public final Runnable pushState() {
        return new Runnable() {
            @Override
            public void run() {
                MappingTables mappings = ContextSnapshots.createSnapshot(getContext());
                applyingState = true;
                getOperandStack().push(mappings);
                snapshotState().run();
                applyingState = false;
            }
        };
    }

    public final Runnable popState() {
        return new Runnable() {
            @Override
            public void run() {
                // Reads back, with peekAs, the MappingTables that pushState left on the operand
                // stack and applies it to the context before the saved graphics states are
                // unwound.
                MappingTables mappings = getOperandStack().peekAs(MappingTables.class);
                ContextSnapshots.applyStateChanges(getContext(), mappings);
                restoreAllStates().run();
                // restoreAllStates leaves the first holder whose isPrimary is true on top of the
                // list. It is removed here, which restoreState itself never does.
                if (getFontCache().peek().isPrimary()) {
                    getFontCache().pop();
                }
            }
        };
    }

    public final Runnable snapshotState() {
        return new Runnable() {
            @Override
            public void run() {
                // The copy is taken before the current path is reset, so the snapshot already
                // exists when the live state's path is cleared.
                GraphicsState state = getOperandFactory().getGraphicsState().copy();
                getOperandFactory().getGraphicsState().getCurrentPath().reset();
                // The holder goes on the list from getFontCache, not on the operand stack; its
                // second argument is true only when pushState is the caller.
                getFontCache().push(new StateHolder(state, applyingState));
            }
        };
    }

    /**
     * Applies the state of the top holder. A non-primary holder is popped, while a primary one
     * stays on the list but still has its state applied. An empty list leaves the graphics state
     * unchanged.
     */
    public final Runnable restoreState() {
        return new Runnable() {
            @Override
            public void run() {
                ListBuffer<StateHolder> states = getFontCache();
                if (states.size() > 0) {
                    StateHolder current = states.peek();
                    if (!current.isPrimary()) {
                        states.pop();
                    }

                    getOperandFactory().setGraphicsState(current.getState());
                }
            }
        };
    }

    /**
     * With holders P (primary), a and b from bottom to top, the first call pops b, the loop then
     * pops a and stops at P. The graphics state ends as a's, and P stays on the list.
     */
    public final Runnable restoreAllStates() {
        return new Runnable() {
            @Override
            public void run() {
                ListBuffer<StateHolder> states = getFontCache();
                // One Runnable is built and reused for every step. The first run is unconditional,
                // so a holder is applied even when the top holder is primary; in that case the
                // loop exits at once.
                Runnable invoker = restoreState();
                invoker.run();
                // keep restoring until a primary state is on top
                while (states.size() > 0) {
                    StateHolder holder = states.peek();
                    if (!holder.isPrimary()) {
                        invoker.run();
                        continue;
                    }

                    break;
                }
            }
        };
    }

    /**
     * Clip saving and restoring are handed to the operand factory and do not touch the StateHolder
     * list.
     */
    public final Runnable clipSave() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().saveClip();
            }
        };
    }

    public final Runnable clipRestore() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().restoreClip();
            }
        };
    }

    /**
     * Pops an integer code and stores on the stroke settings the intent that
     * RenderingIntentConverter.fromCode maps it to; getRenderingIntent pushes it back as a code
     * through toCode.
     */
    public final Runnable setRenderingIntent() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                int intent = stack.popInt();
                getOperandFactory().getGraphicsState().getStrokeSettings().setRenderingIntent(RenderingIntentConverter.fromCode(intent));
            }
        };
    }

    public final Runnable getRenderingIntent() {
        return new Runnable() {
            @Override
            public void run() {
                int state = RenderingIntentConverter.toCode(getOperandFactory().getGraphicsState().getStrokeSettings().getRenderingIntent());
                getOperandStack().push(state);
            }
        };
    }

    /**
     * The popped int is converted with LineJoinConverter.toLineJoinCode and written as the stroke
     * line join; getBlendMode pushes it back through fromLineJoinCode.
     */
    public final Runnable setBlendMode() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                int mode = stack.popInt();
                getOperandFactory().getGraphicsState().getStrokeSettings().setLineJoin(LineJoinConverter.toLineJoinCode(mode));
            }
        };
    }

    public final Runnable getBlendMode() {
        return new Runnable() {
            @Override
            public void run() {
                int result = LineJoinConverter.fromLineJoinCode(getOperandFactory().getGraphicsState().getStrokeSettings().getLineJoin());
                getOperandStack().push(result);
            }
        };
    }

    /**
     * The popped float becomes the stroke line width, which is the value getLineWidth pushes back.
     */
    public final Runnable setPhase() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                float phase = stack.popFloat();
                getOperandFactory().getGraphicsState().getStrokeSettings().setLineWidth(phase);
            }
        };
    }

    public final Runnable getLineWidth() {
        return new Runnable() {
            @Override
            public void run() {
                float width = getOperandFactory().getGraphicsState().getStrokeSettings().getLineWidth();
                getOperandStack().push(width);
            }
        };
    }

    /**
     * The top operand must be a Boolean: the cast throws ClassCastException for other types, and
     * unboxing a null throws NullPointerException.
     */
    public final Runnable setStrokeAdjust() {
        return new Runnable() {
            @Override
            public void run() {
                // get new state
                boolean state = (Boolean) getOperandStack().pop();
                // set new state
                getOperandFactory().getGraphicsState().setStrokeAdjust(state);
            }
        };
    }

    /**
     * Pushes the flag as an autoboxed Boolean, the type setStrokeAdjust casts back.
     */
    public final Runnable getStrokeAdjust() {
        return new Runnable() {
            @Override
            public void run() {
                // get current state
                boolean state = getOperandFactory().getGraphicsState().getStrokeAdjust();
                // save current state
                getOperandStack().push(state);
            }
        };
    }

    /**
     * Expects the dash array below the dash phase, which is the order getColorValues pushes them.
     * For operands [3 2] then 1, the phase becomes 1 and the dash array becomes 3, 2.
     */
    public final Runnable setColorValues() {
        return new Runnable() {
            @Override
            public void run() {
                // get settings
                DashPattern pattern = getOperandFactory().getGraphicsState().getStrokeSettings().getDashPattern();

                // extract settings from stack
                OperandStack stack = getOperandStack();
                // The phase is on top, so it must be popped before the array; swapping the two
                // lines would read the array as the phase.
                pattern.setDashPhase(stack.popFloat());
                // The PsArray entries are taken as Float objects and then turned into a float
                // array before being stored.
                pattern.setDashArray(ByteArrayConverter.toFloatArray(((PsArray) stack.pop()).toArray(Float.class)));
            }
        };
    }

    public final Runnable getColorValues() {
        return new Runnable() {
            @Override
            public void run() {
                // get settings
                DashPattern pattern = getOperandFactory().getGraphicsState().getStrokeSettings().getDashPattern();

                // save settings to stack
                getOperandStack().push(new PsArray((Object[]) TypeUtils.convertArray(Object.class, pattern.getDashArray())));
                // The array is pushed first and the phase last, so setColorValues can pop them in
                // reverse.
                getOperandStack().push(pattern.getDashPhase());
            }
        };
    }

    /**
     * A bare PsName is popped and only names the color space. Otherwise the top operand is read
     * with peekAs as a PsArray whose first entry names the space, and an Indexed array also fills
     * the resources record.
     */
    public final Runnable setColorOperand() {
        return new Runnable() {
            @Override
            public void run() {
                if (getOperandStack().peek() instanceof PsName) {
                    setNamedColor((PsName) getOperandStack().pop());
                } else {
                    setColorFromOperands(getOperandStack().peekAs(PsArray.class));
                }
            }
        };
    }

    /**
     * The color space name is wrapped as a PsString in a one-element PsArray, whereas
     * setColorFromOperands reads entry 0 as a PsName.
     */
    public final Runnable pushPatternArray() {
        return new Runnable() {
            @Override
            public void run() {
                PsArray array = new PsArray(new Object[]{new PsString(getOperandFactory().getGraphicsState().getColorSpaceName())});
                getOperandStack().push(array);
            }
        };
    }

    public final Runnable setPatternData() {
        return new Runnable() {
            @Override
            public void run() {
                // one array is used for all four entries
                PsArray array = getOperandStack().peekAs(PsArray.class);
                getOperandFactory().getGraphicsState().setEffectEnabled(array);
                getOperandFactory().getGraphicsState().setClipEnabled(array);
                getOperandFactory().getGraphicsState().setShadowEnabled(array);
                getOperandFactory().getGraphicsState().setTextEnabled(array);
            }
        };
    }

    /**
     * Pushes the effect-enabled value that setPatternData and storePatternData assign.
     */
    public final Runnable getBlackPoint() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOperandFactory().getGraphicsState().getEffectEnabled());
            }
        };
    }

    /**
     * Reads the top operand as a PsArray four times, once each for the effect, clip, shadow and
     * text values, in that order.
     */
    public final Runnable storePatternData() {
        return new Runnable() {
            @Override
            public void run() {
                // get state
                GraphicsState state = getOperandFactory().getGraphicsState();

                // get stack
                OperandStack stack = getOperandStack();

                // extract operands
                state.setEffectEnabled(stack.peekAs(PsArray.class));
                // Popped in the reverse of the order loadLegacyColor pushes them.
                state.setClipEnabled(stack.peekAs(PsArray.class));
                state.setShadowEnabled(stack.peekAs(PsArray.class));
                state.setTextEnabled(stack.peekAs(PsArray.class));
            }
        };
    }

    /**
     * Pushes the text, shadow, clip and effect values in that order, so the effect value ends on
     * top of the stack.
     */
    public final Runnable loadLegacyColor() {
        return new Runnable() {
            @Override
            public void run() {
                // get state
                GraphicsState state = getOperandFactory().getGraphicsState();

                // get stack
                OperandStack stack = getOperandStack();

                // push operands
                stack.push(state.getTextEnabled());
                stack.push(state.getShadowEnabled());
                stack.push(state.getClipEnabled());
                stack.push(state.getEffectEnabled());
            }
        };
    }

    /**
     * Stores the top PsArray, read with peekAs, as the fill-enabled value that getSmoothness
     * pushes back.
     */
    public final Runnable setShadingOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // get stack
                PsArray array = getOperandStack().peekAs(PsArray.class);
                getOperandFactory().getGraphicsState().setFillEnabled(array);
            }
        };
    }

    public final Runnable getSmoothness() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOperandFactory().getGraphicsState().getFillEnabled());
            }
        };
    }

    /**
     * Same pattern for the stroke-enabled value, which getAlphaValue pushes back.
     */
    public final Runnable setFlatness() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().getGraphicsState().setStrokeEnabled(getOperandStack().peekAs(PsArray.class));
            }
        };
    }

    public final Runnable getAlphaValue() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOperandFactory().getGraphicsState().getStrokeEnabled());
            }
        };
    }

    /**
     * The popped double becomes the stroke miter limit; getOpacity pushes it back boxed as a
     * Double.
     */
    public final Runnable setRgbOperands() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandFactory().getGraphicsState().getStrokeSettings().setMiterLimit(getOperandStack().popDouble());
            }
        };
    }

    public final Runnable getOpacity() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(Double.valueOf(getOperandFactory().getGraphicsState().getStrokeSettings().getMiterLimit()));
            }
        };
    }

    /**
     * As with stroke adjust, the top operand must be a Boolean, or the cast or the unboxing fails.
     */
    public final Runnable setAlphaFlag() {
        return new Runnable() {
            @Override
            public void run() {
                boolean alphaFlag = (Boolean) getOperandStack().pop();
                getOperandFactory().getGraphicsState().setAlphaFlag(alphaFlag);
            }
        };
    }

    public final Runnable getAlphaFlag() {
        return new Runnable() {
            @Override
            public void run() {
                boolean alphaFlag = getOperandFactory().getGraphicsState().getAlphaFlag();
                getOperandStack().push(alphaFlag);
            }
        };
    }

    /**
     * Consumes operands for the current color space. DeviceRGB pops three values, DeviceCMYK pops
     * four, DeviceGray pops one, and Indexed pops one int into the resources record's second
     * index; the first three set the color. Any other name throws NotSupportedException naming the
     * space.
     */
    public final Runnable setColorByColorSpace() {
        return new Runnable() {
            @Override
            public void run() {
                switch (colorSpaceNames.indexOf(getOperandFactory().getGraphicsState().getColorSpaceName())) {
                    case 0:
                        setRgbOperandsFromCmyk().run();
                        break;
                    case 1:
                        setCmykOperands().run();
                        break;
                    case 2:
                        setCmykFromRgb().run();
                        break;
                    case 3:
                        // The Indexed branches call private helpers directly instead of running a
                        // Runnable.
                        setIndexFromOperand();
                        break;
                    default:
                        throw new NotSupportedException(StringUtils2.format("Color space '{0}' is not supported",
                                new Object[]{getOperandFactory().getGraphicsState().getColorSpaceName()}));
                }
            }
        };
    }

    /**
     * Inverse of setColorByColorSpace. It pushes three RGB fractions, four CMYK values, one
     * luminance or the stored index, in the order the matching setter pops them.
     */
    public final Runnable setColorByColorSpaceAlt() {
        return new Runnable() {
            @Override
            public void run() {
                switch (colorSpaceNames.indexOf(getOperandFactory().getGraphicsState().getColorSpaceName())) {
                    case 0:
                        setGrayFromRgb().run();
                        break;
                    case 1:
                        setCmykFromComponents().run();
                        break;
                    case 2:
                        setRgbFromGray().run();
                        break;
                    case 3:
                        pushIndexValue();
                        break;
                    default:
                        throw new NotSupportedException(StringUtils2.format("Color space '{0}' is not supported",
                                new Object[]{getOperandFactory().getGraphicsState().getColorSpaceName()}));
                }
            }
        };
    }

    /**
     * Pops one gray level and sets the color built by ColorConversion.grayColor; this is the
     * DeviceGray branch of setColorByColorSpace.
     */
    public final Runnable setCmykFromRgb() {
        return new Runnable() {
            @Override
            public void run() {
                final double component = getOperandStack().popDouble();
                getOperandFactory().getGraphicsState().setColor(ColorConversion.grayColor(component));
            }
        };
    }

    /**
     * Pushes the luminance of the state's origin color; this is the DeviceGray branch of
     * setColorByColorSpaceAlt.
     */
    public final Runnable setRgbFromGray() {
        return new Runnable() {
            @Override
            public void run() {
                double luminance = ColorConversion.getLuminance(getOperandFactory().getGraphicsState().getOrigin());
                getOperandStack().push(luminance);
            }
        };
    }

    /**
     * Operands arrive red, green, blue with blue on top, so they are popped in reverse. Operands
     * 0.2 0.4 0.6 give r = 0.2, g = 0.4, b = 0.6. This serves the DeviceRGB branch.
     */
    public final Runnable setRgbOperandsFromCmyk() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                double b = stack.popDouble();
                double g = stack.popDouble();
                double r = stack.popDouble();
                getOperandFactory().getGraphicsState().setColor(ColorConversion.fromRgbFraction(r, g, b));
            }
        };
    }

    public final Runnable setGrayFromRgb() {
        return new Runnable() {
            @Override
            public void run() {
                // The components start at zero and are wrapped in one-element arrays because
                // toRgbFraction returns them through those arrays; they are read back out after
                // the call.
                double r = 0, g = 0, b = 0;
                double[] dRed = new double[]{r};
                double[] dGreen = new double[]{g};
                double[] dBlue = new double[]{b};

                ColorConversion.toRgbFraction(getOperandFactory().getGraphicsState().getOrigin(), dRed, dGreen, dBlue);

                // read function result
                r = dRed[0];
                g = dGreen[0];
                b = dBlue[0];

                OperandStack stack = getOperandStack();
                // Red is pushed first so blue lands on top, matching the pop order in
                // setRgbOperandsFromCmyk.
                stack.push(r);
                stack.push(g);
                stack.push(b);
            }
        };
    }

    /**
     * Pops black, yellow, magenta and cyan in that order, so operands 0 1 1 0 give c = 0, m = 1, y
     * = 1, k = 0. This serves the DeviceCMYK branch.
     */
    public final Runnable setCmykOperands() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                double k = stack.popDouble();
                double y = stack.popDouble();
                double m = stack.popDouble();
                double c = stack.popDouble();
                getOperandFactory().getGraphicsState().setColor(ColorConversion.fromCmyk(c, m, y, k));
            }
        };
    }

    public final Runnable setCmykFromComponents() {
        return new Runnable() {
            @Override
            public void run() {
                // Same output-array pattern as setGrayFromRgb, here filled by
                // ColorConversion.toCmyk from the origin color.
                double c = 0, m = 0, y = 0, k = 0;
                double[] dCyan = new double[]{c};
                double[] dMagenta = new double[]{m};
                double[] dYellow = new double[]{y};
                double[] dKey = new double[]{k};

                ColorConversion.toCmyk(getOperandFactory().getGraphicsState().getOrigin(), dCyan, dMagenta, dYellow, dKey);

                // read function result
                c = dCyan[0];
                m = dMagenta[0];
                y = dYellow[0];
                k = dKey[0];

                OperandStack stack = getOperandStack();
                // Cyan is pushed first and black last, so setCmykOperands pops them in reverse.
                stack.push(c);
                stack.push(m);
                stack.push(y);
                stack.push(k);
            }
        };
    }

    /**
     * Returns the inherited noOpAction field itself rather than building a new Runnable, unlike
     * the other operators here.
     */
    public final Runnable getDefaultOperation() {
        return noOpAction;
    }

    public final Runnable pushZeroIntegers() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                stack.push(0);
                stack.push(0);
                stack.push(0);
            }
        };
    }

    public final Runnable popOperand() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().pop();
            }
        };
    }

    /**
     * Each run pushes a new empty PsDictionary, so separate runs never share one dictionary.
     */
    public final Runnable pushEmptyOperand() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    /**
     * Reads entries 1, 2 and 3 of an Indexed array, converting entry 2 to Integer with
     * TypeUtils.convertValue. Entries /Indexed, X, 3, Y set first to X, first index to 3 and
     * second to Y, and reset the second index to 0.
     */
    private void setContext(PsArray array) {
        StateRecord context = getOperandFactory().getGraphicsState().getResources();
        context.setFirst(array.getItem(1));
        context.setFirstIndex(TypeUtils.convertValue(Integer.class, array.getItem(2)));
        context.setSecond(array.getItem(3));
        context.setSecondIndex(0);
    }

    /**
     * Pops an int into the resources record's second index; this is the Indexed branch of
     * setColorByColorSpace, paired with pushIndexValue.
     */
    private void setIndexFromOperand() {
        getOperandFactory().getGraphicsState().getResources().setSecondIndex(getOperandStack().popInt());
    }

    private void pushIndexValue() {
        getOperandStack().push(getOperandFactory().getGraphicsState().getResources().getSecondIndex());
    }

    /**
     * Only the color space name changes; the resources record is left as it was.
     */
    private void setNamedColor(PsName name) {
        getOperandFactory().getGraphicsState().setColorSpaceName(name.getName());
    }

    /**
     * Entry 0 must be a PsName, or the cast throws ClassCastException. Only the name Indexed
     * triggers setContext; other arrays contribute nothing beyond their first entry.
     */
    private void setColorFromOperands(PsArray array) {
        PsName name = (PsName) array.getItem(0);

        getOperandFactory().getGraphicsState().setColorSpaceName(name.getName());
        if ("Indexed".equals(name.getName())) {
            setContext(array);
        }
    }
}
