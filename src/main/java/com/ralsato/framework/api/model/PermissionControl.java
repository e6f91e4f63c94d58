/*
 * Serializable set of on/off feature switches for the child's watch, each with a getter and a
 * setter, so a caller can read and change each one in place.
 */
package com.ralsato.framework.api.model;

import java.io.Serializable;

/** Which features the child may use on the watch. */
public class PermissionControl implements Serializable {
    /**
     * Each switch is a boxed Boolean with three states: true, false, and null when not given;
     * unboxing a getter's result into boolean throws on null.
     */
    private Boolean devicePower;
    private Boolean friends;
    private Boolean groupChat;
    private Boolean hamster;
    private Boolean voiceChanger;

    public Boolean getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(Boolean devicePower) {
        this.devicePower = devicePower;
    }

    public Boolean getFriends() {
        return friends;
    }

    public void setFriends(Boolean friends) {
        this.friends = friends;
    }

    public Boolean getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(Boolean groupChat) {
        this.groupChat = groupChat;
    }

    public Boolean getHamster() {
        return hamster;
    }

    public void setHamster(Boolean hamster) {
        this.hamster = hamster;
    }

    public Boolean getVoiceChanger() {
        return voiceChanger;
    }

    public void setVoiceChanger(Boolean voiceChanger) {
        this.voiceChanger = voiceChanger;
    }
}
