/*
 * Base for screens that let the user pick items of any type T, kept in selectedItems, which
 * subclasses fill and read. The base owns only the layout and the toolbar, whose navigation button
 * goes back, while subclasses supply setupList and loadSelectableItems.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;

import android.os.Bundle;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityPlayListSortBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class LiteBaseSelectedMusicActivity<T>
    extends BaseFragment<ActivityPlayListSortBinding> implements View.OnClickListener {

  /**
   * Shared with subclasses; it is created in onCreate and never reassigned in this class.
   */
  protected List<T> selectedItems;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setThemeEnabled(true);
    // selectedItems is created here, before onViewCreated, so setupList and loadSelectableItems
    // always see a non-null, initially empty list.
    selectedItems = new ArrayList<>();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The toolbar is set up first, then the list, then its items are loaded.
    setupToolbar();
    setupList();
    loadSelectableItems();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_add_selected_music;
  }

  @Override protected boolean isStatusBarPadded() {
    return true;
  }

  @Override protected View getRootView() {
    return binding.toolbar;
  }

  /**
   * Writes straight to the bound toolbar, so it needs the binding to exist.
   */
  protected void setToolbarTitle(String title) {
    binding.toolbar.setTitle(title);
  }

  protected abstract void setupList();

  private void setupToolbar() {
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        goBack();
      }
    });
  }

  protected abstract void loadSelectableItems();
}
