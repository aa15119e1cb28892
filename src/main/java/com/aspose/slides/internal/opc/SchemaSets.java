/*
 * Keeps a process-wide cache of schema documents read from the bundled schemas.zip resource and
 * builds XmlSchemaSet objects from it by name. The cache is filled once during static
 * initialization, with one key per zip entry, and carries a handler created over the same map.
 * buildSchemaSet installs that handler as each set's resolver, then reads and compiles every
 * requested schema from the cached bytes. A failure while building yields null instead of an
 * exception.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.util.XmlUtil;
import com.aspose.slides.internal.xmlschema.ValidationEventArgs;
import com.aspose.slides.internal.xmlschema.ValidationEventHandler;
import com.aspose.slides.internal.xmlschema.XmlSchema;
import com.aspose.slides.internal.xmlschema.XmlSchemaSet;
import com.aspose.slides.internal.zip.ZipArchive;
import com.aspose.slides.internal.zip.ZipEntry;
import com.aspose.slides.internal.zip.ZipEntryStream;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlTextReader;

import java.util.Iterator;

public class SchemaSets
{

    /**
     * Holds the entry bytes together with the handler built from them, so both are created
     * together, once.
     */
    private static class SchemaCache
    {
        public SortedDictionary<String, byte[]> schemas;
        public SchemaEventHandler eventHandler;
    }

    /**
     * Loaded when SchemaSets is first initialized; an exception from loadSchemaCache makes that
     * class initialization fail.
     */
    private static SchemaSets.SchemaCache cache = loadSchemaCache();

    private static SchemaSets.SchemaCache loadSchemaCache()
    {
        SchemaSets.SchemaCache result = new SchemaSets.SchemaCache();
        result.schemas = new SortedDictionary<String, byte[]>();

        Stream2 schemazip = DOMResourcesUtils.getResourceStream("resources", "schemas.zip");
        // Nested try/finally blocks dispose the entry stream, iterator, archive and resource
        // stream in reverse order of opening, even when reading fails.
        try
        {
            ZipArchive zis = ZipArchive.read(schemazip);
            try
            {
                Iterator iterator = zis.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        ZipEntry entry = (ZipEntry) iterator.next();
                        if (entry.isDirectory()) continue;
                        ZipEntryStream instream = entry.openStream();
                        try
                        {
                            // The buffer is sized from the entry's recorded size; the loop reads
                            // until it is full but stops early on a read of 0, leaving the rest
                            // zero-filled.
                            byte[] content = new byte[(int) entry.getSize()];
                            int off = 0;
                            while (off < content.length)
                            {
                                int count = instream.read(content, off, content.length - off);
                                if (count == 0) break;
                                off += count;
                            }

                            if (StringUtil.startsWith(entry.getName(), "http"))
                            {
                                result.schemas.addItem(StringUtil.concat("http://", StringUtil.substring(entry.getName(), 5)), content);
                            }
                            else
                            {
                                result.schemas.addItem(StringUtil.concat("http://zip/", entry.getName()), content);
                            }
                        }
                        finally
                        {
                            if (instream != null) instream.dispose();
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.is(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
            finally
            {
                if (zis != null) zis.dispose();
            }
        }
        finally
        {
            if (schemazip != null) schemazip.dispose();
        }

        // Built only after the loop, so the handler receives the completed map.
        result.eventHandler = new SchemaEventHandler(result.schemas);
        return result;
    }

    public static XmlSchemaSet createSchemaSet(String[] schemas)
    {
        XmlSchemaSet SchemaSet = null;
        // Returns null for a null array, an empty array, or a single entry that is null or empty;
        // any other array, such as one name or two, is built.
        if (schemas != null)
        {
            if (schemas.length == 1 && schemas[0] != null && schemas[0].length() > 0)
            {
                // single schema
                SchemaSet = buildSchemaSet(schemas);
            }
            else if (schemas.length > 1)
            {
                // set of schemas
                SchemaSet = buildSchemaSet(schemas);
            }
        }
        return SchemaSet;
    }

    private static XmlSchemaSet buildSchemaSet(String[] schemas)
    {
        // Validation messages raised while each schema is read are passed on to
        // XmlUtil.schemaEventHandler.
        ValidationEventHandler validationHandler = new ValidationEventHandler()
        {
            @Override
            public String getDelegateId() { return "Aspose.Slides.Util.XmlUtil.SchemaEventHandler(System.Object,System.Xml.Schema.ValidationEventArgs)"; }

            @Override
            public void invoke(Object sender, ValidationEventArgs args)
            {
                XmlUtil.schemaEventHandler(sender, args);
            }
        };

        XmlSchemaSet schemaSet = new XmlSchemaSet();
        // The set resolves references through the handler that was built over the cached map.
        schemaSet.setXmlResolver(cache.eventHandler);
        try
        {
            for (String schema : schemas)
            {
                String schemaLocation = schema;
                if (StringUtil.indexOf(schema, ':') < 0) schemaLocation = StringUtil.concat("http://zip/", schema);

                byte[] schemaContent = cache.schemas.get_Item(schemaLocation);
                schemaSet.add(XmlSchema.read(new XmlTextReader(schemaLocation, new MemoryStream(schemaContent, false)), validationHandler));
            }
            schemaSet.compile();
            return schemaSet;
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException while reading, adding or compiling is swallowed and null is
            // returned, so callers must handle a null set.
            CommonUtils.ignoreException(e);
            return null;
        }
    }
}
