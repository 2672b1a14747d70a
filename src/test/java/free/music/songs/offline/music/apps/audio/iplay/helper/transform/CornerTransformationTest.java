package free.music.songs.offline.music.apps.audio.iplay.helper.transform;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The player page's background asks for radius 50 and margin 2 on a 90 x 160 output; the decoder
 * may hand over a smaller bitmap, whose corners must then be rounded in proportion, not to an oval.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CornerTransformationTest {

    @Test
    public void aBitmapHalfTheOutputSizeGetsCornersOfHalfTheRadius() {
        Bitmap half = Bitmap.createBitmap(45, 80, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.RED);

        Bitmap result = new CornerTransformation(RuntimeEnvironment.getApplication(), 50, 2)
                .transform(new BitmapPoolAdapter(), half, 90, 160);

        assertEquals(45, result.getWidth());
        assertEquals("the corner is cut", 0, Color.alpha(result.getPixel(0, 0)));
        assertEquals("the margin is 1 px here", 0, Color.alpha(result.getPixel(22, 0)));
        assertEquals(255, Color.alpha(result.getPixel(22, 1)));
        // inside a 25 px corner; outside the oval that a 50 px radius would round the bitmap to
        assertEquals(255, Color.alpha(result.getPixel(3, 20)));
    }
}
