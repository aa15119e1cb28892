/*
 * Converts values of a family of date and time schema types between four representations:
 * DoubleHolder, DoubleWrapper, String and AtomicValue. The inherited typeCode() picks which parser
 * or formatter runs: codes 0x13 to 0x19 map to time, date, gYearMonth, gYear, gMonthDay, gDay and
 * gMonth, and any other code is treated as dateTime. The object-accepting methods look at the
 * runtime type of the value and hand it to the matching typed method, while the convert methods
 * dispatch on the requested target type. Combinations that match none of these exact types go to
 * the inherited defaultConvert.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.DoubleWrapper;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.Xml.NamespaceResolver;

public class BaseTypeConverter extends TypedValueConverter {
    protected BaseTypeConverter(ConverterOwner holder) {
        super(holder);
    }

    /**
     * Static factory returning a new converter bound to the given owner; the constructor is
     * protected, so code outside this package and its subclasses obtains instances through here.
     */
    public static ValueConverter create(ConverterOwner holder) {
        return new BaseTypeConverter(holder);
    }

    @Override
    public DoubleHolder fromDouble(DoubleWrapper number) {
        // Routes the wrapper through wrapperToHolder, passing the cloneWrapper() result rather
        // than the argument itself.
        return wrapperToHolder(number.cloneWrapper());
    }

    @Override
    public DoubleHolder fromString(String text) {
        // A null string throws ArgumentNullException before any parser runs.
        if (text == null)
            throw new ArgumentNullException("value");

        // The parsing routine depends on the schema type code.
        switch (typeCode()) {
            // Example: with typeCode() 0x14 the text goes to stringToDate; with a code outside
            // 0x13 to 0x19 no case matches and the text is parsed by stringToDateTime below.
            case 0x13:
                return stringToTime(text);
            case 0x14:
                return stringToDate(text);
            case 0x15:
                return stringToGYearMonth(text);
            case 0x16:
                return stringToGYear(text);
            case 0x17:
                return stringToGMonthDay(text);
            case 0x18:
                return stringToGDay(text);
            case 0x19:
                return stringToGMonth(text);
        }
        return stringToDateTime(text);
    }

    @Override
    public DoubleHolder fromObject(Object object) {
        if (object == null)
            throw new ArgumentNullException("value");

        // Types are compared with ==, so only an exact runtime type match selects a branch; the
        // checks run holder, wrapper, string, AtomicValue in that order.
        ReflectType type = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        if (type == doubleHolderType)
            return com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleHolder.class);
        // A DoubleWrapper goes through fromDouble, so it reaches the same wrapperToHolder path as
        // a direct call.
        if (type == doubleWrapperType)
            return fromDouble(com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleWrapper.class).cloneWrapper());
        // A string is parsed with the type-code dispatch in fromString, so its null check and
        // parser choice apply.
        if (type == stringType)
            return fromString((String) object);
        // An AtomicValue yields its own held value; no parsing happens here.
        if (type == atomicValueType)
            return ((AtomicValue) object).getHolderValue();

        // Any other type is converted by defaultConvert to the holder type with no namespace
        // resolver, then unboxed as a DoubleHolder.
        return com.aspose.slides.internal.events2.TypeChecks.unbox(defaultConvert(object, doubleHolderType, null), DoubleHolder.class);
    }

    @Override
    public DoubleWrapper wrapAsDouble(DoubleHolder holder) {
        return new DoubleWrapper(holder.cloneHolder());
    }

    @Override
    public DoubleWrapper parseDouble(String text) {
        // Same null rule and type-code dispatch as fromString, but each branch calls the
        // wrapper-producing variant of the parser.
        if (text == null)
            throw new ArgumentNullException("value");

        switch (typeCode()) {
            case 0x13:
                return stringToTimeWrapper(text);
            case 0x14:
                return stringToDateWrapper(text);
            case 0x15:
                return stringToGYearMonthWrapper(text);
            case 0x16:
                return stringToGYearWrapper(text);
            case 0x17:
                return stringToGMonthDayWrapper(text);
            case 0x18:
                return stringToGDayWrapper(text);
            case 0x19:
                return stringToGMonthWrapper(text);
        }
        return stringToDateTimeWrapper(text);
    }

    @Override
    public DoubleWrapper objectToDouble(Object object) {
        if (object == null)
            throw new ArgumentNullException("value");

        ReflectType type = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        // Mirrors fromObject for the wrapper representation: a holder is wrapped via wrapAsDouble,
        // while a DoubleWrapper is unboxed and returned without calling cloneWrapper.
        if (type == doubleHolderType)
            return wrapAsDouble(com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleHolder.class).cloneHolder());
        if (type == doubleWrapperType)
            return com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleWrapper.class);
        if (type == stringType)
            return parseDouble((String) object);
        // An AtomicValue's held value is converted with DoubleWrapper.fromHolder.
        if (type == atomicValueType)
            return DoubleWrapper.fromHolder(((AtomicValue) object).getHolderValue());

        // Fallback asks defaultConvert for the wrapper type with no resolver.
        return com.aspose.slides.internal.events2.TypeChecks.unbox(defaultConvert(object, doubleWrapperType, null), DoubleWrapper.class);
    }

    @Override
    public String toText(DoubleHolder holder) {
        // Formats with the routine matching typeCode(); as in fromString, codes outside 0x13 to
        // 0x19 use dateTimeToString, and each branch passes cloneHolder() rather than the
        // argument.
        switch (typeCode()) {
            case 0x13:
                return timeToString(holder.cloneHolder());
            case 0x14:
                return dateToString(holder.cloneHolder());
            case 0x15:
                return gYearMonthToString(holder.cloneHolder());
            case 0x16:
                return gYearToString(holder.cloneHolder());
            case 0x17:
                return gMonthDayToString(holder.cloneHolder());
            case 0x18:
                return gDayToString(holder.cloneHolder());
            case 0x19:
                return gMonthToString(holder.cloneHolder());
        }
        return dateTimeToString(holder.cloneHolder());
    }

    @Override
    public String doubleToText(DoubleWrapper number) {
        // Wrapper counterpart of toText with the same code-to-formatter mapping; for example, 0x16
        // formats through gYearWrapperToString.
        switch (typeCode()) {
            case 0x13:
                return timeWrapperToString(number.cloneWrapper());
            case 0x14:
                return dateWrapperToString(number.cloneWrapper());
            case 0x15:
                return gYearMonthWrapperToString(number.cloneWrapper());
            case 0x16:
                return gYearWrapperToString(number.cloneWrapper());
            case 0x17:
                return gMonthDayWrapperToString(number.cloneWrapper());
            case 0x18:
                return gDayWrapperToString(number.cloneWrapper());
            case 0x19:
                return gMonthWrapperToString(number.cloneWrapper());
        }
        return dateTimeWrapperToString(number.cloneWrapper());
    }

    @Override
    public String objectToText(Object object, NamespaceResolver context) {
        if (object == null)
            throw new ArgumentNullException("value");

        // The resolver is used only by the final defaultConvert fallback; holders, wrappers,
        // strings and AtomicValues are formatted without it.
        ReflectType type = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        if (type == doubleHolderType)
            return toText(com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleHolder.class).cloneHolder());
        if (type == doubleWrapperType)
            return doubleToText(com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleWrapper.class).cloneWrapper());
        // A string is returned unchanged, without being parsed or checked against the type.
        if (type == stringType)
            return (String) object;
        if (type == atomicValueType)
            return ((AtomicValue) object).getStringValue();

        return (String) defaultConvert(object, stringType, context);
    }

    @Override
    public Object convertTo(DoubleHolder holder, ReflectType target) {
        // The target null check comes first; then objectType is replaced by defaultType(), so
        // asking for Object yields the converter's default representation.
        if (target == null)
            throw new ArgumentNullException("destinationType");
        if (target == objectType)
            target = defaultType();

        // A holder target returns the argument itself; the other branches pass cloneHolder()
        // onward.
        if (target == doubleHolderType)
            return holder;
        if (target == doubleWrapperType)
            return wrapAsDouble(holder.cloneHolder());
        if (target == stringType)
            return toText(holder.cloneHolder());
        // Both atomicValueType and valueItemType targets produce an AtomicValue tagged with
        // valueType().
        if (target == atomicValueType)
            return new AtomicValue(valueType(), holder.cloneHolder());
        if (target == valueItemType)
            return new AtomicValue(valueType(), holder.cloneHolder());

        // Unlisted targets use defaultConvert with no resolver.
        return defaultConvert(holder.cloneHolder(), target, null);
    }

    @Override
    public Object convertStringTo(String text, ReflectType target, NamespaceResolver context) {
        // The value is checked before the target, so when both are null the exception names
        // "value".
        if (text == null)
            throw new ArgumentNullException("value");
        if (target == null)
            throw new ArgumentNullException("destinationType");
        if (target == objectType)
            target = defaultType();

        if (target == doubleHolderType)
            return fromString(text);
        if (target == doubleWrapperType)
            return parseDouble(text);
        // Example: target stringType returns the text unchanged, while target doubleHolderType
        // parses it through fromString.
        if (target == stringType)
            return text;
        // The AtomicValue is built from the raw text; no parsing happens in this method.
        if (target == atomicValueType)
            return new AtomicValue(valueType(), text);
        if (target == valueItemType)
            return new AtomicValue(valueType(), text);

        // Unmatched targets pass the resolver on to defaultConvert.
        return defaultConvert(text, target, context);
    }

    @Override
    public Object convertObjectTo(Object object, ReflectType target, NamespaceResolver context) {
        if (object == null)
            throw new ArgumentNullException("value");
        if (target == null)
            throw new ArgumentNullException("destinationType");

        // The source type is read before the target is remapped; it is used only by the
        // AtomicValue and ValueItem branches.
        ReflectType source = com.aspose.slides.ms.System.ObjectHelper.getType(object);
        if (target == objectType)
            target = defaultType();

        // Holder, wrapper and string targets delegate to the object-accepting methods, which do
        // their own runtime type dispatch.
        if (target == doubleHolderType)
            return fromObject(object);
        if (target == doubleWrapperType)
            return objectToDouble(object);
        if (target == stringType)
            return objectToText(object, context);
        // For an AtomicValue target, holders, wrappers and strings are wrapped in a new
        // AtomicValue of valueType(), and an existing AtomicValue is returned as is; any other
        // source leaves this block.
        if (target == atomicValueType) {
            if (source == doubleHolderType)
                return new AtomicValue(valueType(), com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleHolder.class).cloneHolder());
            if (source == doubleWrapperType)
                return new AtomicValue(valueType(), ((DoubleWrapper) object).cloneWrapper());
            if (source == stringType)
                return new AtomicValue(valueType(), (String) object);
            if (source == atomicValueType)
                return (AtomicValue) object;
        }
        // ValueItem targets follow exactly the same source rules as AtomicValue targets.
        if (target == valueItemType) {
            if (source == doubleHolderType)
                return new AtomicValue(valueType(), com.aspose.slides.internal.events2.TypeChecks.unbox(object, DoubleHolder.class).cloneHolder());
            if (source == doubleWrapperType)
                return new AtomicValue(valueType(), ((DoubleWrapper) object).cloneWrapper());
            if (source == stringType)
                return new AtomicValue(valueType(), (String) object);
            if (source == atomicValueType)
                return (AtomicValue) object;
        }

        // Reached by any target outside the listed ones, and by AtomicValue or ValueItem targets
        // whose source type is not listed.
        return defaultConvert(object, target, context);
    }
}
