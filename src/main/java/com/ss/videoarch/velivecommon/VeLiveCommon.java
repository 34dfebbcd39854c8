/*
 * Offers static entry points for live-playback DNS. setVeHttpDNSAuth hands a context and
 * credentials to the shared manager. prefetchDomains asks it to resolve a list of hosts, then
 * forwards the resulting host-to-address map to the player.
 */
package com.ss.videoarch.velivecommon;

import android.content.Context;

import com.ss.videoarch.liveplayer.VeLivePlayer;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class VeLiveCommon {
    public static void prefetchDomains(List<String> domains) {
        VeLiveCommonHttpDNSManager.getInstance().prefetchDomains(domains, new VeLiveHttpDNSManagerInterface() {
            @Override
            public void executorIpList(Map<String, List<String>> dnsMap) {
                // Hands the resolved addresses to the player through reflection.
                try {
                    // Looks up a public method taking a single Map; invoking with a null receiver
                    // needs that method to be static, and any lookup or invocation failure is
                    // printed and dropped.
                    Method method = VeLivePlayer.class.getMethod("setGlobalUrlHostIP", Map.class);
                    method.invoke(null, dnsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setVeHttpDNSAuth(Context context, String serverID, String key) {
        VeLiveCommonHttpDNSManager.getInstance().setVeHttpDNSAuth(context, serverID, key);
    }
}
