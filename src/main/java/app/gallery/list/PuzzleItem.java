/*
 * Plain holder pairing a drawable resource id with the section index that the adapter passes on to
 * the puzzle.
 */
package app.gallery.list;

/** One picture of the grid: its drawable and the section it belongs to. */
public class PuzzleItem {
    public int imageId;
    public int section;

    public PuzzleItem(int imageId, int section) {
        this.imageId = imageId;
        this.section = section;
    }
}
