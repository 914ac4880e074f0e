package com.adobe.ucf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.ZipFileSet;
import org.apache.tools.ant.util.FileUtils;

/*
 * This Ant task is a wrapper around UCFPackager.
 * 
 * @see UCFPackager
 */
public class UCFTask extends Task {
    /**
     * @ant.attribute  Set the URI identifying the package.
     */
    public void setNamespace(String namespace) {
        m_namespace = namespace;
    }

    /**
     * @ant.attribute  Set the output file for the package.
     */
    public void setDestfile(File dest) {
        m_dest = dest;
    }

    /**
     * Add a <code>ZipFileSet</code> of resources to the package.
     * <code>ZipFileSet</code> has these additional attributes:
     * <dl>
     * <dt>fullpath</dt><dd>
     * the package path for a single file.
     * Cannot be used with multiple files.
     * </dd>
     * <dt>prefix</dt><dd>
     * the path to prepend to files in the package</dd>
     * </dl>
     * Without these attributes, paths in the package are relative to the base directory.
     */
    public void addZipFileSet(ZipFileSet fileset) {
        m_filesets.add(fileset);
    }

    /**
     * Add a <code>ZipFileSet</code> of resources to the META-INF directory
     * (signatures, manifests, etc.).
     * @see #addZipFileSet
     */
    public void addMetainf(ZipFileSet fileset) {
        m_metainfFilesets.add(fileset);
    }

    /**
     * Create the package using the given options.
     */
    public void execute() throws BuildException {
        if (m_dest == null) {
            throw new BuildException("required attribute 'destfile' not set");
        }
        // A META-INF fileset is rejected unless a namespace is set.
        if (m_metainfFilesets.size() > 0 &&
            m_namespace == null) {
            throw new BuildException("must specified 'namespace' attribute when using <metainf>");
        }
        UCFPackager p = new com.adobe.ucf.UCFPackager();
        if (m_namespace != null) {
            p.setMetaInfNamespace(m_namespace);
        }
        // The package counts as up to date only if the destination exists and every source is
        // older than it.
        boolean upToDate = m_dest.exists();
        try {
            p.setOutput(m_dest);

            // &= does not short-circuit, so every fileset is still added to the packager after
            // upToDate becomes false.
            upToDate &= addFilesets(p, m_metainfFilesets, true);
            upToDate &= addFilesets(p, m_filesets, false);

            if (!upToDate) {                
                p.createPackage();
            }
        } catch (IOException ex) {
            throw new BuildException("could not create output file");            
        } catch (Exception ex) {
            throw new BuildException("packaging failed: " + ex.getMessage());
        } finally {
            // Closes the packager even when packaging fails.
            p.close();
        }
        if (upToDate) {
            System.out.println(m_dest.getPath() + " is up-to-date");
        } else {
            System.out.println("Packaged " + m_dest.getPath());
        }
    }

    private boolean addFilesets(UCFPackager p, List filesets, boolean isMetaInf) {
        boolean upToDate = true;
        for (Iterator i = filesets.iterator(); i.hasNext();) {
            ZipFileSet fileset = (ZipFileSet)i.next();
            DirectoryScanner ds = fileset.getDirectoryScanner(getProject());
            String[] paths = ds.getIncludedFiles();
            // Empty filesets are skipped before the fullpath check, so a fullpath on an empty set
            // is not an error.
            if (paths.length == 0) {
                continue;
            }
            // A fullpath names the single entry's package path directly, so the fileset must match
            // exactly one file.
            if (fileset.getFullpath(getProject()).length() > 0) {
                if (paths.length > 1) {
                    throw new BuildException("cannot use 'fullpath' with more than one file");
                }
                File src = new File(ds.getBasedir(), paths[0]);
                // isUpToDate(src, dest) is true when the destination is newer than the source.
                upToDate &= FileUtils.getFileUtils().isUpToDate(src, m_dest);
                if (isMetaInf) {
                    p.addMetaInfSourceWithPath(src, fileset.getFullpath(getProject()));
                } else {
                    p.addSourceWithPath(src, fileset.getFullpath(getProject()));
                }
            } else {
                for (int j=0; j < paths.length; j++) {
                    File src = new File(ds.getBasedir(), paths[j]);
                    upToDate &= FileUtils.getFileUtils().isUpToDate(src, m_dest);
                    // need paths relative to the base directory
                    String path = ds.getBasedir().toURI().relativize(
                            src.toURI()).getPath();
                    // The relativized path uses forward slashes. Example: base /a and file
                    // /a/b/c.txt give "b/c.txt", and prefix "docs" makes it "docs/b/c.txt".
                    if (fileset.getPrefix(getProject()).length() > 0) {
                        path = fileset.getPrefix(getProject()) + "/" + path;
                    }
                    if (isMetaInf) {
                        p.addMetaInfSourceWithPath(src, path);
                    } else {
                        p.addSourceWithPath(src, path);
                    }
                }
            }
        }
        return upToDate;
    }

    private String m_namespace;    
    private File m_dest;
    /**
     * Raw lists that hold only ZipFileSet objects, cast back in addFilesets().
     */
    private List m_filesets = new ArrayList();
    private List m_metainfFilesets = new ArrayList();
}
