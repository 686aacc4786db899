/*
 * Names the folder, subfolder and file that together make up the debug config location under the
 * external storage root.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs;

import android.os.Environment;

import java.io.File;

/**
 * CONFIGFILEPATH is built once when the class loads, so a storage root that changes later is not
 * picked up.
 */
public class LingdoSwitchCfg {
    public static final String LINGDO_FILE_NAME = ".lingdo";//文件夹名称
    public static final String LINGDO_FILE_DEBUG_TOOL_NAME = "debug_tools";//文件夹名称
    public static final String LINGDO_FILE_CONFIG_NAME = "lingdoConfig.data";//配置文件名称
    // 配置文件路径: sdcard根目录下/.lingdo/debug_tools/lingdoConfig.data
    public static final String CONFIGFILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + LINGDO_FILE_NAME + File.separator + LINGDO_FILE_DEBUG_TOOL_NAME + File.separator
            + LINGDO_FILE_CONFIG_NAME;
}
