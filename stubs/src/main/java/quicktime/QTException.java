package quicktime;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): the error of a
 * QuickTime call.
 */
public class QTException extends Exception {

    public QTException(String msg) {
        super(msg);
    }
}
