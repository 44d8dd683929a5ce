package com.elbevia.app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The error that RxErrorHandlingCallAdapterFactory emits for failed Single and Completable calls.
 * Kind tells a server answer (HTTP) from a failed connection (NETWORK) and anything else.
 */
public class RetrofitException extends RuntimeException {

  public enum Kind {
    /** The server answered with a non-2xx status. */
    HTTP,
    /** The request could not reach the server or the connection broke. */
    NETWORK,
    /** Any other failure, for example while converting a body. */
    UNEXPECTED
  }

  private final String url;
  private final Response response;
  private final Kind kind;
  private final Retrofit retrofit;

  RetrofitException(String message, String url, Response response, Kind kind, Throwable exception,
      Retrofit retrofit) {
    super(message, exception);
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.retrofit = retrofit;
  }

  public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
    String message = response.code() + " " + response.message();
    return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
  }

  public static RetrofitException networkError(IOException exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
  }

  public static RetrofitException unexpectedError(Throwable exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
  }

  /** The URL of the failed request; null unless kind is HTTP. */
  public String getUrl() {
    return url;
  }

  /** The server's response; null unless kind is HTTP. */
  public Response getResponse() {
    return response;
  }

  public Kind getKind() {
    return kind;
  }

  public Retrofit getRetrofit() {
    return retrofit;
  }

  /**
   * Reads the error body with the converter that the failed call's Retrofit uses. Returns null
   * when there is no response or no body.
   */
  public <T> T getErrorBodyAs(Class<T> type) throws IOException {
    if (response == null || response.errorBody() == null || retrofit == null) {
      return null;
    }
    Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
    return converter.convert(response.errorBody());
  }
}
