/*
 * Edits a Date-valued bean property, storing any non-Date value as the current time, so the stored
 * value is always a Date. Text shows a short date and a short time, and all text input is
 * rejected, so changes go through a chooser component created on first request. The chooser and
 * this editor keep each other in step: the chooser listens for the editor's property changes and
 * writes its own date back through setValue on its change events. Each side compares dates before
 * writing. Generated source rebuilds the date from its epoch milliseconds.
 */
package jbc.beans;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JbcDateTimeChooserPropertyEditorDate extends PropertyEditorSupport {

    public boolean supportsCustomEditor() {
        return true;
    }

    DateChooserEditor customEditor;

    /**
     * Builds the chooser once and hands the same instance to every later caller, so its listener
     * registrations happen only once.
     */
    public Component getCustomEditor() {
        if (customEditor==null) {
            customEditor= new DateChooserEditor(this, (PropertyEditor) this);
        }

        return customEditor;
    }

    /**
     * Null or any non-Date object is replaced by a new Date holding the current time before it is
     * stored.
     */
    public void setValue(Object object) {
        Date newDate=null;
        if (object instanceof Date) {
            newDate = (Date) object;
        }
        else {
            newDate = new Date();
        }
        super.setValue(newDate);
    }

    /**
     * When nothing usable is stored, such as before any setValue call, a fresh current time is
     * returned and not stored, so repeated calls can differ.
     */
    public Object getValue() {
        Date newDate=null;

        if (super.getValue() instanceof Date) {
            newDate = (Date) (super.getValue());
        }
        else {
            newDate = new Date();
        }
        return newDate;
    }

    /**
     * Every string is rejected, with the string itself as the exception message; values change
     * only through setValue or the custom editor.
     */
    public void setAsText(String s) {
        throw new IllegalArgumentException(s);
    }

    /**
     * Formats the same instant twice, once with the locale's short date style and once with its
     * short time style, and joins them with " - ".
     */
    public String getAsText() {
        Date date = (Date) getValue();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        return dateFormat.format(date) + " - " + timeFormat.format(date);
    }

    /**
     * The L suffix makes the millisecond count a long literal, so values beyond int range still
     * compile; a time of 1000 gives "new java.util.Date(1000L)".
     */
    public String getJavaInitializationString() throws IllegalArgumentException {
        Date date = (Date) getValue();
        String str = "new java.util.Date(" + date.getTime() + "L)";
        return str;
    }

    static class DateChooserEditor extends JbcDateTimeChooser implements ChangeListener, PropertyChangeListener {

        PropertyEditor editor;

        private final JbcDateTimeChooserPropertyEditorDate owner;

        /**
         * Sets a right-aligned popup and the short style before wiring both sync directions; the
         * editor passed in is the owner itself.
         */
        DateChooserEditor(JbcDateTimeChooserPropertyEditorDate owner, PropertyEditor editor) {
            this.owner = owner;
            setPopupMenuAlignment(SwingConstants.RIGHT);
            setStylePattern(DateFormat.SHORT);

            this.editor = editor;
            setOpaque(true);
            editor.addPropertyChangeListener(this);
            addChangeListener(this);

            // Strip bean-builder mouse listeners from the chooser and all its subcomponents
            removeBeansListeners( (JComponent) this);
            JComponent[] subcomponents = this.getSubcomponents();
            for (int i = 0; i < subcomponents.length; i++) {
                removeBeansListeners(subcomponents[i]);
            }

        }

        /**
         * Only mouse and mouse-motion listeners that are JbcBeansUtilities instances are detached;
         * all other listeners stay on the component.
         */
        private void removeBeansListeners(JComponent component) {

            {
                // The listener class is loaded on first use and cached in a static field;
                // getListeners returns an array, so removing entries inside the loop does not
                // disturb the iteration.
                java.awt.event.MouseListener[] mouslisteners = (java.awt.event.MouseListener[]) component.getListeners(mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass);
                for (int i = 0; i < mouslisteners.length; i++) {
                    java.awt.event.MouseListener listener = mouslisteners[i];
                    if (listener instanceof JbcBeansUtilities) {
                        component.removeMouseListener(listener);
                    }
                }
            }

            {
                java.awt.event.MouseMotionListener[] mouslisteners = (java.awt.event.MouseMotionListener[]) component.getListeners(mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass);
                for (int i = 0; i < mouslisteners.length; i++) {
                    java.awt.event.MouseMotionListener listener = mouslisteners[i];
                    if (listener instanceof JbcBeansUtilities) {
                        component.removeMouseMotionListener(listener);
                    }
                }
            }

        }

        /**
         * Events from other sources are ignored. The editor's value is never null, and the
         * equality test skips setDate when the chooser already shows that date.
         */
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            if (propertyChangeEvent.getSource() == editor) {
                Date modelDate = (Date) (editor.getValue());
                if (!modelDate.equals(getDate())) {
                    setDate(modelDate);
                }
            }
        }

        /**
         * When the dates differ, setValue fires a property change back into propertyChange, where
         * the dates now match, so the exchange stops after one round.
         */
        public void stateChanged(ChangeEvent changeEvent) {
            Date sourceDate = (Date) editor.getValue();
            if (!(sourceDate.equals(getDate())))
                editor.setValue(getDate());
        }
    }

    static Class mouseListenerClass;
    static Class mouseMotionListenerClass;
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so callers
     * need not handle a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
