/*
 * An editor for the about property: values and text set on it are dropped, and it always reports
 * JbcBeans.... Its custom editor is a panel showing the image images/JbcBeansAbout.png, found next
 * to this class.
 */
package jbc.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.beans.PropertyEditorSupport;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JbcBeansPropertyEditorAbout extends PropertyEditorSupport {
	
	Component editor;
	
	public JbcBeansPropertyEditorAbout() {
	}
	
	public boolean supportsCustomEditor() {
		return true;
	}
	
	public Component getCustomEditor() {
		// The panel is built on the first request and cached, so every later call returns the same
		// component.
		if (editor == null) {
			Container container = new Panel();
			ImageIcon icon = new ImageIcon(this.getClass().getResource("images/JbcBeansAbout.png"));
			container.add(new JLabel(icon));
			container.setSize(container.getPreferredSize());
			editor = (Component) container;
		}
		return editor;
	}
	
    public void setValue(Object yo) {
    }
    
    public Object getValue() {
        return "JbcBeans...";
    }
    
    public void setAsText(String str){
    }
    
    public String getAsText(){
        return "JbcBeans...";
    }
    
    public String getJavaInitializationString() throws IllegalArgumentException {
        // Wraps the fixed text in double quotes, giving "JbcBeans..." for generated code.
        return new StringBuffer().append("\"").append(getAsText()).append("\"").toString();
    }
}
