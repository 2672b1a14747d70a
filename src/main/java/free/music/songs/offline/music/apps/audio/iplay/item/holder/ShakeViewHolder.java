/*
 * Binds a recommendation item's title and icon into a play-mode row. For the row at position 0 it
 * also shakes the icon sideways. The shake is a 500 ms keyframe animation on translationX, started
 * again on every bind of that row.
 */
package free.music.songs.offline.music.apps.audio.iplay.item.holder;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemPlayModeBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dialog.RecommendItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class ShakeViewHolder extends BaseViewHolder2<RecommendItem, ItemPlayModeBinding> {

  public ShakeViewHolder(ItemPlayModeBinding binding) {
    super(binding);
  }

  @Override
  public void setData(RecommendItem data) {
    super.setData(data);
    binding.tvTitle.setText(data.titleRes);
    binding.ivIcon.setImageResource(data.iconRes);
    // only the first item shakes its icon
    if (getLayoutPosition() == 0) {
      ObjectAnimator animator = createShakeAnimator(binding.ivIcon);
      // A repeat count of 3 plays the shake four times in all, about 2000 ms.
      animator.setRepeatCount(3);
      animator.start();
    }
  }

  private ObjectAnimator createShakeAnimator(View target) {
    // Shake amplitude in pixels, from ScreenUtils.dpToPx(2f).
    int offset = ScreenUtils.dpToPx(2f);
    // The icon starts and ends at rest and alternates sides six times between, at fractions 0.1 to
    // 0.9. Those points are 0.16 apart, which with 500 ms is 80 ms per swing.
    Keyframe k1 = Keyframe.ofFloat(0f, 0f);
    Keyframe k2 = Keyframe.ofFloat(0.1f, -offset);
    Keyframe k3 = Keyframe.ofFloat(0.26f, offset);
    Keyframe k4 = Keyframe.ofFloat(0.42f, -offset);
    Keyframe k5 = Keyframe.ofFloat(0.58f, offset);
    Keyframe k6 = Keyframe.ofFloat(0.74f, -offset);
    Keyframe k7 = Keyframe.ofFloat(0.9f, offset);
    Keyframe k8 = Keyframe.ofFloat(1f, 0f);
    PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, k1, k2, k3, k4, k5, k6, k7, k8);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holder);
    animator.setDuration(500);
    return animator;
  }
}
