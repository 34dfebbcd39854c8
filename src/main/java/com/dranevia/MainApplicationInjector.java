/*
 * Declares a singleton-component entry point whose single method has Hilt inject the
 * MainApplication instance passed to it.
 */
package com.dranevia;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MainApplication.class
)
public interface MainApplicationInjector {
  void injectMainApplication(MainApplication mainApplication);
}
