package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

/**
 * Same JSON shape as plDefault: one url.
 */
public class plHigh extends plDefault {
}
