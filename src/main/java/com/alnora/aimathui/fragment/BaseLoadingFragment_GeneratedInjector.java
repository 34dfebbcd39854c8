package com.alnora.aimathui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.e;

/**
 * Installed in the fragment component, so that component exposes inject for BaseLoadingFragment
 * instances.
 */
@OriginatingElement(
    topLevelClass = BaseLoadingFragment.class
)
@InstallIn(FragmentComponent.class)
@e
public interface BaseLoadingFragment_GeneratedInjector {
  void inject(BaseLoadingFragment baseLoadingFragment);
}
