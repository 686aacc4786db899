/*
 * Keeps a process-wide registry of named servers and answers which URL each one should use,
 * optionally persisting the chosen environment through CacheUtils. init must run first: it loads
 * the saved model, records whether the debug tool check passes and makes sure the config file
 * exists, and any add made before it returns false. Added servers go into serverModels for lookups
 * and, only when the debug tool check passed, are also merged into lingdoMainModel, which is saved
 * after each add. A saved entry's status is copied onto a re-added server with the same id, so a
 * status stored earlier survives app restarts.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.lingdo.utilities.basic.net.switchs.data.LingdoMainModel;
import com.ixlavik.lingdo.utilities.basic.net.switchs.data.LingdoServerModel;
import com.ixlavik.lingdo.utilities.basic.utils.LogUtil;

import java.util.ArrayList;

/**
 * 灵动服务切换管理类
 */

public class LingdoSwitchManager {

    private static final String TAG = "LingdoSwitchManager";

    /**
     * Persisted mirror of the registered servers and their statuses; it is rewritten to disk by
     * every successful add.
     */
    private static LingdoMainModel lingdoMainModel = null;

    //可以进行切换服务的数据源
    private static ArrayList<LingdoServerModel> serverModels = new ArrayList<>();
    //初始化状态
    private boolean initStatus = false;
    //判断是否安装了调试工具
    private boolean isInstanceDebugApp = false;


    /**
     * Private so that the holder's instance is the only one.
     */
    private LingdoSwitchManager() {
    }

    /**
     * 获取单例
     */
    public static LingdoSwitchManager getInstance() {
        // The holder class is loaded on the first call, which gives lazy, thread-safe creation
        // without locking.
        return LingdoSwitchManagerHolder.lingdoSwitchManager;
    }


    /**
     * 初始化服务
     */
    public void init(Context context) {
        // Null from CacheUtils means there is no usable saved config; an empty model is used
        // instead so later merges never see null.
        lingdoMainModel = CacheUtils.getConfigData(context);
        if (lingdoMainModel == null) {
            lingdoMainModel = new LingdoMainModel();
        }
        if (lingdoMainModel.getLingdoModels() == null) {
            lingdoMainModel.setLingdoModels(new ArrayList<LingdoServerModel>());
        }
        // Computed once here, so installing or removing the tool later has no effect until init
        // runs again.
        isInstanceDebugApp = CacheUtils.isIntanceDebugTool(context);
        // Ensures the directory and file exist before any save; a null return on failure is
        // ignored.
        CacheUtils.createConfigFile();
        //标注完成
        initStatus = true;
    }

    /**
     * 根据key获取服务数据
     *
     * @param serverId : key值
     */
    public LingdoServerModel getLingdoServer(String serverId) {
        //判断serverId值是否为空
        if (TextUtils.isEmpty(serverId)) {
            return null;
        }
        // Lookups read only serverModels, not the saved model, and do not require init; before any
        // add they return null.
        if (serverModels.size() > 0) {
            for (LingdoServerModel lingdoModel : serverModels) {
                if (serverId.equals(lingdoModel.getServerId())) {
                    return lingdoModel;
                }
            }

        }
        return null;
    }

    /**
     * 根据key获取服务url
     *
     * @param serverId : key值
     */
    public String getLingdoServerUrl(String serverId) {
        // Returns an empty string, not null, when the id is blank or unknown. The loop does not
        // stop at a match, but adds keep ids unique, so at most one entry matches.
        String url = "";
        //判断serverId值是否为空
        if (TextUtils.isEmpty(serverId)) {
            return url;
        }
        if (serverModels.size() > 0) {
            for (LingdoServerModel lingdoModel : serverModels) {
                if (serverId.equals(lingdoModel.getServerId())) {
                    // Resolves through the server's current status; for example, status 1 gives
                    // its sandbox URL.
                    url = CacheUtils.getServer(lingdoModel);
                }
            }

        }
        return url;
    }

    /**
     * 增加新的服务数据源
     *
     * @param server : 服务配置
     */
    public boolean addLingdoServer(LingdoServerModel server) {
        // Rejects adds before init, since lingdoMainModel may still be null at that point.
        if (!initStatus) {
            LogUtil.e(TAG, "lingdoSwitch  nitialization failed ! Please initialize frist.");
            return false;
        }
        if (server == null || server.getServerId() == null) {
            LogUtil.e(TAG, " lingdoServer data is can not be null!");
            return false;
        }
        try {
            // The saved model is touched only when the debug tool check passed; otherwise only the
            // in-memory list changes.
            if (isInstanceDebugApp) {
                ArrayList<LingdoServerModel> lingdoModels = lingdoMainModel.getLingdoModels();
                if (lingdoModels != null && lingdoModels.size() > 0) {
                    boolean isHave = false;
                    for (LingdoServerModel lingdoModel : lingdoModels) {
                        if (server.getServerId().equals(lingdoModel.getServerId())) {
                            // Keeps the saved status for this id. The same object is then put in
                            // serverModels, so lookups use that status too: a saved status of 2 on
                            // a re-added server makes getLingdoServerUrl return the test URL.
                            server.setStatus(lingdoModel.getStatus());
                            // Removing during the for-each works only because break follows at
                            // once; the replaced entry moves to the end of the list.
                            lingdoModels.remove(lingdoModel);
                            lingdoModels.add(server);
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        lingdoModels.add(server);
                    }
                } else {
                    lingdoModels = new ArrayList<>();
                    lingdoModels.add(server);
                    lingdoMainModel.setLingdoModels(lingdoModels);
                }
            }
            //为服务的数据源添加
            if (serverModels != null && serverModels.size() > 0) {
                boolean isHave = false;
                for (LingdoServerModel lingdoModel : serverModels) {
                    if (server.getServerId().equals(lingdoModel.getServerId())) {
                        serverModels.remove(lingdoModel);
                        serverModels.add(server);
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    serverModels.add(server);
                }
            } else {
                serverModels.add(server);
            }
            // Saves even when the debug tool check failed; in that case init loaded nothing, so an
            // empty model is written.
            CacheUtils.saveDataToFile(lingdoMainModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, " lingdoServer data  add is error!" + e.getMessage());
            return false;
        }
    }


    /**
     * 添加数据源集合
     *
     * @param servers : 服务配置集合
     */
    public synchronized boolean addLingdoServers(ArrayList<LingdoServerModel> servers) {

        if (!initStatus) {
            LogUtil.e(TAG, "lingdoSwitch  nitialization failed ! Please initialize frist.");
            return false;
        }
        // Rejects a null or empty list; an element with a null id throws inside the try, which
        // makes the call return false.
        if (servers == null || servers.size() <= 0) {
            LogUtil.e(TAG, " lingdoServer data is can not be null!");
            return false;
        }
        try {
            if (isInstanceDebugApp) {
                ArrayList<LingdoServerModel> lingdoModels = lingdoMainModel.getLingdoModels();
                //内存服务model中已保存的数据源replace最新数据源
                if (lingdoModels != null && lingdoModels.size() > 0) {
                    // Each incoming server is matched by id against the saved list and inherits a
                    // saved status, as in addLingdoServer; ids not yet saved are appended.
                    for (LingdoServerModel lingdoModelNew : servers) {
                        boolean isHave = false;
                        for (LingdoServerModel lingdoModel : lingdoModels) {
                            if (lingdoModelNew.getServerId().equals(lingdoModel.getServerId())) {
                                lingdoModelNew.setStatus(lingdoModel.getStatus());
                                lingdoModels.remove(lingdoModel);
                                lingdoModels.add(lingdoModelNew);
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
                            lingdoModels.add(lingdoModelNew);
                        }
                    }
                } else {
                    // With nothing saved, all incoming servers are stored as given and keep their
                    // own statuses.
                    lingdoModels = new ArrayList<>();
                    lingdoModels.addAll(servers);
                    lingdoMainModel.setLingdoModels(lingdoModels);
                }
            }
            //将最新查询数据源加入总服务源
            for (LingdoServerModel lingdoModelNew : servers) {
                boolean isHave = false;
                for (LingdoServerModel lingdoModel : serverModels) {
                    if (lingdoModelNew.getServerId().equals(lingdoModel.getServerId())) {
                        serverModels.remove(lingdoModel);
                        serverModels.add(lingdoModelNew);
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    serverModels.add(lingdoModelNew);
                }
            }
            CacheUtils.saveDataToFile(lingdoMainModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, " lingdoServer data  add is error!" + e.getMessage());
            return false;
        }
    }

    /**
     * 内部类单例
     */
    private static class LingdoSwitchManagerHolder {
        /**
         * Created when LingdoSwitchManagerHolder is first loaded.
         */
        private static LingdoSwitchManager lingdoSwitchManager = new LingdoSwitchManager();
    }
}
