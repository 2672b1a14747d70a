/*
 * Renders the about page: version text, an update badge, and a set of rows that share one click
 * handler. initViews fills the texts and registers this fragment on each row. onClick switches on
 * the view id to open a social page, a privacy or terms document, the app's store listing, a share
 * sheet, or an update check through AppSettings.isAppOutdated.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteAboutBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;

public class LiteAboutFragment extends BaseFragment<LiteAboutBinding> implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the super call, so the flag is already true while BaseFragment's
        // onViewCreated runs.
        this.themeEnabled = true;
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facebook:
                Navigator.openFacebookPage(getActivity(), "YOUR_FACEBOOK_PAGE_ID");
                break;
            case R.id.privacy:
                Navigator.openUri(getActivity(), Uri.parse("https://files.example/privacy%20police.txt"));
                break;
            case R.id.score:
                // Builds a view intent for the store listing of this app's own package. Any
                // exception from starting it, such as when no app can handle the link, is logged
                // and answered with a long toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getSafeContext().getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getSafeContext(), R.string.pleaseInstallGP_lite, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share:
                ShareHelper.shareText(getActivity(), getString(R.string.share_content_lite, "https://share.example/app"));
                break;
            case R.id.terminal:
                Navigator.openUri(getActivity(), Uri.parse("https://files.example/Terms%20of%20Use.txt"));
                break;
            case R.id.update:
                // The same isAppOutdated check drives the badge in initViews. When the app is
                // outdated, the store page opened is for the package name saved in AppSettings
                // rather than the one returned by getPackageName.
                if (AppSettings.isAppOutdated(getSafeContext())) {
                    Navigator.openGooglePlay(getActivity(), AppSettings.getSavedPackageName(getSafeContext()));
                } else {
                    Toast.makeText(getSafeContext(), R.string.already_new_lite, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void initViews() {
        binding.versionText.setText(getString(R.string.settings_version_name_lite, SystemUtils.getVersionName()));
        // The badge is shown only while AppSettings reports the app as outdated; it is set once
        // here and not refreshed later in this fragment.
        binding.updateBadge.setVisibility(AppSettings.isAppOutdated(getSafeContext()) ? View.VISIBLE : View.GONE);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        binding.facebook.setOnClickListener(this);
        binding.privacy.setOnClickListener(this);
        binding.score.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.terminal.setOnClickListener(this);
        binding.update.setOnClickListener(this);
        binding.extra.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

}
