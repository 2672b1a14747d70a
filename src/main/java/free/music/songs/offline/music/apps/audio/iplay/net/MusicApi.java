/*
 * Declares the Retrofit interface for the app's backend: each method turns a relative path plus
 * query or form values into one HTTP request, and returns an RxJava Observable that makes the call
 * when subscribed. Paths resolve against the base URL of whichever Retrofit instance
 * ServiceFactory builds, so one interface serves clients with and without a disk cache. The
 * @Headers Cache-Control values are sent as request headers. They only matter on clients built
 * with an okhttp Cache, where CacheInterceptor also copies them onto the response so it can be
 * stored. Most replies come in the shared ApiResponse wrapper, but some use models from this
 * package directly.
 */
package free.music.songs.offline.music.apps.audio.iplay.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.free.music.lite.business.net.model.ApiResponse;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicList;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomClass;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtistAlbum;
import free.music.songs.offline.music.apps.audio.iplay.data.RatingConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.SerializableMarker;
import free.music.songs.offline.music.apps.audio.iplay.family.model.FamilyItem;
import free.music.songs.offline.music.apps.audio.iplay.net.model.AdListResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.ChannelConfig;
import free.music.songs.offline.music.apps.audio.iplay.net.model.DataResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.DownloadResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.FreezeConfig;
import free.music.songs.offline.music.apps.audio.iplay.net.model.IpInfoResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.PagedResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.RateConfig;
import free.music.songs.offline.music.apps.audio.iplay.net.model.ResultResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.UpdateInfo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public interface MusicApi {

    @GET(value = "apps/music")
    Observable<ApiResponse<List<String>>> getAppList();

    @GET(value = "family/music")
    Observable<ApiResponse<List<FamilyItem>>> getFamilyList();

    /**
     * The installed version number goes out as the version query value, and the reply holds an
     * UpdateInfo inside ApiResponse.
     */
    @GET(value = "update/music")
    Observable<ApiResponse<UpdateInfo>> checkUpdate(
            @Query(value = "version") int version
    );

    /**
     * max-age=60 lets a cached client reuse a singer page for one minute; page and page_size go
     * out unchanged.
     */
    @GET(value = "music/singer/singer_list")
    @Headers(value = "Cache-Control: max-age=60")
    Observable<ApiResponse<ArrayList<OnlineArtist>>> getSingerList(
            @Query(value = "page") int page,
            @Query(value = "page_size") int pageSize
    );

    @GET(value = "sm/likeMusic")
    Observable<ApiResponse<Boolean>> checkLikeMusic(
            @Query(value = "version") int version,
            @Query(value = "organic") int organic,
            @Query(value = "cid") int cid
    );

    /**
     * The parsed body is an OnlineMusicBean itself, not an ApiResponse, and a cached reply may be
     * reused for up to 86400 seconds, which is one day.
     */
    @GET(value = "music/musiclist")
    @Headers(value = "Cache-Control: max-age=86400")
    Observable<OnlineMusicBean> getMusicList(
            @Query(value = "version") int version,
            @Query(value = "l") String channel
    );

    /**
     * Shares its path with getLocalSongList but uses POST, with music_id still sent in the query
     * string rather than the body.
     */
    @POST(value = "music/on_song_local_list")
    Observable<PagedResponse<SerializableMarker>> postLocalSongList(
            @Query(value = "music_id") long musicId
    );

    @GET(value = "ratings/music")
    Observable<ApiResponse<RatingConfig>> getRatings(
            @Query(value = "ip") String ip
    );

    /**
     * Cached replies are reusable for 1000 seconds; the list arrives inside DataResponse under the
     * data key.
     */
    @GET(value = "music/custom_category")
    @Headers(value = "Cache-Control: max-age=1000")
    Observable<DataResponse<ArrayList<CustomClass>>> getCustomCategory(
            @Query(value = "l") String channel,
            @Query(value = "version") int version
    );

    /**
     * Reusable for 7200 seconds, two hours. The value sent as app_version_code comes from the
     * parameter named sub_id, and api_version comes from counterId.
     */
    @GET(value = "spread/seat/musicapp/new")
    @Headers(value = "Cache-Control: max-age=7200")
    Observable<AdListResponse> getSpreadSeat(
            @Query(value = "app_id") String applicationId,
            @Query(value = "app_version_code") int sub_id,
            @Query(value = "app_version_name") String version,
            @Query(value = "api_version") int counterId
    );

    /**
     * Form-encoded, so key and package_name travel in the request body instead of the URL.
     */
    @FormUrlEncoded
    @POST(value = "sm/music_quota_ding")
    Observable<SerializableMarker> postMusicQuota(
            @Field(value = "key") String message,
            @Field(value = "package_name") String packagename
    );

    @GET(value = "isInIplibMusic")
    Observable<ResultResponse> checkInIplibMusic();

    /**
     * Both payloads of DownloadResponse parse as RateConfig: one from the data key and one from
     * down_data.
     */
    @GET(value = "control/music")
    Observable<DownloadResponse<RateConfig, RateConfig>> getControlMusic(
            @Query(value = "app_version_code") int app_version_code
    );

    /**
     * Like getSingerList, a page of results stays reusable for 60 seconds on a cached client.
     */
    @GET(value = "sm/singer/song_list")
    @Headers(value = "Cache-Control: max-age=60")
    Observable<ApiResponse<ArrayList<String>>> getSingerSongs(
            @Query(value = "at_id") int atId,
            @Query(value = "page") int page,
            @Query(value = "page_size") int pageSize
    );

    /**
     * Reusable for 21600 seconds, six hours, keyed by the full URL including music_id.
     */
    @GET(value = "music/on_song_local_list")
    @Headers(value = "Cache-Control: max-age=21600")
    Observable<PagedResponse<List<String>>> getLocalSongList(@Query(value = "music_id") long id);

    /**
     * The longest reuse window in this interface: 259200 seconds, three days, per classes and
     * version pair.
     */
    @GET(value = "music/custom_song")
    @Headers(value = "Cache-Control: max-age=259200")
    Observable<DataResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(
            @Query(value = "classes") String classes,
            @Query(value = "version") int version
    );

    @GET(value = "sheild/music")
    Observable<ApiResponse<ChannelConfig>> getShieldMusic();

    @GET(value = "sm/play_jump_shield")
    Observable<ApiResponse<Boolean>> setPlayJumpShield(
            @Query(value = "protect") int protect
    );

    /**
     * Album pages for a singer use the same at_id, page and page_size scheme as getSingerSongs.
     */
    @GET(value = "music/singer/record_list")
    @Headers(value = "Cache-Control: max-age=60")
    Observable<ApiResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(
            @Query(value = "at_id") int atId,
            @Query(value = "page") int page,
            @Query(value = "page_size") int pageSize
    );

    @GET(value = "freeze/music")
    Observable<ApiResponse<FreezeConfig>> getFreezeMusic(
            @Query(value = "version") int version
    );

    /**
     * The reply is an IpInfoResponse parsed directly, with its fields nested under a result
     * object.
     */
    @GET(value = "country/code/info")
    Observable<IpInfoResponse> getCountryInfo(
            @Query(value = "version") int version
    );
}
