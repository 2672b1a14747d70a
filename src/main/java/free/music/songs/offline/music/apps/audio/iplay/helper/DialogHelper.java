/*
 * Builds and shows the app's dialogs. Static methods inflate a layout binding and wrap it with
 * createDialog, usually through createFullWidthDialog. They then wire button listeners that run
 * caller callbacks, write preferences or log events before dismissing. Every static show method
 * first returns early unless isActivityAlive reports a live Activity. The singleton instance
 * instead keeps three reusable dialogs in a SparseArray keyed 0, 1 and 2. Its
 * resetAutoDismissTimer queues a handler message 30 seconds later that drops cached dialogs no
 * longer showing, so the next request builds a fresh one.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseQuitDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ConfirmDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RateDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ShareDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.YoutubeImportDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dialog.WifiOnlyTipsDialog;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.OnlinePlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.dialog.FloatSwitchDialog;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.dialog.LowPowerTipsDialog;
import com.free.music.lite.business.analytics.EventTracker;

import java.util.List;

public class DialogHelper {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object to other threads.
     */
    private static volatile DialogHelper instance;
    /**
     * Handles only message code 0, the delayed message queued by resetAutoDismissTimer, which
     * triggers the cache sweep.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                removeDismissedDialogs();
            }
        }
    };
    /**
     * Cache for the instance-level dialogs: key 0 holds the FloatSwitchDialog, 1 the
     * WifiOnlyTipsDialog and 2 the LowPowerTipsDialog. An entry stays until removeDismissedDialogs
     * finds it not showing.
     */
    private SparseArray<BaseQuitDialog> dialogs = new SparseArray<>();

    private DialogHelper() {

    }

    private void removeDismissedDialogs() {
        if (dialogs.size() > 0) {
            // Walks from the end so removeAt does not shift indexes still to be visited; with 3
            // entries, removing index 2 leaves 0 and 1 in place. Null values and dialogs still
            // showing are kept.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                BaseQuitDialog dialog = dialogs.valueAt(i);
                if (dialog != null && !dialog.isShowing()) {
                    dialogs.removeAt(i);
                }
            }
        }
    }

    /**
     * Checks once without locking and again inside the lock, so only the first caller creates the
     * instance.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }


    /**
     * cancelable controls the back key and cancelAble controls touching outside the window. Only
     * style 7 selects the transparent theme; any other value, including the 5 passed by
     * createFullWidthDialog, uses the common custom theme. Width is in pixels; height is always
     * wrap content.
     */
    public static Dialog createDialog(Activity activity, boolean cancelable,
                                      boolean cancelAble, View view, int width, int style) {
        Dialog dialog;
        if (style == 7) {
            dialog = new Dialog(activity, R.style.transparentDialog);
        } else {
            dialog = new Dialog(activity, R.style.common_custom_dialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);//手机返回键
        dialog.setCanceledOnTouchOutside(cancelAble);//窗口外触摸消失
        dialog.setContentView(view);
        // Copies the window's current attributes first, so only width and height differ from the
        // theme's values.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.copyFrom(dialog.getWindow().getAttributes());
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }

    public static Dialog createFullWidthDialog(Activity activity, boolean cancelable,
                                               boolean cancelAble, View view) {
        // The width is 78% of the screen: on a 1080 px wide screen, 1080 × 0.78 = 842.4, truncated
        // to 842 px.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.78f);
        return createDialog(activity, cancelable, cancelAble, view, width, 5);
    }

    /**
     * Returns true only for a non-null Activity that is not finishing. Any other Context, such as
     * an application or service context, yields false, so the show methods that call this do
     * nothing for it.
     */
    public static boolean isActivityAlive(Context activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof Activity) {
            return !((Activity) activity).isFinishing();
        }
        return false;
    }

    /**
     * Dismisses only when the dialog exists and is showing, so a null or already closed dialog is
     * a no-op.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the rate prompt, marks "score_record_count" as true each time it opens, and logs an
     * analytics event once the dialog is visible.
     */
    public static void showRateDialog(final Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        final RateDialogBinding binding = RateDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        // Stored play time is in milliseconds; integer division gives whole minutes, e.g.
        // 2,760,000 / 1000 / 60 = 46.
        long playTime = PrefsUtils.getLong("PREFS_KEY_MUSIC_PLAY_TIME", 0l);
        int mins = (int) (playTime / 1000 / 60);
        PrefsUtils.putBoolean("score_record_count", true);
        // Below 45 minutes the layout's default text stays; from 45 up, the text names the minutes
        // with that part highlighted in size and color.
        if (mins >= 45) {
            String minsStr = activity.getString(R.string.minutes, mins);
            String content = activity.getString(R.string.score_content2, minsStr);
            CharSequence charSequence = TextHighlighter.highlight(content, minsStr, activity.getResources().getDimensionPixelSize(R.dimen.rate_dialog_mins_txt_size),
                    Color.parseColor("#ffca28"), 34);
            binding.tvContent.setText(charSequence);
        }

        // The back key cancels this dialog, touching outside does not.
        final Dialog dialog = createFullWidthDialog(activity, true, false, binding.getRoot());
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(AppContextHolder.getAppContext(),"五星好评_跳转反馈");
                // Opens an email to the feedback address through EmailHelper before closing.
                EmailHelper.sendEmail(activity, "feedback@player.example");
                dialog.dismiss();
            }
        });
        binding.btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openGooglePlay(activity, "free.music.songs.offline.music.apps.audio.iplay");
                dialog.dismiss();
                // Only the store button writes "already_score", after the dialog is dismissed.
                PrefsUtils.putBoolean("already_score", true);
                EventTracker.logEvent(AppContextHolder.getAppContext(),"五星好评_跳转GP");
            }
        });
        dialog.show();
        EventTracker.logEvent(AppContextHolder.getAppContext(),"五星好评弹窗触发");
    }

    /**
     * The caller's playLists is modified: a "select all" entry is inserted at index 0, so the list
     * must be mutable, and adapter positions then match list indexes. importListener and
     * cancelListener run before the dialog closes and are called without a null check.
     */
    public static void showYoutubeImportDialog(final Activity activity, final List<OnlinePlayList> playLists, final View.OnClickListener importListener, final View.OnClickListener cancelListener) {
        if (!isActivityAlive(activity)) {
            return;
        }
        final YoutubeImportDialogBinding binding = YoutubeImportDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        final Dialog dialog = createFullWidthDialog(activity, true, false, binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final OnlinePlayListAdapter adapter = new OnlinePlayListAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The count starts at "0" because no row is checked yet.
        binding.tvCount.setText(activity.getString(R.string.dialog_youtube_import_count_lite, "0"));
        OnlinePlayList all = new OnlinePlayList();
        all.setPlayListName(activity.getString(R.string.Select_All_lite));
        all.isAll = true;
        playLists.add(0, all);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the same list given to the adapter, including the "select all"
                // entry at 0.
                OnlinePlayList playList = playLists.get(position);
                playList.checked = !playList.checked;
                // Toggling the "select all" row checks or clears every row through the adapter. It
                // then refreshes the count and the import button's enabled state and returns.
                if (playList.isAll) {
                    if (playList.checked) {
                        adapter.checkAll();
                    } else {
                        adapter.uncheckAll();
                    }
                    adapter.notifyDataSetChanged();
                    binding.tvCount.setText(activity.getString(R.string.dialog_youtube_import_count_lite, adapter.getCheckedCount() + ""));
                    binding.btnImport.setEnabled(adapter.hasChecked());
                    return;
                }
                // For an ordinary row, if the adapter now reports every row checked, checkAll is
                // applied. Otherwise the "select all" row at index 0 is unchecked, so it does not
                // stay ticked once any row is cleared.
                if (adapter.isAllChecked())
                    adapter.checkAll();
                else {
                    OnlinePlayList onlinePlayList = playLists.get(0);
                    onlinePlayList.checked = false;
                }
                // Import is enabled only while at least one row is checked.
                binding.btnImport.setEnabled(adapter.hasChecked());
                adapter.notifyDataSetChanged();
                binding.tvCount.setText(activity.getString(R.string.dialog_youtube_import_count_lite, adapter.getCheckedCount() + ""));
            }
        });
        binding.btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importListener.onClick(v);
                dismissSafely(dialog);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(v);
                dismissSafely(dialog);
            }
        });
        // Items are handed over after the "select all" entry was inserted, so it is shown first.
        adapter.setItems(playLists);
        dialog.show();
    }

    /**
     * OK calls callback.onResult(null). The cancel button calls listener with the clicked view,
     * while cancelling by back key or outside touch calls it with null, so the listener must
     * accept a null view. Either argument may be null and is then skipped; msgId is a string
     * resource shown as the message.
     */
    public static void showConfirmDialog(Activity activity, final View.OnClickListener listener, final DialogCallback callback, int msgId) {
        if (!isActivityAlive(activity)) {
            return;
        }
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        final Dialog dialog = createFullWidthDialog(activity, true, true, binding.getRoot());
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(null);
                }
                dialog.dismiss();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        binding.tvMessage.setText(msgId);
        // Fires only for back key or outside touch; the buttons close through dismiss, which does
        // not trigger it, so the listener runs once per close.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        });
        dialog.show();
    }


    /**
     * Both share buttons set the never-show preference, share a text built from the share link,
     * and close the dialog; the close and cancel buttons only close it.
     */
    public static void showShareDialog(final Activity activity, int count) {
        if (!isActivityAlive(activity)) {
            return;
        }

        final ShareDialogBinding localBinding = ShareDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        final Dialog dialog = DialogHelper.createFullWidthDialog(activity, true, true, localBinding.getRoot());

        // A count above 1 switches to the repeat layout: the never-show checkbox and the "again"
        // buttons appear and the first-time buttons are hidden. For example, count 1 keeps the
        // first-time layout and count 2 shows the repeat one.
        if (count > 1) {
            localBinding.cbNeverShow.setVisibility(View.VISIBLE);
            localBinding.btnShareAgain.setVisibility(View.VISIBLE);
            localBinding.btnCancelAgain.setVisibility(View.VISIBLE);
            localBinding.btnCancel.setVisibility(View.GONE);
            localBinding.btnShare.setVisibility(View.GONE);
        }

        localBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        localBinding.btnCancelAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        localBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        localBinding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before ShareHelper is called, so it is set whatever
                // the share step does.
                PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                ShareHelper.shareText(activity, activity.getString(R.string.share_content_lite, "https://app.example/share"));
                dialog.dismiss();

            }
        });

        localBinding.btnShareAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                ShareHelper.shareText(activity, activity.getString(R.string.share_content_lite, "https://app.example/share"));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The checkbox takes effect however the dialog closes, including the close and
                // cancel buttons.
                if (localBinding.cbNeverShow.isChecked()) {
                    PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", true);
                }
            }
        });
        dialog.show();
    }

    /**
     * 首次搜索，提示wifi
     */
    public static void showWifiTipsDialog(Activity activity) {
        if (!DialogHelper.isActivityAlive(activity)) {
            return;
        }
        // Built directly rather than through createDialog, so the width is applied to the content
        // view afterwards.
        final Dialog dialog = new Dialog(activity, R.style.QuitDialog);
        ViewGroup localViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.activity_wifi_tips, null);
        TextView tvDes = (TextView) localViewGroup.findViewById(R.id.tv_des);
        tvDes.setText(activity.getResources().getString(R.string.search_first_tips_lite));
        View cancel = localViewGroup.findViewById(R.id.tv_cancel);
        // Only the OK button is offered; the cancel view is hidden.
        cancel.setVisibility(View.GONE);
        View ok = localViewGroup.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(localViewGroup);
        dialog.setCancelable(true);
        dialog.show();
        // Width is set after show to 75% of the screen, e.g. 1080 → 810 px; -2 is WRAP_CONTENT for
        // the height.
        FrameLayout.LayoutParams localObject = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.75), -2);
        localViewGroup.setLayoutParams(localObject);
    }

    public static void showWifiOnlyDialog(Activity activity, DialogInterface.OnClickListener ok) {
        showWifiOnlyDialog(activity, ok, false);
    }

    /**
     * The positive button goes straight to ok, which owns any follow-up; the negative button only
     * dismisses. With isTop false the default window size and position are kept.
     */
    public static void showWifiOnlyDialog(Activity activity, DialogInterface.OnClickListener ok,
                                          boolean isTop) {
        if (!isActivityAlive(activity)) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.download_only_wifi_tips_lite)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, ok).create();
        // With isTop, the width becomes 80% of the screen (1080 → 864 px) and y becomes 150 dp in
        // pixels, applied before show.
        if (isTop) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                attributes.y = ScreenUtils.dpToPx(150f);
                dialog.getWindow().setAttributes(attributes);
            }
        }

        dialog.show();
    }

    /**
     * "NEED_SHOW_FLOAT_SWITCH_DIALOG" defaults to false; only while it is false is the dialog
     * shown, and once it is true just a toast appears. The same toast is the fallback when
     * creating or showing the dialog throws.
     */
    public void showFloatSwitchDialog(Context context) {
        boolean neverShow = PrefsUtils.getBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", false);
        //合法则弹出
        //不合法则toast
        if (!neverShow) {
            try {
                // Reuses the dialog cached under key 0, so repeated calls do not stack new
                // windows; a missing entry is created and cached.
                BaseQuitDialog dialog = dialogs.get(0);
                if (dialog == null) {
                    dialog = new FloatSwitchDialog(context);
                    dialogs.put(0, dialog);
                }
                // onDismissed is called on every request, before the isShowing check.
                dialog.onDismissed();
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), R.string.float_open_float_window_tips_not_remind_lite, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context.getApplicationContext(), R.string.float_open_float_window_tips_not_remind_lite, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWifiOnlyTips(PlayService service) {
        try {
            // Uses cache key 1, with the service as the dialog's context; any exception is turned
            // into a short toast.
            BaseQuitDialog dialog = dialogs.get(1);
            if (dialog == null) {
                dialog = new WifiOnlyTipsDialog(service);
                dialogs.put(1, dialog);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            Toast.makeText(service.getApplicationContext(), R.string.settings_wifi_only_tips_lite, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示对话框提示是否需要在使用Youtube时暂停
     */
    public boolean showYoutubePauseTips(PlayService service) {
        // Returns true when the dialog under cache key 2 is created and shown without error.
        // Returns false when "NEED_SHOW_YOUTUBE_PAUSE_TIPS" (default true) is false or when
        // showing throws and a toast is shown instead.
        boolean show = PrefsUtils.getBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", true);
        if (show) {
            try {
                BaseQuitDialog dialog = dialogs.get(2);
                if (dialog == null) {
                    dialog = new LowPowerTipsDialog(service);
                    dialogs.put(2, dialog);
                }
                dialog.onDismissed();
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return true;
            } catch (Exception ex) {
                Toast.makeText(service.getApplicationContext(), R.string.youtube_pause_tips_des_lite, Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Install opens the store page for the saved package name and then dismisses; close only
     * dismisses.
     */
    public void showUpdateDialog(final Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        final android.app.AlertDialog updateDialog = new android.app.AlertDialog.Builder(activity).create();
        View install = LayoutInflater.from(activity).inflate(R.layout.updata_dialog_layout, null);
        updateDialog.setView(install);
        install.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + AppSettings.getSavedPackageName(activity)));
                activity.startActivity(intent);
                dismissSafely(updateDialog);
            }
        });
        install.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely(updateDialog);
            }
        });
        updateDialog.setCancelable(true);
        updateDialog.show();
        // Width is changed after show to 78% of the screen; the height is left as the window sets
        // it.
        WindowManager.LayoutParams attributes = updateDialog.getWindow().getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.78);
        updateDialog.getWindow().setAttributes(attributes);
    }

    /**
     * Removing pending code-0 messages first means only the latest call counts: the sweep runs 30
     * × 1000 = 30,000 ms after the last reset.
     */
    public void resetAutoDismissTimer() {
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    /**
     * Result callback for showConfirmDialog's OK button, which passes null.
     */
    public interface DialogCallback {
        void onResult(Object object);
    }

}
