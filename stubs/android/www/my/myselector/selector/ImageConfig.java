/*
 * Stand-in for ImageConfig of the image selector library (www.my.myselector.selector), written from
 * the app's callers: the settings of one selection, made with its Builder. The stand-in selector
 * uses the request code and the most images to hand back; the loader, type, colours, camera and
 * crop belong to a selector screen it does not show, so they are taken and not kept.
 */
package www.my.myselector.selector;

import www.my.myselector.main.GlideLoader;

public class ImageConfig {

    private final int maxSize;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        this.maxSize = builder.mutiSelect ? builder.maxSize : 1;
        this.requestCode = builder.requestCode;
    }

    int getMaxSize() {
        return maxSize;
    }

    int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private int requestCode = 1002;

        public Builder(GlideLoader loader) {
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder singleSelect() {
            this.mutiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
