package unnamed;

/** A picked photo on its way to the editor: where it is read from, and what processing found. */
public class ImageItem {
    public String name;
    /** The picked URI (content:// or file://) or a path, then the path of the file the app reads. */
    public String filePath;
    public int width, height;
    /** The photo is turned by its EXIF orientation. */
    public boolean flagged;
    /** Paths of smaller copies (half and quarter of the processed size). */
    public String extra1, extra2;
    public boolean processed;

    @Override
    public String toString() {
        return "ImageItem{" + name + ", " + filePath + ", " + width + "x" + height + ", flagged=" + flagged
                + ", processed=" + processed + "}";
    }
}
