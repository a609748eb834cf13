// Stand-in for the PictureSelector v2 library: opens the system image picker for a fragment and
// turns its result into LocalMedia items whose files are copies in the app's cache dir.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
    }

    /**
     * The images of a picker result (its data Uri or its ClipData), after the media passed to
     * selectionMedia and up to maxSelectNum in all. Each is copied into a file in the cache dir;
     * one that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = PictureSelectionModel.pending;
        List<LocalMedia> result = new ArrayList<>(model.selection);
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= model.maxSelectNum) {
                break;
            }
            try {
                String path = copy(model.context, uri, result.size()).getAbsolutePath();
                result.add(new LocalMedia(path, path));
            } catch (IOException | SecurityException e) {
                Log.w("PictureSelector", "cannot read " + uri, e);
            }
        }
        return result;
    }

    private static File copy(Context context, Uri uri, int index) throws IOException {
        String name = uri.getLastPathSegment();
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File out = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ext);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }
}
