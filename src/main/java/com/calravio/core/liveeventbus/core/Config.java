package com.calravio.core.liveeventbus.core;

/**
 * Settings of the bus; the app sets none, so it holds no option yet.
 */
public class Config {
}
