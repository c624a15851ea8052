/*
 * Volley error that carries an integer code, a message and a cause string. GsonRequest builds
 * these for replies that are not successes, and depending on the code the cause holds a new
 * session token, a user id or an empty string.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ApiError extends VolleyError {

    private Integer code;
    private String message, errCause;

    public ApiError(Integer code, String msg, String errCause) {
        this.code = code;
        message = msg;
        this.errCause = errCause;
    }

    public final Integer getCode() {
        return code;
    }

    public final String getErrCause() {
        return errCause;
    }

    /**
     * Replaces VolleyError's message, so ErrorMessages' fallback branch shows the text given here.
     */
    @Override
    public final String getMessage() {
        return message;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setErrCause(String errCause) {
        this.errCause = errCause;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
