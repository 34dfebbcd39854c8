// Stand-in for react-native-update's UpdateContext: the hot-update bundle is the file
// <files>/_update/index.bundlejs when one was downloaded; null means the bundle packaged in assets.
package cn.reactnative.modules.update;

import android.content.Context;

import java.io.File;

public class UpdateContext {
    public static String getBundleUrl(Context context) {
        File bundle = new File(context.getFilesDir(), "_update/index.bundlejs");
        return bundle.isFile() ? bundle.getAbsolutePath() : null;
    }
}
