/*
 * Builds the value used as a shape's image source in HTML output. When the embedImages global is
 * false, toHtml returns the shape's resource path relative to the slidesPath global, via
 * resolvePath. Otherwise it renders the shape's thumbnail into memory and returns it inline as a
 * quoted base64 data URI.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;

class ShapeImageUrlBuilder
{
    public static <T> String toHtml(final T t, final TemplateContext<T> templateContext) {
        if (!Operators.isOfType(t, Shape.class)) {
            throw new InvalidOperationException("Object of Shape class expected");
        }
        // The embedImages global must be present and hold a Boolean, or the cast and unboxing
        // fail.
        if (!(boolean)templateContext.getGlobal().get("embedImages")) {
            final String resourcePath = templateContext.getOutput().getResourcePath(t);
            return resolvePath(resourcePath, (String)templateContext.getGlobal().get("slidesPath"));
        }
        final MemoryStream2 memoryStream2 = new MemoryStream2();
        try {
            Operators.castTo(t, Shape.class).renderDefaultThumbnail().renderThumbnail(memoryStream2, ImageFormat.getMemoryBmp());
            return StringUtil.concat("'data:image/png;base64, ", NumericUtil.toBase64String(memoryStream2.toArray()), "'");
        }
        finally {
            if (memoryStream2 != null) {
                memoryStream2.dispose();
            }
        }
    }
    
    // Returns the resource path relative to the slides folder, using forward slashes.
    public static String resolvePath(final String anotherUriString, final String s) {
        String string = anotherUriString;
        String string2 = s;
        // Unrooted paths get the same drive root so both parse as absolute URIs; the shared root
        // cancels out in the relative result.
        if (!PathUtil.isPathRooted(string)) {
            string = StringUtil.concat("C:\\", string);
        }
        if (!PathUtil.isPathRooted(string2)) {
            string2 = StringUtil.concat("C:\\", string2);
        }
        // With the separator, base C:\out\ and target C:\out\img\a.png yield img/a.png; without
        // it, out would be read as a file name and stay in the result.
        if (!StringUtil.endsWith(string2, "\\")) {
            string2 = StringUtil.concatenate(string2, "\\");
        }
        // Unescaping turns percent-encoded characters such as %20 back into plain text before
        // backslashes become forward slashes.
        return StringUtil.replace(Uri.unescapeDataString(new Uri(string2).makeRelativeUri(new Uri(string)).toString()), '\\', '/');
    }
}
