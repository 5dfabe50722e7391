/*
 * Stand-in for xUtils3's org.xutils.image.ImageOptions: how x.image().bind sizes, crops and rounds an
 * image, and what it shows while loading and on failure.
 */
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {

    int width;
    int height;
    int radius;
    boolean crop;
    boolean square;
    boolean circular;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    int loadingDrawableId;
    int failureDrawableId;

    public static class Builder {

        private final ImageOptions options = new ImageOptions();

        public Builder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public Builder setRadius(int radius) {
            options.radius = radius;
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        /** A GIF is shown as its first frame either way. */
        public Builder setIgnoreGif(boolean ignoreGif) {
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public Builder setSquare(boolean square) {
            options.square = square;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
