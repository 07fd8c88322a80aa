/*
 * Holds one song's metadata and file location, all as strings, filled field by field through
 * setters. The fields are public and have no getters, so readers access them directly.
 */
package com.wangjing.dbhelper.model;

/**
 * 本地歌曲
 */
public class SongEntity {
    public String fileName;
    public String title;
    /**
     * Kept as text, so its unit and format are whatever the caller stored.
     */
    public String duration;
    public String singer;
    public String album;
    public String year;
    public String type;
    public String filePath;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
