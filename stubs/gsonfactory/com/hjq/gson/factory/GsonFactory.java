package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Stand-in for GsonFactory (com.hjq.gson.factory.GsonFactory): the one shared Gson, handed on to Gson itself. */
public final class GsonFactory {

    private static volatile Gson gson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) gson = new Gson();
            }
        }
        return gson;
    }
}
