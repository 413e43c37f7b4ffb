/*
 * Edits a Locale property as a pick list of every locale the Calendar class reports, matching
 * values to entries by display name.
 */
package jbc.beans;

import java.beans.PropertyEditorSupport;
import java.util.Calendar;
import java.util.Locale;

public class JbcDoubleSpinButtonPropertyEditorLocale extends PropertyEditorSupport {

  public JbcDoubleSpinButtonPropertyEditorLocale() {
    Calendar calendar = Calendar.getInstance();
    this.locales = calendar.getAvailableLocales();
    this.tags = new String[locales.length];
    for (int i = 0; i < locales.length; i++) {
      tags[i] = locales[i].getDisplayName();
    }
  }
  
  public String[] getTags() {
    return tags;
  }

  /**
   * The first locale whose display name equals the text wins; text matching none throws
   * IllegalArgumentException.
   */
  public void setAsText(String text) {
    for (int i = 0; i < locales.length; i++) {
      if (text.equals(locales[i].getDisplayName())) {
        setValue(locales[i]);
        return;
      }
    }
    throw new IllegalArgumentException(text);
  }

  public String getAsText() {
    Locale locale = (Locale)super.getValue();
    // A null value passes the cast but fails instanceof, so an unset property falls back to the
    // default locale.
    if (!(locale instanceof Locale)) {
      locale = Locale.getDefault();
    }
    return locale.getDisplayName();
  }

  public String getJavaInitializationString()
  throws IllegalArgumentException {    
    Locale locale = (Locale)super.getValue();
    if (!(locale instanceof Locale)) {
      locale = Locale.getDefault();
    }
    // Builds constructor source, e.g. Locale.US gives new java.util.Locale("en","US","").
    String str = "new java.util.Locale";
    str += ("(\"" + locale.getLanguage() + "\"");
    str += (",\"" + locale.getCountry() + "\"");
    str += (",\"" + locale.getVariant() + "\"");
    str += ")";
    return str;
  }
  
  private String[] tags;
  private Locale[] locales;
  
}
