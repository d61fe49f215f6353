// Small working replacement of the image-chooser library: several chosen images (this stand-in picks one at a time).
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
