/*
 * Holds output-size options for one crop of a source image. execute copies them onto the
 * CropImageView and returns the view's Single that yields the cropped Bitmap.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import rx.Single;

public class CropBitmapLoader {

  final private CropImageView cropView;

  private int outputWidth;

  private int outputHeight;

  private int viewWidth;

  private int viewHeight;

  private Uri sourceUri;

  public CropBitmapLoader(CropImageView cropView, Uri sourceUri) {
    this.cropView = cropView;
    this.sourceUri = sourceUri;
  }

  /**
   * A width or height of zero or less is not forwarded, so the view keeps its own value for it.
   */
  private void applyOutputSize() {
    if (outputWidth > 0) {
      cropView.setOutputWidth(outputWidth);
    }
    if (outputHeight > 0) {
      cropView.setOutputHeight(outputHeight);
    }
    cropView.setOutputMaxSize(viewWidth, viewHeight);
  }

  /**
   * The sizes are applied to the view before cropAsSingle, so they affect this crop request.
   */
  public Single<Bitmap> execute() {
    applyOutputSize();
    return cropView.cropAsSingle(sourceUri);
  }

}
