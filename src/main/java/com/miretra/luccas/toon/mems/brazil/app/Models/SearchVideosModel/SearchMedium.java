package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

/**
 * Same JSON shape as SearchDefault: one url.
 */
public class SearchMedium extends SearchDefault {
}
