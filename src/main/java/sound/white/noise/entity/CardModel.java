/*
 * Immutable card that holds an int picture value, a title and a folder name.
 */
package sound.white.noise.entity;

public final class CardModel {
    private final int picture;
    private final String title;
    private final String folder;

    /**
     * All three fields are final and set only here, so a card never changes after it is built.
     */
    public CardModel(int picture, String title, String folder) {
        this.picture = picture;
        this.title = title;
        this.folder = folder;
    }

    public final String getFolder() {
        return folder;
    }

    public final int getPicture() {
        return picture;
    }

    public final String getTitle() {
        return title;
    }
}
