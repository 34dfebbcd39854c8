/*
 * Hilt entry point in the fragment component; Hilt_PreRegistrationFragment casts its component to
 * this type to inject a PreRegistrationFragment after attach.
 */
package com.alnora.v5baseui.preregistration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass=PreRegistrationFragment.class)
@GeneratedEntryPoint
public abstract interface PreRegistrationFragment_GeneratedInjector
{
  public abstract void injectPreRegistrationFragment(PreRegistrationFragment paramPreRegistrationFragment);
}
