/*
 * Declares the entry point that the fragment component provides, so Hilt_PreRegistrationDialog can
 * cast its component to this type and inject a PreRegistrationDialog's fields.
 */
package com.alnora.v5liveui.triple.registration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PreRegistrationDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PreRegistrationDialog_GeneratedInjector {
  void injectPreRegistrationDialog(PreRegistrationDialog preRegistrationDialog);
}
