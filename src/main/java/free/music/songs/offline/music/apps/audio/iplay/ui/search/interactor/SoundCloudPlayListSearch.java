/*
 * Pages through SoundCloud's v2 play list search 20 results at a time, on top of the local search
 * and favorite toggling it inherits. The offset is kept in the instance and moves forward after
 * each emitted page. Calls must therefore run one after another, and passing reset starts again
 * from offset 0.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.SoundCloudResponse;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.SoundCloudApiFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SoundCloudPlayListSearch extends LocalPlayListSearchInteractor {
    /**
     * Used both as the request limit and as the step added to offset.
     */
    private final int pageSize = 20;

    private int offset = 0;

    @Override
    public Observable<List<IPlayList>> search(boolean reset, final String query) {
        // Without reset, the search continues from where the last emitted page ended, e.g. a third
        // call without reset requests offset 40.
        if (reset) {
            offset = 0;
        }

        return SoundCloudApiFactory.getApiV2()
                .searchPlaylists(1, query, pageSize, offset)
                .map(new Func1<SoundCloudResponse, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(SoundCloudResponse soundCloudResponse) {
                        List<SoundCloudPlayList> collection = soundCloudResponse.collection;
                        if (collection != null && collection.size() > 0) {
                            // Only the first page is sorted by likes, with the highest first.
                            // Later pages keep the server's order, so the combined list is not
                            // sorted as a whole.
                            if (offset == 0) {
                                Collections.sort(collection, new Comparator<SoundCloudPlayList>() {
                                    @Override
                                    public int compare(SoundCloudPlayList lhs, SoundCloudPlayList rhs) {
                                        return compareByLikes(lhs, rhs);
                                    }

                                    public int compareByLikes(SoundCloudPlayList lhs, SoundCloudPlayList rhs) {
                                        // Null entries compare as equal, and because
                                        // Collections.sort is stable they keep their relative
                                        // position.
                                        if (lhs == null || rhs == null) {
                                            return 0;
                                        }
                                        // Subtracting lhs from rhs puts larger like counts first,
                                        // e.g. rhs 10 and lhs 50 gives -40, so 50 comes first.
                                        return rhs.getLikesCount() - lhs.getLikesCount();
                                    }
                                });
                            }
                            return new ArrayList<>(collection);
                        }
                        // An empty or missing collection is emitted as null, not as an empty list.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<IPlayList>>() {
                    @Override
                    public void call(List<IPlayList> playLists) {
                        // Runs for every emitted page, including a null one, so the offset moves
                        // forward even when nothing came back.
                        offset += pageSize;
                    }
                });
    }
}
