package com.adobe.air;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Makes a signed package file (.air) from a descriptor and files or from an intermediate file,
 * and the unsigned intermediate file (.airi) from a descriptor and files.
 */
public class AIRPackager extends ADTPackager
{
    public void setOutput(File output) throws FileNotFoundException, IOException
    {
        super.setOutput(output);
        initTempFile("air"); //$NON-NLS-1$
    }

    /**
     * False skips descriptor validation (-Xnovalidate).
     */
    public void setValidate(boolean validate)
    {
        // Only affects a descriptor-and-files input; content from an intermediate file is never
        // validated.
        m_validate = validate;
    }

    public void createPackage() throws GeneralSecurityException, IOException
    {
        writePackage(ADTEntrypoint.MIMETYPE_AIR);
        renameOutput();
    }

    /**
     * Same steps as createPackage; only the mimetype written first differs.
     */
    public void createIntermediate() throws GeneralSecurityException, IOException
    {
        writePackage(ADTEntrypoint.MIMETYPE_AIRI);
        renameOutput();
    }
}
