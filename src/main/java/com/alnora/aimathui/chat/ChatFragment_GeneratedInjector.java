/*
 * Hilt entry point on the fragment component: the fragment's component is cast to this interface,
 * and injectChatFragment then fills the fragment's injected members.
 */
package com.alnora.aimathui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ChatFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ChatFragment_GeneratedInjector {
    void injectChatFragment(ChatFragment chatFragment);
}
