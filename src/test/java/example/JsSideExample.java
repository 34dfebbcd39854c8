package example;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.module.AppActionModule;
import com.facebook.react.bridge.JsEvents;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example of README: plays the JavaScript side the way the bundle would, on the program as Android starts it.
 * Run: mvn -q test -Dtest=JsSideExample
 */
@RunWith(RobolectricTestRunner.class)
public class JsSideExample {
    @Test
    public void jsSide() {
        MainActivity launcher = App.launch().get();                  // Android starts MainApplication and the launcher
        AppActionModule app = App.module(AppActionModule.class);     // what NativeModules.AppActionModule is to JS
        app.nativeLinkToReactNativePage();                           // JS shows its first page: the splash goes
        ShadowLooper.idleMainLooper();
        System.out.println("splash showing: " + launcher.isSplashShowing());
        System.out.println("app " + app.getAppName() + " " + app.getVersionName() + ", site " + app.getSiteNetworkHost());
        app.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");             // log in
        app.setBadgerNumber(3);
        app.toPage("download/my_downloaded", new WritableNativeMap()); // open the native "my downloads" screen
        System.out.println("opened: " + shadowOf(App.app()).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        for (JsEvents.Event e : JsEvents.SENT) System.out.println("event to JS: " + e.name() + " " + e.payload());
    }
}
