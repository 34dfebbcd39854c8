/*
 * Hilt entry point installed in the fragment component, through which
 * Hilt_LivePreRegistrationDialog injects members into a LivePreRegistrationDialog once it
 * attaches.
 */
package com.alnora.v5baseui.preregistration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass=LivePreRegistrationDialog.class)
@GeneratedEntryPoint
public abstract interface LivePreRegistrationDialog_GeneratedInjector
{
  public abstract void injectLivePreRegistrationDialog(LivePreRegistrationDialog paramLivePreRegistrationDialog);
}
