/*
 * Collects options for loading a source image into a CropImageView. execute applies the frame
 * scale when no crop rect was given, then returns the view's Completable that loads the Uri with
 * the chosen aspect handling and rect.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.graphics.RectF;
import android.net.Uri;
import rx.Completable;

public class CropLoadBuilder {

  final private CropImageView cropView;

  private RectF cropRect;

  private boolean keepAspect;

  private float initialScale;

  private Uri sourceUri;

  public CropLoadBuilder(CropImageView cropView, Uri sourceUri) {
    this.cropView = cropView;
    this.sourceUri = sourceUri;
  }

  public CropLoadBuilder setCropRect(RectF rect) {
    cropRect = rect;
    return this;
  }

  public CropLoadBuilder setKeepAspect(boolean keepAspect) {
    this.keepAspect = keepAspect;
    return this;
  }

  public Completable execute() {
    // The frame scale is set only when no explicit crop rect was given. With a rect, the rect
    // decides the frame instead.
    if (cropRect == null) {
      cropView.setInitialFrameScale(initialScale);
    }
    // The Completable comes from the view. Loading happens when it is subscribed, not when execute
    // returns.
    return cropView.loadAsCompletable(sourceUri, keepAspect, cropRect);
  }
}
