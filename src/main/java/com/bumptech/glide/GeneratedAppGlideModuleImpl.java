package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for LiteMusicGlideModule, written by hand:
 * Glide looks this class up by name at start-up, applies the app module's options and builds
 * ImageRequestManager instances, so ImageLoader.with() can cast what Glide.with() returns.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final LiteMusicGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new LiteMusicGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
