// Stand-in: the service contract of the code-model plug-ins, which can't be had. It holds the
// methods as CMApplication calls them; the host exports this package from the system bundle.
package com.adobe.flash.services;

public interface IRegistrarService
{
    void initWorkspaceLocation(String workspacePath);
    void initFileCap(int cap);
    boolean loadProject(String projectPath, String classPathInfo, boolean isReloadingProject);
    boolean projectChanged(String projectPath, String classPathInfo);
    boolean deleteProject(String projectPath);
    boolean unloadProject(String projectPath);
    boolean openFileInProject(String projectPath, String filePath, boolean buffered);
    boolean openFile(String filePath);
    boolean closeFile(String filePath);
    boolean diskFileChanged(String filePath);
    boolean openFileChanged(String filePath, String newText);
    String getCompletionProposals(String filePath, int offset, boolean saveOldCUIfNewError);
    String getContextInformation(String filePath, int offset, boolean saveOldCUIfNewError);
    String proposalInserted(String filePath, int offset, int proposalKind);
    String getAutoImportProposal(String filePath, int replacementOffset, int replacementLength);
    String getCompletionProposals(String filePath, String newText, int offset, boolean saveOldCUIfNewError);
    String getContextInformation(String filePath, String newText, int offset, boolean saveOldCUIfNewError);
    String proposalInserted(String filePath, String newText, int offset, int proposalKind);
    String getAutoImportProposal(String filePath, String newText, int replacementOffset, int replacementLength);
    boolean areBracesBalancedOrOverbalanced(String filePath);
}
