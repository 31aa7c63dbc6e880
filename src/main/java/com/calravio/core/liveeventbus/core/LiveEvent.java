package com.calravio.core.liveeventbus.core;

import java.io.Serializable;

/**
 * 指示继承该类的属于一个 LiveEvent
 */
public interface LiveEvent extends Serializable {
}
