// Small working replacement of the image-chooser library: several chosen images.
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

public class ChosenImages {
    private final List<ChosenImage> images = new ArrayList<>();

    void addImage(ChosenImage image) {
        images.add(image);
    }

    public List<ChosenImage> getImages() {
        return images;
    }

    public int size() {
        return images.size();
    }

    public ChosenImage getImage(int index) {
        return images.get(index);
    }
}
