/*
 * Marker contract that adds nothing to the loading, content and error states of LCEView.
 */
package com.elbevia.app.oc.view;

public interface OriginalContentView extends LCEView  {
}
