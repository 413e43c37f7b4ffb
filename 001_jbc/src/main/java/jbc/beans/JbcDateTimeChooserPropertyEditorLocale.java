/*
 * Edits a Locale property by offering the display names of every locale Calendar supports, mapping
 * a chosen name back to its locale and producing a Locale constructor call for generated code. A
 * missing value falls back to the default locale.
 */
package jbc.beans;

import java.beans.PropertyEditorSupport;
import java.util.Calendar;
import java.util.Locale;

public class JbcDateTimeChooserPropertyEditorLocale extends PropertyEditorSupport {

    private Locale[] locales;
    private String[] displayNames;

    /**
     * displayNames follows the order of locales, so the same index refers to the same locale in
     * both; names are rendered in the default locale as of construction.
     */
    public JbcDateTimeChooserPropertyEditorLocale() {
        Calendar calendar= Calendar.getInstance();
        locales=calendar.getAvailableLocales();
        displayNames=new String[locales.length];
        for (int i=0; i<locales.length; i++) {
            displayNames[i]=locales[i].getDisplayName();
        }
    }

    public String[] getTags() {
        return displayNames;
    }

    /**
     * Picks the first locale whose display name equals the text exactly; text with no match
     * throws, using the text as the message.
     */
    public void setAsText(String s) {

        for (int i = 0; i < locales.length; i++) {

            if (s.equals(locales[i].getDisplayName())) {
                setValue(locales[i]);
                return;
            }

        }

        throw new IllegalArgumentException(s);

    }

    public String getAsText() {
        Locale locale=(Locale) super.getValue();
        if (!(locale instanceof Locale)) {
            locale=Locale.getDefault();
        }

        return locale.getDisplayName();
    }

    public String getJavaInitializationString() throws IllegalArgumentException {
        Locale locale=(Locale) super.getValue();
        if (!(locale instanceof Locale)) {
             locale=Locale.getDefault();
        }

        // Language "en", country "US" and an empty variant give new
        // java.util.Locale("en","US","").
        String code="new java.util.Locale";
        code+="(\""+locale.getLanguage()+"\"";
        code+=",\""+locale.getCountry()+"\"";
        code+=",\""+locale.getVariant()+"\"";
        code+=")";
        return code;
    }

}
