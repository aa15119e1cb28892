/*
 * Opens a classpath resource as a Stream2. The path is built from a dotted package name plus a
 * file name, and a missing or unresolvable resource raises IllegalStateException.
 */
package com.aspose.slides.ms.core.resources;

import com.aspose.slides.internal.io.Stream2;

import java.io.InputStream;

public final class ResourcesLoader
{

    public static Stream2 loadResource(String startClassPackageToPakFile, String fileName)
    {
        String fullPath = buildResourcePath(startClassPackageToPakFile, fileName);
        // A leading slash is added so the path resolves from the classpath root.
        InputStream res = ResourcesLoader.class.getResourceAsStream("/" + fullPath);
        if (res == null)
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", fullPath));
        // The returned Stream2 wraps the open InputStream, so the caller owns closing it.
        return Stream2.fromJava(res);
    }

    private static String buildResourcePath(String startClassPackageToPakFile, String fileName)
    {
        // Both arguments are mandatory: a null package, a null file name or an empty file name
        // each throws IllegalStateException.
        if (startClassPackageToPakFile == null)
            throw new IllegalStateException("packageName is null");
        if (fileName == null)
            throw new IllegalStateException("fileName is null");
        if (fileName.length() == 0)
            throw new IllegalStateException("fileName is empty");
        int length = startClassPackageToPakFile.length();
        // An empty package means the file is looked up at the classpath root.
        if (length == 0)
            return fileName;
        final char delimiter = '/';
        // For example, "com.x.res" with "a.pak" gives "com/x/res/a.pak". A package already ending
        // in "/" gets no second slash.
        String path = startClassPackageToPakFile.replace('.', delimiter);
        if (path.charAt(path.length() - 1) != delimiter)
        {
            path += delimiter;
        }
        return path + fileName;
    }

}
