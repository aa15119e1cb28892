/*
 * Converts math argument data to element trees and back. Reading turns the native elements into
 * math elements and returns null for none, the element itself for one, and a MathBlock for
 * several. Writing wraps an element in an argument and writes composite elements child by child. A
 * nonzero argument size is recorded as an argument property, which toMathElementAndSize reads
 * back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.internal.odf.ByteValueElementData2;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.OMathArgElement;
import com.aspose.slides.internal.odf.OMathArgPrElement;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Nullable2;

import java.util.Iterator;

class MathElementFactory {

    public static IMathElement toMathElement(OMathArgElement argElement, ResourceRegistry registry) {
        if (argElement == null || argElement.getElements() == null || argElement.getElements().length == 0) {
            return null;
        }

        MathElementCollection collection = new MathElementCollection(argElement.getElements().length);

        for (NamedElement2 element : argElement.getElements()) {
            MathElementConverter.convertInto(element, collection, registry);
        }

        // Checked after conversion because the native elements may yield no math elements.
        if (collection.getCount() == 0) {
            return null;
        }

        // A single element is returned unwrapped rather than inside a block.
        if (collection.getCount() == 1) {
            return collection.get_Item(0);
        }

        return new MathBlock(collection);
    }

    /**
     * Stores the argument size in sizeHolder, or an empty value when the data has no size
     * property, then converts the elements. elementData must not be null.
     */
    public static IMathElement toMathElementAndSize(OMathArgElement elementData, Nullable2<Byte>[] sizeHolder, ResourceRegistry registry) {
        if (elementData.getArgPr() != null && elementData.getArgPr().getArgSz() != null) {
            sizeHolder[0] = new Nullable2<Byte>(Byte.valueOf(elementData.getArgPr().getArgSz().getValue()));
        } else {
            sizeHolder[0] = new Nullable2<Byte>();
        }
        return toMathElement(elementData, registry);
    }

    public static OMathArgElement elementToData(IMathElement arg, ConnectorWriteArgs writeArgs) {
        // A fixed argument has size 0, so no argument property is written.
        return argumentToData(MathScriptArgument.createFixed(arg), writeArgs);
    }

    public static OMathArgElement argumentToData(MathScriptArgument arg, ConnectorWriteArgs writeArgs) {
        if (arg == null) {
            return null;
        }

        OMathArgElement elementData = new OMathArgElement();
        appendArgumentData(elementData, arg, writeArgs);
        return elementData;
    }

    public static OMathArgElement appendElementData(OMathArgElement elementData, IMathElement arg, ConnectorWriteArgs writeArgs) {
        return appendArgumentData(elementData, MathScriptArgument.createFixed(arg), writeArgs);
    }

    /**
     * Appends to the given data. When the argument has no element, nothing is added and the
     * argument property is left as it was.
     */
    public static OMathArgElement appendArgumentData(OMathArgElement elementData, MathScriptArgument arg, ConnectorWriteArgs writeArgs) {
        if (arg.getElement() != null) {
            // composite elements are written child by child
            if (((MathElementBase) arg.getElement()).isComposite()) {
                Iterator iterator = TypeChecks.cast(arg.getElement(), IGenericEnumerable.class).iterator();
                try {
                    while (iterator.hasNext()) {
                        elementData.addElement(MathElementConverter.toNativeElement((IMathElement) iterator.next(), writeArgs));
                    }
                } finally {
                    if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            } else {

                elementData.addElement(MathElementConverter.toNativeElement(arg.getElement(), writeArgs));
            }

            byte size = arg.getArgumentSize();
            if (size == 0) {
                // Size 0 clears any argument property set earlier.
                elementData.getSetArgPrDelegate().set(null);
            } else {

                OMathArgPrElement argPrData = new OMathArgPrElement();
                ByteValueElementData2 szData = new ByteValueElementData2();
                szData.setValue(size);
                argPrData.getSetArgSzDelegate().set(szData);
                elementData.getSetArgPrDelegate().set(argPrData);
            }
        }

        return elementData;
    }
}
