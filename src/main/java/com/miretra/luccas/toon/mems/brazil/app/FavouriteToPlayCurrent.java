/*
 * Lets the adapter's owner receive the tapped FavouriteModel and open the player with it.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import com.miretra.luccas.toon.mems.brazil.app.Models.FavouriteModel.FavouriteModel;

/**
 * Called by FavouriteAdapter when a favourite is tapped.
 */
public interface FavouriteToPlayCurrent {
    void goToPlayCurrent(FavouriteModel item);
}
