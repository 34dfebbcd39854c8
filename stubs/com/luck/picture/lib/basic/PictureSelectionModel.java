// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): a gallery request: opens the system's picker (ACTION_GET_CONTENT, several files allowed) for the
// fragment, copies each picked file into the cache and hands them to the listener as LocalMedia.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Fragment fragment;
    private final int mimeType;
    private int maxSelect = 1;
    private ImageEngine engine;
    private final List<Integer> settings = new ArrayList<>();

    PictureSelectionModel(Fragment fragment, int mimeType) {
        this.fragment = fragment;
        this.mimeType = mimeType;
    }

    /** The most files one may pick. */
    public PictureSelectionModel setMaxSelectNum(int count) {
        maxSelect = count;
        return this;
    }

    /** Other selection settings (kept; the system picker has no place for them). */
    public PictureSelectionModel u0(int value) {
        settings.add(value);
        return this;
    }

    public PictureSelectionModel R0(int value) {
        settings.add(value);
        return this;
    }

    /** The engine the picker would draw its thumbnails with. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Context context = fragment.requireContext();
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register("picture_selector_" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher[0].unregister();
                    Intent data = result.getData();
                    if (data == null) {
                        listener.onCancel();
                        return;
                    }
                    List<Uri> uris = new ArrayList<>();
                    if (data.getClipData() != null) {
                        for (int n = 0; n < data.getClipData().getItemCount(); n++) uris.add(data.getClipData().getItemAt(n).getUri());
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    ArrayList<LocalMedia> media = new ArrayList<>();
                    // The system picker sets no limit, so picks past maxSelect are dropped
                    // silently; PictureSelector itself stops the user at the maximum while
                    // choosing.
                    for (Uri uri : uris.subList(0, Math.min(uris.size(), maxSelect))) {
                        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime());
                        try (InputStream in = context.getContentResolver().openInputStream(uri);
                             OutputStream out = new FileOutputStream(file)) {
                            in.transferTo(out);
                            media.add(new LocalMedia(file.getPath()));
                        } catch (Exception e) {
                            // unreadable: left out
                        }
                    }
                    listener.onResult(media);
                });
        // Kind ALL opens every file type here, while PictureSelector's ALL gallery offers only
        // images and videos.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType == 1 ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);
        launcher[0].launch(intent);
    }
}
