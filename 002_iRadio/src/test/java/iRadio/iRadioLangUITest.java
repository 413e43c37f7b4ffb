package iRadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.Test;

import stubs.DesktopOS;

public class iRadioLangUITest {

    private static JRadioButton button(iRadioLangUI ui, String text) {
        for (Component c : ui.getContentPane().getComponents()) {
            if (c instanceof JRadioButton && ((JRadioButton) c).getText().equals(text)) {
                return (JRadioButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void chosenLanguageIsSavedAndPreselected() throws Exception {
        DesktopOS.startRealOS();
        String os = System.getProperty("os.name");
        String home = System.getProperty("user.home");
        File tmp = Files.createTempDirectory("langui").toFile();
        try {
            System.setProperty("os.name", "Windows XP");
            System.setProperty("user.home", tmp.getPath());

            iRadioLangUI ui = new iRadioLangUI(new JFrame());
            assertTrue(button(ui, "English").isSelected());
            button(ui, "German").doClick();
            // Ok: saveNewLang, then System.exit
            Method save = iRadioLangUI.class.getDeclaredMethod("saveNewLang");
            save.setAccessible(true);
            save.invoke(ui);

            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(new File(tmp, "_noxon_iradio/user.properties"))) {
                p.load(in);
            }
            assertEquals("de", p.getProperty("lang"));
            assertTrue(button(new iRadioLangUI(new JFrame()), "German").isSelected());
        } finally {
            System.setProperty("os.name", os);
            System.setProperty("user.home", home);
        }
    }
}
