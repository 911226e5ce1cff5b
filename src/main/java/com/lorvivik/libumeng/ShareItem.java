/*
 * Mutable holder for one share entry: a display label, an int icon id and an int type code, all
 * set in the constructor and changeable through setters.
 */
package com.lorvivik.libumeng;

public class ShareItem {

    private String label;
    private int iconId;
    private int type;

    public ShareItem(String label, int iconId, int type) {
        this.label = label;
        this.iconId = iconId;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconId() {
        return iconId;
    }
}
