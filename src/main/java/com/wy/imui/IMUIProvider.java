package com.wy.imui;

import androidx.core.content.FileProvider;

/**
 * FileProvider子类
 */
public class IMUIProvider extends FileProvider {

}
