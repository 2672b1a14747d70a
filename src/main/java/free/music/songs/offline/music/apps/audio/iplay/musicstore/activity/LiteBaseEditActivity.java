/*
 * Base for a playlist edit screen where the name and cover can be changed. onViewCreated loads the
 * playlist, then sets up the toolbar, then runs setupViews, which shows the name, loads the cover
 * and routes both edit buttons to onClick. Picking a cover takes two steps. An image returned
 * under request 1003 with RESULT_OK and a data URI opens CropImageActivity for request 1004. Only
 * a 1004 fragment result with code 2001 and a non-null bundle reaches handleCropResult.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListEditBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.CropImageActivity;

public abstract class LiteBaseEditActivity extends BaseFragment<PlayListEditBinding>
    implements View.OnClickListener {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setThemeEnabled(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // loadPlayList must run before setupViews, because showName and loadCover render what it
    // loaded.
    loadPlayList();
    setupToolbar();
    setupViews();
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    if ((requestCode == 1004)
        && (resultCode == 2001) && data != null) {
      handleCropResult(data);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 1003)
        && (resultCode == Activity.RESULT_OK) && data != null) {
      // Results without a URI are dropped. The crop screen is started as a fragment, so its answer
      // arrives in onFragmentResult, not here.
      if (data.getData() != null) {
        startForResult(CropImageActivity.newInstance(data.getData(), null),
            1004);
      }
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.edit_name:
        showRenameDialog();
        break;
      case R.id.edit_pic:
        SystemUtils.pickImage(this);
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit_playlist;
  }

  @Override protected View getRootView() {
    return binding.toolbar;
  }

  @Override protected boolean isStatusBarPadded() {
    return true;
  }

  protected abstract void loadCover();

  protected abstract void showName();

  protected abstract void loadPlayList();

  protected abstract void showRenameDialog();

  protected abstract void handleCropResult(Bundle data);

  private void setupToolbar() {
    binding.toolbar.setTitle(R.string.play_list_edit_info_lite);
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        goBack();
      }
    });
  }

  private void setupViews() {
    showName();
    loadCover();

    binding.editName.setOnClickListener(this);
    binding.editPic.setOnClickListener(this);
  }
}
