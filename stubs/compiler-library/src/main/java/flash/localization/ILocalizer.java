// Stand-in for flash.localization.ILocalizer of the external compiler library: a source of localized message texts.
package flash.localization;

import java.util.Locale;

public interface ILocalizer
{
	/** The text for a message id, or null when this localizer has none. */
	String getLocalizedText(Locale locale, String id);
}
