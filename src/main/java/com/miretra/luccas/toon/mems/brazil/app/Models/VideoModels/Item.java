package com.miretra.luccas.toon.mems.brazil.app.Models.VideoModels;

import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomeItem;

/**
 * One playlist item: the same snippet as a Home item.
 */
public class Item extends HomeItem {
}
