/*
 * Track record that is persisted through LitePal and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle id, name, music and cover in the same
 * order. If they differ, each string is read into the wrong field.
 */
package sound.white.noise.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public final class MusicModel extends LitePalSupport implements Parcelable {

    private Long id;
    private String name, music, cover;

    public MusicModel() {
    }

    public MusicModel(Parcel parcel) {
        // writeValue tags the value with its type, so a null id is written as null and read back
        // as null. The instanceof check leaves id null for anything that is not a Long.
        Object value = parcel.readValue(Long.TYPE.getClassLoader());
        id = value instanceof Long ? (Long) value : null;
        name = parcel.readString();
        music = parcel.readString();
        cover = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(music);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written carries file descriptors.
        return 0;
    }

    /**
     * Parcelable looks up a public static field named CREATOR. The nested class of that name has a
     * private constructor, so this field holds its only instance.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @SuppressWarnings("unused")
    public static final class CREATOR implements Parcelable.Creator<MusicModel> {
        private CREATOR() {
        }

        @Override
        public MusicModel createFromParcel(Parcel parcel) {
            return new MusicModel(parcel);
        }

        @Override
        public MusicModel[] newArray(int size) {
            return new MusicModel[size];
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
