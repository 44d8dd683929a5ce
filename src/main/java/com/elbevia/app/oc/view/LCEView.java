/*
 * Base contract for screens that switch between loading, content and error states; an error comes
 * as a throwable or a message id.
 */
package com.elbevia.app.oc.view;

@Deprecated
public interface LCEView {
  void showLoader();
  void showContent();
  void showError(Throwable error);
  void showError(int messageId);
}
