// Small working replacement of the image-chooser library: thrown when the picker or camera cannot be started.
package com.kbeanie.imagechooser.exceptions;

public class ChooserException extends Exception {
    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(Exception cause) {
        super(cause);
    }
}
