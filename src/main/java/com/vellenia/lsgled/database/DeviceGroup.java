package com.vellenia.lsgled.database;

import java.io.Serializable;

/**
 * A saved group of lamps, keyed by the id the database generates. group_device holds the members
 * as a JSON list of DeviceInfo. The select, connecting and connected flags are transient and are
 * not stored.
 */
public class DeviceGroup implements Serializable {

    /**
     * Stays 0 until insert stores the generated id. Until then update and delete by id match no
     * row.
     */
    private int id;
    private String name;
    /**
     * Nothing here checks this text. The repository stores it as given, and deleting a lamp does
     * not remove it from this list.
     */
    private String group_device;
    /**
     * Java serialization drops transient fields, so a deserialized group starts unselected and not
     * connected.
     */
    private transient boolean select;
    private transient boolean connecting;
    private transient boolean connected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_device() {
        return group_device;
    }

    public void setGroup_device(String group_device) {
        this.group_device = group_device;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "DeviceGroup{id=" + id + ", name='" + name + "', group_device='" + group_device
                + "', select=" + select + ", connecting=" + connecting + ", connected=" + connected + "}";
    }
}
