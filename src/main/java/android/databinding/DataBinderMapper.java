package android.databinding;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityLikeAllBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityLitePlayBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityPlayListSortBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivitySelectPlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AddPlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AppPrefsHelper;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ArtistHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AutoSwitchBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.BannerFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.BottomMenuDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CircleMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CollapsingToolbarBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CommonLoadingBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ConfirmDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ContentMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CoverItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CoverItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CropImageBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CustomizedProgressBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DailyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadManagerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadQueueBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EmptyLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EmptyRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EmptyViewBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.EqualizerFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ErrorLayoutBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FamilyBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FragmentLitePlaylistSelectBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FullscreenControllerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FullscreenPlayerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.HeaderActionsBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.HeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ImportCardsBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ImportYoutubeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemPlayModeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchKeywordBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchRecordBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSwipePlayBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemViewBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.KeywordContainerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LanguageItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LikingHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LinearLayoutBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ListLoadingBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteAboutBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteLocalBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineArtistListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineArtistSongsBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineBottomBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteOnlineMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LitePlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteSearchActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LiteYoutubeFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LoadingRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LocalMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LockPlayControlBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MainDrawerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MainHeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MusicPlayerBarBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MusicTypeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.NoNetworkTipsBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineMusicActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineMusicFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListControllerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListDetailHeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListEditBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListEmptyBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding3;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListManagerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayPageBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayerBannerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayerControlBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlaylistHeaderBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.QuickSurveyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RateDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.RecyclerViewBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ScreenLockBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ScreenLockSlideBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SearchMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SelectMusicBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SettingsBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ShareDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SingleTextBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SplashActivityBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SplashFirstBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.StreamQualityBinding2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SystemPlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ToolbarRecyclerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ToolbarSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.WebViewFragmentBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.YouTubeSearchBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.YoutubeImportDialogBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.YoutubeItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.YoutubeNumItemBinding;

/**
 * Maps each data-binding layout to its binding class, the part the build would otherwise
 * generate. DataBindingUtil creates one instance and asks it for bindings by layout id or by
 * the root tag ("layout/<name>_0").
 */
class DataBinderMapper {

    // Read by ViewDataBinding: at 14 and above the binding is kept in a view tag by id.
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_about:
                return new LiteAboutBinding(bindingComponent, view);
            case R.layout.activity_add_selected_music:
                return new ActivityPlayListSortBinding(bindingComponent, view);
            case R.layout.activity_crop_image:
                return new CropImageBinding(bindingComponent, view);
            case R.layout.activity_edit_playlist:
                return new PlayListEditBinding(bindingComponent, view);
            case R.layout.activity_lite_banner:
                return new BannerFragmentBinding(bindingComponent, view);
            case R.layout.activity_lite_browse:
                return new WebViewFragmentBinding(bindingComponent, view);
            case R.layout.activity_lite_full_screen:
                return new FullscreenPlayerBinding(bindingComponent, view);
            case R.layout.activity_lite_like:
                return new ToolbarSearchBinding(bindingComponent, view);
            case R.layout.activity_lite_like_manager:
                return new SelectMusicBinding(bindingComponent, view);
            case R.layout.activity_lite_local_search:
                return new SearchMusicBinding(bindingComponent, view);
            case R.layout.activity_lite_online_music_content:
                return new OnlineMusicFragmentBinding(bindingComponent, view);
            case R.layout.activity_lite_online_sencond_list:
                return new OnlineMusicActivityBinding(bindingComponent, view);
            case R.layout.activity_lite_play:
                return new ActivityLitePlayBinding(bindingComponent, view);
            case R.layout.activity_lite_search:
                return new LiteSearchActivityBinding(bindingComponent, view);
            case R.layout.activity_lite_youtube_like_all:
                return new ActivityLikeAllBinding(bindingComponent, view);
            case R.layout.activity_local_music:
                return new LocalMusicBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new AppPrefsHelper(bindingComponent, view);
            case R.layout.activity_playlist:
                return new PlayListBinding(bindingComponent, view);
            case R.layout.activity_playlist_manager:
                return new PlayListManagerBinding(bindingComponent, view);
            case R.layout.activity_select_play_list:
                return new ActivitySelectPlayListBinding(bindingComponent, view);
            case R.layout.activity_setting:
                return new SettingsBinding(bindingComponent, view);
            case R.layout.activity_splash:
                return new SplashActivityBinding(bindingComponent, view);
            case R.layout.activity_splash_first:
                return new SplashFirstBinding(bindingComponent, view);
            case R.layout.activity_youtube_search:
                return new YouTubeSearchBinding(bindingComponent, view);
            case R.layout.bottom_menu_dialog:
                return new BottomMenuDialogBinding(bindingComponent, view);
            case R.layout.common_loading_layout:
                return new CommonLoadingBinding(bindingComponent, view);
            case R.layout.dialog_confirm:
                return new ConfirmDialogBinding(bindingComponent, view);
            case R.layout.dialog_rate:
                return new RateDialogBinding(bindingComponent, view);
            case R.layout.dialog_share:
                return new ShareDialogBinding(bindingComponent, view);
            case R.layout.dialog_youtube_import:
                return new YoutubeImportDialogBinding(bindingComponent, view);
            case R.layout.empty_like_view:
                return new EmptyLikeBinding(bindingComponent, view);
            case R.layout.empty_view:
                return new EmptyViewBinding(bindingComponent, view);
            case R.layout.empty_view_no_margin:
                return new NoNetworkTipsBinding(bindingComponent, view);
            case R.layout.fragment_change_language:
                return new ToolbarRecyclerBinding(bindingComponent, view);
            case R.layout.fragment_empty_search:
                return new RecyclerBinding(bindingComponent, view);
            case R.layout.fragment_equalizer:
                return new EqualizerFragmentBinding(bindingComponent, view);
            case R.layout.fragment_family:
                return new FamilyBinding(bindingComponent, view);
            case R.layout.fragment_like_quality:
                return new AutoSwitchBinding(bindingComponent, view);
            case R.layout.fragment_lite_artist:
                return new LoadingRecyclerBinding(bindingComponent, view);
            case R.layout.fragment_lite_customized_music_list:
                return new CustomizedProgressBinding(bindingComponent, view);
            case R.layout.fragment_lite_liked_music:
                return new DownloadQueueBinding(bindingComponent, view);
            case R.layout.fragment_lite_liking:
                return new DownloadManagerBinding(bindingComponent, view);
            case R.layout.fragment_lite_main:
                return new MainDrawerBinding(bindingComponent, view);
            case R.layout.fragment_lite_online_artist_album:
                return new EmptyRecyclerBinding(bindingComponent, view);
            case R.layout.fragment_lite_online_artist_list:
                return new LiteOnlineArtistListBinding(bindingComponent, view);
            case R.layout.fragment_lite_online_artist_songs:
                return new LiteOnlineArtistSongsBinding(bindingComponent, view);
            case R.layout.fragment_lite_online_bottom:
                return new LiteOnlineBottomBinding(bindingComponent, view);
            case R.layout.fragment_lite_online_music:
                return new LiteOnlineMusicBinding(bindingComponent, view);
            case R.layout.fragment_lite_play_list:
                return new LitePlayListBinding(bindingComponent, view);
            case R.layout.fragment_lite_playlist_select:
                return new FragmentLitePlaylistSelectBinding(bindingComponent, view);
            case R.layout.fragment_lite_search:
                return new LiteSearchBinding(bindingComponent, view);
            case R.layout.fragment_lite_youtube_video_list:
                return new LiteYoutubeFragmentBinding(bindingComponent, view);
            case R.layout.fragment_local_scan:
                return new LiteLocalBinding(bindingComponent, view);
            case R.layout.fragment_music_search:
                return new ListLoadingBinding(bindingComponent, view);
            case R.layout.fragment_online_artist:
                return new CollapsingToolbarBinding(bindingComponent, view);
            case R.layout.fragment_songs:
                return new RecyclerViewBinding(bindingComponent, view);
            case R.layout.fragment_swipe_play_tips:
                return new LinearLayoutBinding(bindingComponent, view);
            case R.layout.holder_artist:
                return new ArtistHolderBinding(bindingComponent, view);
            case R.layout.holder_change_language:
                return new LanguageItemBinding(bindingComponent, view);
            case R.layout.holder_import_youtube:
                return new ImportYoutubeBinding(bindingComponent, view);
            case R.layout.holder_liking:
                return new LikingHolderBinding(bindingComponent, view);
            case R.layout.holder_menu:
                return new MenuItemBinding(bindingComponent, view);
            case R.layout.holder_stream_quality:
                return new StreamQualityBinding(bindingComponent, view);
            case R.layout.include_play_page_controller:
                return new PlayerControlBinding(bindingComponent, view);
            case R.layout.item_content_music:
                return new ContentMusicItemBinding(bindingComponent, view);
            case R.layout.item_cover:
                return new CoverItemBinding(bindingComponent, view);
            case R.layout.item_download_music:
                return new DownloadItemBinding(bindingComponent, view);
            case R.layout.item_drag_music:
                return new ItemViewBinding2(bindingComponent, view);
            case R.layout.item_header:
                return new HeaderBinding(bindingComponent, view);
            case R.layout.item_like_music:
                return new ItemLikeBinding(bindingComponent, view);
            case R.layout.item_menu:
                return new MenuItemBinding2(bindingComponent, view);
            case R.layout.item_music:
                return new MusicItemBinding(bindingComponent, view);
            case R.layout.item_music_type:
                return new MusicTypeBinding(bindingComponent, view);
            case R.layout.item_online_music_circle_item:
                return new CircleMusicItemBinding(bindingComponent, view);
            case R.layout.item_online_play_list:
                return new OnlinePlayListBinding(bindingComponent, view);
            case R.layout.item_online_play_list_card:
                return new PlayListItemBinding3(bindingComponent, view);
            case R.layout.item_online_play_list_select:
                return new OnlinePlayListItemBinding(bindingComponent, view);
            case R.layout.item_play_list:
                return new PlayListItemBinding2(bindingComponent, view);
            case R.layout.item_play_list_add_new:
                return new AddPlayListBinding(bindingComponent, view);
            case R.layout.item_play_list_controller:
                return new PlayListControllerBinding(bindingComponent, view);
            case R.layout.item_play_list_row:
                return new PlayListItemBinding(bindingComponent, view);
            case R.layout.item_play_mode:
                return new ItemPlayModeBinding(bindingComponent, view);
            case R.layout.item_playing:
                return new PlayingItemBinding(bindingComponent, view);
            case R.layout.item_playing_music:
                return new PlayingItemBinding2(bindingComponent, view);
            case R.layout.item_quick_survey:
                return new QuickSurveyItemBinding(bindingComponent, view);
            case R.layout.item_search_keyword:
                return new ItemSearchKeywordBinding(bindingComponent, view);
            case R.layout.item_search_record:
                return new ItemSearchRecordBinding(bindingComponent, view);
            case R.layout.item_single_text:
                return new SingleTextBinding(bindingComponent, view);
            case R.layout.item_swipe_play:
                return new ItemSwipePlayBinding(bindingComponent, view);
            case R.layout.item_system_play_list:
                return new SystemPlayListItemBinding(bindingComponent, view);
            case R.layout.item_youtube:
                return new YoutubeItemBinding(bindingComponent, view);
            case R.layout.item_youtube_num:
                return new YoutubeNumItemBinding(bindingComponent, view);
            case R.layout.layout_cover_header:
                return new CoverItemBinding2(bindingComponent, view);
            case R.layout.layout_error:
                return new ErrorLayoutBinding(bindingComponent, view);
            case R.layout.layout_fullscreen_controller:
                return new FullscreenControllerBinding(bindingComponent, view);
            case R.layout.layout_header_actions:
                return new HeaderActionsBinding(bindingComponent, view);
            case R.layout.layout_import_cards:
                return new ImportCardsBinding(bindingComponent, view);
            case R.layout.layout_keyword_container:
                return new KeywordContainerBinding(bindingComponent, view);
            case R.layout.layout_lock_play_control:
                return new LockPlayControlBinding(bindingComponent, view);
            case R.layout.layout_main_header:
                return new MainHeaderBinding(bindingComponent, view);
            case R.layout.layout_music_player_bar:
                return new MusicPlayerBarBinding(bindingComponent, view);
            case R.layout.layout_play_page:
                return new PlayPageBinding(bindingComponent, view);
            case R.layout.layout_player_banner:
                return new PlayerBannerBinding(bindingComponent, view);
            case R.layout.layout_playlist_detail_header:
                return new PlayListDetailHeaderBinding(bindingComponent, view);
            case R.layout.layout_playlist_empty:
                return new PlayListEmptyBinding(bindingComponent, view);
            case R.layout.layout_playlist_header:
                return new PlaylistHeaderBinding(bindingComponent, view);
            case R.layout.new_item_online_music_daily_layout:
                return new DailyItemBinding(bindingComponent, view);
            case R.layout.online_style_one_item_layout:
                return new OnlineStyleOneItemBinding(bindingComponent, view);
            case R.layout.online_style_one_layout:
                return new OnlineStyleOneBinding(bindingComponent, view);
            case R.layout.online_style_three_item_layout:
                return new OnlineStyleThreeItemBinding(bindingComponent, view);
            case R.layout.online_style_three_layout:
                return new OnlineStyleThreeBinding(bindingComponent, view);
            case R.layout.online_style_two_item_layout:
                return new OnlineStyleTwoItemBinding(bindingComponent, view);
            case R.layout.online_style_two_layout:
                return new OnlineStyleTwoBinding(bindingComponent, view);
            case R.layout.playing_music_dialog_layout:
                return new PlayingDialogBinding(bindingComponent, view);
            case R.layout.screen_lock_layout:
                return new ScreenLockBinding(bindingComponent, view);
            case R.layout.screen_lock_player:
                return new ScreenLockSlideBinding(bindingComponent, view);
            case R.layout.stream_quality_dialog:
                return new StreamQualityBinding2(bindingComponent, view);
        }
        return null;
    }

    // Only layouts with a <merge> root bind several views; none of these has one.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_about_0":
                return R.layout.activity_about;
            case "layout/activity_add_selected_music_0":
                return R.layout.activity_add_selected_music;
            case "layout/activity_crop_image_0":
                return R.layout.activity_crop_image;
            case "layout/activity_edit_playlist_0":
                return R.layout.activity_edit_playlist;
            case "layout/activity_lite_banner_0":
                return R.layout.activity_lite_banner;
            case "layout/activity_lite_browse_0":
                return R.layout.activity_lite_browse;
            case "layout/activity_lite_full_screen_0":
                return R.layout.activity_lite_full_screen;
            case "layout/activity_lite_like_0":
                return R.layout.activity_lite_like;
            case "layout/activity_lite_like_manager_0":
                return R.layout.activity_lite_like_manager;
            case "layout/activity_lite_local_search_0":
                return R.layout.activity_lite_local_search;
            case "layout/activity_lite_online_music_content_0":
                return R.layout.activity_lite_online_music_content;
            case "layout/activity_lite_online_sencond_list_0":
                return R.layout.activity_lite_online_sencond_list;
            case "layout/activity_lite_play_0":
                return R.layout.activity_lite_play;
            case "layout/activity_lite_search_0":
                return R.layout.activity_lite_search;
            case "layout/activity_lite_youtube_like_all_0":
                return R.layout.activity_lite_youtube_like_all;
            case "layout/activity_local_music_0":
                return R.layout.activity_local_music;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_playlist_0":
                return R.layout.activity_playlist;
            case "layout/activity_playlist_manager_0":
                return R.layout.activity_playlist_manager;
            case "layout/activity_select_play_list_0":
                return R.layout.activity_select_play_list;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_splash_first_0":
                return R.layout.activity_splash_first;
            case "layout/activity_youtube_search_0":
                return R.layout.activity_youtube_search;
            case "layout/bottom_menu_dialog_0":
                return R.layout.bottom_menu_dialog;
            case "layout/common_loading_layout_0":
                return R.layout.common_loading_layout;
            case "layout/dialog_confirm_0":
                return R.layout.dialog_confirm;
            case "layout/dialog_rate_0":
                return R.layout.dialog_rate;
            case "layout/dialog_share_0":
                return R.layout.dialog_share;
            case "layout/dialog_youtube_import_0":
                return R.layout.dialog_youtube_import;
            case "layout/empty_like_view_0":
                return R.layout.empty_like_view;
            case "layout/empty_view_0":
                return R.layout.empty_view;
            case "layout/empty_view_no_margin_0":
                return R.layout.empty_view_no_margin;
            case "layout/fragment_change_language_0":
                return R.layout.fragment_change_language;
            case "layout/fragment_empty_search_0":
                return R.layout.fragment_empty_search;
            case "layout/fragment_equalizer_0":
                return R.layout.fragment_equalizer;
            case "layout/fragment_family_0":
                return R.layout.fragment_family;
            case "layout/fragment_like_quality_0":
                return R.layout.fragment_like_quality;
            case "layout/fragment_lite_artist_0":
                return R.layout.fragment_lite_artist;
            case "layout/fragment_lite_customized_music_list_0":
                return R.layout.fragment_lite_customized_music_list;
            case "layout/fragment_lite_liked_music_0":
                return R.layout.fragment_lite_liked_music;
            case "layout/fragment_lite_liking_0":
                return R.layout.fragment_lite_liking;
            case "layout/fragment_lite_main_0":
                return R.layout.fragment_lite_main;
            case "layout/fragment_lite_online_artist_album_0":
                return R.layout.fragment_lite_online_artist_album;
            case "layout/fragment_lite_online_artist_list_0":
                return R.layout.fragment_lite_online_artist_list;
            case "layout/fragment_lite_online_artist_songs_0":
                return R.layout.fragment_lite_online_artist_songs;
            case "layout/fragment_lite_online_bottom_0":
                return R.layout.fragment_lite_online_bottom;
            case "layout/fragment_lite_online_music_0":
                return R.layout.fragment_lite_online_music;
            case "layout/fragment_lite_play_list_0":
                return R.layout.fragment_lite_play_list;
            case "layout/fragment_lite_playlist_select_0":
                return R.layout.fragment_lite_playlist_select;
            case "layout/fragment_lite_search_0":
                return R.layout.fragment_lite_search;
            case "layout/fragment_lite_youtube_video_list_0":
                return R.layout.fragment_lite_youtube_video_list;
            case "layout/fragment_local_scan_0":
                return R.layout.fragment_local_scan;
            case "layout/fragment_music_search_0":
                return R.layout.fragment_music_search;
            case "layout/fragment_online_artist_0":
                return R.layout.fragment_online_artist;
            case "layout/fragment_songs_0":
                return R.layout.fragment_songs;
            case "layout/fragment_swipe_play_tips_0":
                return R.layout.fragment_swipe_play_tips;
            case "layout/holder_artist_0":
                return R.layout.holder_artist;
            case "layout/holder_change_language_0":
                return R.layout.holder_change_language;
            case "layout/holder_import_youtube_0":
                return R.layout.holder_import_youtube;
            case "layout/holder_liking_0":
                return R.layout.holder_liking;
            case "layout/holder_menu_0":
                return R.layout.holder_menu;
            case "layout/holder_stream_quality_0":
                return R.layout.holder_stream_quality;
            case "layout/include_play_page_controller_0":
                return R.layout.include_play_page_controller;
            case "layout/item_content_music_0":
                return R.layout.item_content_music;
            case "layout/item_cover_0":
                return R.layout.item_cover;
            case "layout/item_download_music_0":
                return R.layout.item_download_music;
            case "layout/item_drag_music_0":
                return R.layout.item_drag_music;
            case "layout/item_header_0":
                return R.layout.item_header;
            case "layout/item_like_music_0":
                return R.layout.item_like_music;
            case "layout/item_menu_0":
                return R.layout.item_menu;
            case "layout/item_music_0":
                return R.layout.item_music;
            case "layout/item_music_type_0":
                return R.layout.item_music_type;
            case "layout/item_online_music_circle_item_0":
                return R.layout.item_online_music_circle_item;
            case "layout/item_online_play_list_0":
                return R.layout.item_online_play_list;
            case "layout/item_online_play_list_card_0":
                return R.layout.item_online_play_list_card;
            case "layout/item_online_play_list_select_0":
                return R.layout.item_online_play_list_select;
            case "layout/item_play_list_0":
                return R.layout.item_play_list;
            case "layout/item_play_list_add_new_0":
                return R.layout.item_play_list_add_new;
            case "layout/item_play_list_controller_0":
                return R.layout.item_play_list_controller;
            case "layout/item_play_list_row_0":
                return R.layout.item_play_list_row;
            case "layout/item_play_mode_0":
                return R.layout.item_play_mode;
            case "layout/item_playing_0":
                return R.layout.item_playing;
            case "layout/item_playing_music_0":
                return R.layout.item_playing_music;
            case "layout/item_quick_survey_0":
                return R.layout.item_quick_survey;
            case "layout/item_search_keyword_0":
                return R.layout.item_search_keyword;
            case "layout/item_search_record_0":
                return R.layout.item_search_record;
            case "layout/item_single_text_0":
                return R.layout.item_single_text;
            case "layout/item_swipe_play_0":
                return R.layout.item_swipe_play;
            case "layout/item_system_play_list_0":
                return R.layout.item_system_play_list;
            case "layout/item_youtube_0":
                return R.layout.item_youtube;
            case "layout/item_youtube_num_0":
                return R.layout.item_youtube_num;
            case "layout/layout_cover_header_0":
                return R.layout.layout_cover_header;
            case "layout/layout_error_0":
                return R.layout.layout_error;
            case "layout/layout_fullscreen_controller_0":
                return R.layout.layout_fullscreen_controller;
            case "layout/layout_header_actions_0":
                return R.layout.layout_header_actions;
            case "layout/layout_import_cards_0":
                return R.layout.layout_import_cards;
            case "layout/layout_keyword_container_0":
                return R.layout.layout_keyword_container;
            case "layout/layout_lock_play_control_0":
                return R.layout.layout_lock_play_control;
            case "layout/layout_main_header_0":
                return R.layout.layout_main_header;
            case "layout/layout_music_player_bar_0":
                return R.layout.layout_music_player_bar;
            case "layout/layout_play_page_0":
                return R.layout.layout_play_page;
            case "layout/layout_player_banner_0":
                return R.layout.layout_player_banner;
            case "layout/layout_playlist_detail_header_0":
                return R.layout.layout_playlist_detail_header;
            case "layout/layout_playlist_empty_0":
                return R.layout.layout_playlist_empty;
            case "layout/layout_playlist_header_0":
                return R.layout.layout_playlist_header;
            case "layout/new_item_online_music_daily_layout_0":
                return R.layout.new_item_online_music_daily_layout;
            case "layout/online_style_one_item_layout_0":
                return R.layout.online_style_one_item_layout;
            case "layout/online_style_one_layout_0":
                return R.layout.online_style_one_layout;
            case "layout/online_style_three_item_layout_0":
                return R.layout.online_style_three_item_layout;
            case "layout/online_style_three_layout_0":
                return R.layout.online_style_three_layout;
            case "layout/online_style_two_item_layout_0":
                return R.layout.online_style_two_item_layout;
            case "layout/online_style_two_layout_0":
                return R.layout.online_style_two_layout;
            case "layout/playing_music_dialog_layout_0":
                return R.layout.playing_music_dialog_layout;
            case "layout/screen_lock_layout_0":
                return R.layout.screen_lock_layout;
            case "layout/screen_lock_player_0":
                return R.layout.screen_lock_player;
            case "layout/stream_quality_dialog_0":
                return R.layout.stream_quality_dialog;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    // Names of the BR ids, by id; the layouts declare no variables, so only BR._all is there.
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {"_all"};
    }
}
