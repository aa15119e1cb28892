/*
 * Loads a text resource stored with the ToolMethod type, appending ".txt" to the given name, and
 * returns its whole content as a string. It disposes the reader and the stream once reading is
 * done.
 */
package com.aspose.imaging.internal.textresources;

import com.aspose.imaging.internal.ToolMethod;
import com.aspose.imaging.internal.reflection.AssemblyRegistry;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;

/**
 * Provides access the text resource files.
 */
public final class TextResourceReader {

    /**
     * Reads the text resource file.
     *
     * @param resourceName The resource file name.
     * @return The resource content.
     */
    public static String readTextResource(String resourceName) {
        Stream stream = AssemblyRegistry.getInstance().getResourceStream(ValueConverter.getTypeInfo(ToolMethod.class), StringUtils2.concat(new String[]{resourceName, ".txt"}));
        String content;
        // The nested finally blocks dispose the reader first and then the stream. The outer block
        // still runs if creating the reader or reading from it throws.
        try {
            StreamReader streamReader = new StreamReader(stream);
            try {
                content = streamReader.readToEnd();
            } finally {
                streamReader.dispose();
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return content;
    }
}
