// Stand-in for the Zendesk SDK, which no registry serves: why a Zendesk call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    String getResponseBody();
}
