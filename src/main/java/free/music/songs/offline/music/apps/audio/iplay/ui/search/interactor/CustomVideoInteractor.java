/*
 * Builds a sampled list of custom videos in two steps: it reads every customized music list from
 * the local database and writes their class ids as a JSON array, then sends that string to a
 * cached network API and samples videos from each returned play list. loadCustomVideos chains the
 * two with flatMap, so the request starts only after the local query emits. Each play list gets an
 * equal share of about fifty, and all shares go into one list that is emitted once at the end.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicList;
import free.music.songs.offline.music.apps.audio.iplay.data.CustomVideoData;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.DataResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Load Custom Videos from local/network
 */
public class CustomVideoInteractor implements CustomVideoProvider {

    /**
     * Used by the mapping step in loadPlayListIds to write the id array as JSON.
     */
    private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

    CustomVideoInteractor(){
    }

    @Override
    public Observable<List<CustomVideoData>> loadCustomVideos() {
        return loadPlayListIds().flatMap(new Func1<String, Observable<List<CustomVideoData>>>() {
            @Override
            public Observable<List<CustomVideoData>> call(String s) {
                return loadVideos(s);
            }

            private Observable<List<CustomVideoData>> loadVideos(String playListIds){
                return requestCustomVideos(playListIds);
            }
        });
    }

    /**
     * Emits one JSON array of the class ids of all stored customized music lists; class ids 3 and
     * 7 give the string [3,7], and no rows give [].
     */
    private Observable<String> loadPlayListIds(){
        return LibraryManager.getInstance().getSession().getCustomizedMusicListDao()
                .queryBuilder()
                .rx().list()
                .filter(new Func1<List<CustomizedMusicList>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomizedMusicList> customizedMusicLists) {
                        // A null result is dropped, so no network request follows from it.
                        return customizedMusicLists != null;
                    }
                })
                .map(new Func1<List<CustomizedMusicList>, String>() {
                    @Override
                    public String call(List<CustomizedMusicList> customizedMusicLists) {
                        long[] ids = new long[customizedMusicLists.size()];
                        for(int i=0; i<customizedMusicLists.size(); i++){
                            ids[i] = customizedMusicLists.get(i).getClassId();
                        }
                        return gson.toJson(ids);
                    }
                });
    }

    /**
     * Requests the play lists for the id string off the main thread and samples their videos.
     * Because sampleVideos emits the same growing list once per play list, takeLast(1) keeps only
     * the final emission, when every play list has added its share.
     */
    private Observable<List<CustomVideoData>> requestCustomVideos(String playListIds) {
        return ServiceFactory.getCachedNoLogApi(LiteMusicApplication.getContext())
                .getCustomSongs(playListIds, 53)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<DataResponse<ArrayList<CustomizedMusicList>>, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(DataResponse<ArrayList<CustomizedMusicList>> listDataResponse) {
                        if(listDataResponse != null){
                            List<CustomizedMusicList> list = listDataResponse.getData();
                            if(list != null){
                                return sampleVideos(list);
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<List<CustomVideoData>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomVideoData> customVideoData) {
                        return customVideoData != null;
                    }
                })
                .takeLast(1);
    }

    private Observable<List<CustomVideoData>> sampleVideos(List<CustomizedMusicList> playLists) {
        final List<CustomVideoData> list = new ArrayList<>();
        final int length = playLists.size();
        if(length <= 0) return Observable.<List<CustomVideoData>>just(list);

        // The share is fifty divided by the play list count, rounded down: 3 play lists give 16
        // each, and more than 50 give 0, so no video is taken from any list.
        final int everyPLCount = 50/length;
        // each play list is emitted on its own and adds its sample to the shared list
        return Observable.from(playLists)
                .map(new Func1<CustomizedMusicList, List<CustomVideoData>>() {
                    @Override
                    public List<CustomVideoData> call(CustomizedMusicList playList) {
                        ArrayList<CustomVideoData> videoDatas = playList.getCustomVideoData();
                        if(videoDatas != null){
                            //sample
                            int dataLength = videoDatas.size();
                            // A play list no larger than its share is taken whole, skipping null
                            // entries; a list of 10 with a share of 16 adds all 10.
                            if(dataLength <= everyPLCount){
                                for(int l=0; l<dataLength; l++){
                                    CustomVideoData data = videoDatas.get(l);
                                    if(data != null)
                                    list.add(data);
                                }
                            }else {
                                // Otherwise distinct random indexes are drawn until the share is
                                // reached; the set ignores repeats, so a list of 40 with a share
                                // of 16 yields 16 different indexes, added in the set's iteration
                                // order.
                                Set<Integer> existNums = new HashSet<>();
                                while (true) {
                                    if(existNums.size() >= everyPLCount || existNums.size() >= dataLength) break;
                                    existNums.add(new Random().nextInt(dataLength));
                                }
                                for(Integer integer : existNums){
                                    CustomVideoData data = videoDatas.get(integer);
                                    if(data != null)
                                        list.add(data);
                                }
                            }

                        }
                        // Returns the shared list, which also holds the samples of every earlier
                        // play list.
                        return list;
                    }
                });
    }
}
