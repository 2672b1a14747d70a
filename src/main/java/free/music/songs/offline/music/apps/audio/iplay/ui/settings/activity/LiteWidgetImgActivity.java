/*
 * Shows one of three widget preview images full screen, chosen by the string extra
 * "wiget_trans_key", with an explode enter transition on Lollipop and later. The same key becomes
 * the image's transition name, so a shared-element transition from the launching screen can match
 * it. Tapping the image goes back.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class LiteWidgetImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(this).inflateTransition(android.R.transition.explode).setDuration(500);
            getWindow().setEnterTransition(transition);
        }

        setContentView(R.layout.activity_widget_img);

        String s = getIntent().getStringExtra("wiget_trans_key");
        ImageView iv = findViewById(R.id.image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A missing extra gives an empty transition name instead of null.
            iv.setTransitionName(null == s ? "" : s);
        }

        // Stays 0 when the key is not "1", "2" or "3" (for example null or "4"), and that 0 is
        // then passed to setImageResource.
        int resId = 0;
        if ("1".equalsIgnoreCase(s)) {
            resId = R.mipmap.img_widget_img1_lite;
        } else if ("2".equalsIgnoreCase(s)) {
            resId = R.mipmap.img_widget_img2_lite;
        } else if ("3".equalsIgnoreCase(s)) {
            resId = R.mipmap.img_widget_img3_lite;
        }
        iv.setImageResource(resId);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, finishAfterTransition lets the window's exit transition run
            // before the activity closes.
            finishAfterTransition();
        }
    }
}
