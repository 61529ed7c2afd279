package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

/**
 * Same JSON shape as HomeDefault: one url.
 */
public class HomeHigh extends HomeDefault {
}
