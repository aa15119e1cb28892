/*
 * Loads, caches and looks up localized resource sets, walking from a requested culture up through
 * its parents until a name is found. Sets live in a per-key AttributeMap taken from the static
 * resourceSetCache, so managers with the same assembly and base name share them, while
 * missingCultureCache records cultures for which a full lookup found nothing. Public lookups lock
 * the static syncRoot and call internalGetResourceSet, which reads from the main assembly (by
 * resource source, then by namespace-prefixed embedded name) or, with no assembly, from a file on
 * disk, and builds a set of resourceSetType through InstanceActivator.
 */
package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.Resources.MissingManifestResourceException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.ContractVersion;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.reflection.AssemblyRegistry;
import com.aspose.imaging.internal.reflection.Domain;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

@SerializableAttribute
public class ResourceManager {
    /**
     * One lock for every manager, held by all lookups and by releaseAllResources, so they
     * serialize across instances.
     */
    static final Object syncRoot = new Object();
    /**
     * Maps "assemblyName!baseName" keys to the per-key culture-to-set maps; getResourceSetCache
     * synchronizes on this map itself.
     */
    static AttributeMap resourceSetCache = new AttributeMap();
    /**
     * Keyed only by culture and consulted by every manager, so a culture recorded here makes
     * internalGetResourceSet return null for it in any manager whose own map lacks that culture.
     */
    static AttributeMap missingCultureCache = AttributeMap.wrap(new AttributeMap());
    public static int headerVersion = 1;
    public static int magicNumber = 0xBEEFCACE;
    protected String baseName;
    protected AssemblyRegistry mainAssembly;
    /**
     * This manager's culture-to-ResourceSet map, shared with every manager built with the same
     * key.
     */
    protected AttributeMap resourceSets;
    private boolean ignoreCase;
    private ExceptionType resourceSource;
    /**
     * Default set type; checkResourceSetType returns this initial value when a constructor passes
     * null.
     */
    private ExceptionType resourceSetType = ValueConverter.getTypeInfo(RuntimeResourceSet.class);
    /**
     * Set only by the directory constructor; with no main assembly it selects the file-on-disk
     * branch.
     */
    private String resourceDir;
    /**
     * Culture whose lookups load the invariant file; it also ends the parent walk in getObject and
     * getString.
     */
    private CultureInfo neutralResourcesCulture;
    private int cultureCount;

    /**
     * With vendor name "A" and base name "Strings" the key is "A!Strings"; an empty or null base
     * name uses "A!" plus the hash of "A"; with no assembly the base name's hash followed by "@@"
     * replaces the vendor name, so baseName must then be non-null.
     */
    static AttributeMap getResourceSetCache(AssemblyRegistry assembly, String baseName) {
        synchronized (resourceSetCache) {
            String assemblyName = (assembly != null) ? assembly.getVendorName() : StringUtils2.concat(new String[]{IntFormatter.toString(baseName.hashCode()), "@@"});
            String key;
            if (baseName == null || StringUtils2.areEqual(baseName, StringUtils2.EMPTY)) {
                key = StringUtils2.concat(assemblyName, StringUtils2.concat(new Object[]{"!", Integer.valueOf(assemblyName.hashCode())}));
            } else {
                key = StringUtils2.concat(assemblyName, StringUtils2.concat(new String[]{"!", baseName}));
            }

            AttributeMap t = ValueConverter.tryCast(resourceSetCache.getItem(key), AttributeMap.class);

            // The first request for a key creates and stores its map, so later managers with the
            // same key get the same instance.
            if (t == null) {
                t = AttributeMap.wrap(new AttributeMap());
                resourceSetCache.setItem(key, t);
            }

            return t;
        }
    }

    protected ResourceManager() {
    }

    /**
     * Keeps resourceSource so assembly reads use it and embedded names gain its namespace as
     * prefix.
     */
    public ResourceManager(ExceptionType resourceSource) {
        if (resourceSource == null) {
            throw new ArgumentNullException("resourceSource");
        }
        this.resourceSource = resourceSource;
        // The base name is the type's name without its namespace, so its invariant file is
        // "<name>.resources"; the namespace is prefixed when the resource is looked up.
        baseName = resourceSource.getName();
        mainAssembly = resourceSource.getAssembly();
        resourceSets = getResourceSetCache(mainAssembly, baseName);
        neutralResourcesCulture = getNeutralResourcesLanguage(mainAssembly);
    }

    /**
     * resourceSource stays null here, so embedded names get no namespace prefix and the set type
     * stays the default.
     */
    public ResourceManager(String name, AssemblyRegistry assembly) {
        if (name == null) {
            throw new ArgumentNullException("baseName");
        }
        if (assembly == null) {
            throw new ArgumentNullException("assembly");
        }

        baseName = name;
        mainAssembly = assembly;
        resourceSets = getResourceSetCache(mainAssembly, baseName);
        neutralResourcesCulture = getNeutralResourcesLanguage(mainAssembly);
    }

    /**
     * Null selects the default type; the ResourceSet-subclass check runs only when
     * permitDefaultValue is true, so the directory constructor, which passes false, accepts any
     * type.
     */
    private ExceptionType checkResourceSetType(ExceptionType type, boolean permitDefaultValue) {
        if (type == null) {
            return resourceSetType;
        }
        if (permitDefaultValue && !ValueConverter.getTypeInfo(ResourceSet.class).isAssignableFrom(type)) {
            throw new ArgumentException(StringUtils2.concat(new String[]{"Type parameter", " must refer to a subclass of", " ResourceSet."}), "usingResourceSet");
        }

        return type;
    }

    /**
     * A non-null set type that is not a ResourceSet subclass raises ArgumentException.
     */
    public ResourceManager(String name, AssemblyRegistry assembly, ExceptionType resourceSetType) {
        if (name == null) {
            throw new ArgumentNullException("baseName");
        }
        if (assembly == null) {
            throw new ArgumentNullException("assembly");
        }

        baseName = name;
        mainAssembly = assembly;
        resourceSets = getResourceSetCache(mainAssembly, baseName);
        this.resourceSetType = checkResourceSetType(resourceSetType, true);

        neutralResourcesCulture = getNeutralResourcesLanguage(mainAssembly);
    }

    /**
     * mainAssembly and neutralResourcesCulture stay null, so the cache key is hash-based, every
     * load comes from disk, and the parent walk stops only at the invariant culture.
     */
    private ResourceManager(String baseName, String resourceDir, ExceptionType usingResourceSet) {
        if (baseName == null) {
            throw new ArgumentNullException("baseName");
        }
        if (resourceDir == null) {
            throw new ArgumentNullException("resourceDir");
        }

        this.baseName = baseName;
        this.resourceDir = resourceDir;
        resourceSetType = checkResourceSetType(usingResourceSet, false);
        resourceSets = getResourceSetCache(mainAssembly, this.baseName);
    }

    public static ResourceManager createFromResourceDir(String baseName, String resourceDir, ExceptionType usingResourceSet) {
        return new ResourceManager(baseName, resourceDir, usingResourceSet);
    }

    public String getBaseName() {
        return baseName;
    }

    public boolean getIgnoreCase() {
        return ignoreCase;
    }

    public void setIgnoreCase(boolean value) {
        ignoreCase = value;
    }

    public ExceptionType getResourceSetType() {
        return resourceSetType;
    }

    public Object getObject(String name) {
        return getObject(name, null);
    }

    /**
     * A null culture means the current culture; the whole search holds syncRoot.
     */
    public Object getObject(String name, CultureInfo culture) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null) {
            culture = CultureInfo.getCurrentCulture();
        }

        synchronized (syncRoot) {
            ResourceSet rs = internalGetResourceSet(culture, true, true);

            if (rs != null) {
                Object obj = rs.getObject(name, ignoreCase);
                if (obj != null) {
                    return obj;
                }
            }

            // The check comes after each lookup, so the neutral or invariant culture is still
            // searched; for "de-AT" the walk tries "de-AT", then "de", then the invariant culture,
            // returning the first non-null object or null.
            do {
                culture = culture.getParent();
                rs = internalGetResourceSet(culture, true, true);
                if (rs != null) {
                    Object obj = rs.getObject(name, ignoreCase);
                    if (obj != null) {
                        return obj;
                    }
                }
            }
            while (!culture.equals(neutralResourcesCulture) && !culture.equals(CultureInfo.getInvariantCulture()));

            return null;
        }
    }

    /**
     * Lookup a set of resources for a particular culture info.
     */
    public ResourceSet getResourceSet(CultureInfo culture, boolean createIfNotExists, boolean tryParents) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        synchronized (syncRoot) {
            return internalGetResourceSet(culture, createIfNotExists, tryParents);
        }
    }

    public String getString(String name) {
        return getString(name, null);
    }

    /**
     * Same culture walk as getObject, but through the set's getString.
     */
    public String getString(String name, CultureInfo culture) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null) {
            culture = CultureInfo.getCurrentCulture();
        }

        synchronized (syncRoot) {
            ResourceSet rs = internalGetResourceSet(culture, true, true);

            String s = null;
            if (rs != null) {
                s = rs.getString(name, ignoreCase);
                if (s != null) {
                    return s;
                }
            }

            do {
                culture = culture.getParent();
                rs = internalGetResourceSet(culture, true, true);
                if (rs != null) {
                    s = rs.getString(name, ignoreCase);
                    if (s != null) {
                        return s;
                    }
                }
            }
            while (!culture.equals(neutralResourcesCulture) && !culture.equals(CultureInfo.getInvariantCulture()));

            return null;
        }
    }

    protected String getResourceFileName(CultureInfo culture) {
        if (culture == null) {
            throw new NullReferenceException();
        }

        // Base name "Strings" gives "Strings.resources" for the invariant culture and
        // "Strings.de-AT.resources" for de-AT.
        if (culture.equals(CultureInfo.getInvariantCulture())) {
            return StringUtils2.concat(new String[]{baseName, ".resources"});
        } else {
            return StringUtils2.concat(new String[]{baseName, ".", culture.getName(), ".resources"});
        }
    }

    private String getResourceFilePath(CultureInfo culture) {
        if (resourceDir != null) {
            return PathResolver.combine(resourceDir, getResourceFileName(culture));
        }
        return getResourceFileName(culture);
    }

    /**
     * The first resource whose name matches the prefixed file name, compared case-insensitively
     * under the invariant culture, supplies the stream; no match gives null.
     */
    private Stream getEmbeddedStream(AssemblyRegistry assembly, String resourceFileName) {
        resourceFileName = getResourcePrefixedName(resourceFileName);
        for (String name : assembly.getResourceDirectories()) {
            if (StringUtils2.compare(resourceFileName, name, true, CultureInfo.getInvariantCulture()) == 0) {
                return assembly.getResourceStream(name);
            }
        }
        return null;
    }

    public Stream getStream(String name) {
        return getStream(name, null);
    }

    /**
     * The lock covers only finding the set; reading the stream from it happens outside syncRoot.
     */
    public Stream getStream(String name, CultureInfo culture) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null) {
            culture = CultureInfo.getCurrentCulture();
        }

        ResourceSet rs;
        synchronized (syncRoot) {
            rs = internalGetResourceSet(culture, true, true);
        }
        return rs.getStream(name, ignoreCase);
    }

    protected ResourceSet internalGetResourceSet(CultureInfo culture, boolean createIfNotExists, boolean tryParents) {
        if (culture == null) {
            throw new ArgumentNullException("key");
        }

        if (resourceSets == null) {
            throw new NullReferenceException();
        }

        // A cached set is returned at once, without consulting the missing-culture cache.
        ResourceSet rs = (ResourceSet) resourceSets.getItem(culture);

        if (rs == null) {

            // A culture recorded as missing returns null even if its resource has since become
            // available.
            if (missingCultureCache.containsKey(culture)) {
                return null;
            }

            if (mainAssembly != null) {
                CultureInfo useCulture = culture;
                // The neutral culture's resources live in the invariant file, so it is loaded
                // under the invariant name.
                if (culture.equals(neutralResourcesCulture)) {
                    useCulture = CultureInfo.getInvariantCulture();
                }

                // Obtain resource file name
                String fileName = getResourceFileName(useCulture);
                Stream stream;

                if (!useCulture.equals(CultureInfo.getInvariantCulture())) {
                    throw new NotImplementedException();
                } else {
                    // The assembly is asked first by resource source and file name; the
                    // namespace-prefixed embedded search is the fallback.
                    stream = mainAssembly.getResourceStream(resourceSource, fileName);
                }

                if (stream == null) {
                    stream = getEmbeddedStream(mainAssembly, fileName);
                }

                // The set is created from the stream as its only constructor argument; a miss on
                // the invariant culture has nothing left to fall back to, so it raises
                // MissingManifestResourceException.
                if (stream != null && createIfNotExists) {
                    Object[] args = {stream};

                    rs = (ResourceSet) InstanceActivator.createInstance(resourceSetType, args);
                } else if (useCulture.equals(CultureInfo.getInvariantCulture())) {
                    throw createMissingResourceException(fileName);
                }
            } else if (resourceDir != null || baseName != null) {
                // Without a main assembly the file comes from disk, combined with resourceDir when
                // set; a missing invariant file raises MissingManifestResourceException with the
                // base name and file name.
                String fileName = getResourceFilePath(culture);

                if (createIfNotExists && FileUtils2.fileExists(fileName)) {
                    Object[] args = {fileName};
                    rs = (ResourceSet) InstanceActivator.createInstanceByPath(resourceSetType, args);
                } else if (culture.equals(CultureInfo.getInvariantCulture())) {
                    throw new MissingManifestResourceException(StringUtils2.format(
                            StringUtils2.concat(new String[]{"Could not find any ",
                                    "resources appropriate for the specified culture ", "(or the neutral culture) on disk.{0}",
                                    "baseName: {1}  locationInfo: {2}  fileName: {3}"}), new Object[]{SystemEnvironment.lineSeparator, baseName, "<null>", getResourceFileName(culture)}));
                }
            }

            // fall back to the parent culture
            if (rs == null && tryParents && !culture.equals(CultureInfo.getInvariantCulture())) {
                // With only "res/Strings.resources" on disk, a de-AT lookup misses de-AT and de,
                // loads the invariant file, and the same set is then cached under invariant, de
                // and de-AT as the recursion unwinds.
                rs = internalGetResourceSet(culture.getParent(), createIfNotExists, tryParents);
            }
            // A set found through a parent is cached under the child culture too, so later lookups
            // skip the walk. A null result of a full lookup (createIfNotExists and tryParents) is
            // recorded in the global missing-culture cache.
            if (rs != null) {
                resourceSets.setItem(culture, rs);
            } else if (createIfNotExists && tryParents) {
                missingCultureCache.setItem(culture, culture);
            }
        }

        return rs;
    }

    // Closes all resource sets currently loaded by this ResourceManager and clears the cache.
    public void releaseAllResources() {
        // Locks syncRoot, as the lookups do. The map may be shared with other managers that have
        // the same key, and their sets are closed as well.
        synchronized (syncRoot) {
            if (resourceSets == null) {
                throw new NullReferenceException();
            }

            Iterator setEnum = resourceSets.getValues().iterator();

            while (setEnum.hasNext()) {
                Object set = setEnum.next();
                ((ResourceSet) set).close();

            }

            // Clearing after closing makes later lookups reload from source; the missing-culture
            // cache is left untouched.
            resourceSets.clear();
        }
    }

    /**
     * No attribute means the invariant culture is neutral; otherwise the first attribute's
     * cultureName builds the culture.
     */
    protected static CultureInfo getNeutralResourcesLanguage(AssemblyRegistry assembly) {
        Object[] attrs = assembly.getCustomAttributes(ValueConverter.getTypeInfo(NeutralResourcesLanguageAttribute.class), false);

        if (attrs.length == 0) {
            return CultureInfo.getInvariantCulture();
        }

        NeutralResourcesLanguageAttribute attr = (NeutralResourcesLanguageAttribute) attrs[0];

        return new CultureInfo(attr.cultureName());
    }

    /**
     * Returns null when the assembly has no version attribute, else a ContractVersion built from
     * the first one.
     */
    protected static ContractVersion getSatelliteContractVersion(AssemblyRegistry assembly) {
        Object[] attrs = assembly.getCustomAttributes(ValueConverter.getTypeInfo(SatelliteContractVersionAttribute.class), false);

        if (attrs.length == 0) {
            return null;
        }

        SatelliteContractVersionAttribute attr = (SatelliteContractVersionAttribute) attrs[0];

        return new ContractVersion(attr.version());
    }

    /**
     * The message names the namespace-prefixed resource and the current domain's name, or an empty
     * string when there is no assembly or domain.
     */
    private MissingManifestResourceException createMissingResourceException(String fileName) {
        String resName;
        Domain appDomain = null;

        appDomain = mainAssembly != null ? mainAssembly.getCurrentDomain() : null;
        resName = getResourcePrefixedName(fileName);

        return new MissingManifestResourceException(StringUtils2.format(
                StringUtils2.concat(new String[]{"Could not find any resources ",
                        "appropriate for the specified culture or the ", "neutral culture.  Make sure \"{0}\" was correctly ",
                        "embedded or linked into assembly \"{1}\" at ", "compile time, or that all the satellite assemblies ",
                        "required are loadable and fully signed."}), new Object[]{resName, appDomain != null ? appDomain.getName() : StringUtils2.EMPTY}));
    }

    /**
     * With namespace "App.Res", "Strings.resources" becomes "App.Res.Strings.resources"; without a
     * resource source or with an empty namespace the name is unchanged.
     */
    private String getResourcePrefixedName(String fileName) {
        String resName = null;
        if (resourceSource != null) {
            if (resourceSource.getNamespace() != null && resourceSource.getNamespace().length() > 0) {
                resName = StringUtils2.concat(new String[]{resourceSource.getNamespace(), ".", fileName});
            } else {
                resName = fileName;
            }
        } else {
            resName = fileName;
        }
        return resName;
    }
}
