/*
 * A named folder of picker images. The one-argument constructor starts with an empty list, and
 * getImages returns that same list, so both addImage and changes made by callers alter it.
 */
package app.imageselector.entry;

import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;

/** A folder of pictures in the picker: its name and its images. */
public class Album {
    private final String name;
    private final ArrayList<Image> images;

    public Album(String name) {
        this(name, new ArrayList<>());
    }

    public Album(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        images.add(image);
    }
}
