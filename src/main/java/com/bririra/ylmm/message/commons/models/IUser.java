/*
 * Minimal sender contract: an id, a display name and an avatar of any type.
 */
package com.bririra.ylmm.message.commons.models;

public interface IUser {

    String getId();

    String getName();

    Object getAvatar();
}
