/*
 * Declares the fragment-component entry point that Hilt_LiveUserListFragment casts its component
 * to in order to inject a LiveUserListFragment.
 */
package com.alnora.v5liveui.triple.userlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveUserListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveUserListFragment_GeneratedInjector {
  void injectLiveUserListFragment(LiveUserListFragment liveUserListFragment);
}
