/*
 * Common fields of a server response, reached through plain getters and setters. It holds a
 * numeric code with a message, and also a status flag with reason and error fields. Nothing here
 * relates or checks one set against the other.
 */
package common.support.model;

public class BaseResponse {
  /**
   * code and message are public, so they can also be read or set directly, bypassing the
   * accessors.
   */
  public int code;
  public String message;
  private boolean status;
  private String reason;
  private String error_code;
  private String error_reason;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getError_code() {
    return error_code;
  }

  public void setError_code(String error_code) {
    this.error_code = error_code;
  }

  public String getError_reason() {
    return error_reason;
  }

  public void setError_reason(String error_reason) {
    this.error_reason = error_reason;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
