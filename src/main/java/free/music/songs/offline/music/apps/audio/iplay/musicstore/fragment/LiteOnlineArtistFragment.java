/*
 * Shows an online artist's page: a collapsing header with a backdrop, cover and name above a child
 * fragment that lists the artist's songs. newInstance stores the OnlineArtist under "DATA",
 * onCreate reads it back, and onViewCreated embeds the songs fragment, wires the toolbar and fills
 * the header; the songs fragment and the header are skipped when no artist was passed. As the app
 * bar collapses, the toolbar title fades in while the backdrop and header content fade out.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CollapsingToolbarBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;

public class LiteOnlineArtistFragment extends BaseFragment<CollapsingToolbarBinding> {

    private OnlineArtist albumData;

    /**
     * Only the artist object is passed in, as a Serializable; the child songs fragment receives
     * the same object through its own newInstance.
     */
    public static LiteOnlineArtistFragment newInstance(OnlineArtist data) {

        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        LiteOnlineArtistFragment fragment = new LiteOnlineArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setThemeEnabled(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            albumData = (OnlineArtist) bundle.getSerializable("DATA");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSongsFragment();
        setupToolbar();
        loadHeader();
    }

    private void showSongsFragment() {
        if (albumData == null) {
            return;
        }
        // Reuses a child fragment that already exists, such as one restored after recreation,
        // instead of creating a second one.
        LiteOnlineArtistSongsFragment fragment = findChildFragment(LiteOnlineArtistSongsFragment.class);
        if (fragment == null) {
            fragment = LiteOnlineArtistSongsFragment.newInstance(albumData);
        }
        // Puts the songs fragment into the R.id.fragment container as this fragment's root child.
        loadRootFragment(R.id.fragment, fragment);
    }

    protected void loadHeader() {
        if (albumData != null) {
            Object coverUrl = albumData.getCoverUrl();
            // Without a cover URL the backdrop load gets the color resource instead, so it shows a
            // plain tint; the cover image below is still loaded with the possibly null URL.
            if (coverUrl == null) {
                coverUrl = R.color.black_10p_color;
            }
            ImageLoader.with(this)
                    .load(coverUrl)
                    .applyOptions(new RequestOptions()
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .transform(new CornerTransformation(getSafeContext(), 50, 4)))
                    .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(binding.backdrop);
            ImageLoader.with(this)
                    .load(albumData.getCoverUrl())
                    .applyOptions(new RequestOptions()
                            .placeholder(R.color.black_10p_color)
                            .error(R.color.black_10p_color)
                            .placeholder(R.mipmap.img_secound_default_img_lite))
                    .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(binding.coverImage);
            binding.titleText.setText(albumData.getName());

            setToolbarTitle(albumData.getName());
        }

    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With r = |verticalOffset| / total scroll range, r runs from 0 when expanded to 1
                // when collapsed; for a range of 400 and an offset of -100, r is 0.25, so the
                // title is white at 25% alpha while the backdrop and title content stay at 75%.
                binding.toolbar.setTitleTextColor(
                        UiUtils.adjustAlpha(Color.WHITE, Math.abs(verticalOffset * 1f) / (float) appBarLayout.getTotalScrollRange()));
                float alpha = 1.0F - Math.abs(verticalOffset * 1f) / (float) appBarLayout.getTotalScrollRange();
                binding.backdrop.setAlpha(alpha);
                binding.titleContent.setAlpha(alpha);
            }
        });
    }

    /**
     * Sets only the toolbar title text; its visibility comes from the color the offset listener
     * sets as the app bar scrolls.
     */
    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
    }
}
