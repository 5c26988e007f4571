/*
 * Holds four strings of one navigation entry, icon, title, description and path, with plain
 * getters and setters.
 */
package com.telrifen.youxuan.entity;

/**
 * 导航实体类; path is the banner image shown on the home page.
 */
public class NavsEntity {

    /**
     * icon and path are separate fields, so a view showing the banner reads path, not icon.
     */
    private String icon;
    private String title;
    private String description;
    private String path;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
