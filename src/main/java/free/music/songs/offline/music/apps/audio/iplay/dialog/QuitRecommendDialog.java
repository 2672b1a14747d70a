/*
 * Shown when the user is about to quit: a two-column grid of up to three shortcuts (search, online
 * music, equalizer), each included only if its boolean preference is true, with true as the
 * default. Tapping a shortcut runs its action and then closes the dialog. The underlined quit text
 * closes the dialog and then calls OnQuitListener.onQuit. The static isShowing flag tracks whether
 * any instance is currently on screen.
 */
package free.music.songs.offline.music.apps.audio.iplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.dialog.adapter.RecommendAdapter;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.LiteEqualizerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class QuitRecommendDialog extends Dialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private RecommendAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Static and shared by all instances. It is set in show and cleared in dismiss, so other code
     * can check it without holding a reference.
     */
    public static boolean isShowing;
    private OnQuitListener listener;

    public QuitRecommendDialog(Activity activity) {
        super(activity, R.style.QuitDialog);
        setOwnerActivity(activity);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The content is 72% of the display width. On a 1080 px display, 1080 * 0.72 = 777.6,
        // which is truncated to 777 px. The height wraps the content.
        setContentView(createContentView(), new FrameLayout.LayoutParams((int) (display.getWidth()*0.72), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView textView = (TextView) view.findViewById(R.id.quit);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        // Two columns, so three items take two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new RecommendAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The list is built once, when the dialog is constructed. Preference changes made later
        // only affect dialogs created afterwards.
        adapter.setItems(buildRecommendItems());

        adapter.notifyDataSetChanged();
    }

    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quit_recommend_layout, null);
        // bindViews must run before setupRecyclerView because the recycler view is looked up
        // there.
        bindViews(view);
        setupRecyclerView();
        return view;
    }

    private ArrayList<RecommendItem> buildRecommendItems() {
        ArrayList<RecommendItem> recommendItems = new ArrayList<>();
        if (PrefsUtils.getBoolean("QUIT_RECOMMEND_SEARCH", true)) {
            recommendItems.add(new RecommendItem(R.string.quit_recommend_search_lite, R.mipmap.ic_recommend_search_lite) {
                @Override
                public void run() {
                    openFragment(new LiteSearchActivity());
                }
            });
        }

        if (PrefsUtils.getBoolean("QUIT_RECOMMEND_ONLINE_MUSIC", true)) {
            recommendItems.add(new RecommendItem(R.string.quit_recommend_online_music_lite, R.mipmap.ic_recommend_online_lite) {
                @Override
                public void run() {
                    // The action opens the first second-level type of the first stored online
                    // type. If the list, the type or its sub-list is null or empty, the tap does
                    // nothing except close the dialog.
                    ArrayList<OnlineMusicBean.OnlineTypeData> types = PrefsUtils.getOnlineTypes();
                    if (types != null && types.size() > 0) {
                        OnlineMusicBean.OnlineTypeData type = types.get(0);
                        if (type != null) {
                            List<OnlineSecondType> secondTypes = type.getSecondTypes();
                            if (secondTypes != null && secondTypes.size() > 0) {
                                OnlineSecondType secondType = secondTypes.get(0);
                                if (secondType != null) {
                                    Navigator.openYoutubePlayListWithAds(getContext(), secondType, 0);
                                }
                            }
                        }
                    }
                }
            });
        }

        if (PrefsUtils.getBoolean("QUIT_RECOMMEND_EQUALIZER", true)) {
            recommendItems.add(new RecommendItem(R.string.balance_area_lite, R.mipmap.ic_recommed_equalizer_lite) {
                @Override
                public void run() {
                    openFragment(new LiteEqualizerActivity());
                }
            });
        }

        return recommendItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit:
                // The dialog is dismissed first, so isShowing is already false when onQuit runs.
                dismiss();
                if (listener != null) {
                    listener.onQuit();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the same list given to setItems, so the item matches the tapped
        // cell.
        RecommendItem item = adapter.getItems().get(position);
        // The action runs before dismiss, so openFragment still resolves the activity from this
        // dialog's context.
        item.run();
        dismiss();
    }

    private void openFragment(SupportFragment fragment) {
        Activity activity = UiUtils.getActivity(getContext());
        // Navigation happens only when the hosting activity is LiteMainActivity. In any other host
        // the item does nothing.
        if (activity instanceof LiteMainActivity) {
            ((LiteMainActivity)activity).start(fragment);
        }
    }

    @Override
    public void show() {
        super.show();
        // The flag is set only after super.show returns, and it is cleared the same way after
        // super.dismiss.
        isShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    public void setOnQuitListener(OnQuitListener listener) {
        this.listener = listener;
    }

    /**
     * The back key is swallowed, so the dialog closes only through the quit text or a shortcut.
     */
    @Override
    public void onBackPressed() {}

    public interface OnQuitListener{
        void onQuit();
    }
}
