/*
 * Prompts for a playlist name in an edit field, with the soft keyboard requested as soon as the
 * dialog opens. OK, or the keyboard's done/enter action, passes the text to the result listener
 * and closes the dialog. Cancel hides the keyboard and closes without a result.
 */
package free.music.songs.offline.music.apps.audio.iplay.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseDialog;

public class AddPlaylistDialog extends BaseDialog implements View.OnClickListener {

    private AppCompatEditText playlistEditText;
    private Button okButton;

    public AddPlaylistDialog(Context context) {
        super(context);
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when the dialog opens, so
        // the user can type straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The keyboard is hidden before dismissing so it does not stay up over the screen
                // underneath.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dismiss();
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    // The text is passed exactly as typed, so it can be empty or whitespace. Any
                    // validation belongs to the listener.
                    listener.onResult(playlistEditText.getText().toString());
                }
                dismiss();
                break;
        }
    }

    @Override
    protected View createContentView() {
        View view = inflater.inflate(R.layout.dialog_add_playlist, null);
        playlistEditText = (AppCompatEditText) view.findViewById(R.id.create_playlist_et);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        playlistEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on a hardware keyboard. Both cases go through
                // performClick, so they take the same path as tapping OK.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL) {
                    okButton.performClick();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    public void setPlaylistName(String text) {
        // Null or empty text leaves the field untouched. The method uses playlistEditText, so
        // createContentView must have run first.
        if (!TextUtils.isEmpty(text)) {
            playlistEditText.setText(text);
            playlistEditText.requestFocus();
            // The cursor is placed at the end of the text. For example, "Rock" puts the selection
            // at index 4.
            playlistEditText.setSelection(text.length());
        }
    }

    @Override
    public void showIn(Activity window) {
        super.showIn(window);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getStyleResId() {
        // This is the same style that QuitRecommendDialog uses.
        return R.style.QuitDialog;
    }
}
