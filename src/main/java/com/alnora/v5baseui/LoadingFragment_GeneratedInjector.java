/*
 * Entry point in the fragment component; Hilt_LoadingFragment.injectFragment casts its component
 * to this type to request field injection of a LoadingFragment.
 */
package com.alnora.v5baseui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = LoadingFragment.class)
@InstallIn(FragmentComponent.class)
public interface LoadingFragment_GeneratedInjector {
  void injectLoadingFragment(LoadingFragment loadingFragment);
}
