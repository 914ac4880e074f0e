// Stand-in for flash.localization.ResourceBundleLocalizer of the external compiler library: finds texts in Java resource bundles named after the message's package.
package flash.localization;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleLocalizer implements ILocalizer
{
	public ResourceBundleLocalizer()
	{
	}

	/** For id "a.b.C$D" the bundle "a.b.C" is asked for key "D" (or "C" for "a.b.C"). */
	public String getLocalizedText(Locale locale, String id)
	{
		int cut = id.indexOf('$');
		if (cut < 0)
			cut = id.lastIndexOf('.');
		if (cut < 0)
			return null;
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(id.substring(0, cut), locale);
			return bundle.getString(id.substring(cut + 1));
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}
}
