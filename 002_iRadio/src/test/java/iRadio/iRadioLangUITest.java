/*
 * Opens the language dialog on the event thread with a throwaway owner frame, while os.name and
 * user.home are switched to Windows 10 and a temporary folder. The test checks that English is
 * preselected, chooses German and presses Ok. Ok ends the program through System.exit, so a
 * security manager turns that call into a SecurityException, which invokeAndWait wraps in
 * InvocationTargetException. It then checks that "de" was written to _noxon_iradio/user.properties
 * and that a new dialog preselects German. The real system properties are restored in finally.
 */
package iRadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.DesktopOS;

public class iRadioLangUITest {

    /**
     * Searches only the direct children of the content pane, matching by button text.
     */
    private static AbstractButton button(iRadioLangUI ui, String text) {
        for (Component c : ui.getContentPane().getComponents()) {
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static iRadioLangUI open() throws Exception {
        iRadioLangUI[] ui = { null };
        // A one-element array carries the dialog out of the lambda, which cannot assign a local
        // variable.
        SwingUtilities.invokeAndWait(() -> ui[0] = new iRadioLangUI(new JFrame()));
        return ui[0];
    }

    private static void close(iRadioLangUI ui) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The owner frame is disposed too, since open creates a new one each time.
            ui.getOwner().dispose();
            ui.dispose();
        });
    }

    @Test
    public void chosenLanguageIsSavedAndPreselected() throws Exception {
        DesktopOS.startRealOS();
        String os = System.getProperty("os.name");
        String home = System.getProperty("user.home");
        File tmp = Files.createTempDirectory("langui").toFile();
        try {
            System.setProperty("os.name", "Windows 10"); // any Windows, not only XP
            System.setProperty("user.home", tmp.getPath());

            iRadioLangUI ui = open();
            assertTrue(button(ui, "English").isSelected());
            AbstractButton ok = button(ui, "Ok");
            // Only checkExit refuses; the empty checkPermission allows everything else, including
            // removing this manager later.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
            try {
                SwingUtilities.invokeAndWait(() -> {
                    button(ui, "German").doClick();
                    // Ok gets a MOUSE_CLICKED event at (5, 5) dispatched straight to it, reaching
                    // its mouse listeners.
                    ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            5, 5, 1, false, MouseEvent.BUTTON1));
                });
                // Reached only if Ok returned without calling System.exit.
                throw new AssertionError("no exit");
            } catch (InvocationTargetException exit) {
                assertTrue(exit.getCause() instanceof SecurityException);
            } finally {
                // The manager is removed first, so closing and later tests run with exit allowed
                // again.
                System.setSecurityManager(null);
                close(ui);
            }

            Properties p = new Properties();
            // The file is read with plain java.util.Properties, so the language must be stored as
            // clear text under "lang".
            try (FileInputStream in = new FileInputStream(new File(tmp, "_noxon_iradio/user.properties"))) {
                p.load(in);
            }
            assertEquals("de", p.getProperty("lang"));
            // A fresh dialog must read the saved choice back and preselect German.
            iRadioLangUI again = open();
            assertTrue(button(again, "German").isSelected());
            close(again);
        } finally {
            System.setProperty("os.name", os);
            System.setProperty("user.home", home);
        }
    }
}
