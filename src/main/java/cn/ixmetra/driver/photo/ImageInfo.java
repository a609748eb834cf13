/*
 * Carries one bill picture between screens as a Parcelable. The five fields are set only by the
 * constructors and are written to and read from the Parcel in one fixed order.
 */
package cn.ixmetra.driver.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture for a bill: a local file or a server URL, with its thumbnail (may be null), album
 * name, time taken (ms) and orientation (degrees).
 */
public class ImageInfo implements Parcelable {

    private String imagePath;
    private String thumbnailPath;
    private String albumName;
    private long time;
    private int orientation;

    public ImageInfo(String imagePath, String thumbnailPath, String albumName, long time, int orientation) {
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.albumName = albumName;
        this.time = time;
        this.orientation = orientation;
    }

    protected ImageInfo(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow the order of writeToParcel:
        // path, thumbnail, album, time, orientation. Reordering either side shifts values into the
        // wrong fields.
        this(in.readString(), in.readString(), in.readString(), in.readLong(), in.readInt());
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
        dest.writeString(albumName);
        dest.writeLong(time);
        dest.writeInt(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory; newArray only allocates, and its entries start as null.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
