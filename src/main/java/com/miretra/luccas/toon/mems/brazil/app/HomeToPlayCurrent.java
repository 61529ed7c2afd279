/*
 * Callback that hands the tapped HomeItem to a listener, which opens the player.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeItem;

/**
 * Called by HomeVideosAdapter when a video row is tapped.
 */
public interface HomeToPlayCurrent {
    void getVideoData(HomeItem item);
}
