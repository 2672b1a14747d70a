package free.music.songs.offline.music.apps.audio.iplay;

/**
 * Attribute arrays of the app's custom views, as aapt generates them from res/values/attrs.xml.
 * The views read the entries by index in declaration order.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    public static final class Styleable {

        /** 0 = heightRatio, 1 = widthRatio. */
        public static final int[] LiteAspectRatioImageView = R.styleable.LiteAspectRatioImageView;

        /** 0 = slideTextSize. */
        public static final int[] HorizontalSlideUnlockView = R.styleable.HorizontalSlideUnlockView;

        private Styleable() {
        }
    }
}
