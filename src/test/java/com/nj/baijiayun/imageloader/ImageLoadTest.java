/*
 * Loads images through ImageManager's builder from a local MockWebServer and checks what the view
 * and a listener see. A success response and then a 404 are queued, and the server serves them in
 * order to the two loads. The listener records "start", then the loaded image or the exception,
 * into events. load polls until two entries arrive. The test checks the request path, that the
 * view ends on a cross-fade whose top layer is the loaded drawable, and that the failed load shows
 * the errorRes image.
 */
package com.nj.baijiayun.imageloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.nj.baijiayun.imageloader.listener.ImageLoadListener;
import com.nj.baijiayun.imageloader.loader.ImageManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** An image loaded into a view through the loader MainApplication sets up (ImageManager -> GlideImageLoader). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest {
    /**
     * Base64 image bytes that the first queued response serves as its body.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";
    final MockWebServer server = new MockWebServer();
    final MainActivity main = App.launch().get();
    /**
     * Entries in order: "start", then the image or the exception; the test reads positions 0 and
     * 1.
     */
    final List<Object> events = new ArrayList<>();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void urlLoadsIntoImageViewAndFailureShowsErrorImage() throws Exception {
        // Responses are served in the order they are queued, so the first load gets the image and
        // the second gets the 404.
        server.enqueue(new MockResponse().setBody(new Buffer().write(ByteString.decodeBase64(PNG))));
        server.enqueue(new MockResponse().setResponseCode(404));
        ImageView view = new ImageView(main);
        load(view, server.url("/cover.png").toString());
        assertEquals("/cover.png", server.takeRequest().getPath());
        assertEquals("start", events.get(0));
        assertTrue(events.get(1) instanceof BitmapDrawable);
        // the default cross-fade ends on the loaded image
        assertSame(events.get(1), ((TransitionDrawable) view.getDrawable()).getDrawable(1));

        events.clear();
        ImageView broken = new ImageView(main);
        load(broken, server.url("/missing.png").toString());
        assertTrue(events.get(1) instanceof Exception);
        // After the 404, the view shows the drawable given through errorRes.
        assertEquals(android.R.drawable.ic_delete, shadowOf(broken.getDrawable()).getCreatedFromResId());
    }

    void load(ImageView view, String url) throws InterruptedException {
        ImageManager.newBuilder(main).url(url).overrideWidth(4).overrideHeight(4)
                .errorRes(android.R.drawable.ic_delete).listener(new ImageLoadListener<Object>() {
                    public void onStart() { events.add("start"); }
                    public boolean onError(Exception e) { events.add(e); return false; }
                    public boolean onSuccess(Object image) { events.add(image); return false; }
                }).into(view);
        // Waits at most 200 rounds of 20 ms (4 s) for two events, idling the main looper each
        // round so that callbacks posted to it run; on timeout, the assertions on events fail.
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
