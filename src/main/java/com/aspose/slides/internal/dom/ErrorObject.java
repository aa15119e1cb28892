/*
 * Exposes a wrapped ValidationEvent to script as six read-only properties: severity, message,
 * type, relatedException, relatedData and location. invoke casts the host object and maps the
 * accessor name through methodNames to a case number. It converts the result by kind: strings
 * through fromString, severity as an int, the exception and related data through fromObject, and
 * the location wrapped as Bounds.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.codec2.JsException;
import com.aspose.slides.internal.codec2.JsValue;
import com.aspose.slides.internal.jsbinding.HostObjectBinding;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.dom2.Bounds;
import com.aspose.slides.internal.dom2.ValidationEvent;
import com.aspose.slides.ms.System.TypeRef;

public class ErrorObject extends HostObjectBinding
{
    private static final TypeRef validationEventClass = TypeChecks.typeOf(ValidationEvent.class);
    /**
     * Case numbers follow this order: get_severity 0, get_message 1, get_type 2, up to
     * get_location 5. The switch lists case 2 first, which has no effect because dispatch goes by
     * number, not by position.
     */
    private static final NameIndex methodNames = new NameIndex("get_severity", "get_message", "get_type", "get_relatedException", "get_relatedData", "get_location");
			 
    @Override
    public void registerMembers()
    {
        addProperty("severity", 1);
        addProperty("message", 1);
        addProperty("type", 1);
        addProperty("relatedException", 1);
        addProperty("relatedData", 1);
        addProperty("location", 1);
    }

	@Override
	public TypeRef getWrappedType()
	{
		return validationEventClass;
    }
    
    @Override
    protected JsValue invoke(String name, JsValue thisObj, JsValue[] args)
	{
        ValidationEvent error = (ValidationEvent)thisObj.getHostObject();
        switch (methodNames.indexOf(name))
        {
            case 2:
            {
                String type = error.getType();
                return fromString(type);

			}
            case 0:
            {
                // Masking with 0xFF keeps only the low eight bits, so script always sees 0 to 255;
                // a severity held as the byte -1 comes out as 255.
                int severity = (int) (error.getSeverity() & 0xFF);
                return fromInt(severity);
			}
            case 1:
            {
                String message = error.getMessage();
                return fromString(message);
			}
            case 3:
            {
                Exception relatedException = error.getRelatedException();
                // The exception and the related data go through the generic fromObject conversion,
                // unlike location, which is wrapped with an explicit Bounds type.
                return fromObject(relatedException);
			}
            case 4:
            {
                Object relatedData = error.getRelatedData();
                return fromObject(relatedData);

			}
            case 5:
            {
                Bounds location = error.getLocation();
                return wrap(location, TypeChecks.typeOf(Bounds.class));
			}
            default:
            {
                throw new JsException("unknown function");
			}
		}
	}
}
