// Stand-in for the PictureSelector v2 library: the media kinds a gallery can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only; PictureSelector.openGallery maps it to the MIME type image/*. */
    public static int ofImage() {
        return 1;
    }
}
