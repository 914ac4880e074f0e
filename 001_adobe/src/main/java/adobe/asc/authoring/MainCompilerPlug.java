/*
 * Carries the settings for a main compile as public fields: output SWC file name, player version
 * and platform strings, source, library, external library and RSL paths as strings and arrays,
 * config constants, import file specs, and a bit mask of ASCFLAG_ options in flags. Because it
 * extends BaseCompilerPlug, it also carries the handler key and handler. docClassPlug holds a
 * separate plug with the information for the document class file.
 */
package adobe.asc.authoring;

import adobe.asc.authoring.rsl.RSLInfo;

import macromedia.asc.embedding.ConfigVar;
import macromedia.asc.util.ObjectList;

public class MainCompilerPlug extends BaseCompilerPlug {
    public String swcFileName;

    public String flashVersion;
    public String flashBuild;
    public String flashPlatform;

    public String swcHashKeys;

    public String playerGlobalSwcPath;

    public String sourcePathStr;
    public String libPathStr;
    public String extLibPathStr;
    public String[] libPath;
    public String[] extLibPath;
    public String rslPathsStr;
    public RSLInfo[] rslPaths;
    public String language;
    public String configConstStr;
    public ObjectList<ConfigVar> configs;
    public ObjectList<String> import_filespecs;
    public String enabled_file;

    public String flexInfoXMLPath;

    // Info needed by the document class file.
    public AuthCompilerPlug docClassPlug;

    /**
     * Bit set built from the ASCFLAG_ constants below. Each constant uses its own bit, so options
     * combine with | and are tested with &. For example, ASCFLAG_DEBUG | ASCFLAG_STRICT gives 0x3.
     */
    public int flags;
    public int swfVersion;

    public static final int ASCFLAG_DEBUG                 = 0x00000001;
    public static final int ASCFLAG_STRICT                = 0x00000002;
    public static final int ASCFLAG_COACH                 = 0x00000004;
    public static final int ASCFLAG_PARSE_ONLY            = 0x00000008;
    public static final int ASCFLAG_BUILD_UIACTIONS       = 0x00000010;
    public static final int ASCFLAG_SUPPRESS_ERROR_OUTPUT = 0x00000020;
    public static final int ASCFLAG_AS3_DIALECT           = 0x00000040;
    public static final int ASCFLAG_CALC_LOADER_FRAME	   = 0x00000080;
    public static final int ASCFLAG_OPTIMIZE              = 0x00000100;
    public static final int ASCFLAG_OMIT_TRACE            = 0x00000200;
    public static final int ASCFLAG_EMIT_METADATA		   = 0x00000400;
    public static final int ASCFLAG_SPACE_OPERATORS	   = 0x00000800;
    public static final int ASCFLAG_AUTO_DECLARE		   = 0x00001000;
    public static final int ASCFLAG_RSL_PRELOAD_WRAP	   = 0x00002000;
    public static final int ASCFLAG_RSL_LINKAGE_SUPPRESSED  = 0x00004000;

    /**
     * Package-private, so only code in adobe.asc.authoring can create instances.
     */
    MainCompilerPlug() {}
}
