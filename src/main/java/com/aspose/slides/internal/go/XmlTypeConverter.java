/*
 * Converts values of binary, anyURI, duration and qualified-name schema types to and from strings
 * and AtomicValues, choosing the routine by the inherited typeCode() together with the runtime
 * type of the value or the requested target type. Codes 0x1a and 0x1b select hex and base64 byte
 * handling, 0x1c URIs, 0x11, 0x35 and 0x36 the three duration forms, and 0x1d and 0x1e qualified
 * names. When no branch matches, an AtomicValue source converts itself through valueAs, ValueItem
 * targets are rerouted through the AtomicValue conversion, and the rest goes to the inherited
 * defaultConvert.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.items.ValueItem;
import com.aspose.slides.ms.System.Interval;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.NamespaceResolver;
import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class XmlTypeConverter extends TypedValueConverter {
    protected XmlTypeConverter(ConverterOwner holder) {
        super(holder);
    }

    /**
     * Static factory; the constructor is protected.
     */
    public static ValueConverter create(ConverterOwner holder) {
        return new XmlTypeConverter(holder);
    }

    @Override
    public String objectToText(Object object, NamespaceResolver context) {
        if (object == null)
            throw new ArgumentNullException("value");

        ReflectType type = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        // A byte array is formatted only under code 0x1a (XmlNumberConverter.toBinHex) or 0x1b
        // (base64). With any other code it falls through the later checks and ends in
        // convertViaOwner.
        if (type == byteArrayType) {
            switch (typeCode()) {
                case 0x1a:
                    return XmlNumberConverter.toBinHex(com.aspose.slides.internal.events2.TypeChecks.castTo(object, byte[].class));
                case 0x1b:
                    return base64BinaryToString(com.aspose.slides.internal.events2.TypeChecks.castTo(object, byte[].class));
            }
        }

        if (type == stringType)
            return (String) object;
        // URI matching uses isDerivedFrom, so subclasses of the URI type are accepted, but only
        // when typeCode() is 0x1c.
        if (isDerivedFrom(type, uriType) && typeCode() == 0x1c)
            return anyUriToString((Uri) object);
        // Durations are formatted from the Interval's tick count. Example: an Interval under code
        // 0x35 goes to dayTimeDurationToString(getTicks()), while under code 0x1a it skips every
        // branch and reaches convertViaOwner.
        if (type == intervalType) {
            switch (typeCode()) {
                case 0x11:
                    return durationToString(com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class).getTicks());
                case 0x35:
                    return dayTimeDurationToString(com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class).getTicks());
                case 0x36:
                    return yearMonthDurationToString(com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class).getTicks());
            }
        }
        // Codes 0x1d and 0x1e both format with qualifiedNameToString, passing the resolver along.
        if (isDerivedFrom(type, slideBackgroundSetterType)) {
            switch (typeCode()) {
                case 0x1d:
                    return qualifiedNameToString((SlideBackgroundSetter) object, context);
                case 0x1e:
                    return qualifiedNameToString((SlideBackgroundSetter) object, context);
            }
        }

        // Fallback: an AtomicValue formats itself through valueAs, anything else goes through
        // defaultConvert, and the result is cast to String.
        return (String) convertViaOwner(object, stringType, context);
    }

    @Override
    public Object convertStringTo(String text, ReflectType target, NamespaceResolver context) {
        if (text == null)
            throw new ArgumentNullException("value");
        if (target == null)
            throw new ArgumentNullException("destinationType");
        // objectType stands for defaultType(), so requesting Object gives the converter's default
        // representation.
        if (target == objectType)
            target = defaultType();

        // A byte array target with a code other than 0x1a or 0x1b goes straight to defaultConvert,
        // skipping the ValueItem rerouting in convertWithFallback.
        if (target == byteArrayType) {
            switch (typeCode()) {
                case 0x1a:
                    return stringToHexBinary(text);
                case 0x1b:
                    return stringToBase64Binary(text);
            }
            return defaultConvert(text, target, context);
        }
        // Same pattern for qualified names: codes 0x1d and 0x1e parse with the resolver, and other
        // codes use defaultConvert.
        if (target == slideBackgroundSetterType) {
            switch (typeCode()) {
                case 0x1d:
                    return stringToQualifiedName(text, context);
                case 0x1e:
                    return stringToQualifiedName(text, context);
            }
            return defaultConvert(text, target, context);
        }
        if (target == stringType)
            return text;
        // Unsupported codes for duration and URI targets use convertWithFallback instead of
        // defaultConvert.
        if (target == intervalType) {
            switch (typeCode()) {
                case 0x11:
                    return stringToDuration(text);
                case 0x35:
                    return stringToDayTimeDuration(text);
                case 0x36:
                    return stringToYearMonthDuration(text);
            }
            return convertWithFallback(text, target, context);
        }
        if (target == uriType) {
            // Only code 0x1c parses the text as a URI, with XmlNumberConverter.toUri.
            if (typeCode() == 0x1c)
                return XmlNumberConverter.toUri(text);
            return convertWithFallback(text, target, context);
        }
        // The AtomicValue keeps the raw text and the resolver; the string is not parsed here.
        if (target == atomicValueType)
            return new AtomicValue(valueType(), text, context);

        // Example: target valueItemType reaches here, convertWithFallback calls convertObjectTo
        // with atomicValueType, and the string source yields new AtomicValue(valueType(), text,
        // context).
        return convertWithFallback(text, target, context);
    }

    @Override
    public Object convertObjectTo(Object object, ReflectType target, NamespaceResolver context) {
        if (object == null)
            throw new ArgumentNullException("value");
        if (target == null)
            throw new ArgumentNullException("destinationType");

        // The source type is taken before the target is remapped. Each block below returns only on
        // a matching source and code; otherwise control falls through to the next target check and
        // finally to the AtomicValue or defaultConvert fallback.
        ReflectType source = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        if (target == objectType)
            target = defaultType();

        if (target == byteArrayType) {
            // A byte array source under code 0x1a or 0x1b is returned as the same array, while a
            // string is decoded as hex or base64.
            if (source == byteArrayType) {
                switch (typeCode()) {
                    case 0x1a:
                        return com.aspose.slides.internal.events2.TypeChecks.castTo(object, byte[].class);
                    case 0x1b:
                        return com.aspose.slides.internal.events2.TypeChecks.castTo(object, byte[].class);
                }
            }
            if (source == stringType) {
                switch (typeCode()) {
                    case 0x1a:
                        return stringToHexBinary((String) object);
                    case 0x1b:
                        return stringToBase64Binary((String) object);
                }
            }
        }
        if (target == slideBackgroundSetterType) {
            if (source == stringType) {
                switch (typeCode()) {
                    case 0x1d:
                        return stringToQualifiedName((String) object, context);
                    case 0x1e:
                        return stringToQualifiedName((String) object, context);
                }
            }
            // An existing qualified-name object, including a derived type, is returned as is for
            // codes 0x1d and 0x1e.
            if (isDerivedFrom(source, slideBackgroundSetterType)) {
                switch (typeCode()) {
                    case 0x1d:
                        return (SlideBackgroundSetter) object;
                    case 0x1e:
                        return (SlideBackgroundSetter) object;
                }
            }
        }
        // String targets reuse objectToText, including its byte, URI, duration and qualified-name
        // formatting.
        if (target == stringType)
            return objectToText(object, context);
        if (target == intervalType) {
            if (source == stringType) {
                switch (typeCode()) {
                    case 0x11:
                        return stringToDuration((String) object);
                    case 0x35:
                        return stringToDayTimeDuration((String) object);
                    case 0x36:
                        return stringToYearMonthDuration((String) object);
                }
            }
            // An Interval source under a duration code is unboxed and returned unchanged.
            if (source == intervalType) {
                switch (typeCode()) {
                    case 0x11:
                        return com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class);
                    case 0x35:
                        return com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class);
                    case 0x36:
                        return com.aspose.slides.internal.events2.TypeChecks.unbox(object, Interval.class);
                }
            }
        }
        if (target == uriType) {
            // URI conversion applies only under code 0x1c; with other codes, even a Uri source
            // leaves this block.
            if (source == stringType && typeCode() == 0x1c)
                return XmlNumberConverter.toUri((String) object);
            if (isDerivedFrom(source, uriType) && typeCode() == 0x1c)
                return (Uri) object;
        }
        // AtomicValue targets wrap the source in an AtomicValue of valueType() when its type fits
        // the current code. Strings, at any code, and qualified names also carry the resolver, and
        // an existing AtomicValue is returned as is.
        if (target == atomicValueType) {
            if (source == byteArrayType) {
                switch (typeCode()) {
                    case 0x1a:
                        return new AtomicValue(valueType(), object);
                    case 0x1b:
                        return new AtomicValue(valueType(), object);
                }
            }
            if (source == stringType)
                return new AtomicValue(valueType(), (String) object, context);
            if (source == intervalType) {
                switch (typeCode()) {
                    case 0x11:
                        return new AtomicValue(valueType(), object);
                    case 0x35:
                        return new AtomicValue(valueType(), object);
                    case 0x36:
                        return new AtomicValue(valueType(), object);
                }
            }
            if (isDerivedFrom(source, uriType) && typeCode() == 0x1c)
                return new AtomicValue(valueType(), object);
            if (source == atomicValueType)
                return (AtomicValue) object;
            if (isDerivedFrom(source, slideBackgroundSetterType)) {
                switch (typeCode()) {
                    case 0x1d:
                        return new AtomicValue(valueType(), object, context);
                    case 0x1e:
                        return new AtomicValue(valueType(), object, context);
                }
            }
        }
        if (target == valueItemType) {
            // ValueItem targets return an AtomicValue source directly and otherwise recurse with
            // atomicValueType, so the same source rules decide the result.
            if (source == atomicValueType)
                return (AtomicValue) object;
            return (ValueItem) convertObjectTo(object, atomicValueType, context);
        }
        // For targets that none of the blocks handled, an AtomicValue source converts itself with
        // valueAs and the resolver.
        if (source == atomicValueType)
            return ((AtomicValue) object).valueAs(target, context);

        return defaultConvert(object, target, context);
    }

    private Object convertViaOwner(Object object, ReflectType target, NamespaceResolver context) {
        // Shared by objectToText: an AtomicValue converts itself through valueAs, and other values
        // go to defaultConvert.
        ReflectType source = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        if (source == atomicValueType)
            return ((AtomicValue) object).valueAs(target, context);

        return defaultConvert(object, target, context);
    }

    private Object convertWithFallback(Object object, ReflectType target, NamespaceResolver context) {
        // Used by convertStringTo: a ValueItem target is rerouted through convertObjectTo with
        // atomicValueType, and every other target goes to defaultConvert.
        if (target == valueItemType)
            return (ValueItem) convertObjectTo(object, atomicValueType, context);

        return defaultConvert(object, target, context);
    }
}
