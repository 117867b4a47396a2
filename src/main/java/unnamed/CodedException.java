/*
 * A Firebase exception that carries an integer code alongside its message and optional cause.
 */
package unnamed;

import com.google.firebase.FirebaseException;

public class CodedException extends FirebaseException {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

}
