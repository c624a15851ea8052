/*
 * Gson target for the status fields shared by server replies. GsonRequest parses each body into
 * this first and branches on the code, using isTokenExpire to recognise an expired session.
 */
package unnamed;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    private String cause, message;
    private Integer code;
    private final String tokenConst = "Token Expired.";

    public ApiResponse() {
    }

    public String getCause() {
        return cause;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The comparison ignores case, so "TOKEN EXPIRED." also matches, but text without the period
     * does not.
     */
    public boolean isTokenExpire() {
        return tokenConst.toLowerCase().equals(message.toLowerCase());
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
