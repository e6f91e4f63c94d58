package com.ralsato.framework.settings.model;

import java.io.Serializable;

/** A language the watch can be set to; id is the value of DeviceSettingsV2.language. */
public class SupportedLanguage implements Serializable {
    private int id;
    private String name;
}
