// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer), which is not served here: only what this app calls.
package pyxis.uzuki.live.mediaresizer.data;

import pyxis.uzuki.live.mediaresizer.model.MediaType;

/** One resize job: the file read (target), the file written (output), how, and who is told. */
public final class ResizeOption {

    /** Told once the job ends: code is MediaResizer.RESULT_SUCCESS with the output path, or RESULT_FAILED with the error. */
    public interface ResizeCallback {
        void onResult(int code, String output);
    }

    private final MediaType mediaType;
    private final ImageResizeOption imageResizeOption;
    private final String targetPath;
    private final String outputPath;
    private final ResizeCallback callback;

    private ResizeOption(Builder builder) {
        this.mediaType = builder.mediaType;
        this.imageResizeOption = builder.imageResizeOption;
        this.targetPath = builder.targetPath;
        this.outputPath = builder.outputPath;
        this.callback = builder.callback;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public ImageResizeOption getImageResizeOption() {
        return imageResizeOption;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public ResizeCallback getCallback() {
        return callback;
    }

    public static final class Builder {
        private MediaType mediaType = MediaType.IMAGE;
        private ImageResizeOption imageResizeOption;
        private String targetPath;
        private String outputPath;
        private ResizeCallback callback;

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setImageResizeOption(ImageResizeOption imageResizeOption) {
            this.imageResizeOption = imageResizeOption;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public Builder setCallback(ResizeCallback callback) {
            this.callback = callback;
            return this;
        }

        public ResizeOption build() {
            return new ResizeOption(this);
        }
    }
}
