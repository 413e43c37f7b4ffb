package jbc.beans;

import java.beans.PropertyEditorSupport;

/**
 * Base for editors choosing one int from a fixed list: subclasses supply parallel arrays of
 * values, display names and source strings, and text, display and code output are all looked up by
 * matching index.
 */
abstract class JbcPropertyEditorGenericChoice extends PropertyEditorSupport {

    abstract protected int[] getValues();

    abstract protected String[] getDisplayNames();

    abstract protected String[] getInitStrings();

    public String[] getTags() {
        // Returning the display names lets a property sheet offer the choices as a drop-down list.
        return getDisplayNames();
    }

    public void setAsText(String text)
            throws IllegalArgumentException {
        String[] displayNames = getDisplayNames();
        int[] values = getValues();
        for (int i = 0; i < displayNames.length; i++) {
            if (text.equals(displayNames[i])) {
                setValue(new Integer(values[i]));
                return;
            }
        }
        // Text matching no display name selects the first value instead of throwing.
        setValue(new Integer(values[0]));
    }

    public String getAsText() {
        String[] displayNames = getDisplayNames();
        int[] values = getValues();
        if (getValue() instanceof Integer) {
            int intValue = ((Integer) getValue()).intValue();
            for (int i = 0; i < values.length; i++) {
                if (values[i] == intValue) {
                    return displayNames[i];
                }
            }
        }
        // A non-Integer or unlisted value is shown as the first display name.
        return displayNames[0];
    }
    
    public String getJavaInitializationString() {
        String[] initStrings = getInitStrings();
        int[] values = getValues();
        if (getValue() instanceof Integer) {
            int intValue = ((Integer) getValue()).intValue();
            for (int i = 0; i < values.length; i++) {
                if (values[i] == intValue) {
                    return initStrings[i];
                }
            }
        }
        // An unlisted or non-Integer value produces the placeholder "???".
        return "???";
    }
}
