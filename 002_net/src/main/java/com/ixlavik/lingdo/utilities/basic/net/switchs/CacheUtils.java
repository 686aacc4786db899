/*
 * Reads, writes and locates the encrypted environment-switch config file on external storage, and
 * picks a server URL from a stored status. getConfigData and saveDataToFile are the two ends of
 * one round trip. Saving turns the model into JSON, encrypts it with one key and writes it whole.
 * Reading joins the file's lines, decrypts them with the same key and parses the JSON. A saved
 * file is only honoured when storage is mounted and the debug tool check passes. createConfigFile
 * prepares the directory and the empty file that later writes go to.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ixlavik.lingdo.utilities.basic.net.switchs.data.LingdoMainModel;
import com.ixlavik.lingdo.utilities.basic.net.switchs.data.LingdoServerModel;
import com.google.gson.Gson;
import com.ixlavik.lingdo.utilities.basic.utils.ContextUtil;
import com.ixlavik.lingdo.utilities.basic.utils.CryptUtils;
import com.ixlavik.lingdo.utilities.basic.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CacheUtils {

    private static final String TAG = "CacheUtils";

    /**
     * Status codes stored in each server model; getServer maps each of them to one of the model's
     * four URLs.
     */
    public static final int SERVER_STATUS_OFFICIAL = 0;
    public static final int SERVER_STATUS_SANDBOX = 1;
    public static final int SERVER_STATUS_TEST = 2;
    public static final int SERVER_STATUS_DEV = 3;

    /**
     * 判断调试工具是否已安装且其签名与配置一致
     */
    public static boolean isIntanceDebugTool(Context context) {
        // True only when the package is installed and its reported MD5 signature, trimmed, equals
        // the expected value ignoring case; an empty or missing signature gives false.
        String configPackageName  =  new StringBuilder().append("co").append("m.id").append("sky").append(".lingdo").append(".debug").append("tool").toString();
        boolean isInstanceDebugTool = ContextUtil.isApplicationInstalled(context, configPackageName);
        String md5Sign = ContextUtil.md5Sign(context, configPackageName);
        String signConfig = new StringBuilder().append("952f6e9586887").append("fcd3cb1ed7f2").append("4eb919e").toString();
        if (isInstanceDebugTool && !TextUtils.isEmpty(md5Sign) && signConfig.equalsIgnoreCase(md5Sign.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 是否创建配置文件
     */
    protected static boolean isCreateCfgDataFile() {
        // Only checks that something exists at the fixed path; an empty file still counts as
        // created.
        try {
            File file = new File(LingdoSwitchCfg.CONFIGFILEPATH);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "获取切换环境配置文件失败" + e.getMessage());
        }
        return false;
    }

    /**
     * 获取切换环境配置文件
     */
    protected static LingdoMainModel getConfigData(Context context) {
        String strLingdoModels = null;
        // Each early null means there is no override config, either because storage is unmounted
        // or because there is no file at the path.
        if (!isStorageEnable()) {
            return null;
        }
        if(!isCreateCfgDataFile()) return null;
        BufferedReader reader = null;
        try {
            StringBuilder sbData = new StringBuilder();
            String line = null;
            reader = new BufferedReader(new FileReader(LingdoSwitchCfg.CONFIGFILEPATH));
            // Lines are joined with no separator, so the stored ciphertext is read back as one
            // continuous string.
            while ((line = reader.readLine()) != null) {
                sbData.append(line);
            }
            String strData = sbData.toString();
            if (!TextUtils.isEmpty(strData)) {
                // Must use the same key as saveDataToFile, or decrypting a saved file fails and
                // the failure is only logged.
                CryptUtils desUtils = new CryptUtils(new StringBuilder().append("o").append("d").append("g").append("n").append("i").append("l").toString());
                strLingdoModels = desUtils.decrypt(strData);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "读取切换环境配制出错", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // 仅在安装了调试工具时解析配置
        if (!TextUtils.isEmpty(strLingdoModels)) {
            // A decrypted config is ignored unless the debug tool check passes, so without the
            // tool the caller always gets null; malformed JSON also yields null rather than an
            // exception.
            boolean isInstanceDebugTool = isIntanceDebugTool(context);
            if (isInstanceDebugTool) {
                try {
                    LingdoMainModel models = new Gson().fromJson(strLingdoModels, LingdoMainModel.class);
                    return models;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 判断sd是否可用
     */
    private static boolean isStorageEnable() {
        // Only the mounted state counts, so any other state, such as read-only, disables both
        // reading and saving.
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 写入结果到磁盘
     */
    public static synchronized void saveDataToFile(LingdoMainModel lingdoMainModel) {
        // Silently skips the write when storage is unavailable or there is nothing to save;
        // synchronized so two saves cannot interleave on the file.
        if (!isStorageEnable()) {
            return;
        }
        if (lingdoMainModel == null) {
            return;
        }
        CryptUtils desUtils = new CryptUtils(new StringBuilder().append("o").append("d").append("g").append("n").append("i").append("l").toString());
        try {
            // The whole model is rewritten on every call, replacing the previous file contents.
            String data = desUtils.encrypt(new Gson().toJson(lingdoMainModel));
            Utils.writeFile(data, LingdoSwitchCfg.CONFIGFILEPATH);
        } catch (IOException e) {
            LogUtil.e(TAG, "保存数据到配置文件失败");
        }
    }

    /**
     * 根据环境id得到对应的地址
     */
    protected static String getServer(LingdoServerModel lingdoModel) {
        if (lingdoModel == null) return null;
        // The official URL is the fallback: an unknown status such as 7 hits default and keeps it,
        // while status 2 returns the test URL.
        String nowUrl = lingdoModel.getOfficialUrl();
        switch (lingdoModel.getStatus()) {
            case SERVER_STATUS_OFFICIAL:
                nowUrl = lingdoModel.getOfficialUrl();
                break;
            case SERVER_STATUS_SANDBOX:
                nowUrl = lingdoModel.getSandboxUrl();
                break;
            case SERVER_STATUS_TEST:
                nowUrl = lingdoModel.getTestUrl();
                break;
            case SERVER_STATUS_DEV:
                nowUrl = lingdoModel.getDevUrl();
                break;
            default:
                break;
        }
        return nowUrl;

    }

    /**
     * 创建配置文件
     */
    protected static String createConfigFile() {
        // 获得sd卡的目录
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        // 配置目录 .lingdo/debug_tools，如果路径不存在，自动创建
        String configPath = root + File.separator + LingdoSwitchCfg.LINGDO_FILE_NAME + File.separator + LingdoSwitchCfg.LINGDO_FILE_DEBUG_TOOL_NAME;
        // The directory must exist before createNewFile, which would otherwise throw; the result
        // of mkdirs is not checked.
        File dir = new File(configPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // 配置文件 .lingdo/debug_tools/lingdoConfig.data
        String configFile = root + File.separator + LingdoSwitchCfg.LINGDO_FILE_NAME + File.separator + LingdoSwitchCfg.LINGDO_FILE_DEBUG_TOOL_NAME + File.separator
                + LingdoSwitchCfg.LINGDO_FILE_CONFIG_NAME;
        File file = new File(configFile);
        // An existing file is left untouched, so saved config survives repeated init calls; null
        // is returned only when creation throws.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "创建配置文件失败");
                return null;
            }
        }
        return configFile;
    }

}
