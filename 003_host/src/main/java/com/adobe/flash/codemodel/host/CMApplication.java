/*
 * Runs an embedded Apache Felix OSGi framework, installs and starts four plugin bundles from a
 * plugins directory, and then forwards project, file and completion requests to the
 * IRegistrarService those bundles publish. start builds the framework configuration, starts Felix,
 * installs the bundles in a fixed order, and then passes the workspace path and file cap to the
 * registrar; if that fails, it stops Felix and tries once more with debug settings. Each public
 * forwarding method looks up the registrar again through the Felix bundle context. It returns
 * false or null when the service is absent or a call throws, printing the stack trace instead of
 * propagating. Text answers from the registrar come back as UTF-8 bytes.
 */
package com.adobe.flash.codemodel.host;

import com.adobe.flash.services.IRegistrarService;

import java.util.HashMap;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;

public class CMApplication
{
	/**
	 * Shared instance, written both by the constructor and by getApplication, so it always points
	 * at the most recently constructed object.
	 */
	private static CMApplication fInstance = null;
	
	/**
	 * Read only when startFelix builds its configuration; start sets it to true before the retry,
	 * and it stays true afterwards.
	 */
	private boolean fIsDebug;
	
    /**
     * Replaced by each startFelix call and used by stop and by every registrar lookup; it is null
     * until start has run.
     */
    private Felix fFelix;
    
    /**
     * Constructing any instance makes it the shared one and replaces whatever getApplication
     * returned before.
     */
    public CMApplication()
    {
    	fInstance = this;
    }
    
    /**
     * Creates an instance only when none has been constructed yet, so an explicitly constructed
     * object is reused.
     */
    public static CMApplication getApplication()
    {
    	if (fInstance == null)
    	{
    		fInstance = new CMApplication();
    	}
    	
    	return fInstance;
    }
    
	public void setDebugMode(boolean isDebug)
	{
		fIsDebug = isDebug;
	}
	
    /**
     * Returns true if either the first attempt or the debug retry succeeds; cap is forwarded to
     * the registrar as its open-file limit.
     */
    public boolean start(String workspacePath, String pluginsDirPath, String cachePath, int cap)
    {
        boolean isFelixStarted = startFelix(workspacePath, pluginsDirPath, cachePath, cap);
        // startFelix assigns fFelix before it can fail with a BundleException, so this branch
        // covers every reported failure and then shuts that framework down before building a new
        // one.
        if (!isFelixStarted && fFelix != null)
        {
            // if we couldn't be started and we have an instance of felix,
            // do a quick shutdown and try to restart it...
            stop();
            
            // try to start up felix in debug mode if possible...
            setDebugMode(true);
            // The retry builds a fresh Felix with the debug entries, including storage clean
            // onFirstInit, so the bundle cache is cleared when that instance first initialises.
            isFelixStarted = startFelix(workspacePath, pluginsDirPath, cachePath, cap);
        }
        
        return isFelixStarted;
    }

	/**
	 * Reports false only for a BundleException; any other exception from Felix propagates to the
	 * caller of start. Failures inside initWorkspaceLocation and initFileCap are swallowed there,
	 * so they never make this method return false.
	 */
	private boolean startFelix(String workspacePath, String pluginsDirPath, String cachePath, int cap)
	{
        HashMap<String, String> configMap = new HashMap<String, String>();
        // Debug mode raises Felix logging to level 4 and asks for the storage area to be cleaned
        // on first init.
        if (fIsDebug)
        {
            configMap.put("felix.log.level", "4");
            configMap.put("org.osgi.framework.storage.clean","onFirstInit");
        }

        // With no cachePath, Felix keeps its default storage location.
        if(cachePath != null)
        {
        	configMap.put("org.osgi.framework.storage", cachePath);
        }

        // tell felix about the interfaces it is allowed to use between plugins...
        configMap.put("org.osgi.framework.system.packages", "javax.xml.namespace;" +
                "com.adobe.flash.commands;" +
                "org.xml.sax.helpers;" +
                "org.xml.sax;" +
                "com.adobe.flash.services;" +
                "org.osgi.framework;" +
                "javax.xml.namespace");

        // Felix reads the configuration map when it is constructed, so every entry must already be
        // in the map at this point.
        fFelix = new Felix(configMap);
        try
        {
            fFelix.start();

            BundleContext bundleContext = fFelix.getBundleContext();

            // The URL is plain concatenation, so pluginsDirPath needs a trailing separator:
            // "/opt/app/" gives
            // "file:/opt/app/plugins/com.adobe.flash.codemodel.runtime_1.0.0.jar", while
            // "/opt/app" would give "file:/opt/appplugins/...".
            Bundle runtimeBundle = bundleContext.installBundle("file:" + pluginsDirPath + "plugins/com.adobe.flash.codemodel.runtime_1.0.0.jar");
            runtimeBundle.start();

            // Each bundle is installed and started before the next, in the order runtime, osgi,
            // core, authoring; a failure part-way leaves the earlier bundles running until start
            // calls stop.
            Bundle osgiBundle = bundleContext.installBundle("file:" + pluginsDirPath + "plugins/com.adobe.flash.codemodel.osgi_1.0.0.jar");
            osgiBundle.start();

            Bundle coreBundle = bundleContext.installBundle("file:" + pluginsDirPath + "plugins/com.adobe.flash.codemodel.core_1.0.0.jar");
            coreBundle.start();

            Bundle ideBundle = bundleContext.installBundle("file:" + pluginsDirPath + "plugins/com.adobe.flash.codemodel.authoring_1.0.0.jar");
            ideBundle.start();

            // set the workspace location for the code model...
            initWorkspaceLocation(workspacePath);
            
            // set the max # of open files for the code model...
            initFileCap(cap);
        }
        catch(BundleException e)
        {
            // Returns without stopping the framework; start is the caller that does the shutdown
            // and retry.
            return false;
        }

        return true;
    }

    /**
     * Returns false only if Felix throws a BundleException while stopping; fFelix keeps its
     * reference afterwards.
     */
    public boolean stop()
    {
    	try
    	{
            fFelix.stop();
		}
    	catch(BundleException e)
		{
    		return false;
		}

    	return true;
    }

    /**
     * Skips the call silently when no registrar is registered, which leaves the workspace location
     * unset without any report.
     */
    private void initWorkspaceLocation(String workspacePath)
    {
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	registrar.initWorkspaceLocation(workspacePath);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same lookup-and-skip pattern as initWorkspaceLocation, so a missing registrar leaves the
     * file cap unset.
     */
    private void initFileCap(int cap)
    {
      try
      {
          IRegistrarService registrar = this.getRegistrarService();
          if(registrar != null)
          {
          	registrar.initFileCap(cap);
          }
      } 
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }
    
    /**
     * Same as the three-argument form with isReloadingProject set to false.
     */
    public boolean loadProject(String projectPath, String classPathInfo)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.loadProject(projectPath, classPathInfo, false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * Like the other forwarding methods, false means either that the registrar reported failure or
     * that no registrar answered; callers cannot tell these apart.
     */
    public boolean loadProject(String projectPath, String classPathInfo, boolean isReloadingProject)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.loadProject(projectPath, classPathInfo, isReloadingProject);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * Passes the project path and class path information to the registrar unchanged.
     */
    public boolean projectChanged(String projectPath, String classPathInfo)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.projectChanged(projectPath, classPathInfo);
            }	
        } 
        catch (Exception e)
        {
        	e.printStackTrace();
        }	

        return success;
    }

    /**
     * Returns false without deleting anything when the registrar lookup finds no service.
     */
    public boolean deleteProject(String projectPath)
    {
        boolean success = false;

        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
                success = registrar.deleteProject(projectPath);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return success;
    }

    public boolean unloadProject(String projectPath)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.unloadProject(projectPath);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * The buffered flag is passed straight to the registrar, which decides what it means.
     */
    public boolean openFileInProject(String projectPath, String filePath, boolean buffered)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.openFileInProject(projectPath, filePath, buffered);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    public boolean openFile(String filePath)
    {
    	 boolean success = false;
         try
         {
             IRegistrarService registrar = this.getRegistrarService();
             if(registrar != null)
             {
            	 success = registrar.openFile(filePath);
             }
         }
         catch(Exception e)
         {
             e.printStackTrace();
         }
         return success;
    }

    public boolean closeFile(String filePath)
    {
        boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
                success = registrar.closeFile(filePath);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    public boolean diskFileChanged(String filePath)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.diskFileChanged(filePath);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * Sends the full new text of the open file, not a delta.
     */
    public boolean openFileChanged(String filePath, String newText)
    {
    	boolean success = false;
        try
        {
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	success = registrar.openFileChanged(filePath, newText);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns null in three cases: no registrar, an exception from the registrar, or a null string
     * (getBytes then throws inside the try). Non-ASCII text grows when encoded, for example "é"
     * becomes two bytes.
     */
    public byte[] getCompletionProposals(String filePath, int offset, boolean saveOldCUIfNewError)
    {
    	try
    	{
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	String proposals = registrar.getCompletionProposals(filePath, offset, saveOldCUIfNewError);
            	return proposals.getBytes("UTF-8");
            }        	          
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return null;
    }
    
    /**
     * Same encoding and null rules as getCompletionProposals.
     */
    public byte[] getContextInformation(String filePath, int offset, boolean saveOldCUIfNewError)
    {
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
				 String proposals = registrar.getContextInformation(filePath, offset, saveOldCUIfNewError);
				 return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    	
    	return null;
    }

    /**
     * proposalKind is forwarded as is; the bytes carry whatever string the registrar returns after
     * the insertion.
     */
    public byte[] proposalInserted(String filePath, int offset, int proposalKind)
    {
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
			    String proposals = registrar.proposalInserted(filePath, offset, proposalKind);
				return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * The replacement offset and length describe a text range in filePath and are passed through
     * without checks.
     */
    public byte[] getAutoImportProposal(String filePath, int replacementOffset, int replacementLength)
    {
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
			    String proposals = registrar.getAutoImportProposal(filePath, replacementOffset, replacementLength);
				return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	//
	// for getting the completion propposals while the file is open in a buffer
	//
    
	public byte[] getCompletionProposals(String filePath, String newText, int offset, boolean saveOldCUIfNewError)
	{
    	try
    	{
            IRegistrarService registrar = this.getRegistrarService();
            if(registrar != null)
            {
            	String proposals = registrar.getCompletionProposals(filePath, newText, offset, saveOldCUIfNewError);
            	return proposals.getBytes("UTF-8");
            }        	          
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return null;
	}
	
	
	/**
	 * Buffer-text variant of getContextInformation, with the same null and UTF-8 rules.
	 */
	public byte[] getContextInformation(String filePath, String newText, int offset, boolean saveOldCUIfNewError)
	{
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
				String proposals = registrar.getContextInformation(filePath, newText, offset, saveOldCUIfNewError);
				return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    	
    	return null;
	}
	
	
	/**
	 * Buffer-text variant of proposalInserted.
	 */
	public byte[] proposalInserted(String filePath, String newText, int offset, int proposalKind)
	{
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
			    String proposals = registrar.proposalInserted(filePath, newText, offset, proposalKind);
				return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Buffer-text variant of getAutoImportProposal.
	 */
	public byte[] getAutoImportProposal(String filePath, String newText, int replacementOffset, int replacementLength)
	{
    	try
		{
			IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
			    String proposals = registrar.getAutoImportProposal(filePath, newText, replacementOffset, replacementLength);
				return proposals.getBytes("UTF-8");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
		
	}
    
    /**
     * The result comes from the registrar's areBracesBalancedOrOverbalanced call; false also
     * covers a missing registrar or an exception.
     */
    public boolean areBracesBalanced(String filePath)
    {
    	boolean success = false;
    	try
		{
    		IRegistrarService registrar = this.getRegistrarService();
			if(registrar != null)
			{
			    success = registrar.areBracesBalancedOrOverbalanced(filePath);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return success;
    }    
    
    /**
     * Looks up the service by interface name on every call, so a registrar registered again after
     * a restart is picked up. It returns null when none is registered. Before start, fFelix is
     * null and this throws a NullPointerException, which each caller catches inside its try.
     */
    private IRegistrarService getRegistrarService()
    {
        ServiceReference serviceReferencia = fFelix.getBundleContext().getServiceReference(IRegistrarService.class.getName());
        if(serviceReferencia != null)
        {
        	IRegistrarService registrar = (IRegistrarService) fFelix.getBundleContext().getService(serviceReferencia);
            return registrar;
        }
        return null;
    }
}
