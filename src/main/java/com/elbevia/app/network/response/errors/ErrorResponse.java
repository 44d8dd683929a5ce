/*
 * Models the JSON error body of a failed call and offers static helpers that parse it from a
 * RetrofitException and classify it. Each helper reads the body itself and turns parse failures
 * into null or false instead of throwing. getMessageFromResponse maps known error codes to fixed
 * user text, while the boolean checks look at the error code or the http_full_status string.
 */
package com.elbevia.app.network.response.errors;

import com.elbevia.app.network.RetrofitException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class ErrorResponse {

  public static final String BAD_COUPON_ERROR = "bad_coupon";
  @SerializedName("error_description")
  public String errorDescription;
  public String error;
  public List<String> errors;
  public ErrorMessage messages;
  @SerializedName("http_full_status")
  public String httpStatus;

  /**
   * Checks codes in a fixed order, then falls back to the first entry of errors. A body with an
   * unknown code and no errors yields null, and any exception, including one from a null parsed
   * body, is swallowed and null is returned.
   */
  public static String getMessageFromResponse(RetrofitException exception) {
    try {
      ErrorResponse errorResponse = exception.getErrorBodyAs(ErrorResponse.class);
      if ("invalid_resource_owner".equals(errorResponse.error)) {
        return "Your email or password is invalid.";
      } else if ("already_registered".equals(errorResponse.error)) {
        return "An account with this email already exists.";
      } else if ("full_login_required".equals(errorResponse.error)) {
        return "You need to login again to perform this action.";

      } else if ("blackout_period".equals(errorResponse.error)) {
        // Passes through the server's own description, which may itself be null.
        return errorResponse.errorDescription;

      } else if (errorResponse.errors != null && errorResponse.errors.size() > 0) {
        return errorResponse.errors.get(0);
      }
    } catch (Exception ex) {
      // Just ignore any errors and return null
    }
    return null;
  }

  /**
   * Logs the parse failure through Timber and returns null instead of rethrowing.
   */
  public static String getErrorDescription(RetrofitException exception) {
    try {
      return exception.getErrorBodyAs(ErrorResponse.class).errorDescription;
    } catch (Exception ex) {
      Timber.e(ex, "Error when trying to parse RetrofitError body");
    }
    return null;
  }

  public static boolean isAlreadyRegistered(Throwable throwable) {
    boolean result = false;
    if (throwable != null && throwable instanceof RetrofitException) {
      ErrorResponse errorResponse;
      try {
        errorResponse = ((RetrofitException) throwable).getErrorBodyAs(ErrorResponse.class);
      } catch (IOException e) {
        // An unreadable body counts as not registered.
        return result;
      }
      result =
          errorResponse != null && "already_registered".equals(errorResponse.error);
    }
    return result;
  }

  public static boolean isCreditCardError(Throwable throwable) {
    boolean result = false;
    if (throwable != null && throwable instanceof RetrofitException) {
      ErrorResponse errorResponse = null;
      try {
        errorResponse = ((RetrofitException) throwable).getErrorBodyAs(ErrorResponse.class);
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (errorResponse != null) {
        // Matches by substring, so "403 Forbidden" returns true; a body without http_full_status
        // returns false.
        result = errorResponse.httpStatus != null && errorResponse.httpStatus.contains("403");
      }
    }
    return result;
  }

  public static boolean freeMonthEligibility(Throwable throwable) {
    boolean result = false;
    if (throwable != null && throwable instanceof RetrofitException) {
      ErrorResponse errorResponse = null;
      try {
        errorResponse = ((RetrofitException) throwable).getErrorBodyAs(ErrorResponse.class);
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (errorResponse != null) {
        // True only when the error code is exactly bad_coupon.
        result = errorResponse.error != null && BAD_COUPON_ERROR.equals(errorResponse.error);
      }
    }
    return result;
  }

  public static ErrorMessage getDetailMessagesFromResponse(Throwable throwable) {
    if (throwable != null && throwable instanceof RetrofitException) {
      ErrorResponse errorResponse = null;
      try {
        errorResponse = ((RetrofitException) throwable).getErrorBodyAs(ErrorResponse.class);
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (errorResponse != null) {
        // May be null when the body has no messages object.
        return errorResponse.messages;
      }
    }
    return null;
  }
}
