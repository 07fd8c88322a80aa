/*
 * Stand-in for the Aliyun player SDK's URL source (not served): the address of the video to play.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
