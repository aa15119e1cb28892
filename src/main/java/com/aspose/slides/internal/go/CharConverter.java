package com.aspose.slides.internal.go;

import com.aspose.slides.exceptions.XmlSchemaException;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.SystemType;
import com.aspose.slides.ms.System.Xml.ResourceFormatter;
import com.aspose.slides.ms.System.Xml.ValidationHandler;
import com.aspose.slides.ms.System.Xml.XmlContext;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class CharConverter extends ValueConverter {
	private static final SystemType charType = TypeChecks.typeOf(char.class);
    private static final SystemType charArrayType = TypeChecks.typeOf(char[].class);

	@Override
	public SystemType getCharType() {
		return charType;
	}

	@Override
	public SystemType getCharArrayType() {
		return charArrayType;
	}

	@Override
	public int getDefaultCount() {
		return 0;
	}

	@Override
	public int compareChars(Object value1, Object value2) {
		return CharUtil.compare(TypeChecks.castValue(value1, char.class).charValue(), value2);
	}

	@Override
	public Object parseChar(java.lang.String s, XmlContext context,
			ValidationHandler handler) {
        Object result;
        try {
            result = XmlNumberConverter.parse(s);
        } catch (XmlSchemaException e1) {
            throw e1;
        } catch (RuntimeException e) {
            throw new XmlSchemaException(ResourceFormatter.format("The value '{0}' is invalid according to its data type.", s), e);
        }

        return result;
    }

	@Override
	public RuntimeException tryParseChar(java.lang.String s, XmlContext context,
			ValidationHandler handler, Object[] result) {
		result[0] = null;
		int count = 0;
		char[] resultTmp = new char[] { '\u0000' };
		com.aspose.slides.exceptions.Exception exc = XmlNumberConverter.tryParse(s, resultTmp);
		char value = resultTmp[0];
		if (exc != null) {
			return exc;
		}
		result[0] = value;
		return null;
	}
}
