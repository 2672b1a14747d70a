package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import free.music.songs.offline.music.apps.audio.iplay.application.ImageRequestManager;

/**
 * Makes Glide.with() return the app's ImageRequestManager (the generated-API request manager).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                Context context) {
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
