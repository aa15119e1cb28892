/*
 * Checks that SlicerAttribute's own writeJson and readJson agree with Gson reflection: writing
 * gives the same text as gson.toJson, and reading restores the set fields. A second test uses a
 * Gson that handles only @Expose fields and expects nothing to be written or read, so the
 * generated code must follow the passed Gson's exclusion settings.
 */
package json.optimized.support;

import com.garrira.office.excel.modules.slicer.model.SlicerAttribute;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class GeneratedJsonTest {

    /**
     * Streams through gson.newJsonWriter so the writer takes that Gson's settings.
     */
    private static String write(Gson gson, SlicerAttribute attribute) throws IOException {
        StringWriter out = new StringWriter();
        attribute.writeJson(gson, gson.newJsonWriter(out), new FieldWriter());
        return out.toString();
    }

    @Test
    void generatedJsonMatchesReflectionAndReadsBack() throws IOException {
        SlicerAttribute attribute = new SlicerAttribute();
        attribute.setId("slicer-1");
        attribute.setRefId("r");
        Gson gson = new Gson();
        String json = write(gson, attribute);
        // Default Gson leaves out null fields, so the unset originId appears in neither string,
        // and the read-back object keeps it null.
        assertEquals(gson.toJson(attribute), json);

        SlicerAttribute read = new SlicerAttribute();
        read.readJson(gson, new JsonReader(new StringReader(json)), new FieldReader());
        assertEquals("slicer-1", read.getId());
        assertEquals("r", read.getRefId());
        assertNull(read.getOriginId());
    }

    @Test
    void exposeOnlyGsonWritesAndReadsNothing() throws IOException {
        SlicerAttribute attribute = new SlicerAttribute();
        attribute.setId("slicer-1");
        Gson exposeOnly = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // "{}" means no field of SlicerAttribute is written under this Gson, whether set or not.
        assertEquals("{}", write(exposeOnly, attribute));

        SlicerAttribute read = new SlicerAttribute();
        // The input has a value for id and a key the class lacks; readJson must skip both without
        // throwing, leaving id null.
        read.readJson(exposeOnly, new JsonReader(new StringReader("{\"id\":\"x\",\"unknown\":1}")), new FieldReader());
        assertNull(read.getId());
    }
}
