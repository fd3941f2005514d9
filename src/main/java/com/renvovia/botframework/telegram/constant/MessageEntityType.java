/*
 * Entity kinds whose toString gives the lowercase name, so BOT_COMMAND prints as bot_command.
 */
package com.renvovia.botframework.telegram.constant;

public enum  MessageEntityType {
    BOT_COMMAND;

    @Override
    public String toString(){
        return name().toLowerCase();
    }

}
