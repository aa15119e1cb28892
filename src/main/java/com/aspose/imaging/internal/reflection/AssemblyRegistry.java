package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.logging.DebugLog;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Provides access to resources and assembly metadata.
 */
@SerializableAttribute
public class AssemblyRegistry implements ICustomAttributeProvider {
    /**
     * Private instance.
     */
    private static AssemblyRegistry instance = new AssemblyRegistry();
    
    /**
     * Private constructor.
     */
    private AssemblyRegistry() {
    }
    
    /**
     * Gets the shared instance.
     * @return The shared AssemblyRegistry.
     */
    public static AssemblyRegistry getInstance() {
        // The single instance is created eagerly when the class loads.
        return instance;
    }
    
    /**
     * Gets the stream associated with the assembly resource with the identified by the given name.
     * @param name The case-sensitive name of the resource to load.
     * @return A stream with the resource contents, or null if it cannot be read.
     */
    public Stream getResourceStream(String name) {
        // Looks up the name through the current thread's context class loader, not this class's
        // loader.
        try {
            return MemoryStream.fromInputStream(Thread.currentThread()
                .getContextClassLoader().getResourceAsStream(name));
        } catch (IOException e) {
            // An IOException is logged and turned into null, so callers must check for null.
            DebugLog.log(e.toString());
            return null;
        }
    }
    
    /**
     * Gets the stream associated with the assembly resource with the identified by the given name.
     * @param type The ExceptionType of the namespace containing the resource.
     * @param name The case-sensitive short name of the resource to load.
     * @return A stream with the resource contents, or null if it cannot be read.
     */
    public Stream getResourceStream(ExceptionType type, String name) {
        // Class.getResourceAsStream resolves a name without a leading slash relative to the
        // package of type's class.
        try {
            return MemoryStream.fromInputStream(type.getJavaClass().getResourceAsStream(name));
        } catch (IOException e) {
            DebugLog.log(e.toString());
            return null;
        }
    }
    
    /**
     * Gets the file object of the resource with the given name.
     * @param name The case-sensitive short name of the resource to load. You must
     * fully qualify the resource name with a default namespace.
     * @return The File object of resource with the given name.
     * @throws URISyntaxException The result of resource URI can not be converted to the URI.
     */
    public File getResourceFile(String name) throws URISyntaxException {
        // Uses this class's own loader; getResource returns null for a missing name, so the
        // chained call throws NullPointerException then.
        return new File(new URI(this.getClass().getClassLoader().getResource(name).toString()));
    }
    
    /**
     * Gets the list of the resource directories.
     * @return String array the resource directories.
     */
    public String[] getResourceDirectories() {
        // LinkedHashSet drops duplicate paths from several class path entries and keeps their
        // found order.
        Set<String> resultSet = new LinkedHashSet<>();
        try {
            Enumeration<URL> resources = Thread.currentThread()
                .getContextClassLoader()
                .getResources("com/aspose/metadata/resources/");
            // A failure on one entry is logged and skipped so the others are still collected.
            while(resources.hasMoreElements()) {
                try {
                    resultSet.add(resources.nextElement().getFile());
                } catch (Exception e) {
                    DebugLog.log(e.toString());
                }
            }
        } catch (Exception e) {
            DebugLog.log(e.toString());
        }
    
        return resultSet.toArray(new String[resultSet.size()]);
    }

    public Domain getCurrentDomain() {
        throw (new NotImplementedException());
    }
    
    /**
     * Get the vendor name.
     * @return The vendor name.
     */
    public String getVendorName(){
        // Constant value, independent of any loaded assembly.
        return "MS";
    }
    
    /**
     * Gets system registry assemblies.
     * @return AssemblyInfo[].
     */
    public AssemblyInfo[] getAssemblies() {
        throw (new NotImplementedException());
    }
    
    /**
     * Gets the assembly info.
     * @param name The name of the assembly.
     * @return AssemblyInfo.
     */
    public AssemblyInfo getAssembly(String name) {
        // Null throws ArgumentNullException and empty throws ArgumentException, before any lookup.
        if(name == null) {
            throw (new ArgumentNullException());
        }
        if("".equals(name)) {
            throw (new ArgumentException());
        }

        // getAssemblies() always throws NotImplementedException, so this loop never runs.
        for(AssemblyInfo assembly : this.getAssemblies()) {
            if(assembly.getName().equals(name)) {
                return assembly;
            }
        }
        
        // Reached only when no assembly name matches exactly; the match is case-sensitive.
        throw (new FileNotFoundException());
    }
    
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passes Object as the attribute type, so all attributes match; inherit is ignored.
        return Attributes2.getCustomAttributes(this, ValueConverter
            .getTypeInfo(Object.class));
    }
    
    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        } else {
            // Only runtime-backed types cast to AttributeType; any other type yields null and is
            // rejected below.
            AttributeType type = ValueConverter
                .tryCast(attributeType.getUnderlyingSystemType(), AttributeType.class);
        
            if (type == null) {
                throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
            } else {
                // inherit is not passed on, so lookups never walk a hierarchy.
                return Attributes2.getCustomAttributes(this, type);
            }
        }
    }
    
    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        throw (new NotImplementedException());
    }
    
    public ExceptionType[] getExportedTypes() {
        throw (new NotImplementedException());
    }
    public ExceptionType[] getLoadedTypes() {
        throw (new NotImplementedException());
    }
    public ExceptionType getType(String typeName, boolean isThrowError, boolean caseInsensitiv) {
        throw (new NotImplementedException());
    }

    /**
     * Defaults to case-sensitive matching.
     */
    public ExceptionType getType(String typeName, boolean isThrowError) {
        return this.getType(typeName, isThrowError, false);
    }
    /**
     * Asks for no exception when the type is missing.
     */
    public ExceptionType getTypeByName(String typeName) {
        return this.getType(typeName, false, false);
    }
}
