// Stand-in for the bot framework that this library plugs into; a real application gets it from there.
package com.renvovia.botframework.domain.user;

public enum Platform {
    TELEGRAM
}
