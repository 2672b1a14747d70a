/*
 * Adds to the shared ApiResponse the total from the count key, read by getCount; the page_count
 * key is parsed into a field as well.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.free.music.lite.business.net.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class PagedResponse<T> extends ApiResponse<T> {
    @SerializedName(value = "count")
    private int count;
    @SerializedName(value = "page_count")
    private int pageCount;

    public int getCount() {
        return count;
    }
}
