/*
 * Holds per-field error lists from a response, plus a static table that translates raw server
 * phrases.
 */
package com.elbevia.app.network.response.errors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorMessage {

  private static Map<String, String> errorMessagesMapping;

  private List<String> currentPassword;

  private List<String> newEmail;

  public ErrorMessage() {
    errorMessagesMapping = new HashMap<>();
    errorMessagesMapping.put("does not match the current password", "The password you entered does not match your current password.");
    errorMessagesMapping.put("already used", "That email is already in use.");
  }

  /**
   * Returns the mapped text, or the key unchanged when no entry exists; for example, "already
   * used" becomes the in-use message, while "too short" comes back as is. Only the constructor
   * fills the table.
   */
  public static String errorForKey(String key) {
    return errorMessagesMapping.get(key) != null ? errorMessagesMapping.get(key) : key;
  }

  public List<String> getCurrentPassword() {
    return currentPassword;
  }

  public List<String> getNewEmail() {
    return newEmail;
  }
}
