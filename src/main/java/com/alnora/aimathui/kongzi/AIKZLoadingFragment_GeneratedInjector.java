package com.alnora.aimathui.kongzi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.e;

@OriginatingElement(
    topLevelClass = AIKZLoadingFragment.class
)
@InstallIn(FragmentComponent.class)
@e
public interface AIKZLoadingFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill AIKZLoadingFragment fields.
   */
  void inject(AIKZLoadingFragment aIKZLoadingFragment);
}
