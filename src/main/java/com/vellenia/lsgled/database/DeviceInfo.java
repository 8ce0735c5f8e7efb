package com.vellenia.lsgled.database;

/**
 * A lamp: its advertised name, its address (the key) and the alias shown in the lists. The
 * select, connecting and connected flags are transient, so neither the database nor the JSON
 * member list of a group stores them.
 */
public class DeviceInfo {

    /**
     * The advertised name, kept apart from the alias shown in the lists.
     */
    private String name;
    /**
     * The key in the database. Updates and deletes find the row by it, so it must not change after
     * saving.
     */
    private String address;
    private String alias;
    private transient boolean select;
    private transient boolean conning;
    private transient boolean connected;

    /**
     * The alias starts as the advertised name. A row read from the database replaces it with the
     * stored alias, which may differ or be null.
     */
    public DeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
        this.alias = name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isConning() {
        return conning;
    }

    public void setConning(boolean conning) {
        this.conning = conning;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "DeviceInfo{name='" + name + "', address='" + address + "', alias='" + alias
                + "', select=" + select + ", conning=" + conning + ", connected=" + connected + "}";
    }
}
