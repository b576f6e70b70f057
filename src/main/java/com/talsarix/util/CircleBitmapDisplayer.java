package com.talsarix.util;

/**
 * Shows a loaded image cut to a circle: Universal Image Loader's own circle displayer.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
