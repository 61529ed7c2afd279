/*
 * Callback that receives the tapped plItem, so the listener can open that playlist's videos.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels.plItem;

/**
 * Called by PlaylistsAdapter when a playlist is tapped, after its interstitial if one was shown.
 */
public interface PlayListToVideos {
    void getPlayListData(plItem item);
}
