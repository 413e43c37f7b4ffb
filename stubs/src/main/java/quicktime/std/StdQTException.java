package quicktime.std;

import quicktime.QTException;

/**
 * STAND-IN for Apple's QuickTime for Java (QTJava): the error of a call of
 * the standard QuickTime toolbox.
 */
public class StdQTException extends QTException {

    public StdQTException(String msg) {
        super(msg);
    }
}
