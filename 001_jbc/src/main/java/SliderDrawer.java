import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import utils.Logging;
import utils.PropFile;

/**
 * Info-Schublade: ein Fenster des Players, das bei toggle() an einer Seite
 * des Players herausgleitet und beim naechsten toggle() wieder hinein. Es
 * zeigt die Version des Players und die Sender der Favoriten 1-10.
 */
public class SliderDrawer extends JWindow {
    /**
     * Groesse der ausgefahrenen Schublade (Breite bzw. Hoehe quer zur Seite)
     */
    private final int DRAWER_DEPTH = 170;
    /**
     * Schritte der Animation
     */
    private final int STEPS = 10;

    private JFrame _owner;
    private boolean _slides;
    private PropFile _props;
    private int _side = SwingConstants.BOTTOM;
    private JPanel _content = new JPanel(new GridLayout(0, 1));
    private Timer _timer;
    private int _step;
    private boolean _opening;

    public SliderDrawer(JFrame owner, boolean slides, PropFile props) {
        super(owner);
        _owner = owner;
        _slides = slides;
        _props = props;
        _content.setBackground(new Color(0x2e, 0x32, 0xb7));
        _content.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        getContentPane().add(_content);
        _timer = new Timer(15, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                slide();
            }
        });
    }

    /**
     * Seite des Players (SwingConstants.TOP, LEFT, BOTTOM, RIGHT), an der die
     * Schublade herausgleitet.
     */
    public void setPreferredLocation(int side) {
        _side = side;
    }

    /**
     * Faehrt die Schublade aus, oder wieder ein, wenn sie offen ist.
     */
    public void toggle() {
        _opening = !_opening;
        Logging.print2Log(3, "SliderDrawer", _opening ? "Opening ..." : "Closing ...");
        if (_opening) {
            fill();
            _step = 0;
            setBounds(bounds(0));
            setVisible(true);
        }
        if (_slides) {
            _timer.start();
        } else {
            _step = _opening ? STEPS : 0;
            slide();
        }
    }

    private void slide() {
        _step += _opening ? 1 : -1;
        _step = Math.max(0, Math.min(STEPS, _step));
        setBounds(bounds(DRAWER_DEPTH * _step / STEPS));
        if (_step == 0 || _step == STEPS) {
            _timer.stop();
            if (_step == 0) {
                setVisible(false);
            }
        }
    }

    /**
     * Lage der Schublade, wenn sie um depth Pixel ausgefahren ist.
     */
    private Rectangle bounds(int depth) {
        Point o = _owner.getLocation();
        Dimension size = _owner.getContentPane().getPreferredSize();
        int inset = 20;
        switch (_side) {
            case SwingConstants.TOP:
                return new Rectangle(o.x + inset, o.y - depth, size.width - 2 * inset, depth);
            case SwingConstants.LEFT:
                return new Rectangle(o.x - depth, o.y + inset, depth, size.height - 2 * inset);
            case SwingConstants.RIGHT:
                return new Rectangle(o.x + size.width, o.y + inset, depth, size.height - 2 * inset);
            default:
                return new Rectangle(o.x + inset, o.y + size.height, size.width - 2 * inset, depth);
        }
    }

    /**
     * Liest Version und Favoriten aus den Properties.
     */
    private void fill() {
        _content.removeAll();
        _content.add(label("NOXON player " + _props.getProperty("ver")));
        for (int i = 0; i < 10; i++) {
            String fav = _props.getProperty("fav" + i);
            _content.add(label((i + 1) + ": " + (fav == null ? "-" : fav.split(";")[1])));
        }
        _content.revalidate();
    }

    private JLabel label(String text) {
        JLabel l = new JLabel(text);
        l.setForeground(Color.white);
        return l;
    }
}
