package jbc.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps a JbcSpinButton and a PropertyEditor in step both ways: editor changes are copied into the
 * spinner and spinner changes into the editor, and each direction first compares the text field
 * with the editor's text so an update is not echoed back.
 */
class JbcPropertyEditorComponentSpinButton extends JbcSpinButton implements ChangeListener, PropertyChangeListener {

PropertyEditor editor;
 
  JbcPropertyEditorComponentSpinButton(PropertyEditor pe) {
    super();
    editor = pe;
    setBackground(UIManager.getColor("control"));
    setOpaque(true);
    // The first two tags, when they parse as integers, give the lower and upper bound; missing or
    // unparsable tags leave the full int range.
    String[] tags = pe.getTags();
    Integer min = new Integer(Integer.MIN_VALUE);
    Integer max = new Integer(Integer.MAX_VALUE);
    if(tags != null) {
      if(tags.length > 0) {
        try {
          min = new Integer(tags[0]);
        }
        catch (Exception e) {
        }
      }
      if(tags.length > 1) {
        try {
          max = new Integer(tags[1]);
        }
        catch (Exception e) {
        }
      }
    }
    setMinimum(min);
    setMaximum(max);
    pe.addPropertyChangeListener(this);
    addChangeListener(this);
  }
  
  JbcPropertyEditorComponentSpinButton(PropertyEditor pe, int min, int max) {
    super();
    editor = pe;
    setBackground(UIManager.getColor("control"));
    setOpaque(true);
    setMinimum(min);
    setMaximum(max);
    pe.addPropertyChangeListener(this);
    addChangeListener(this);
  }
 
  public void propertyChange(PropertyChangeEvent pce) {
    // Events from any other editor are ignored.
    if(pce.getSource() == editor) {
      String text = getTextField().getText();
      if(!editor.getAsText().equals(text)) {  // Only update if field is different result from Editor
        setValue(new Integer(editor.getAsText()));
      }
    }
  }
  
  public void stateChanged(ChangeEvent ce) {
    String text = getTextField().getText();
    if(!editor.getAsText().equals(text)) {  // Only set value if different than editor value
      // Spinner text is handed to the editor as text, leaving parsing to its setAsText.
      editor.setAsText(text);
    }
  }
}
