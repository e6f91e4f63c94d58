package com.ralsato.framework.api.model;

import java.io.Serializable;

/** Which features the child may use on the watch. */
public class PermissionControl implements Serializable {
    private Boolean devicePower;
    private Boolean friends;
    private Boolean groupChat;
    private Boolean hamster;
    private Boolean voiceChanger;
}
