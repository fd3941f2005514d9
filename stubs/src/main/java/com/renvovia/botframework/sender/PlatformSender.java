// Stand-in for the bot framework that this library plugs into; a real application gets it from there.
package com.renvovia.botframework.sender;

import com.renvovia.botframework.domain.user.Platform;

import java.util.EnumMap;
import java.util.Map;

public class PlatformSender {

    private final Map<Platform, Object> senders = new EnumMap<>(Platform.class);

    public void addSender(Platform platform, Object sender) {
        senders.put(platform, sender);
    }
}
