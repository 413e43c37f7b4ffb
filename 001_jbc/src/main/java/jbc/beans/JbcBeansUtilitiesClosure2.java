package jbc.beans;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the "I agree" button of the about dialog: closes the dialog.
 */
class JbcBeansUtilitiesClosure2 implements ActionListener {

    private final JbcBeansUtilities.AboutDialog.AboutPanel panel;

    JbcBeansUtilitiesClosure2(JbcBeansUtilities.AboutDialog.AboutPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        Window window = JbcBeansUtilities.windowOf(panel);
        if (window != null) {
            window.dispose();
        }
    }
}
