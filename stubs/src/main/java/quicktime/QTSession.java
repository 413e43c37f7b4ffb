package quicktime;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): the QuickTime session.
 * There is no QuickTime here; opening it only prints that it was told to.
 */
public class QTSession {

    public static void open() throws QTException {
        System.out.println("QuickTime: session open");
    }
}
