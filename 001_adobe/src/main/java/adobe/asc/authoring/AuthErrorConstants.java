/*
 * Numeric IDs for authoring errors, passed to AuthCompilerHandler.authError as errorID. The IDs
 * run consecutively from 5000 to 5012; that method leaves 5002, 5004, 5010, 5011 and 5012 out of
 * the error totals and counts every other ID.
 */
package adobe.asc.authoring;

public interface AuthErrorConstants
{
    public static final int kError_SymbolClassBaseClass = 5000;
	
    public static final int kError_PackagedDefLocation = 5001;
	
    public static final int kError_SwcDefUsingFrameScripts = 5002;
	
    public static final int kError_CodeGenerateFailed = 5003;
	
    public static final int kError_NoPlayerGlobal = 5004;
    
    public static final int kError_OptimizeFailed = 5005;
    
    public static final int kError_MoreThanOneDefinition = 5006;
    
    public static final int kError_MustHaveOneDefinition = 5007;
    
    public static final int kError_WrongDefinitionName = 5008;
    
    public static final int kError_SwcDefNotFound = 5009;
    
    public static final int kError_RSLRequiresExportClassFrame = 5010;
    
    public static final int kError_RSLClassDependencyInLoaderFrame = 5011;
    
    public static final int kError_RSLWrapNoStream = 5012;
}
