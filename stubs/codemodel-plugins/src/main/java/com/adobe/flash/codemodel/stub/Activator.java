// Stand-in: the activator of the code-model "authoring" plug-in; it registers the Registrar.
package com.adobe.flash.codemodel.stub;

import com.adobe.flash.services.IRegistrarService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator
{
    public void start(BundleContext context)
    {
        context.registerService(IRegistrarService.class.getName(), new Registrar(), null);
    }

    public void stop(BundleContext context)
    {
    }
}
