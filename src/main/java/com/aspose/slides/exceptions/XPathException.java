/*
 * Builds XPath errors from a resource template and string arguments. The public constructors wrap
 * a plain message in the "{0}" template, and the create factories pass a template with up to two
 * arguments. Every path ends in the private three-argument constructor, which formats the text
 * once for the base exception and keeps the template and arguments.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Exported;
import com.aspose.slides.ms.System.Xml.ResourceFormatter;
import com.aspose.slides.ms.System.StringUtil;

@Exported
public class XPathException extends SystemException
{
	public XPathException()
	{
		this(StringUtil.defaultMessage, (Exception)null);
	}
	
	public XPathException(String message)
	{
		this(message, (Exception)null);
	}

	public XPathException(String message, RuntimeException innerException)
	{
		// The message becomes the only argument of the "{0}" template, so it is formatted the same
		// way as the factory paths.
		this("{0}", new String[] {message}, innerException);
	}
	
	public static XPathException create(String res) {
		return new XPathException(res, TypeChecks.tryCast(null, String[].class));
	}

	public static XPathException create(String res, String arg) {
		return new XPathException(res, new String[] {arg});
	}

	public static XPathException create(String res, String arg, String arg2) {
		return new XPathException(res, new String[] {arg, arg2});
	}

	public static XPathException create(String res, String arg, RuntimeException innerException) {
		return new XPathException(res, new String[] {arg}, innerException);
	}

	private XPathException(String res, String[] args) {
		this(res, args, null);
	}

	private XPathException(String res, String[] args, RuntimeException inner)
	{
		super(formatMessage(res, args), inner);
		setHResult(-2146231997);
		this.resString = res;
		this.messageArgs = args;
	}
	
	/**
	 * If the formatter returns null or the resource is missing, the text becomes "UNKNOWN(res)",
	 * for example "UNKNOWN(Foo)" for res "Foo", so the base constructor is not handed null from
	 * either case.
	 */
	private static String formatMessage(String res, String[] args) {
    	try { 
    		String message = ResourceFormatter.format(res, args); 
    		if (message == null)
    			message = StringUtil.concat("UNKNOWN(", res, ")");
    		return message;
    	}
    	catch (MissingManifestResourceException e) { 
    		return StringUtil.concat("UNKNOWN(", res, ")"); 
    	}
	}

	@Override
	public String getMessage()
	{
		return this.customMessage == null ? super.getMessage() : this.customMessage;
	}
	
	private String resString;
	private String[] messageArgs;
	
	private String customMessage;
}
