/*
 * Plain mutable holder that pairs an icon resource id with the display name of a light-source
 * mode.
 */
package com.vellenia.lsgled.entity;

public class LightSourceMode {
  private int iconId;
  private String modeName;

  public LightSourceMode(int iconId, String modeName) {
    this.iconId = iconId;
    this.modeName = modeName;
  }

  public int getIconId() {
    return iconId;
  }

  public void setIconId(int iconId) {
    this.iconId = iconId;
  }

  public String getModeName() {
    return modeName;
  }

  public void setModeName(String modeName) {
    this.modeName = modeName;
  }
}
