/*
 * Holder for the list of server entries, with a plain getter and setter.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs.data;

import java.util.ArrayList;

/**
 * What the config file holds: the server entries.
 */
public class LingdoMainModel {
    /**
     * Null until set; the getter returns this list itself, so changes made to it show here.
     */
    private ArrayList<LingdoServerModel> lingdoModels;

    public ArrayList<LingdoServerModel> getLingdoModels() {
        return lingdoModels;
    }

    public void setLingdoModels(ArrayList<LingdoServerModel> lingdoModels) {
        this.lingdoModels = lingdoModels;
    }
}
