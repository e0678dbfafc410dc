// Stand-in for MobSDK's com.mob.MobSDK (not served by any registry): keeps the user's privacy-policy answer.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
