package com.elbevia.app.ui;

/**
 * To be implemented by MVP Views that need a SHOW/HIDE loader interface method
 */
public interface MVPExtendedLoaderView extends MVPView {
}
