package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeDefault;

/**
 * Same JSON shape as HomeDefault: one url.
 */
public class plDefault extends HomeDefault {
}
