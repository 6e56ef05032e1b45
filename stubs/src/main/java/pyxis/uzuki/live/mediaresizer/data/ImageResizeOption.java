// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer.data;

import android.graphics.Bitmap;

import pyxis.uzuki.live.mediaresizer.model.ImageMode;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

/**
 * How an image is resized: the largest size (width x height; the box is turned to the image's
 * orientation), the bitmap filter used when scaling, and the format and quality it is written in.
 */
public final class ImageResizeOption {

    private final ImageMode imageProcessMode;
    private final int width;
    private final int height;
    private final int compressQuality;
    private final boolean bitmapFilter;
    private final ScanRequest scanRequest;
    private final Bitmap.CompressFormat compressFormat;

    private ImageResizeOption(Builder builder) {
        this.imageProcessMode = builder.imageProcessMode;
        this.width = builder.width;
        this.height = builder.height;
        this.compressQuality = builder.compressQuality;
        this.bitmapFilter = builder.bitmapFilter;
        this.scanRequest = builder.scanRequest;
        this.compressFormat = builder.compressFormat;
    }

    public ImageMode getImageProcessMode() {
        return imageProcessMode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public boolean isBitmapFilter() {
        return bitmapFilter;
    }

    public ScanRequest getScanRequest() {
        return scanRequest;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public static final class Builder {
        private ImageMode imageProcessMode = ImageMode.ResizeAndCompress;
        private int width;
        private int height;
        private int compressQuality = 100;
        private boolean bitmapFilter = true;
        private ScanRequest scanRequest = ScanRequest.FALSE;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder setImageProcessMode(ImageMode imageProcessMode) {
            this.imageProcessMode = imageProcessMode;
            return this;
        }

        public Builder setImageResolution(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = Math.max(0, Math.min(100, compressQuality));
            return this;
        }

        public Builder setBitmapFilter(boolean bitmapFilter) {
            this.bitmapFilter = bitmapFilter;
            return this;
        }

        public Builder setScanRequest(ScanRequest scanRequest) {
            this.scanRequest = scanRequest;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public ImageResizeOption build() {
            return new ImageResizeOption(this);
        }
    }
}
