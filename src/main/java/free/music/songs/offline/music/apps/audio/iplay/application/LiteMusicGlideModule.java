package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.GlideBuilder;

/**
 * Tunes Glide at startup. The memory cache is sized to 2 screens and the bitmap pool to 3, using
 * MemorySizeCalculator. Default request options use AUTOMATIC disk caching and are locked.
 */
public class LiteMusicGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);


        // A separate calculator is built for each size, so each one changes only the setting it
        // reports.
        MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f).build();
        builder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));

        MemorySizeCalculator poolCalculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3f).build();

        builder.setBitmapPool(new LruBitmapPool(poolCalculator.getBitmapPoolSize()));
        // Every request starts from these defaults. Since they are locked, changing them means
        // working from a copy.
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).lock());
    }
}
