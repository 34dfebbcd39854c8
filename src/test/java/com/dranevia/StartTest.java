/*
 * Checks startup and the React Native package. The first test requires the launcher to keep its
 * splash until the module call that opens the React Native page runs, and the package to yield
 * seven native modules and three view managers.
 */
package com.dranevia;

import static org.junit.Assert.*;

import com.dranevia.module.AppActionModule;
import com.dranevia.module.AppReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.nj.baijiayun.lib_http.retrofit.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1 start (application + launcher with its splash), S2 the React Native package. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsAndKeepsSplashUntilJsShowsItsPage() {
        // The running application must be the one MainApplication reports, and the HTTP client
        // must already exist before anything is launched.
        assertSame(App.app(), MainApplication.getApplication());
        assertNotNull(RetrofitManager.getInstance().getClient());
        // The JS-ready flag is static, so it is reset here before launching.
        MainActivity.setJsBundleReady(false); // as in a new process: another test's JS may have shown its page
        MainActivity main = App.launch().get();
        assertTrue(main.isSplashShowing());
        // The splash hides only after this call and an idle of the main looper.
        App.module(AppActionModule.class).nativeLinkToReactNativePage();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(main.isSplashShowing());
        assertTrue(MainActivity.isJsBundleReady());
    }

    @Test
    public void packageGivesSevenModulesAndThreeViewManagers() {
        // A bare context is enough here, because only the counts of modules and managers are
        // checked.
        ReactApplicationContext context = new ReactApplicationContext(App.app());
        AppReactPackage p = new AppReactPackage();
        assertEquals(7, p.createNativeModules(context).size());
        assertEquals(3, p.createViewManagers(context).size());
    }
}
