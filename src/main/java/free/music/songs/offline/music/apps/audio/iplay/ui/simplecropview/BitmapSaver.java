/*
 * Collects output options for saving a bitmap and passes them on to a CropImageView. saveTo copies
 * the options onto the view first and then asks it for a Single that saves the bitmap to the given
 * Uri.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import rx.Single;

public class BitmapSaver {

  private CropImageView cropView;

  private Bitmap bitmap;

  private Bitmap.CompressFormat compressFormat;

  private int compressQuality = -1;

  public BitmapSaver(CropImageView cropView, Bitmap bitmap) {
    this.cropView = cropView;
    this.bitmap = bitmap;
  }

  public BitmapSaver setCompressFormat(Bitmap.CompressFormat cf) {
    compressFormat = cf;
    return this;
  }

  /**
   * Only values that were set are pushed to the view. Any other option keeps whatever the view
   * already holds.
   */
  private void applySettings() {
    if (compressFormat != null) {
      cropView.setCompressFormat(compressFormat);
    }
    if (compressQuality >= 0) {
      cropView.setCompressQuality(compressQuality);
    }
  }

  /**
   * The settings are written to the view when saveTo is called, before the Single is even built.
   */
  public Single<Uri> saveTo(Uri uri) {
    applySettings();
    return cropView.saveAsSingle(bitmap, uri);
  }

}
